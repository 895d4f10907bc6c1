/*
 * Two callbacks, one for a start and one for an end.
 */
package com.lanrobex.office.wio.docmodel;

public interface LifecycleListener {
	void onStart();

	void onEnd();
}
