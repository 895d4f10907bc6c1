package com.box.androidlib.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Box SDK's sign-in screen (sign-in service, not rebuilt): there is no Box
 * account here, so it answers at once that the sign-in failed (result 2).
 */
public class BoxAuthentication extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(2);
		finish();
	}
}
