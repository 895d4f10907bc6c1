/*
 * Wraps one Picture as an image source for the document model. The picture is either read from an
 * OLE data stream by index or built from another image source and written to a little-endian
 * output. Every accessor tolerates a null picture by returning null or 0.
 */
package com.lanrobex.office.word.convert.doc;

import com.lanrobex.io.LittleEndianOutput;
import com.lanrobex.office.word.convert.doc.usermodel.Picture;
import com.lanrobex.office.word.docmodel.IImageSource;
import com.lanrobex.office.word.docmodel.properties.SizeProperty;
import com.lanrobex.office.word.image.PictureSize;

import java.io.IOException;
import java.io.InputStream;

public class DocImage implements IImageSource {
	private static final long serialVersionUID = -4106350872218891220L;
	Picture _picture;

	public static DocImage createFromSource(final LittleEndianOutput doc,
			final IImageSource source, final PictureSize size,
			final int outWidth, final int outHeight, final int outFmt)
			throws IOException {
		DocImage result = new DocImage();
		// A source without a path yields null, and nothing is written.
		if (source.getPath() == null) {
			return null;
		}
		result._picture = new Picture(source.getPath(), size.width, size.height, outWidth,
				outHeight);
		Picture.ImageType type = result._picture.getImageType();
		// Only these six picture types are written; any other type returns null after the Picture
		// is built but before anything reaches doc.
		if (type == Picture.ImageType.eEmf || type == Picture.ImageType.eWmf
				|| type == Picture.ImageType.eJpg || type == Picture.ImageType.eGif
				|| type == Picture.ImageType.eBmp || type == Picture.ImageType.ePng) {
			result._picture.write(doc, source.getInputStream(), outFmt);
			return result;
		}
		return null;
	}

	public DocImage() {
		this._picture = null;
	}

	public DocImage(final IOLEDataStream dataStream, final int index)
			throws IOException {
		this._picture = new Picture(dataStream, index);
	}

	public DocImage copy(final LittleEndianOutput doc) throws IOException {
		DocImage copyImage;
		if (this._picture != null) {
			copyImage = new DocImage();
			try {
				// If the picture cannot be cloned, the exception is dropped and the returned copy
				// has no picture, so its getPath gives null and getDataSize gives 0.
				copyImage._picture = this._picture.copy(doc);
			} catch (CloneNotSupportedException ex) {
			}
		} else {
			copyImage = null;
		}
		return copyImage;
	}

	public int getDataSize() {
		return (this._picture == null) ? 0 : this._picture.getDataSize();
	}

	@Override
	public String getPath() {
		return (this._picture != null) ? this._picture.getPath() : null;
	}

	public SizeProperty getSizeProperty() {
		if (this._picture != null) {
			int width = this._picture.getWidth();
			int height = this._picture.getHeight();
			// A zero or negative width or height gives null rather than a SizeProperty, as does a
			// null picture.
			if (height > 0 && width > 0) {
				return new SizeProperty(width, height);
			}
		}
		return null;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return (this._picture != null) ? this._picture.getInputStream() : null;
	}

	/**
	 * Does nothing when there is no picture.
	 */
	public void setStream(final IOLEDataStream stream) {
		if (this._picture != null) {
			this._picture.setStream(stream);
		}
	}
}
