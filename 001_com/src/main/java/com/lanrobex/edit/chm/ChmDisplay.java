/*
 * Shows one extracted CHM page in a zoomable WebView, loading the path from the "filePath" extra
 * as a file URL.
 */
package com.lanrobex.edit.chm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanrobex.resources.AppResources;

public class ChmDisplay extends Activity {
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(AppResources.Layouts.chm_viewer);
		webView=(WebView) findViewById(AppResources.Ids.chmWebView);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);	
        Intent intent=getIntent();
        String filePath = intent.getStringExtra("filePath");
    	webView.loadUrl("file://"+filePath);
      
	}
}
