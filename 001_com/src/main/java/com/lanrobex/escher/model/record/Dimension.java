package com.lanrobex.escher.model.record;

/**
 * A width and a height (the slide's page size).
 */
public class Dimension {
	public int width;
	public int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
