/*
 * Receives callbacks for start, stages, progress, pause, resume, cancel, error, end and reset, and
 * answers a status query.
 */
package com.lanrobex.office.wio.docmodel;

public interface DocumentListener {
	void onStart();
	
	void onProgress(int progress);
	
	void onError(Throwable e);
	
	void onEnd();
	
	void onStage(int stage);
	
	void onCancel();
	
	String getStatus();
	
	void onPause();
	void onResume();
	
	void onReset();
}
