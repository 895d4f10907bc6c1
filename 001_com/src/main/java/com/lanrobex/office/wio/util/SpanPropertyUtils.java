/*
 * Reads span properties, falling back to SpanProperties.DEFAULTS when the given properties lack a
 * value.
 */
package com.lanrobex.office.wio.util;

import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.PropertyBase;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

public class SpanPropertyUtils {
	/**
	 * Compare two sets of properties for an equal value of the specified property
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static boolean equalProperty(ElementProperties p1, ElementProperties p2, int propertyId) {
		// Two missing properties count as equal, and one missing against one present counts as
		// unequal.
		Property prop1 = p1.getProperty(propertyId);
		Property prop2 = p2.getProperty(propertyId);
		boolean result;
		if (prop1 != null) {
			result = (prop2 != null) && prop2.equalsProperty(prop1);
		} else {
			result = prop2 == null;
		}
		return result;
	}

	/**
	 * p is checked first and p0 only when p is null or lacks the property. The result is null when
	 * neither has it.
	 */
	private static Property findProperty(int param, PropertyBase p, PropertyBase p0) {
		Property sp;
		if (p != null) {
			sp = p.getProperty(param);
		} else {
			sp = null;
		}
		if ((sp == null) && (p0 != null)) {
			sp = p0.getProperty(param);
		}
		return sp;
	}

	public static int getFontSize(ElementProperties properties) {
		IntProperty fs = (IntProperty) findProperty(106, properties, SpanProperties.DEFAULTS);
		return fs.getValue();
	}

	public static int getTextColor(ElementProperties textProperties) {
		// Property 113 wins unless it is missing or auto. In that case property 108 is taken from
		// textProperties or the defaults, and an auto result still falls back to black.
		ColorProperty color = (ColorProperty) textProperties.getProperty(113);
		if ((color == null) || color.isAuto()) {
			color = (ColorProperty)findProperty(108, textProperties, SpanProperties.DEFAULTS);
		}
		// opaque black
		return color.isAuto() ? -16777216 : color.getColor();
	}
}
