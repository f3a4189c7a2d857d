/*
 * Stand-in for com.amap.api.services.help.Tip of the old AMap search API: one input tip (a place name and the
 * adcode of its district), shown in ZoneMapActivity's address drop-down and geocoded when picked.
 */
package com.amap.api.services.help;

/**
 * A suggested place for typed text.
 */
public class Tip {

	private final String name;

	private final String adcode;

	public Tip(String name, String adcode) {
		this.name = name;
		this.adcode = adcode;
	}

	public String getName() {
		return name;
	}

	/** Adcode of the place's district, e.g. "370202". */
	public String getAdcode() {
		return adcode;
	}

	@Override
	public String toString() {
		return name;
	}
}
