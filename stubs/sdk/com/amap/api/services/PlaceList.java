/*
 * Part of the stand-in for the old AMap search API (com.amap.api.services.*), not a class of that API: the
 * small place list that Inputtips and GeocodeSearch look typed text up in instead of AMap's servers. The list
 * is the classpath resource com/amap/api/services/places.txt (name,adcode,latitude,longitude,address per line).
 */
package com.amap.api.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The known places, read once.
 */
public final class PlaceList {

	/** One known place. */
	public static final class Place {
		public final String name;
		public final String adcode;
		/** AMap (GCJ-02) latitude in degrees. */
		public final double latitude;
		/** AMap (GCJ-02) longitude in degrees. */
		public final double longitude;
		/** Full address (province, city, district, street, name). */
		public final String address;

		Place(String name, String adcode, double latitude, double longitude, String address) {
			this.name = name;
			this.adcode = adcode;
			this.latitude = latitude;
			this.longitude = longitude;
			this.address = address;
		}
	}

	private static List<Place> places = null;

	private PlaceList() {
	}

	/** Every place of the list (empty when the resource is missing). */
	public static synchronized List<Place> all() {
		if (places == null) {
			places = Collections.unmodifiableList(read());
		}
		return places;
	}

	/**
	 * Places whose name or address contains the text, within the city; those whose name is the text come
	 * first, then those whose name contains it, then those whose address does.
	 *
	 * @param text typed text (blank finds nothing)
	 * @param city empty or null for anywhere; else an adcode (a city's "370200" covers its districts) or a
	 *            name in the address
	 */
	public static List<Place> find(String text, String city) {
		List<Place> exact = new ArrayList<Place>();
		List<Place> inName = new ArrayList<Place>();
		List<Place> inAddress = new ArrayList<Place>();
		String key = text == null ? "" : text.trim();
		if (key.length() == 0) {
			return exact;
		}
		for (Place place : all()) {
			if (!inCity(place, city)) {
				continue;
			}
			if (place.name.equals(key)) {
				exact.add(place);
			} else if (place.name.contains(key)) {
				inName.add(place);
			} else if (place.address.contains(key)) {
				inAddress.add(place);
			}
		}
		exact.addAll(inName);
		exact.addAll(inAddress);
		return exact;
	}

	private static boolean inCity(Place place, String city) {
		if (city == null || city.trim().length() == 0) {
			return true;
		}
		String c = city.trim();
		if (c.matches("\\d{6}")) {
			// 370000 province, 370200 city, 370202 district
			String prefix = c;
			while (prefix.endsWith("00") && prefix.length() > 2) {
				prefix = prefix.substring(0, prefix.length() - 2);
			}
			return place.adcode.startsWith(prefix);
		}
		return place.address.contains(c);
	}

	private static List<Place> read() {
		List<Place> list = new ArrayList<Place>();
		InputStream in = PlaceList.class.getResourceAsStream("places.txt");
		if (in == null) {
			System.err.println("PlaceList: resource com/amap/api/services/places.txt not on the classpath");
			return list;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split(",");
				if (f.length >= 5) {
					list.add(new Place(f[0].trim(), f[1].trim(), Double.parseDouble(f[2].trim()),
							Double.parseDouble(f[3].trim()), f[4].trim()));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		return list;
	}
}
