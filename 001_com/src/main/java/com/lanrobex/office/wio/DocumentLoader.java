/*
 * Loads a Word document into a logged document model. It first creates a temporary directory for
 * the path, then picks a DOC or DOCX importer from the format detected on the original file. It
 * imports the temporary copy into a new model and reports progress through a console listener.
 * call just runs load, so other tasks can also call load directly.
 */
package com.lanrobex.office.wio;

import android.content.Context;

import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.docmodel.DocumentListener;
import com.lanrobex.office.wio.docmodel.EmptyDocumentListener;
import com.lanrobex.office.wio.docmodel.ITextTree;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

public class DocumentLoader extends AbstractTask<LoggedDocumentModel> {
	private final String docPath;

	public DocumentLoader(Context ctx, String p) {
		super(ctx);
		docPath = p;
	}

	public LoggedDocumentModel load() throws Exception {
		// The temporary directory is created before format detection, so it exists even when the
		// format is rejected below.
		TempDirectory tmpFile = new TempFileOpener(context, docPath).open();

		File file = new File(docPath);

		final ImporterBase documentImporter;
		final Recognizer.Format docFormat = Recognizer.detectFormat(file);

		if (docFormat == Recognizer.Format.DOC) {
			documentImporter = new DocImporter();
		} else if (docFormat == Recognizer.Format.DOCX) {
			documentImporter = new DocxImporter();
		} else {
			// Any format other than DOC or DOCX stops loading here, before a model is built.
			throw new IllegalArgumentException("bad format: " + file);
		}

		// Encryption is only reported on the console; import continues either way.
		boolean isEncrypted = documentImporter.detectEncryption(file);
		System.out.println("encrypted: " + isEncrypted);

		final LoggedDocumentModel documentModel = new LoggedDocumentModel(tmpFile, true);
		documentImporter.importDocument(tmpFile, documentModel.getFacade(), listener);

		ITextTree tree = ((TextDocument) documentModel.getDocument()).mTextTree;
		// Reads the whole text once, from offset 0 to the tree length, before the model is
		// returned.
		tree.getText(0, tree.getLength()).toString();

		return documentModel;
	}

	@Override
	public LoggedDocumentModel call() throws Exception {
		return load();
	}

	private final DocumentListener listener = new EmptyDocumentListener() {

		@Override
		public void onFinished() {
			System.out.println("loading finished");
		}

		@Override
		public void onError(Throwable e) {
			System.out.println("loading finished with error: " + e);
		}

		@Override
		public void onProgress(int parts) {
			// Prints only on multiples of 100, e.g. 100 and 200 but not 150, against a fixed total
			// of 1000.
			if (parts % 100 == 0) {
				System.out.println("progress: " + parts + "/1000");
			}
		}
	};
}
