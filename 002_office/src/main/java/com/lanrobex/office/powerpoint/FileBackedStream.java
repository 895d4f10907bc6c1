/*
 * Extracts a document by setting up a StreamExtractor with the cache, this source, the temp-file
 * manager and the file, and then running it. DocumentSlideLoader is supplied as the result
 * converter.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.IOException;

import proguard.annotation.Keep;

public class FileBackedStream extends DocumentExtractor {

	@Keep
	public FileBackedStream(File aFile) {
		file = aFile;
	}

	private File file;

	@Override
	protected void doExtract(EntityCache cache, TempFileManager manager)
			throws IOException {
		StreamExtractor importer = new StreamExtractor();
		importer.setCache(cache);
		importer.setSource(this);
		importer.setTempFiles(manager);
		importer.setFile(file);
		// All four setters run before extract(), so the importer has its inputs in place when it
		// runs.
		importer.extract();
	}

	@Override
	public AbstractConverter createResult() {
		return new DocumentSlideLoader();
	}

	@Override
	public void dispose() {
		// Calls a static dispose on StreamExtractor rather than one tied to the importer created
		// in doExtract.
		StreamExtractor.dispose();
	}
}
