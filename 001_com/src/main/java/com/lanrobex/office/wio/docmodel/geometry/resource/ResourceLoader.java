/*
 * Reads the class-path resource named from a shape type number plus ".type", such as 20.type for
 * 20, and keeps its bytes in a static weak-keyed cache so later lookups skip the stream; an absent
 * resource returns null.
 */
package com.lanrobex.office.wio.docmodel.geometry.resource;

import java.io.InputStream;
import java.util.WeakHashMap;

public class ResourceLoader {
	private static WeakHashMap<Short, byte[]> bytesCache = new WeakHashMap<Short, byte[]>();
	
	public static byte[] loadBytes(Short shapetype) {
		byte[] ret = bytesCache.get(shapetype);
		if (ret == null) {
			InternalResource.openStream(String.valueOf(shapetype.shortValue()) + ".type");
			InputStream is;
			try {
				is = InternalResource.openStream(String.valueOf(shapetype.shortValue()) + ".type");
				if (is != null) {
					int n = is.available();
					ret = new byte[n];
					is.read(ret);
					bytesCache.put(shapetype, ret);
				}
			} catch (Exception e) {
			}
		}
		return ret;
	}
}
