/*
 * Border as a style, a size and an optional color, with shared NONE (style 0) and NIL (style 255)
 * instances that callers compare by identity. create sends style 0 to NONE, negative styles and
 * 255 to NIL, and anything else to a new instance.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * 边框类
 */
public class BorderProperty extends Property {
	
	private static final long serialVersionUID = 464651082183755440L;
	public static final BorderProperty NIL = new BorderProperty(255);
	public static final BorderProperty NONE = new BorderProperty(0);
	
	protected int _borderStyle;
	protected int _size;
	protected ColorProperty _color;

	private BorderProperty(int borderStyle) {
		_borderStyle = borderStyle;
		_size = 4;
	}

	protected BorderProperty(int borderStyle, int size, ColorProperty color) {
		_borderStyle = 0;
		_size = 4;
		// Styles outside 0..26 are reduced to style 0, size 4 and no color. For example,
		// create(30, 8, c) gives a new border that equals NONE in matches but is not the NONE
		// object.
		if (borderStyle >= 0 && borderStyle <= 26) {
			_borderStyle = borderStyle;
			_size = size;
			_color = color;
		}
	}

	public static BorderProperty create(int borderStyle, int size,
			ColorProperty color) {
		return borderStyle == 0 ? NONE : borderStyle >= 0
				&& borderStyle != 255 ? new BorderProperty(borderStyle, size,
				color) : NIL;
	}

	@Override
	public boolean matches(Property property) {
		// Two borders match when style and size are equal and either both colors are null or the
		// colors match.
		return property instanceof BorderProperty ? _borderStyle == ((BorderProperty) property)._borderStyle
				&& _size == ((BorderProperty) property)._size
				&& (_color == null ? ((BorderProperty) property)._color == null
						: _color.matches(((BorderProperty) property)._color))
				: false;
	}

	public int getBorderStyle() {
		return _borderStyle;
	}

	public ColorProperty getColor() {
		return _color;
	}

	public int getSize() {
		return _size;
	}

	@Override
	public String toString() {
		return _color != null ? "Border(" + _borderStyle + ", " + _size + ", "
				+ _color.toString() + ")" : "Border(" + _borderStyle + ", "
				+ _size + ", )";
	}
}
