package com.lanrobex.office.documentLoader;

/**
 * Told how a DocumentLoader ended; called on the main thread.
 */
public interface LoadCallback {
	void onCompleted();

	void onFailed(Throwable ex);

	void onCanceled();
}
