package com.lanrobex.office.wio.docmodel;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Provides the data of a picture in a document as a stream.
 */
public interface ImageSource extends Serializable{
	/**
	 * Represents the layout relationship between the picture and text.
	 */
	public enum PictureAnchorType
	{
		Inline,
		Anchor
	}

	/**
	 * Gets the name of the image source.
	 */
	String getName();

	/**
	 * Returns the picture data as a stream. Throws IOException when it cannot be read.
	 */
	InputStream openStream() throws IOException;
}
