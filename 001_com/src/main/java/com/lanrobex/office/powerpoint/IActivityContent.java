package com.lanrobex.office.powerpoint;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * The content that PowerPointActivity loads by name and hands each lifecycle call to. The content
 * runs the Activity's own behaviour through the IActivity onSuper methods.
 */
public interface IActivityContent {
	void onCreate(Bundle savedInstanceState);

	void onPostCreate(Bundle savedInstanceState);

	void onStart();

	void onRestart();

	void onResume();

	void onPostResume();

	void onNewIntent(Intent intent);

	void onSaveInstanceState(Bundle outState);

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onPause();

	void onUserLeaveHint();

	void onStop();

	void onDestroy();

	boolean onTouchEvent(MotionEvent event);

	void onConfigurationChanged(Configuration newConfig);

	void finish();
}
