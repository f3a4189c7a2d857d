/*
 * Singleton that downloads files on a fixed thread pool and serves bitmaps from a soft-reference
 * memory cache, backed by files under a configured directory on the SD card. A bitmap lookup
 * checks memory, then the local file, and downloads only when no cache entry exists yet.
 * startDownload marks the URL's MD5 in downloadingUrls and submits a DownloadTask, which calls
 * back into downloadFile, downloadImage or downloadIcon and then clears the mark. downloadImage
 * decodes or downloads the image, optionally builds a compressed "_zoom" copy, caches both, and
 * notifies listeners registered by context hash or request hash.
 */
package com.talriza.kit.utils.file;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitContext;
import com.talriza.kit.exception.SDCardNotFoundException;
import com.talriza.kit.utils.util.BitmapUtils;
import com.talriza.kit.utils.util.FileNameUtils;
import com.talriza.kit.utils.util.FileUtils;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.StringUtils;
import com.talriza.kit.utils.util.SystemUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载器 , 管理一个线程池,文件则通过调用文件下载的方法实现下载
 * 
 */
public class FileLoader {

	
	/**
	 * Read once at class load; a null config value or a non-integer string makes this throw during
	 * class initialization. The pool size caps how many downloads run at once, and further tasks
	 * wait in the pool's queue.
	 */
	static final int threadCount = Integer.parseInt(KitContext.getInstance().config.get(KitConfig.CONFIG.THREAD_COUNT).toString());
	private static ExecutorService executor = Executors.newFixedThreadPool(threadCount);
	
	public static FileLoader instance = null;
	
	
	/**
	 * 下载文件的类型
	 */
	public FileType fileType = FileType.Normal;
	
	
	
	
	/**
	 * 图片内存缓存列表<br>
	 * key:url的MD5<br>
	 * value:bitmap的软引用<br>
	 */
	public Map<String, SoftReference<Bitmap>> bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	/**
	 * Context回调,key:Context的hashCode
	 */
	public SparseArray<ImageContextDownloadListener>  contextListeners= new SparseArray<ImageContextDownloadListener>();
	
	/**
	 * 单独任务回调,key:FileRequest的hashCode
	 */
	public SparseArray<ImageRequestDownloadListener>  requestListeners= new SparseArray<ImageRequestDownloadListener>();
	/**
	 * 正在下载的列表<br>
	 * key:url的MD5<br>
	 * value: boolean
	 */
	public Map<String, Boolean> downloadingUrls = Collections.synchronizedMap(new HashMap<String, Boolean>());

	/**
	 * Private so instances come only from getInstance.
	 */
	private FileLoader() {
	}
	/**
	 * 缓存图片
	 * @param key:name(如url的MD5)
	 * @param bitmap
	 */
	public void cacheBitmap(String key,Bitmap bitmap){
		// A null bitmap is stored as a reference whose get() is null, which resolveBitmap treats
		// like an entry the GC has cleared.
		bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
	}
	
	
	/**
	 * 从SD卡的缓存路径读取图片,读取成功则放入内存缓存并返回,否则返回null
	 * @param name 文件名称
	 * @param pathSubfix 缓存目录
	 * @return 图片或null
	 */
	public Bitmap loadLocalBitmap(String name,String pathSubfix){
		
		Bitmap bmp = null;
		String savePath = null;
		try {
			// Path is SD card root + "/" + the joined subdirectory and name; without an SD card
			// this logs and returns null.
			savePath = SystemUtils.getSdcardPath()+"/"+FileUtils.joinPath(pathSubfix, name);
		} catch (SDCardNotFoundException e) {
			e.printStackTrace();
			return bmp;
		}
		

		Out.debugWithTag("getLocalBitmap", "key:"+name+",path:"+savePath);
		File file = new File(savePath);
		if (FileUtils.fileExists(file)) {
			bmp = BitmapUtils.decodeFile(file);
			if(bmp!=null){
				Out.infoWithTag("fileloader:", "文件已经存在");
				Out.debugWithTag("fileloader", "isBigPicture"+BitmapUtils.isBigFile(savePath));
				// Cached under the given name, so the next resolveBitmap with this key hits
				// memory.
				cacheBitmap(name, bmp);
			}else{
				Out.warnWithTag("fileloader:", "文件不存在,从内存拿不到图片");
			}
		} else {
			Out.warnWithTag("fileloader:", "Sd卡中无缓存文件!!!");
		}
		
		return bmp;
	} 
	
	/**
	 * 加载本地保存的image和icon文件
	 * @param key
	 * @return
	 */
	public Bitmap loadLocalBitmapByKey(String key){
		
		// The IMAGE_CACHE config value is the subdirectory under the SD card root, passed as
		// pathSubfix.
		String savePath =KitContext.getInstance().config.get(KitConfig.CONFIG.IMAGE_CACHE).toString();
		Out.debugWithTag("getLocalBitmap CONFIG.IMAGE_CACHE", savePath);
		return loadLocalBitmap(key, savePath);
	}
	
	public Bitmap loadBitmap(FileRequest request){
		// Same MD5 key that startDownload and DownloadTask use in downloadingUrls.
		String key = FileNameUtils.getMd5Name(request.getUrl());
		return resolveBitmap(key, request);
	}

	/**
	 * Same as loadBitmap; the name KitContext.fileCache is called with.
	 */
	public Bitmap getBitmap(FileRequest request){
		return loadBitmap(request);
	}
	
	/**
	 * 获取加载完成的图片
	 * @param key 	md5
	 * @param req
	 * @return
	 */
	private Bitmap resolveBitmap(String key,FileRequest req){
		Bitmap bmp = null;
		SoftReference<Bitmap> sr = bitmapCache.get(key);
		// A live reference returns its bitmap; a cleared one reloads from disk without
		// downloading; a missing entry reloads from disk and downloads on a miss.
		if (sr != null) {
			if(sr.get()!=null){
				Out.debug("内存缓存有头像缓存,bitmap存在");
				bmp = sr.get();
			}else{
				Out.error("内存缓存有头像缓存,但已经释放bitmap");
				// isCreate false: once any entry exists for the key, a disk miss falls back to the
				// request's drawable instead of the network.
				bmp = fetchBitmap(req, key,false);	
			}
		} else {
			Out.debug("内存没有缓存头像,从本地获取");
			bmp = fetchBitmap(req, key,true);	
		}
		

		return bmp;
	}
	/**
	 * 直接处理加载bitmap
	 * @param request
	 * @param md5Name
	 * @param isCreate	
	 */
	public Bitmap fetchBitmap(FileRequest request ,String md5Name ,boolean isCreate ){
		Bitmap bmp = null;
		bmp = loadLocalBitmapByKey(md5Name);//读取本地缓存
		// On a disk miss with isCreate true, a download is queued and null is returned for now;
		// the drawable fallback is returned but not cached.
		if (bmp == null) {
			if(isCreate){	//从本地获取不到头像,重新从网络下载
				Out.debug("从本地获取不到头像,重新从网络下载");
				startDownload(request);
			}else if(request.getDrawable()!=null){//获取加载失败的图片
				Out.debug("从本地获取不到头像,获取加载失败的图片");
				bmp	= BitmapUtils.drawableToBitmap(request.getDrawable());
			}else{
				Out.warn("从本地获取不到头像,未设置获取加载失败的图片,程序将不再去网络下载");
			}
		}
		return bmp;
	}
	
	/**
	 * 获取单例
	 */
	public static FileLoader getInstance() {

		if (instance == null) {
			instance = new FileLoader();
		}

		return instance;
	}
	
	/**
	 * Same as startDownload; the name KitContext.requestQueue is called with.
	 */
	public void add(FileRequest request){
		startDownload(request);
	}

	/**
	 * 开始下载
	 */
	public void startDownload(FileRequest request){
		// A null or empty URL creates neither a task nor a downloading flag.
		if(StringUtils.isNullOrEmpty(request.getUrl())){
			Out.warn("URL is null.");
			return;
		}
		String requestKey = FileNameUtils.getMd5Name(request.getUrl());
		
		Boolean isDownloading = downloadingUrls.get(requestKey);
		// Null (never seen) or false (last task finished) submits a task; true means a task for
		// the same URL MD5 is queued or running, so this request is dropped.
		if(isDownloading == null?true:!isDownloading){
				downloadingUrls.put(FileNameUtils.getMd5Name(request.getUrl()),true);
				// The flag is set before submit, and only DownloadTask's reset after finishing
				// reopens the URL.
				executor.submit(new DownloadTask(this,request));
		}else{
			Out.warn("this URL is downloading.");
		}
		
	}
	
	
	// 普通文件的下载,不需要进行解析和持久化
	final File downloadFile(FileRequest req) {
		File f = null;
		// Both POST types use downloadPost; the GET types and any other type use downloadGet.
		switch (req.getRequestType()) {
		case httpConnPost:
		case httpClientPost:
			f = FileDownloader.downloadPost(req);
			break;
		case httpClientGet:
		case httpConnGet:
		default:
			f = FileDownloader.downloadGet(req);
			break;
		}
		if (f == null) {
			Out.warn("file is null.");
		} else {
			Out.debug("file isn't null.");
		}
		// f may be null or name a missing file; it is returned either way and callers check
		// fileExists themselves.
		if (FileUtils.fileExists(f)) {
			Out.debugWithTag("FileLoader", "文件下载成功:" + f.getName());
		} else {
			Out.errorWithTag("FileLoader", "文件下载失败.");
		}
		return f;

	}
	
	// Bitmap的下载和解析
	// 通过request. getFileName获取文件的name 如果获取到的是null，则自动以url的md5生成文件名称
	// 通过request. getSavePath 来指定文件目录
	final void downloadImage(FileRequest req) {
		
		Out.info("downloadImage start.");
		
		String name;
		String fileTemp = req.getFileName();
		// Without a file name, the URL's MD5 becomes the name and is written back into the
		// request, so the cache key matches loadBitmap's key only in this case.
		if (StringUtils.notEmpty(fileTemp)) {
			Out.info("name:" + fileTemp);
			name = fileTemp;
		} else {
			name = FileNameUtils.getMd5Name(req.getUrl());
			Out.info("url:"+req.getUrl()+",md5 name:" + name);
			req.setFileName(name);
		}
		String savePath;
		try {
			// Without an SD card the method returns before any caching or listener callback.
			savePath = SystemUtils.getSdcardPath()+"/"+FileUtils.joinPath(req.getSavePath(), name);
			Out.infoWithTag("缓存路径", savePath);
		} catch (SDCardNotFoundException e) {
			e.printStackTrace();
			return;
		}
		Bitmap bmp = null;
		// 是否从文件解析出了图片,决定是否保存缩放图
		boolean isBitmapValid = false;
		// 是否本次重新下载了文件,作为回调结果
		boolean isDownloadSuccess = false;
		File f = new File(savePath);
		
		// An existing file is decoded without downloading; isDownloadSuccess stays false here, so
		// listeners get false even when a stored image loads.
		if (FileUtils.fileExists(f)) {
			bmp = BitmapUtils.decodeFile(f);
			Out.infoWithTag("fileloader:", "文件已经存在,bmp is null ? "+(bmp==null));
			if(bmp==null){
				// fallbackBitmap deletes the undecodable file so a later request downloads it
				// again; the drawable, or null, is cached instead.
				bmp = fallbackBitmap(req, bmp, f);
			}else{
				isBitmapValid = true;
			}
			cacheBitmap(name, bmp);
		} else {
			// If no file results, nothing is cached and bmp stays null, so the next lookup finds
			// no entry and downloads again.
			f = downloadFile(req);
			if (FileUtils.fileExists(f)) {
				bmp = BitmapUtils.decodeFile(f);
				Out.infoWithTag("fileloader:", "文件不存在且重新下载执行结果:bmp is null ? "+(bmp==null));
				if(bmp==null){
					bmp = fallbackBitmap(req, bmp, f);
				}else{
					isBitmapValid = true;
				}
				cacheBitmap(name, bmp);
				// Success means a file exists after downloading, even if it failed to decode.
				isDownloadSuccess = true;
			}
		}

		
		// Zoom copies exist only for visible requests; name "a1b2" gets cache key "a1b2_zoom" and
		// file path ".../a1b2_zoom".
		if (req.isVisible()) {
			String zoomKey = getZoomKey(name);
			File zoomFile = new File( getZoomKey(savePath));
			if (FileUtils.fileExists(zoomFile)) {
				Bitmap zoomBmp = BitmapUtils.decodeFile(zoomFile);
				Out.infoWithTag("fileloader:", "缩放 文件已经存在,zoombmp is null ? "+(zoomBmp==null));
				if(zoomBmp==null){
					zoomBmp = fallbackBitmap(req, zoomBmp, zoomFile);
				}
				cacheBitmap(zoomKey, zoomBmp);
			} else {
				Out.infoWithTag("fileloader:", "缩放 文件不存在,重新进行缩放处理bitmap is null ? "+(bmp==null));
				if(bmp !=null){
					// A fallback bitmap is still compressed and cached for display, but only a
					// decoded image is saved to disk.
					Bitmap zoomBmp = BitmapUtils.compressBitmap(bmp);
					
					if (isBitmapValid) {
						Out.debugWithTag("已下载正确的图片", "保存缩放");
						FileUtils.saveBitmap(zoomFile, zoomBmp);
					}else{
						Out.warnWithTag("下载的图片不可加载", "不保存缩放，显示失败图片");
					}
					cacheBitmap(zoomKey, zoomBmp);
				}else{
					Out.errorWithTag("fileloader:", "bmp is null ? "+(bmp!=null? false :true)+" 重新缩放处理失败 bitmap 为空");
				}

			}

		}

		// 通知加载完毕

		if(req.getContext()!=null){
			// Listeners are looked up only when the request has a context; both fire if both are
			// registered, and neither is removed afterwards.
			ImageContextDownloadListener c = contextListeners.get(req.getContext().hashCode());
			ImageRequestDownloadListener r= requestListeners.get(req.hashCode());
			if(c!=null){
				c.onDownloadFinished(isDownloadSuccess, name);
				Out.info("ImageContextDownloadListener callback:"+req.getContext().hashCode());
			}
			if(r!=null){
				r.onDownloadFinished(isDownloadSuccess, name);
				Out.info("ImageRequestDownloadListener callback:"+req.hashCode());
			}
		}
		
		Out.info("downloadImage end.");

	}
	
	// 头像的下载和解析
	final void downloadIcon(FileRequest req) {
		File f = null;
		// Only httpConnPost and httpConnGet download; httpClientGet and httpClientPost hit default
		// and leave f null.
		switch (req.getRequestType()) {
		case httpConnPost:
			f = FileDownloader.downloadPost(req);
			break;
		case httpConnGet:
			f = FileDownloader.downloadGet(req);
			break;
		default:
			Out.warn("头像下载请求类型未指定");
			break;
		}
		// Icons are only written to disk; nothing is decoded, cached or reported to listeners.
		if (FileUtils.fileExists(f)) {
			Out.info("头像下载成功:" + f.getName());
		} else {
			Out.info("头像下载失败.");
		}
	}
	/**
	 * 获取压缩后的图片名称
	 * 
	 * @param name
	 * @return
	 */
	public static String getZoomKey(String name) {
		// Applied to both names and full paths, e.g. "/sd/cache/x" becomes "/sd/cache/x_zoom".
		return name + "_zoom";
	}
	private Bitmap fallbackBitmap(FileRequest req, Bitmap bmp, File f) {
		// All callers pass a null bmp, so the result is the drawable or null.
		boolean deleted = f.delete();
		Out.errorWithTag("fileloader:", "图片已下载，加载不出来");
		Out.warnWithTag("fileloader:", "由于从文件获取的bitmap is null 执行删除操作:" + deleted);
		//图片存在,但属于加载失败的,(加载失败的不持久化).
		if (req.getDrawable() != null) {
			bmp = BitmapUtils.drawableToBitmap(req.getDrawable());
		} else {
			Out.warnWithTag("fileloader bitmapZoom:", "未设置默认加载失败后显示的图片");
		}
		return bmp;
	}
}
