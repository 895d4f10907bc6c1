package com.lanrobex.office.OOXML.drawing;

/**
 * An ImageSource that keeps the relationship id of the last picture named.
 */
public class DrawingContext implements ImageSource {
	protected String imageRelId;

	@Override
	public void loadImage(String relId) {
		imageRelId = relId;
	}

	public String getImageRelId() {
		return imageRelId;
	}
}
