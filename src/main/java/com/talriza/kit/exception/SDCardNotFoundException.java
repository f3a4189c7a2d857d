/*
 * Checked exception that carries the fixed message "SD card not found".
 */
package com.talriza.kit.exception;

/**
 * 没有可用的SD卡
 */
public class SDCardNotFoundException extends Exception {

	private static final long serialVersionUID = 2946413506431829417L;

	public SDCardNotFoundException() {
		super("SD card not found");
	}
}
