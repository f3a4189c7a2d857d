/*
 * Stand-in for com.networkbench.agent.impl.NBSAppAgent of the NetworkBench (Tingyun) app-performance SDK:
 * BaseActivity starts the monitoring on every activity creation. Nothing is measured or sent; the start is
 * recorded.
 */
package com.networkbench.agent.impl;

import android.content.Context;

/**
 * Performance monitoring, set up as a chain: setLicenseKey(..).withLocationServiceEnabled(..).start(context).
 */
public class NBSAppAgent {

	/** Whether start was called. */
	public static volatile boolean started = false;

	private final String licenseKey;

	private boolean locationServiceEnabled = false;

	private NBSAppAgent(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public static NBSAppAgent setLicenseKey(String licenseKey) {
		return new NBSAppAgent(licenseKey);
	}

	public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
		this.locationServiceEnabled = enabled;
		return this;
	}

	public void start(Context context) {
		started = true;
	}
}
