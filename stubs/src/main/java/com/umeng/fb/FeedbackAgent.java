/*
 * Stand-in for Umeng's feedback agent (feedback service, not rebuilt): there is no feedback
 * server, so a sync finds no replies and the conversation screen is not shown.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
		android.util.Log.d("UmengFeedback", "sync " + context.getPackageName() + ": no replies");
	}

	public void startFeedbackActivity() {
		android.util.Log.d("UmengFeedback", "feedback screen of " + context.getPackageName() + " not available");
	}
}
