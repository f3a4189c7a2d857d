/*
 * Runs one FileRequest on FileLoader's executor: it calls the loader's download method for the
 * request's file type, then clears the URL's downloading flag so the URL can be submitted again.
 */
package com.talriza.kit.utils.file;

import com.talriza.kit.utils.util.FileNameUtils;

class DownloadTask implements Runnable{
	private final FileRequest request;
	final FileLoader loader;
	DownloadTask(FileLoader loader,FileRequest request){
		this.loader = loader;
		this.request = request;
	}
	@Override
	public void run(){
		 switch (request.getFileType()) {
		case Image:
			loader.downloadImage(request);
			break;
		case Icon:
			loader.downloadIcon(request);			
			break;
		case Normal:
			loader.downloadFile(request);
			break;
		// Any other file type downloads nothing but still clears the flag below.
		default:
			break;
		}
		// the URL counts as downloading until here (FileLoader.startDownload)
		loader.downloadingUrls.put(FileNameUtils.getMd5Name(request.getUrl()), false);
	}
}
