package com.lanrobex.pdfreader.image;

import java.util.HashMap;

/**
 * The color spaces that the current page's resources name (/CS0 ...), by name.
 */
public class ColorSpacePool {

	private static final HashMap<String, ColorSpace> pool = new HashMap<String, ColorSpace>();

	public static void addCS(String name, ColorSpace cs) {
		pool.put(name, cs);
	}

	public static ColorSpace getCS(String name) {
		return pool.get(name);
	}

	public static void clean() {
		pool.clear();
	}
}
