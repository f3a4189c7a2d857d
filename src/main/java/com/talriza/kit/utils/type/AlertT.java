package com.talriza.kit.utils.type;

/**
 * Kind of an alert shown by DialogUtil.showAlert.
 */
public enum AlertT {
	/** information (info icon) */
	Show_info
}
