package com.lanrobex.office.wio.convert;

import com.google.common.base.Preconditions;
import com.lanrobex.office.wio.docmodel.DocumentHandler;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.tempFiles.TempDirectory;
import com.lanrobex.tempFiles.TempFilesManagerDeadException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.xml.sax.SAXException;

/**
 * Base methods to import any kind of document into the document model.
 */
public abstract class ImporterBase implements ImportSource, Serializable, Runnable {
	private static final long serialVersionUID = 3646484490267571133L;
	/**
	 * The document being edited.
	 */
	protected transient PropertyRegistry document;
	/**
	 * The file currently converted.
	 */
	protected transient File file;
	/**
	 * The entry point for progress information.
	 */
	protected transient DocumentHandler progressSink;

	protected boolean otherEncrypt;
	protected byte[] digest;
	protected transient TempDirectory tempFiles;

	protected String filePath;
	static String defaultValue = "";

	protected boolean _encrypted;

	// ------------------------------------------------------------------------
	// Import
	// ------------------------------------------------------------------------

	/**
	 * Check if the document to be imported is encrypted.
	 *
	 * @param inputFile
	 *            the file to be imported.
	 * @return <code>true</code> if the document is encrypted
	 */
	public final boolean isEncrypted(File inputFile) throws Exception {
		// Allowed once per instance. A second call fails because file is already set, and
		// release() does not clear it.
		Preconditions.checkState(file == null);
		file = Preconditions.checkNotNull(inputFile);
		_encrypted = detectEncryption();
		return _encrypted;
	}

	/**
	 * Start the importing operation. This implementation runs synchronously.
	 * {@link #isEncrypted(File)} must have been called before.
	 *
	 * @param dir
	 *            the temporary files to use
	 * @param doc
	 *            dest for import
	 * @param progressSink
	 *            the entry point for progress information
	 */
	public void importDocument(TempDirectory dir, PropertyRegistry doc, DocumentHandler progressSink) {
		// isEncrypted must have set file first. document and progressSink must still be unset.
		// The import runs on the calling thread.
		Preconditions.checkNotNull(file, "Check encryption first.");
		Preconditions.checkState(document == null);
		Preconditions.checkState(this.progressSink == null);
		this.document = Preconditions.checkNotNull(doc);
		this.progressSink = Preconditions.checkNotNull(progressSink);
		tempFiles = dir;
		run();
	}

	/**
	 * Import content. Call
	 * {@link #importDocument(TempDirectory, PropertyRegistry, DocumentHandler)}
	 * instead.
	 */
	@Override
	public void run() {
		// Every failure leaves as a RuntimeException. A cancel leaves as one whose direct cause is
		// an InterruptedException.
		try {
			importContent();
			if (progressSink != null) {
				progressSink.endBlock();
			}
		} catch (Throwable t) {
			Throwable t2 = t;
			Throwable t2Cause = t2.getCause();
			// A throwable without a cause, other than a dead temp files manager, is wrapped as-is.
			if (t2Cause == null && !(t2 instanceof TempFilesManagerDeadException)) {
				throw new RuntimeException(t2);
			}
			// Matches the exception built by checkCancelled.
			if (t2Cause instanceof InterruptedException) {
				// Asked for cancel
				throw new RuntimeException(t2Cause);
			} else {
				// Shortcut a possible chain of SaxExceptions
				while ((t2 instanceof SAXException) && (t2.getCause() != null)) {
					t2 = t2.getCause();
				}
				// Shortcut a possible chain of RuntimeExceptions
				while ((t2 instanceof RuntimeException) && (t2.getCause() != null)) {
					t2 = t2.getCause();
				}
				// Check cancel
				if (t2 instanceof TempFilesManagerDeadException) {
					RuntimeException e = new RuntimeException(new InterruptedException("cancelled"));
					throw e;
				}
				throw new RuntimeException(t2);
			}

		} finally {
			// release() runs even after a failure. Its own errors are only printed, so they cannot
			// replace the import exception.
			try {
				release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Release all references gathered from importDocument.
	 *
	 * @throws Exception
	 *             an error occurred.
	 */
	public void release() throws Exception {
		document = null;
		progressSink = null;
	}

	/**
	 * Cancel progress report NOW.
	 */
	public void cancelProgress() {
		if (progressSink != null) {
			progressSink.flushText();
		}
	}

	/**
	 * Notify a progress report.
	 *
	 * @param nDone
	 *            the progress value to report.
	 */
	public void setProgress(int nDone) {
		if (progressSink != null) {
			progressSink.endRun(nDone);
		}
	}

	/**
	 * Attach the importer to a file and a progress sink.
	 *
	 * @param theFile
	 *            the file to import.
	 * @param theProgressSink
	 *            The entry point for progress information.
	 * @throws Exception
	 *             illegal argument: both theFile and theProgressSink must be non- <code>null</code>.
	 */
	public void attach(File theFile, DocumentHandler theProgressSink) throws Exception {
		if ((theFile == null) || (theProgressSink == null)) {
			throw new AssertionError();
		}
		file = theFile;
		progressSink = theProgressSink;
		// Unlike isEncrypted, this sets file with no state check. The encryption flag comes
		// from whether the sink has text, not from detectEncryption.
		_encrypted = (theProgressSink.getText() != null);
	}

	/**
	 * Check for cancelling the import thread. This is useful on breakpoints in sub-import method calls.
	 */
	public void checkCancelled() {
		// isInterrupted leaves the flag set, so later checks on the same thread also see the
		// cancel.
		boolean cancelled = (Thread.currentThread().isInterrupted());
		if (cancelled) {
			// Cleanup errors are swallowed so the cancel is always reported.
			try { // clean-up
				cleanupOnCancel();
			} catch (Exception e) {
			}
			// report to surrounding loops that cancellation is required:
			RuntimeException re = new RuntimeException();
			// initCause makes the InterruptedException the direct cause, which is what run() tests
			// for.
			re.initCause(new InterruptedException("cancelled"));
			throw re;
		}
	}

	/**
	 * Subclasses should implement their clean up code.
	 *
	 * @throws IOException
	 */
	protected void cleanupOnCancel() throws IOException {
	}

	// ------------------------------------------------------------------------
	// Utility
	// ------------------------------------------------------------------------

	protected abstract void importContent() throws Exception;

	protected abstract boolean detectEncryption() throws Exception;

}
