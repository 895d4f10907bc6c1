/*
 * Writes a document's element tree as plain text in the given encoding to the file held in
 * inputFile, one span run at a time. A run that refers to an image is written as a single space.
 * If that image's current source is not an ImageFile, it is copied into one and the copy is
 * recorded in imageMap. setInputFile later puts those copies back into the document. Cancellation
 * is checked, and progress reported in thousandths, after each run.
 */
package com.lanrobex.office.wio.convert.txt;

import com.lanrobex.office.util.TextFileWriter;
import com.lanrobex.office.wio.convert.AbstractConverter;
import com.lanrobex.office.wio.convert.Importer;
import com.lanrobex.office.wio.docmodel.ElementTree;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.RangeCopier;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class TxtExporter extends AbstractConverter {
	private String encoding;
	
	/**
	 * Keys are the sources exactly as document.getImage returned them and values are the ImageFile
	 * copies. doConvert builds the map fresh and setInputFile drops it.
	 */
	private Map<ImageSource, ImageSource> imageMap;

	public TxtExporter(String encoding) {
		this.encoding = encoding;
	}

	@Override
	public boolean supports(Importer importer) {
		return false;
	}


	private void replaceImage(int index) {
		ImageSource source = document.getImage(index);
		// A ReplaceableImageSource is unwrapped only for the ImageFile test, while the map still
		// keys on the wrapper.
		ImageSource replaceable = (source instanceof ReplaceableImageSource) ? 
				((ReplaceableImageSource)source).getCurrentSource() : source;
		if (!(replaceable instanceof ImageFile)) {
			ImageFile replacement = RangeCopier.createImageFile(replaceable, document, tempFiles);
			imageMap.put(source, replacement);
		}
		document.releaseImage(index);
	}


	@Override
	protected void doConvert() throws Exception {
		if (document.getTitle() != null)
			finish();
		RandomAccessFile raf = new RandomAccessFile(inputFile, "rw");
		try {
			TextFileWriter out = new TextFileWriter(raf, encoding);
			ElementTree tree = document.getTree();
			imageMap = new HashMap<ImageSource, ImageSource>();
			for (int i = 0, n = tree.size(); i < n;) {
				int len = tree.getRunLength(i, ElementPropertiesType.spanProperties);
				ElementProperties props = tree.getPropertiesAt(i, ElementPropertiesType.spanProperties);
				// The integer property keyed 121 holds an image index that is passed to
				// replaceImage, and -1 marks a text run.
				int image = props.getInt(121, -1);
				if (image == -1) {
					if (!props.getBoolean(126, false))
						out.write(tree.getText(i, len));
					else
						out.write(" ");
				}
				else {
					out.write(" ");
					replaceImage(image);
				}
				i += len;
				checkCancelled();
				// The long cast keeps i * 1000 inside range: with int arithmetic, i = 3,000,000
				// would give 3e9 and overflow. For i = 500 and n = 2000 this reports 250.
				reportProgress((int) ((long) i * 1000 / n));
			}
			out.flush();
		} finally {
			raf.close();
		}
	}

	@Override
	public int getStatus() {
		return 2;
	}


	/**
	 * Expects imageMap from an earlier doConvert. Each image index is released, and any index with
	 * a recorded copy gets that copy through setImage.
	 */
	@Override
	public void setInputFile(File file) throws IOException {
		for (int i = 0; i < document.getImageCount(); i++) {
			ImageSource source = document.getImage(i);
			document.releaseImage(i);
			ImageSource copy = imageMap.get(source);
			if (copy != null)
				document.setImage(i, copy);
		}
		imageMap = null;
	}
}
