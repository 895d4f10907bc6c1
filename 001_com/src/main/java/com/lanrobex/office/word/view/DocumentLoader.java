/*
 * Runs a document import on its own thread. The constructor picks a text, DOC or DOCX importer
 * from the format, checks whether the file is encrypted, and builds an empty undoable document
 * model with a layout view over it; run() then fills that model. During the import, two inner
 * handlers forward progress and the newly added text ranges to one LoadListener. run() reports the
 * outcome through onFinished, onCancelled, onPasswordInvalid or onError. DocumentSaver later
 * reuses this loader's model, importer and temp directory, and repoints the loader at the saved
 * file.
 */
package com.lanrobex.office.word.view;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.Recognizer.Format;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.docx.DocxImporter;
import com.lanrobex.office.wio.convert.txt.TxtImporter;
import com.lanrobex.office.wio.docmodel.DocumentHandler;
import com.lanrobex.office.wio.docmodel.NullDocumentHandler;
import com.lanrobex.office.wio.docmodel.impl.DocumentBuilder;
import com.lanrobex.office.wio.docmodel.impl.DocumentModelFacade;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.WordPreferences;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

class DocumentLoader extends Thread {

	/**
	 * Every callback has an empty default, so a listener overrides only what it needs; the outcome
	 * callbacks are invoked from run() on the loader thread.
	 */
	static abstract class LoadListener {

		public void onProgress(int progress) {

		}

		public void onFinished() {

		}

		public void onCancelled() {

		}

		public void onPasswordInvalid() {

		}

		public void onError(String message, Throwable cause) {

		}

		protected void onInserted(int start, int end) {

		}

		protected void onRemoved(int start, int end) {

		}

		protected void onUpdated(int start, int end) {
		}

	}

	/**
	 * Volatile because it can be set from another thread while run() reads it; each use checks for
	 * null, so callbacks are dropped until a listener is set.
	 */
	private volatile LoadListener listener;

	private volatile boolean finished = false;

	/**
	 * file and format are volatile because DocumentSaver calls setSource from the saver thread
	 * after a successful save.
	 */
	private volatile File file;

	private volatile Format format;
	
	private final String title;

	private final TempDirectory tempFiles;

	private final boolean encrypted;

	// main structures data structures representing document
	private final LayoutContext content;
	private final PersistentUndoModel document;
	private final TextDocument textDocument;

	// local importer used by this loader
	private final ImporterBase importer;

	/**
	 * Receives the importer's progress and passes it on to the listener.
	 */
	private final DocumentHandler progressListener = new NullDocumentHandler() {

		private int prevProgress = -1;

		@Override
		public String getText() {
			return title;
		}

		@Override
		public void endRun(int progress) {
			// Scales the importer's value by ten, e.g. endRun(42) reports 420, and a second
			// endRun(42) reports nothing because it matches prevProgress.
			progress *= 10;
			if (listener != null && progress != prevProgress) {
				if (progress < 1000) {
					progress = Math.min(9999, progress);
				}
				listener.onProgress(progress);
			}
			// Updated even when no listener is set, so a listener attached later is told only
			// about changed values.
			prevProgress = progress;
		}

	};

	/**
	 * Turns builder events into ranges of the layout content, each running from the end of the
	 * previous report to the current content length.
	 */
	private final DocumentBuilder.Listener modelListener = new DocumentBuilder.Listener() {

		private int lastInserted = 0;

		private int lastUpdated = 0;

		@Override
		public void onSectionEnd() {
			final int end = content.getLength();
			if (listener != null) {
				// Sections report through onUpdated with their own cursor, separate from
				// lastInserted.
				listener.onUpdated(lastUpdated, end);
			}
			lastUpdated = end;
		}

		@Override
		public void onTableEnd(int inUse) {
			// Reports only when inUse is zero; calls with a nonzero count report nothing, and
			// their text is covered by the next report made at zero.
			if (inUse == 0) {
				final int end = content.getLength();
				if (listener != null) {
					// With lastInserted 0 and a content length of 120, this sends onInserted(0,
					// 120), and the next report starts at 120.
					listener.onInserted(lastInserted, end);
				}
				lastInserted = end;
			}
		}

		@Override
		public void onParagraphEnd(int inUse) {
			if (inUse == 0) {
				final int end = content.getLength();
				if (listener != null) {
					listener.onInserted(lastInserted, end);
				}
				lastInserted = end;
			}
		}

	};

	/** Create loader basing on parameters */
	public DocumentLoader(Context context, File file, TempDirectory tempFiles, Format format, String title) {
		super("Document Loader");
		// A null format fails fast here; formats other than the three cases below throw
		// IllegalArgumentException.
		Preconditions.checkNotNull(format);

		// choose importer
		this.format = format;
		switch (format) {
		case PLAIN_TEXT:
			final String encoding = WordPreferences.getTextFileEncoding(context);
			importer = new TxtImporter(encoding);
			break;
		case DOC:
			importer = new DocImporter();
			break;
		case DOCX:
			importer = new DocxImporter();
			break;
		default:
			throw new IllegalArgumentException("bad format: " + file);
		}
		this.file = file;
		this.tempFiles = tempFiles;
		this.title = title;

		// The encryption check reads the file on the calling thread, and any failure is rethrown
		// unchecked, so construction itself can fail on an unreadable file.
		try {
			encrypted = importer.isEncrypted(file);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		
		// The model is built before start(), so getContent() returns the same LayoutContext that
		// the import later fills.
		document = new PersistentUndoModel(tempFiles, true);

		content = LayoutContext.fromDocument(document);

		textDocument = document.getMainDocument();
		// Registered before run(), so every section, table and paragraph end produced during the
		// import reaches modelListener.
		textDocument.getBuilder().addListener(modelListener);

	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Sets the flag without importing anything, so callers can treat the loader as done.
	 */
	public void markFinished() {
		finished = true;
	}

	public void cancel() {
		// Cancellation works only through interruption, and run() reports onCancelled only when
		// the importer fails with an InterruptedException as the cause.
		interrupt();
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	public File getFile() {
		return file;
	}

	public Format getFormat() {
		return format;
	}

	public void setSource(File file, Format format) {
		this.file = file;
		this.format = format;
	}

	public LayoutContext getContent() {
		return content;
	}

	public TempDirectory getTempFiles() {
		return tempFiles;
	}

	public ImporterBase getImporter() {
		return importer;
	}

	public DocumentHandler getProgressListener() {
		return progressListener;
	}

	@Override
	public void run() {

		final DocumentModelFacade adapter = document.getAdapter();
		try {
			// Blocks until the document has been imported into the model through the adapter, with
			// progress sent to progressListener.
			importer.importDocument(tempFiles, adapter, progressListener);
			finished = true;
			if (listener != null) {
				listener.onFinished();
			}
		} catch (Exception e) {
			// Outcomes are classified by the cause, not by the caught exception. A wrapped
			// interruption means cancel, a wrapped PasswordInvalidException means wrong password,
			// and anything else, including an exception with no cause, goes to onError with that
			// cause.
			final Throwable actual = e.getCause();

			if (actual instanceof InterruptedException) {
				if (listener != null) {
					listener.onCancelled();
				}
			} else if (actual instanceof PasswordInvalidException) {
				if (listener != null) {
					listener.onPasswordInvalid();
				}
			} else {
				if (listener != null) {
					listener.onError("unexpected error occurred while loading document", actual);
				}
			}
		}
	}

}
