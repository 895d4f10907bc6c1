/*
 * Base for converters: start stores the input file, document, importer, temp directory and
 * listener, then runs doConvert on the calling thread through executeOrThrow. Subclasses poll
 * checkCancelled or isCancelled, which test both the cancel flag and the thread's interrupt flag,
 * and call reportProgress as they go. Results reach the listener as onComplete, onCancelled or
 * onError, or are rethrown as unchecked exceptions.
 */
package com.lanrobex.office.wio.convert;

import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.DocumentListener;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

public abstract class AbstractConverter implements Converter {
	/**
	 * volatile so that a cancel issued from another thread is seen by the thread doing the
	 * conversion.
	 */
	volatile boolean cancelled;
	DocumentListener progressListener;
	protected File inputFile;
	protected DocumentContext document;
	protected Importer importer;
	protected TempDirectory tempFiles;

	@Override
	public void cancel() {
		cancelled = true;
	}
	
	public void checkCancelled() throws ExportCanceledException {
        if (cancelled || Thread.currentThread().isInterrupted()) {
            // Thrown as a RuntimeException wrapping an InterruptedException, which executeOrThrow
            // and executeAndReport recognise by its cause.
            RuntimeException e = new RuntimeException(new InterruptedException("operation cancelled"));
            throw e;
        }
    }

	protected abstract void doConvert() throws Exception;

	public void clearState() {
		this.inputFile = null;
		document = null;
		importer = null;
	}
	
	private String outputFormat;
	
	public void setOutputFormat(String format) {
		this.outputFormat = format;
	}
	
	@Override
	public void start(File inputFile, DocumentContext document, TempDirectory tempFiles, Importer importer, DocumentListener progressListener) {
		// Runs only when no file, document, listener or importer from an earlier job is still held
		// and a document is supplied; otherwise the call does nothing.
		if (this.inputFile == null && this.document == null && this.progressListener == null && this.importer == null && document != null) {
			this.inputFile = inputFile;
			this.document = document;
			this.progressListener = progressListener;
			this.importer = importer;
			this.tempFiles = tempFiles;
			
			// run the conversion on the calling thread
			executeOrThrow();
		}
	}
	
	public boolean isCancelled() {
		// Reads the cancel flag and the thread's interrupt flag without clearing it.
		return cancelled || Thread.currentThread().isInterrupted();
	}
	
	public void reportProgress(int progress) {
		if (progressListener != null) {
			progressListener.onProgress(progress);
		}
	}
	
	@Override
	public void finish()
	{
		if (progressListener != null){
			progressListener.onFinish();
		}
	}
	
	public void executeOrThrow() {
		try {
			doConvert();
			if (progressListener != null)
				progressListener.onComplete();
		} catch (Exception re) {
			// A cancel raised by checkCancelled arrives here with an InterruptedException cause
			// and takes the second branch.
			Throwable cause = re.getCause();
			if (re instanceof ExportCanceledException) {
				throw new RuntimeException(new InterruptedException("operation cancelled"));
			}
			else if (cause instanceof InterruptedException) {
				throw new RuntimeException(cause);
			} else {
				// unexpected
				throw new RuntimeException(re);
			}
		}
	}
	
	public void executeAndReport() {
		try {
			doConvert();
			if (progressListener != null)
				progressListener.onComplete();
		} catch (Exception re) {
			if (progressListener != null)
				if (re instanceof ExportCanceledException || re.getCause() instanceof InterruptedException) {
					progressListener.onCancelled();
				}
				else progressListener.onError(re);
		}
		// Runs after success and failure alike, releasing the file, document and importer.
		clearState();
	}
}
