/*
 * Holds two static maps keyed by resource name, one for the raw PDF image objects and one for
 * decoded Images. Image.getXObjectImage reads both maps. clean() empties both, for example between
 * documents. The maps are plain HashMaps with no locking of their own.
 */
package com.lanrobex.pdfreader.image;

import com.lanrobex.pdfreader.pdfObjects.PDFObject;

import java.util.HashMap;
import java.util.Map;

public class ImagePool {
	// name => PDFObject
	private static Map<String, PDFObject> imageObjCache = new HashMap<String, PDFObject>();
	private static Map<String, Image> imageCacheMap = new HashMap<String, Image>();

	public static boolean imageObjCached(String name) {
		return imageObjCache.containsKey(name);
	}

	public static boolean imageCached(String name) {
		return imageCacheMap.containsKey(name);
	}

	public static PDFObject getImageObj(String name) {
		return imageObjCache.get(name);
	}

	public static Image getCachedImage(String name) {
		return imageCacheMap.get(name);
	}

	public static void addImageObj(String name, PDFObject obj) {
		imageObjCache.put(name, obj);
	}

	public static void addImage(String name, Image image) {
		imageCacheMap.put(name, image);
	}

	public static void clean() {
		imageObjCache.clear();
		imageCacheMap.clear();
	}
}
