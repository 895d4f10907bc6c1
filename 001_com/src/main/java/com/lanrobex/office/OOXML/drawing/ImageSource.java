package com.lanrobex.office.OOXML.drawing;

/**
 * Loads the picture that a blip names by its relationship id.
 */
public interface ImageSource {
	void loadImage(String relId);
}
