/*
 * Holds a width and height pair. Two sizes match only when both are SizeProperty instances with
 * equal width and equal height, and toString prints them as SIZE(w, h).
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SizeProperty extends Property {
	private static final long serialVersionUID = 5949657821808657852L;
	private int width;
	private int height;
	public SizeProperty(int width, int height) {
		this.width = width;
		this.height = height;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	@Override
	public boolean matches(Property prop) {
		if (prop instanceof SizeProperty) {
			SizeProperty szProp = (SizeProperty) prop;
			if (width == szProp.width && height == szProp.height) {
				return true;
			}
		}
		return false;
	}
    @Override
    public String toString() {
        return "SIZE(" + width + ", " + height + ")";
    }
}
