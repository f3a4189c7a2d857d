/*
 * Stand-in for the error state of a fix of the old AMap location SDK (1.x), as returned by
 * AMapLocation.getAMapException() (the app reads getErrorCode(): 0 = good fix).
 */
package com.amap.api.location.core;

/**
 * Why a fix failed, or code 0 when it did not.
 */
@SuppressWarnings("serial")
public class AMapLocException extends Exception {

	/** The fix is good. */
	public static final int ERROR_CODE_OK = 0;

	/** The app may not read the position (location permission missing). */
	public static final int ERROR_CODE_PERMISSION = 12;

	/** The device has no such location provider. */
	public static final int ERROR_CODE_NO_PROVIDER = 13;

	private final int errorCode;

	public AMapLocException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
