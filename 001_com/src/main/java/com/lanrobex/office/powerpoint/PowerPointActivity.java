/*
 * Hosts a PowerPoint screen whose behaviour lives in a separately loaded PowerPointActivityContent
 * object. onCreate loads that class first by name from the app's own class path and, failing that,
 * from ppt.jar in internal storage. Each overridden callback, including touch, configuration
 * change and finish, is then forwarded to it. The content calls back through the onSuper methods
 * to run the Activity base class code, so it decides when each base step happens.
 */
package com.lanrobex.office.powerpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import dalvik.system.DexClassLoader;

import java.io.File;

public class PowerPointActivity extends Activity implements IActivity {
	/**
	 * Set in onCreate; every other callback dereferences it, so none may run before loading
	 * succeeds.
	 */
	private IActivityContent content;

	public Activity getContext() {
		return this;
	}

	public void onCreate(Bundle savedInstance) {		
		// Loading must come before forwarding, because content is still null here. Android also
		// requires super.onCreate to run, which happens only when the content calls onSuperCreate.
		loadContentClass();
		content.onCreate(savedInstance);
	}

	private void loadContentClass() {
		Class<?> contentClass = null;
		try {
			contentClass = Class
					.forName("com.lanrobex.office.powerpoint.PowerPointActivityContent");
			if (contentClass != null) {
				// The content class must have a public constructor taking one IActivity, and it
				// receives this activity as its host.
				content = (IActivityContent) contentClass.getConstructor(
						IActivity.class).newInstance(this);
			}
		} catch (Exception exception) {
			// Any failure here, a missing class included, falls through to the jar in internal
			// storage instead of stopping.
			exception.printStackTrace();
			loadDexContentClass();
		}
	}

	private void loadDexContentClass() {
		try {
			File absPath = this.getFilesDir();
			File dexInternalStoragePath = null;

			if (absPath != null)
				dexInternalStoragePath = new File(absPath, "ppt.jar");
			if (dexInternalStoragePath != null) {
				// The jar is loaded with this activity's class loader as parent, so shared types
				// such as IActivityContent resolve to the same classes. Optimized dex output goes
				// to the same files directory.
				DexClassLoader classloader = new DexClassLoader(
						dexInternalStoragePath.getAbsolutePath(), absPath
								.getAbsolutePath(), null, this.getClassLoader());
				if (classloader != null) {
					Class<?> libProviderClazzContent = classloader
							.loadClass("com.lanrobex.office.powerpoint.PowerPointActivityContent");
					if (libProviderClazzContent != null) {
						content = (IActivityContent) libProviderClazzContent
								.getConstructor(IActivity.class).newInstance(
										this);
					}
				}
			}
		} catch (Exception e) {
			// If both ways fail there is no content to forward to, so the error surfaces as a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}

	public void onSuperCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
	}

	public void onPostCreate(Bundle bundle) {
		content.onPostCreate(bundle);
	}

	public void onSuperPostCreate(Bundle bundle) {
		super.onPostCreate(bundle);
	}

	public void onStart() {
		content.onStart();
	}

	public void onSuperStart() {
		super.onStart();
	}

	public void onRestart() {
		content.onRestart();
	}

	public void onSuperRestart() {
		super.onRestart();
	}

	public void onResume() {
		content.onResume();
	}

	public void onSuperResume() {
		super.onResume();
	}

	public void onPostResume() {
		content.onPostResume();
	}

	public void onSuperPostResume() {
		super.onPostResume();
	}

	public void onNewIntent(Intent intent) {
		content.onNewIntent(intent);
	}

	public void onSuperNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public void onSaveInstanceState(Bundle saveMap) {
		content.onSaveInstanceState(saveMap);
	}

	public void onSuperSaveInstanceState(Bundle saveMap) {
		super.onSaveInstanceState(saveMap);
	}

	public void onRestoreInstanceState(Bundle bundle) {
		content.onRestoreInstanceState(bundle);
	}

	public void onSuperRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
	}

	public void onPause() {
		content.onPause();
	}

	public void onSuperPause() {
		super.onPause();
	}

	public void onUserLeaveHint() {
		content.onUserLeaveHint();
	}

	public void onSuperUserLeaveHint() {
		super.onUserLeaveHint();
	}

	public void onStop() {
		content.onStop();
	}

	public void onSuperStop() {
		super.onStop();
	}

	public void onDestroy() {
		content.onDestroy();
	}

	public void onSuperDestroy() {
		super.onDestroy();
	}

	public boolean onTouchEvent(MotionEvent event) {
		return content.onTouchEvent(event);
	}

	public boolean onSuperTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		content.onConfigurationChanged(newConfig);
	}

	public void onSuperConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * finish goes through the content; only superFinish actually ends the activity.
	 */
	public void finish() {
		content.finish();
	}

	public void superFinish() {
		super.finish();
	}
}
