/*
 * Callback that FileLoader.downloadImage fires for listeners keyed by the request's own hash code.
 */
package com.talriza.kit.utils.file;

/**
 * 图片线程下载完毕回调<br>
 * 区别:<br>
 * 依赖于单个的FileRequest
 */
public interface ImageRequestDownloadListener {
	void onDownloadFinished(boolean success, String filename);
}
