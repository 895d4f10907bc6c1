/*
 * Abstract AsyncTask base whose subclasses take no input, report no progress and return no result.
 */
package com.lanrobex.office.word.widget;

import android.os.AsyncTask;

public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {
	
}
