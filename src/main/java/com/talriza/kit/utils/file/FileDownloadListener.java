package com.talriza.kit.utils.file;

/**
 * Called on the thread that calls FileDownloader. onError, not onFinish, is used for existing
 * files, bad status codes and exceptions.
 */
public interface FileDownloadListener{
	/**
	 * 下载进度,
	 * 如果无法获取总长度，总长度为0
	 * @param total 总共需要下载的长度
	 * @param current 当前已经下载的长度
	 */
	public void onProgress(int total,int current);

	/**
	 * 下载完毕:成功 or 失败，都将执行该回调
	 * @param ifOk 是否下载成功
	 * @param filePathAndOrName 存储的路径与名字
	 */
	public void onFinish(boolean ifOk, String filePathAndOrName);

	/**
	 * 如果发生错误，则通过该回调说明情况
	 * @param error 错误类型
	 */
	public void onError(FileError error);

}
