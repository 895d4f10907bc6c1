package com.lanrobex.office.ui;

/**
 * Told when a long task starts and when it ends; may be called on any thread.
 */
public abstract class ProgressCallback {
	public abstract void onProgressStarted();

	public abstract void onProgressFinished();
}
