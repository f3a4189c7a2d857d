package com.talriza.kit.utils.file;

/**
 * 下载文件的类型
 */
public enum FileType {
	/** 图片(解析并缓存) */
	Image,
	/** 头像 */
	Icon,
	/** 普通文件 */
	Normal
}
