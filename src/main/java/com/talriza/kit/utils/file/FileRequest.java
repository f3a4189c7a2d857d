/*
 * Adds download settings to a WebRequest: where the file goes, what it is called, and which
 * listener FileDownloader calls. savePath starts at the configured image cache path, and an empty
 * fileName makes the downloader name the file after the encoded URL.
 */
package com.talriza.kit.utils.file;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.utils.http.WebRequest;

import java.io.Serializable;

public class FileRequest extends WebRequest implements Serializable{

	private static final long serialVersionUID = 7534119350500830991L;


	/**
	 * Field initializers run before this body, so KitContext and its config must be set up before
	 * any FileRequest is built.
	 */
	public FileRequest(Context context){
		super.setContext(context);
	}

	/**
	 * 存储文件的目录
	 */
	private String savePath =KitContext.getInstance().config.getPath(KitConfig.CONFIG.IMAGE_CACHE).toString();




	/**
	 * 文件回调类
	 */
	private FileDownloadListener listener;
	/**
	 * 文件类型
	 */
	private FileType fileType=FileType.Normal;

	/**
	 * downloadGet falls back to the image cache when this is empty, while downloadPost uses it as
	 * given.
	 */
	public String getSavePath() {
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	/**
	 * 文件名如果为空，那么将使用URL的编码做为文件名
	 */
	private String fileName="";

	/**
	 * 图片
	 */
	private Drawable drawable=null;


	/**
	 * 是否可见，默认为false
	 */
	private boolean visible=false;

	public FileDownloadListener getDownloadListener() {
		return listener;
	}
	public void setDownloadListener(FileDownloadListener listener) {
		this.listener = listener;
	}
	public FileType getFileType() {
		return fileType;
	}
	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}

	/**
	 * Empty by default, which makes the downloader use the encoded URL as the name.
	 */
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public boolean isVisible(){
		return visible;
	}
	public Drawable getDrawable(){
		return drawable;
	}

}
