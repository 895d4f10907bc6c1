package com.lanrobex.office.wio.docmodel.properties;

/**
 * This is essentially a ColorProperty but it also contains the color name,
 * shade and tint.
 */
public class ThemedColorProperty extends ColorProperty {

	private static final long serialVersionUID = 2016454344491269971L;

	/**
	 * Stored unchecked, so it may be null.
	 */
	protected String _colorName;	
	protected int _tint;
	protected int _shade;

	/**
	 * Shade comes before tint here, the reverse of the field order. Swapped arguments at call
	 * sites go unnoticed.
	 */
	public ThemedColorProperty(int argb,String colorName,int shade, int tint) {
		super(argb);
		_colorName = colorName;
		_tint = tint;
		_shade = shade;
	}

	public String getColorName() {
		return _colorName;
	}	

	public int getShade() {
		return _shade;
	}

	public int getTint() {
		return _tint;
	}
}
