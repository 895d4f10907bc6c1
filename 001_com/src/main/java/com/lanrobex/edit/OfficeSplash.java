/*
 * Full-screen splash that shows public_splash, stores the screen diagonal in pixels in
 * Constants.DPI, and after SPLASH_DISPLAY_LENGHT milliseconds starts OfficePanel and finishes.
 */
package com.lanrobex.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrobex.edit.util.Constants;
import com.lanrobex.edit.util.GlobalParameters;

public class OfficeSplash extends Activity {
	public static final int SPLASH_DISPLAY_LENGHT = 1000; // 延迟一秒
	private GoogleAnalyticsTracker tracker=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.public_splash);
		
		/*
		 * 测量屏幕对角线的像素长度
		 */
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Math.hypot gives the diagonal, truncated by the cast; a 480 by 800 display gives
		// sqrt(870400), about 932.96, stored as 932.
		Constants.DPI = (int) Math.hypot(metrics.widthPixels,
				metrics.heightPixels);

		// Finishing after starting OfficePanel takes the splash off the back stack, so Back from
		// the panel does not return here.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {				
				Intent mainIntent = new Intent(OfficeSplash.this,OfficePanel.class);
				OfficeSplash.this.startActivity(mainIntent);
				OfficeSplash.this.finish();
			}
		}, SPLASH_DISPLAY_LENGHT);
	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		if (tracker!=null) {
			tracker.stop();
		}
		tracker=null;
	}
}
