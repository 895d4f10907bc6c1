/*
 * A plain dialog that keeps a message string and, on every start, records in dismissTime a moment
 * 3000 ms of uptime ahead; run, onCreate and dispatchTouchEvent add nothing to Dialog's own
 * behaviour.
 */
package com.lanrobex.office.excel.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

public class AutoDismissDialog extends Dialog implements Runnable {

	private String message;
	private long dismissTime;

	public AutoDismissDialog(Context context, String msg) {
		super(context);
		this.message = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		scheduleDismiss();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The deadline is on the uptime clock, so a start at uptime 10000 ms gives dismissTime 13000
	 * ms.
	 */
	private void scheduleDismiss() {
		this.dismissTime = SystemClock.uptimeMillis() + 3000;
	}

	@Override
	public void run() {
	}

}
