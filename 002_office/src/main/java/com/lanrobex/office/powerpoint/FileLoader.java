/*
 * Extracts a document through a single PresentationImporter.load call that receives the file, the
 * cache, this loader and the temp-file manager. Parser configuration and SAX errors propagate to
 * the caller, and PresentationConverter is supplied as the result converter.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import proguard.annotation.Keep;

public class FileLoader extends DocumentExtractor {

	@Keep
	public FileLoader(File aFile) {
		file = aFile;
	}

	private File file;

	@Override
	protected void doExtract(EntityCache cache, TempFileManager manager)
			throws IOException, ParserConfigurationException, SAXException {
		PresentationImporter importer = new PresentationImporter();
		importer.load(file, cache, this, manager);
	}

	@Override
	public AbstractConverter createResult() {
		return new PresentationConverter();
	}

}
