/*
 * Stand-in for com.amap.api.services.core.AMapException of the old AMap search API: thrown by a search that
 * cannot be asked (Inputtips.requestInputtips without a keyword; caught in InputTipsWatcher).
 */
package com.amap.api.services.core;

/**
 * A search could not be asked.
 */
@SuppressWarnings("serial")
public class AMapException extends Exception {

	public AMapException(String errorMessage) {
		super(errorMessage);
	}
}
