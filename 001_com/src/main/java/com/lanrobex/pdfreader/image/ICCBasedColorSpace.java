package com.lanrobex.pdfreader.image;

/**
 * An ICC profile's colours, read as the device space with the profile's number of components
 * (gray, RGB or CMYK); the profile itself is not applied.
 */
public class ICCBasedColorSpace extends ColorSpace {
	private final ColorSpace device;
	private final int components;

	public ICCBasedColorSpace(int components) {
		this.components = components;
		this.device = components == 1 ? GRAY : components == 4 ? CMYK : RGB;
	}

	@Override
	public int getColor(float[] params, int factor) {
		return device.getColor(params, factor);
	}

	@Override
	public int getComponents() {
		return components;
	}
}
