/*
 * Opens the feedback address held in string resources in an outside viewer, then closes itself, so
 * this fullscreen activity is only a launch point.
 */
package com.lanrobex.edit.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

public class OfficeFeedback extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		final Handler handler = new Handler();

		// The posted task runs after onCreate returns, on the main thread, and finish then removes
		// this activity from the back stack.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Uri uri = Uri.parse(getString(R.string.feedback_url));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				finish();
			}
		});

	}
}
