/*
 * Pass-through activity that opens the news_url string resource with an ACTION_VIEW intent and
 * then finishes, so it never shows content of its own.
 */
package com.lanrobex.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.lanrobex.edit.util.GlobalParameters;

public class OfficeNew extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setRequestedOrientation(GlobalParameters.screenOrientation);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Posting defers the launch until onCreate has returned and the window flags have been
		// applied.
		new Handler().post(new Runnable() {
			@Override
			public void run() {				
				Uri uri = Uri.parse(getString(R.string.news_url));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);	
				OfficeNew.this.finish();
			}
		});
	}
}
