/*
 * Collects the attributes of an outer shadow and one colour handler per colour kind. Each
 * attribute replaces its field's default only when present, so an element with no attributes keeps
 * blur, distance, direction and skew at 0, both scales at 100000, alignment "b" and
 * rotateWithShape true. Colour children go to one field per kind, and two different kinds can both
 * be set.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OuterShadowEffect extends ElementHandler {
	public long blurRadius = 0;
	public long distance = 0;
	public int direction = 0;
	/**
	 * Parsed scale values are stored exactly as given.
	 */
	public int scaleX = 100000;
	public int scaleY = 100000;
	public int skewX = 0;
	public int skewY = 0;
	public String alignment = "b";
	public boolean rotateWithShape = true;

	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public void parseAttributes(Attributes attrs) {
		String strBlurRadius = attrs.getValue("blurRad");
		if (strBlurRadius != null) {
			// blurRad and dist are parsed as long and the other numbers as int, so parseInt throws
			// NumberFormatException for values beyond the int range.
			blurRadius = Long.parseLong(strBlurRadius);
		}
		String strDistance = attrs.getValue("dist");
		if (strDistance != null) {
			distance = Long.parseLong(strDistance);
		}
		String strDirection = attrs.getValue("dir");
		if (strDirection != null) {
			direction = Integer.parseInt(strDirection);
		}
		String strScaleX = attrs.getValue("sx");
		if (strScaleX != null) {
			scaleX = Integer.parseInt(strScaleX);
		}
		String strScaleY = attrs.getValue("sy");
		if (strScaleY != null) {
			scaleY = Integer.parseInt(strScaleY);
		}
		String strSkewX = attrs.getValue("kx");
		if (strSkewX != null) {
			skewX = Integer.parseInt(strSkewX);
		}
		String strSkewY = attrs.getValue("ky");
		if (strSkewY != null) {
			skewY = Integer.parseInt(strSkewY);
		}
		String strAlignment = attrs.getValue("algn");
		if (strAlignment != null) {
			alignment = new String(strAlignment);
		}
		String strRotateWithShape = attrs.getValue("rotWithShape");
		if (strRotateWithShape != null) {
			// "1" or "true" in any case gives true; any other present value, including "0", clears
			// the true default.
			rotateWithShape = Boolean.parseBoolean(strRotateWithShape) || "1".equals(strRotateWithShape);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		// Colour children are matched by exact name, and a repeated kind replaces the earlier
		// handler of that kind.
		if ("scrgbClr".equals(strURI)) {
			scrgbColor = new ScRgbColor();
			elementHandler = scrgbColor;
		}
		else if ("srgbClr".equals(strURI)) {
			srgbColor = new SrgbColor();
			elementHandler = srgbColor;
		}
		else if ("hslClr".equals(strURI)) {
			hslColor = new HslColor();
			elementHandler = hslColor;
		}
		else if ("sysClr".equals(strURI)) {
			sysColor = new SysColor();
			elementHandler = sysColor;
		}
		else if ("schemeClr".equals(strURI)) {
			schemeColor = new SchemeColor();
			elementHandler = schemeColor;
		}
		else if ("prstClr".equals(strURI)) {
			presetColor = new PresetColor();
			elementHandler = presetColor;
		}
		else {
			throw new RuntimeException("Element 'CT_OuterShadowEffect' sholdn't " + "have child element '" + strURI + "'!");
		}
		return elementHandler;
	}
}
