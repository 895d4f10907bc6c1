/*
 * Forwards every call and lifecycle event to the hosting IActivity it is built with, so an
 * activity implementation can be written without extending Activity itself. Each lifecycle method
 * calls the host's matching onSuper… method (finish calls superFinish), so a subclass that
 * overrides a callback must call super to reach the host's own Activity handling. All other
 * methods simply delegate queries such as the intent, views or text to the host.
 */
package com.lanrobex.office.powerpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import proguard.annotation.Keep;

/**
 * Content of an Activity: calls and lifecycle events are forwarded to the
 * hosting {@link IActivity}.
 */
@Keep
public class ActivityContent extends ResourceIdResolver implements IActivityContent {
	
	/**
	 * The host's context is passed to the superclass before the host is stored, so the inherited
	 * lookups work from construction on.
	 */
	public ActivityContent(IActivity superActivity)
	{
		super(superActivity.getContext());
		this.host = superActivity;
	}

	/**
	 * Returns the host's context, which is the hosting Activity.
	 */
	public Activity getActivity() {
		return this.host.getContext();
	}

	public Intent getIntent() {
		return this.host.getIntent();
	}

	public void setTitle(CharSequence title) {
		this.host.setTitle(title);
	}

	public void setContentView(int layoutResID) {
		this.host.setContentView(layoutResID);
	}

	public CharSequence getText(int resId) {
		return this.host.getText(resId);
	}

	public View findViewById(int id) {
		return this.host.findViewById(id);
	}

	public final void runOnUiThread(Runnable action) {
		this.host.runOnUiThread(action);
	}

	public void sendBroadcast(Intent intent) {
		this.host.sendBroadcast(intent);
	}

	public boolean isHostFinishing() {
		return this.host.isFinishing();
	}

	/**
	 * Subclasses call this first in their own onCreate, so the host's Activity state exists before
	 * any views are set.
	 */
	public void onCreate(Bundle savedInstanceState) {
		this.host.onSuperCreate(savedInstanceState);
	}
	
	public void onPostCreate(Bundle savedInstanceState) {
		this.host.onSuperPostCreate(savedInstanceState);
	}
	
	public void onStart() {
		this.host.onSuperStart();
	}
	
	public void onRestart() {
		this.host.onSuperRestart();
	}
	
	public void onResume() {
		this.host.onSuperResume();
	}
	
	public void onPostResume() {
		this.host.onSuperPostResume();
	}
	
	public void onNewIntent(Intent intent) {
		this.host.onSuperNewIntent(intent);
	}
	
	public void onSaveInstanceState(Bundle outState) {
		this.host.onSuperSaveInstanceState(outState);
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		this.host.onSuperRestoreInstanceState(savedInstanceState);
	}
	
	public void onPause() {
		this.host.onSuperPause();
	}

	public void onUserLeaveHint() {
		this.host.onSuperUserLeaveHint();
	}
	
	public void onStop() {
		this.host.onSuperStop();
	}
	
	public void onDestroy() {
		this.host.onSuperDestroy();
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return this.host.onSuperTouchEvent(event);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		this.host.onSuperConfigurationChanged(newConfig);
	}

	public void finish() {
		this.host.superFinish();
	}

	/**
	 * Set once in the constructor and never replaced; every method reads it, so it must not be
	 * null.
	 */
	private IActivity host;
}
