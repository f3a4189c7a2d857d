/*
 * Stand-in for com.tencent.stat.MtaSDkException of the Tencent MTA analytics SDK: thrown by
 * StatService.startStatService when the analytics cannot start (caught in WelcomeActivity).
 */
package com.tencent.stat;

/**
 * The analytics service could not be started.
 */
@SuppressWarnings("serial")
public class MtaSDkException extends Exception {

	public MtaSDkException(String message) {
		super(message);
	}
}
