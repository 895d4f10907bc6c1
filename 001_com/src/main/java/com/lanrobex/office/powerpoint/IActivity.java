/*
 * Declares what the hosting activity exposes to a separately loaded content object. The onSuper
 * methods and superFinish let the content run the Activity base class behaviour for each lifecycle
 * and input callback it receives. The rest mirror ordinary Activity methods for views, resources,
 * the intent, broadcasts and the UI thread.
 */
package com.lanrobex.office.powerpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public interface IActivity {
	public void onSuperCreate(Bundle savedInstance);

	public void onSuperRestoreInstanceState(Bundle bundle);

	public void onSuperPostCreate(Bundle bundle);

	public void onSuperStart();

	public void onSuperRestart();

	public void onSuperResume();

	public void onSuperPostResume();

	public void onSuperSaveInstanceState(Bundle saveMap);

	public void onSuperPause();

	public void onSuperUserLeaveHint();

	public void onSuperNewIntent(Intent intent);

	public void onSuperStop();

	public void onSuperDestroy();

	public boolean onSuperTouchEvent(MotionEvent event);

	public void onSuperConfigurationChanged(Configuration newConfig);

	public void superFinish();

	/**
	 * Returns the hosting Activity itself, for calls that need a real Context.
	 */
	public Activity getContext();

	public boolean isFinishing();

	public Intent getIntent();

	public void runOnUiThread(Runnable runnable);

	public CharSequence getText(int resId);

	public String getString(int resId);

	public void setTitle(CharSequence title);

	public void setContentView(int layoutResID);

	public <T extends View> T findViewById(int id);

	public void sendBroadcast(Intent broadcast);
}
