/*
 * Holds a hue, saturation and luminance triple, and each setter clamps its input: hue to 0..360,
 * the other two to 0..255. The three-argument constructor goes through the setters, so it clamps
 * as well.
 */
package com.lanrobex.office.powerpoint;

public class HslColor2 {
	private float hue = 0;        // [0..360]
	private float saturation = 0; // [0..255]
	private float luminance = 0;  // [0..255]

	public HslColor2() {
	}

	public HslColor2(float hue, float saturation, float luminance) {
		setHue(hue);
		setSaturation(saturation);
		setLuminance(luminance);
	}

	public float getHue() {
		return hue;
	}

	/**
	 * For example, setHue(400) stores 360 and setHue(-5) stores 0, while NaN fails both
	 * comparisons and is stored unchanged, as in the other two setters.
	 */
	public void setHue(float hue) {
		if (hue < 0) {
			this.hue = 0;
		} else if (hue > 360) {
			this.hue = 360;
		} else {
			this.hue = hue;
		}
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		if (saturation < 0) {
			this.saturation = 0;
		} else if (saturation > 255) {
			this.saturation = 255;
		} else {
			this.saturation = saturation;
		}
	}

	public float getLuminance() {
		return luminance;
	}

	public void setLuminance(float luminance) {
		if (luminance < 0) {
			this.luminance = 0;
		} else if (luminance > 255) {
			this.luminance = 255;
		} else {
			this.luminance = luminance;
		}
	}

	@Override
	public String toString() {
		return "HSL {" + hue + ", " + saturation + ", " + luminance + "}";
	}
}
