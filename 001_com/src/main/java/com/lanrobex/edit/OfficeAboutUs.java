/*
 * Full-screen about screen that shows public_about_us and closes itself after
 * ABOUTUS_DISPLAY_LENGHT milliseconds, 1.5 seconds, through a Handler on the main thread.
 */
package com.lanrobex.edit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.lanrobex.edit.util.GlobalParameters;

public class OfficeAboutUs extends Activity{
	private final int ABOUTUS_DISPLAY_LENGHT = 1500;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);               
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.public_about_us);
		
		new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {				
				OfficeAboutUs.this.finish();				
			}
			
		}, ABOUTUS_DISPLAY_LENGHT);
		
	}
	
	
	
}
