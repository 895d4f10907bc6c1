/*
 * Contract for a conversion job: start receives the file, document, importer and listener,
 * supports tests an importer, and cancel, finish and getStatus control and report the job.
 */
package com.lanrobex.office.wio.convert;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.DocumentListener;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.IOException;

public interface Converter {
	void cancel();

	void setInputFile(File inputFile) throws IOException;

	boolean supports(Importer importer);

	void start(File inputFile, DocumentContext document, TempDirectory tempFiles,
			Importer importer, DocumentListener progressListener);

	void finish();

	int getStatus();
}
