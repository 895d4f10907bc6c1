/*
 * Writes the document's text document to sourceFile as plain text in the given charset, one span
 * run at a time. A run is written as its text, or as a single space when it carries an image index
 * (integer property 121) or has boolean property 126 set. For each image run, replaceImageSource
 * records a replacement ImageFile in imageReplacements and removes the image. export later puts
 * the recorded replacements back at their indices and drops the map, so convertDocument must run
 * before export.
 */
package com.lanrobex.office.wio.convert.txt;

import com.lanrobex.office.util.CharsetWriter;
import com.lanrobex.office.wio.convert.ExporterBase;
import com.lanrobex.office.wio.convert.ImportSource;
import com.lanrobex.office.wio.docmodel.ExtendedDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.DocumentRangeCopier;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * 文档转为纯文本文档.
 */
public class TextExporter extends ExporterBase {
	
	/**
	 * Charset name handed unchanged to CharsetWriter.
	 */
	private String charset;
	/**
	 * Maps each image removed from the document, keyed by the instance stored there, to the
	 * ImageFile that replaces it; created in convertDocument and set back to null by export.
	 */
	private Map<ImageSource, ImageSource> imageReplacements;
	
	public TextExporter(String charset){
		this.charset = charset;
	}

	@Override
	public boolean accepts(ImportSource listener) {
		return false;
	}

	/**
	 * A ReplaceableImageSource is unwrapped first, so one already wrapping an ImageFile gets no
	 * copy and no map entry; in every case the image at x is removed.
	 */
	private void replaceImageSource(int x) {
		ImageSource img = document.getImage(x);
		ImageSource unwrapped = img instanceof ReplaceableImageSource ? ((ReplaceableImageSource)img).getSource() : img;
		if (!(unwrapped instanceof ImageFile)) {
			ImageFile replacement = DocumentRangeCopier.createImageFile(unwrapped, document, tempFiles);
			imageReplacements.put(img, replacement);
		}
		document.removeImage(x);
	}

	@Override
	protected void convertDocument() throws Exception {
		if (document.getTitle() != null) {
			finishProgress();
		}
		// Closed in the finally block even when writing or checkCancelled throws.
		RandomAccessFile out = new RandomAccessFile(sourceFile, "rw");
		try {
			CharsetWriter writer = new CharsetWriter(out, charset);
			final ExtendedDocument textDocument = document.getTextDocument();
			imageReplacements = new HashMap<ImageSource, ImageSource>();
			int length = textDocument.length();
			int t = 0;
			while (t < length) {
				// Used as the length of the span run starting at t; it is passed to getText and
				// added to t after the run is written.
				int runLength = textDocument.lastIndexOfProperty(t, ElementPropertiesType.spanProperties);
				ElementProperties props = textDocument.getPropertiesAt(t, ElementPropertiesType.spanProperties);
				int picIndex = props.getInt(121, -1);
				if (picIndex == -1) {
					if (!props.getBoolean(126, false)) {
						writer.write(textDocument.getText(t, runLength));
					} else {
						writer.write(" ");
					}
				} else {
					writer.write(" "); // Add placeholder for the image
					replaceImageSource(picIndex);
				}
				t += runLength;
				checkCancelled();
				// t * 1000L keeps the product in long before dividing; with length 5000 and t 2500
				// the progress is 500 on a 0 to 1000 scale, and length is never zero here because
				// the loop only runs while t < length.
				reportProgress((int) (t * 1000L / length));
			}
			writer.flush();
		} finally {
			out.close();
		}
	}

	@Override
	public void export(File f) throws IOException {
		for (int t = 0; t < document.getHeight(); ++t) {
			ImageSource source = document.getImage(t);
			document.removeImage(t);
			ImageSource replacement = imageReplacements.get(source);
			if (replacement != null)
				document.setImage(t, replacement);
		}
		imageReplacements = null;
	}

}
