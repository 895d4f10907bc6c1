/*
 * Full-screen splash screen. It starts an update check and a feedback sync, then after 1.5 seconds
 * opens OfficePanelActivity and finishes itself. Analytics sessions follow its lifecycle.
 */
package com.lanrobex.office.explorer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.lanrobex.build.AppLog;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.explorer.update.UpdateCheckTask;
import com.umeng.fb.FeedbackAgent;

public class OfficeSplash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title and fullscreen settings must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.explorer_public_splash);
    	 
    	 
    	 
    	// Runs as an asynchronous task, so it does not delay the switch below.
    	new UpdateCheckTask(this).execute();
    	
    	//sync user comment
    	try{
    		FeedbackAgent agent = new FeedbackAgent(this);
    		agent.sync();
    	}catch(Exception e){
    		AppLog.reportException((Context) null, e);
    	}
    	
    	
    	// After 1500 ms the panel screen opens. finish removes the splash so back does not return
    	// to it.
    	new Handler().postDelayed(new Runnable() {				
			@Override
			public void run() {
				Intent intent = new Intent(OfficeSplash.this,OfficePanelActivity.class);
				startActivity(intent);
				finish();
			}
		}, 1500);
         
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		Analytics.startSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Analytics.resumeSession(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		Analytics.pauseSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		Analytics.stopSession(this);
	}
}
