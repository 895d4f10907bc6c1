/*
 * Base for tasks that keep an Android context and produce one typed result when call runs; main
 * starts the test runner.
 */
package com.lanrobex.office.wio;

import android.content.Context;

public abstract class AbstractTask<Result> {

	final protected Context context;

	public AbstractTask(Context ctx) {
		context = ctx;
	}

	public abstract Result call() throws Exception;

	public static void main(String[] args) {
		DocumentTestRunner.main(args);
	}

	public static final boolean DEBUG = false;
}
