/*
 * Writes a loaded document to a target file on its own thread. The format passed to the
 * constructor selects a DOC, DOCX or text exporter. run() converts the DocumentLoader's model into
 * a temporary file, then copies it over the target while keeping a backup of any existing file. On
 * success it repoints the loader and its importer at the new file, and it reports progress,
 * finished, cancelled or error to a SaveListener.
 */
package com.lanrobex.office.word.view;

import android.content.Context;

import com.lanrobex.office.wio.convert.ExporterBase;
import com.lanrobex.office.wio.convert.ImportSource;
import com.lanrobex.office.wio.convert.ImporterBase;
import com.lanrobex.office.wio.convert.Recognizer.Format;
import com.lanrobex.office.wio.convert.doc.DocConverter;
import com.lanrobex.office.wio.convert.docx.DocxExporter;
import com.lanrobex.office.wio.convert.txt.TextExporter;
import com.lanrobex.office.wio.docmodel.NullDocumentHandler;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.word.helper.FileUtils;
import com.lanrobex.office.word.helper.WordPreferences;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

class DocumentSaver extends Thread {

	static abstract class SaveListener {

		public void onProgress(int progress) {

		}

		public void onFinished() {

		}

		public void onCancelled() {

		}

		public void onError(String message, Throwable cause) {

		}

	}

	private SaveListener listener;

	private volatile boolean finished = false;

	private final DocumentLoader loader;

	private final File target;

	private final Format format;

	private final ExporterBase converter;

	/** Constructs saver with context, and [target, format] */
	public DocumentSaver(Context context, File target, Format format, DocumentLoader loader) {
		super("saver");

		// A null target, or a null or UNKNOWN format, is rejected before any converter is built.
		if (target == null) {
			throw new NullPointerException("null save path");
		}
		if (format == null || format == Format.UNKNOWN) {
			throw new IllegalArgumentException("bad format: " + format);
		}
		this.target = target;
		this.loader = loader;

		// chose convert basing
		if (format == Format.DOC) {
			this.converter = new DocConverter();
		} else if (format == Format.DOCX) {
			this.converter = new DocxExporter();
		} else {
			final String encoding = WordPreferences.getTextFileEncoding(context);
			this.converter = new TextExporter(encoding);
		}

		this.format = format;
	}

	@Override
	public synchronized void start() {
		super.start();
	}

	public void cancel() {
		interrupt();
	}

	public boolean isFinished() {
		return finished;
	}

	public void setListener(SaveListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The model, importer and temp directory all come from the loader, so the saver works on
		// whatever document that loader holds.
		final PersistentUndoModel document = loader.getContent().getDocument();
		final ImporterBase importer = loader.getImporter();
		final TempDirectory tempFiles = loader.getTempFiles();

		final File temporary = tempFiles.getFile("save.tmp");
		try {

			// convert to temporary output path
			converter.start(temporary, document, tempFiles, importer, new NullDocumentHandler() {

				private int prevProgress = -1;

				@Override
				public void endRun(int progress) {
					// Same scaling as the loader's handler: endRun(42) reports 420 once, and
					// repeated equal values are not reported.
					progress *= 10;
					if (listener != null && progress != prevProgress) {
						if (progress < 1000) {
							progress = Math.min(9999, progress);
						}
						listener.onProgress(progress);
					}
					prevProgress = progress;
				}
			});

			// nothing to do if task was cancelled
			if (Thread.currentThread().isInterrupted()) {
				// A cancel during conversion becomes a RuntimeException wrapping
				// InterruptedException, which the outer catch maps to onCancelled.
				throw new RuntimeException(new InterruptedException("operation cancelled"));
			}

			File backup = null;
			try {
				// backup data
				if (target.exists()) {
					// An existing target is copied to backup.tmp, so the catch below can put it
					// back if the copy or the export fails.
					backup = tempFiles.getFile("backup.tmp");
					FileUtils.copyFile(target, backup);
				}
				
				// copy temp file over the document
				FileUtils.copyFile(temporary, target);

				converter.export(target);

				if (importer != null) {
					// If the converter accepts the importer, the importer is attached to the new
					// file with the loader's progress handler; otherwise the model's import source
					// is cleared.
					if (converter.accepts(importer)) {
						importer.attach(target, loader.getProgressListener());
					} else {
						document.setImportSource((ImportSource) null);
					}
				}

				// Repoints the loader, so later saves and getFile() see the new path and format.
				loader.setSource(target, format);

				// finish task
				if (listener != null) {
					listener.onFinished();
				}

			} catch (final Exception ex) {
				// restore the orginal state
				if (backup != null) {
					try {
						FileUtils.copyFile(backup, target);
					} catch (final Exception ex2) {
						// a failed restore must not hide the original error
					}
				}
				if (listener != null) {
					listener.onError("error occurred during saving", ex);
				}
			} finally {
				// cleanup
				temporary.delete();
				if (backup != null) {
					backup.delete();
				}
				// finished is set only here, so a cancel or conversion failure before the copy
				// step leaves it false.
				finished = true;
			}
		} catch (final Exception ex) {
			// Reached only from the conversion or the cancellation check, because the inner catch
			// handles everything after them; the temporary file is deleted here for those paths.
			temporary.delete();
			// As in the loader, the cause decides the outcome: an InterruptedException cause means
			// cancelled, and any other cause, possibly null, is passed to onError.
			final Throwable actual = ex.getCause();
			if (actual instanceof InterruptedException) {
				if (listener != null) {
					listener.onCancelled();
				}
			} else {
				if (listener != null) {
					listener.onError("unexpected error occurred during saving", actual);
				}
			}
		}
	}
}
