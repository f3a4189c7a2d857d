package com.talriza.kit.utils.file;

/**
 * 文件下载错误类型
 */
public enum FileError {
	/** 没有SD卡 */
	NoSD,
	/** 文件已存在 */
	FileExist,
	/** 服务器返回的状态码不是200 */
	StatusError,
	/** 其他错误 */
	UNKNOW
}
