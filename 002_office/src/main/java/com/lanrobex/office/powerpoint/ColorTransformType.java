package com.lanrobex.office.powerpoint;

/**
 * The colour transforms that may follow a colour element.
 */
public enum ColorTransformType {
	Tint,
	Shade,
	Complement,
	Inverse,
	Gray,
	Alpha,
	AlphaOffset,
	AlphaModulation,
	Hue,
	HueOffset,
	HueModulation,
	Saturation,
	SaturationOffset,
	SaturationModulation,
	Luminance,
	LuminanceOffset,
	LuminanceModulation,
	Red,
	RedOffset,
	RedModulation,
	Green,
	GreenOffset,
	GreenModulation,
	Blue,
	BlueOffset,
	BlueModulation,
	Gamma,
	InverseGamma;
}
