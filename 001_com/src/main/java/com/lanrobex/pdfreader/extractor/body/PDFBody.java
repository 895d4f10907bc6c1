/*
 * Keeps the document catalog in a static field that PDFFile.getRoot reads; it stays null until a
 * parse succeeds.
 */
package com.lanrobex.pdfreader.extractor.body;

import android.util.Log;

import com.lanrobex.pdfreader.exceptions.DecryptException;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;

public class PDFBody {

	private static IndirectObject catalog;

	public static IndirectObject getCatalog() {
		return catalog;
	}

	public static void parseBody(IndirectObject catalog, IndirectObject encrypt) throws DecryptException {

		// Any non-null Encrypt entry aborts with a message-less DecryptException and leaves an
		// earlier catalog value unchanged.
		if (encrypt != null) {
			Log.i("Encrypted file", "This is an ecrypted file, msg may not be extracted correctly.");
			throw new DecryptException();
		}


		Log.i("", "begin reading catalog...");
		PDFBody.catalog =  catalog;
		Log.i("", "end reading catalog...");

	}

}
