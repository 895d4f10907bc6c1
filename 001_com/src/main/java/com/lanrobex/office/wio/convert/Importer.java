package com.lanrobex.office.wio.convert;

import com.lanrobex.office.wio.docmodel.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.DocumentListener;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

/**
 * The input file comes from setup, initialize or detectEncryption. ImporterBase rejects
 * importDocument until one of them has run.
 */
public interface Importer {

	/**
	 * Executes the actual import process.
	 */
	void importDocument(TempDirectory tfm, DocumentBuilder db,
			DocumentListener dl) throws Exception;

	/**
	 * Sets the input file and listener.
	 */
	void setup(File inputFile, DocumentListener listener) throws Exception;

	/**
	 * Prepares the importer with the input file, temp file manager and
	 * listener.
	 */
	void initialize(File inputFile, TempDirectory tfm,
			DocumentListener listener) throws Exception;

	int getProgress();

	void dispose();

	boolean detectEncryption(File f) throws Exception;
}
