/*
 * Property map for style flags, keyed by ids 1200 to 1207. The typed getters look in this map,
 * then in the shared DEFAULT_PROPERTIES, and throw IllegalArgumentException for an id found in
 * neither. The static block fills those defaults for every declared id, so only undeclared ids
 * reach the exception.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

public class StyleProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final int CUSTOM_STYLE = 1200;
	public static final int NEXT_STYLE_NUM = 1201;
	public static final int SEMI_HIDDEN = 1202;
	public static final int QUICK_FORMAT = 1203;
	public static final int UNHIDE_WHEN_USED = 1204;
	
	public static final int LOCKED = 1205;
	public static final int PRIMARY = 1206;
	public static final int PERSONAL_STYLE = 1207;
	
	/**
	 * This is declared before the static block, and static initialisers run in text order, so the
	 * instance already exists when the block fills it.
	 */
	public static final StyleProperties DEFAULT_PROPERTIES = new StyleProperties();

	protected boolean getBooleanProperty(int pid) {
		Property prop = getPropertyIfSet(pid);
		if (prop == null) {
			prop = DEFAULT_PROPERTIES.getPropertyIfSet(pid);
		}
		if (prop == null)
			throw new IllegalArgumentException("Wrong property.");
		boolean result = false;
		// A property stored under this id that is not a BooleanProperty reads as false rather than
		// failing the cast.
		if (prop instanceof BooleanProperty)
			result = ((BooleanProperty) prop).getValue();
		return result;
	}
	
	protected int getIntProperty(int pid) {
		Property prop = getPropertyIfSet(pid);
		if (prop == null) {
			prop = DEFAULT_PROPERTIES.getPropertyIfSet(pid);
		}
		if (prop == null)
			throw new IllegalArgumentException("Wrong property.");
		// A non-IntProperty value under this id yields -1.
		int result = -1;
		if (prop instanceof IntProperty)
			result = ((IntProperty) prop).getValue();
		return result;
	}
	
	static {
		DEFAULT_PROPERTIES.putProperty(CUSTOM_STYLE, BooleanProperty.FALSE);
		// Every style without its own next-style number reports 99 through Style.getNextStyleId.
		DEFAULT_PROPERTIES.putProperty(NEXT_STYLE_NUM, IntProperty.of(99));
		DEFAULT_PROPERTIES.putProperty(SEMI_HIDDEN, BooleanProperty.FALSE);
		DEFAULT_PROPERTIES.putProperty(QUICK_FORMAT, BooleanProperty.FALSE);
		DEFAULT_PROPERTIES.putProperty(UNHIDE_WHEN_USED, BooleanProperty.FALSE);
		DEFAULT_PROPERTIES.putProperty(LOCKED, BooleanProperty.FALSE);
		DEFAULT_PROPERTIES.putProperty(PRIMARY, BooleanProperty.FALSE);
		DEFAULT_PROPERTIES.putProperty(PERSONAL_STYLE, BooleanProperty.FALSE);
	}
}
