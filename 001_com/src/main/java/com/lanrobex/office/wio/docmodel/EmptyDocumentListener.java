/*
 * Implements every DocumentListener callback as a no-op, so a subclass overrides only the
 * callbacks it needs.
 */
package com.lanrobex.office.wio.docmodel;

/**
 * Empty implementation of document listener
 */
public class EmptyDocumentListener implements DocumentListener {
	@Override
	public void onStage(int stage) {		
	}

	@Override
	public void onStart() {		
	}

	@Override
	public void onProgress(int progress) {		
	}

	@Override
	public void onEnd() {	
	}

	@Override
	public void onError(Throwable e) {	
	}

	@Override
	public void onCancel() {		
	}

	/**
	 * Returns null, not an empty string, so callers must handle null.
	 */
	@Override
	public String getStatus() {		
		return null;
	}

	@Override
	public void onPause() {		
	}

	@Override
	public void onResume() {		
	}

	@Override
	public void onReset() {
	}
}
