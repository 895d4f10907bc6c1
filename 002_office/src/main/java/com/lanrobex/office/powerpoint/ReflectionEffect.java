/*
 * Reads a reflection effect's attributes into public fields. Each field keeps its initial value
 * unless its attribute is present.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Reflection effect. The initial values apply when an attribute is absent.
 */
public class ReflectionEffect extends ElementHandler {
	public long blurRadius = 0;
	/**
	 * Percentages are in thousandths of a percent, so 100000 means fully opaque or 100% scale.
	 */
	public int startAlpha = 100000;
	public int startPosition = 0;
	public int endAlpha = 0;
	public int endPosition = 100000;
	public long distance = 0;
	public int direction = 0;
	/**
	 * Angles are in 60000ths of a degree, so 5400000 is 90 degrees.
	 */
	public int fadeDirection = 5400000;
	public int scaleX = 100000;
	public int scaleY = 100000;
	public String alignment = "b";
	public boolean rotateWithShape = true;

	@Override
	public void parseAttributes(Attributes atts) {
		String s;
		// A present but non-numeric value throws NumberFormatException and stops the reading of
		// the remaining attributes.
		if ((s = atts.getValue("blurRad")) != null) {
			blurRadius = Long.parseLong(s);
		}
		if ((s = atts.getValue("stA")) != null) {
			startAlpha = Integer.parseInt(s);
		}
		if ((s = atts.getValue("stPos")) != null) {
			startPosition = Integer.parseInt(s);
		}
		if ((s = atts.getValue("endA")) != null) {
			endAlpha = Integer.parseInt(s);
		}
		if ((s = atts.getValue("endPos")) != null) {
			endPosition = Integer.parseInt(s);
		}
		if ((s = atts.getValue("dist")) != null) {
			distance = Long.parseLong(s);
		}
		if ((s = atts.getValue("dir")) != null) {
			direction = Integer.parseInt(s);
		}
		if ((s = atts.getValue("fadeDir")) != null) {
			fadeDirection = Integer.parseInt(s);
		}
		if ((s = atts.getValue("sx")) != null) {
			scaleX = Integer.parseInt(s);
		}
		if ((s = atts.getValue("sy")) != null) {
			scaleY = Integer.parseInt(s);
		}
		if ((s = atts.getValue("algn")) != null) {
			alignment = s;
		}
		if ((s = atts.getValue("rotWithShape")) != null) {
			// Accepts "true" in any case, or "1"; any other value, such as "0" or "false", sets
			// the flag to false.
			rotateWithShape = Boolean.parseBoolean(s) || "1".equals(s);
		}
	}
}
