package com.talriza.kit;

import com.talriza.kit.utils.file.FileLoader;
import com.talriza.kit.utils.http.RequestManager;

/**
 * Process-wide holder of the kit's services.
 */
public class KitContext {

	private static KitContext instance = null;

	/** kit configuration */
	public KitConfig config = KitConfig.getInstance();

	/** the same store as config */
	public KitConfig settings = config;

	/** runs WebRequests on a thread pool */
	public RequestManager requestExecutor = null;

	/** the same executor as requestExecutor */
	public RequestManager webClient = null;

	/** downloads FileRequests */
	public FileLoader requestQueue = null;

	/** bitmap cache (memory, SD card, then download) */
	public FileLoader fileCache = null;

	private KitContext() {
	}

	/**
	 * The instance is stored before the services are created, because FileLoader reads the
	 * config through getInstance while its class initialises.
	 */
	public static KitContext getInstance() {
		if (instance == null) {
			instance = new KitContext();
			instance.requestExecutor = RequestManager.getInstance();
			instance.webClient = instance.requestExecutor;
			instance.requestQueue = FileLoader.getInstance();
			instance.fileCache = instance.requestQueue;
		}
		return instance;
	}
}
