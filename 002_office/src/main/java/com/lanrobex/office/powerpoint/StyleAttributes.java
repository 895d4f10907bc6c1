package com.lanrobex.office.powerpoint;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A shape's anchor: offset and extent (EMU), the child offset and extent of a group, rotation (in
 * 60000ths of a degree) and flips. A key left unset is taken from the shape it inherits from.
 */
public class StyleAttributes implements Serializable {
	public static final String OFFSET = "off";
	public static final String EXTENT = "ext";
	public static final String CHILD_OFFSET = "chOff";
	public static final String CHILD_EXTENT = "chExt";
	public static final String ROTATION = "rot";
	public static final String FLIP_H = "flipH";
	public static final String FLIP_V = "flipV";

	private final Map values = new HashMap();

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}
}
