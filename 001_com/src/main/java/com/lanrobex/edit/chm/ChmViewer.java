/*
 * Opens a CHM file named by the intent's data URI. A worker thread checks the file size, extracts
 * the file into a temporary directory, parses its table of contents and records the outcome in
 * resultCode. It then posts a message to a handler on the main thread. The handler either starts
 * ChmContent with the folder path and root node or shows an error dialog, and then dismisses the
 * progress dialog. This activity finishes once ChmContent is launched or the error dialog is
 * closed, and Analytics calls follow its lifecycle.
 */
package com.lanrobex.edit.chm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lanrobex.resources.AppResources;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.chm.dir.DirNode;
import com.lanrobex.office.chm.dir.DirTreeGenerator;
import com.lanrobex.office.chm.parser.ChmExtractor;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

public class ChmViewer extends Activity {

	/**
	 * Written by the worker thread before it sends the message, and read by the handler. 0 means
	 * no outcome was set.
	 */
	private int resultCode = 0;
	private DirNode rootNode;
	/**
	 * Set on the worker thread; its root path is handed to ChmContent.
	 */
	private TempDirectory tempDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.logEvent(this, Analytics.Category.CHM,Analytics.Event.Open, null);
		// Indeterminate and cancelable; it stays up until the handler runs.
		final ProgressDialog progressDialog = ProgressDialog.show(ChmViewer.this, getString(AppResources.Strings.loading), getString(AppResources.Strings.welcome_to_olive),
				true, true);
		// resultCode: 1 = extracted, 2 = open error, 3 = file too large
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (resultCode == 1) {
					setContentView(AppResources.Layouts.chm_viewer);
					Intent intent = new Intent(ChmViewer.this,
							ChmContent.class);
					intent.putExtra("com.lanrobex.office.TEMP_PATH", tempDir.getRoot().getPath());
					// rootNode can still be null when extraction returned no path; ChmContent then
					// lists the HTML files in the folder instead.
					intent.putExtra("currentDirNode", rootNode);
					startActivity(intent);
					finish();
				} else if (resultCode == 2) {
					new AlertDialog.Builder(ChmViewer.this).setMessage(getString(AppResources.Strings.open_error)+"1007)").setPositiveButton(AppResources.Strings.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									ChmViewer.this.finish();
								}
							}).setOnKeyListener(
							new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode,
										KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										dialog.dismiss();
										ChmViewer.this.finish();
									}
									return (true);
								}
							}).show();
				} else if (resultCode == 3) {
					new AlertDialog.Builder(ChmViewer.this).setMessage(getString(AppResources.Strings.open_error)+"1000)").setPositiveButton(AppResources.Strings.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									ChmViewer.this.finish();
								}
							}).setOnKeyListener(
							new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode,
										KeyEvent event) {
									if (keyCode == KeyEvent.KEYCODE_BACK) {
										dialog.dismiss();
										ChmViewer.this.finish();
									}
									return (true);
								}
							}).show();
				}
				// Any exception from dismissing the progress dialog is ignored, so the result is
				// still handled.
				try {
					progressDialog.dismiss();
				} catch (Exception e) {

				}
				// Codes 2 and 3 leave the activity open behind their dialog, whose buttons finish
				// it; codes 0 and 1 finish here.
				if (resultCode != 2 && resultCode != 3) {
					ChmViewer.this.finish();
				}
			}
		};

		new Thread(new Runnable() {
						
			@Override
			public void run() {
				Intent intent = getIntent();
				if (intent != null) {
					Uri filePath = intent.getData();
					String tmpPath = filePath.getPath();
					if (tmpPath != null) {
						File file = new File(tmpPath);
						// A file longer than this byte count is refused with code 3 before any
						// extraction.
						if (file.length() > 2137038L) {
							resultCode = 3;
						} else {
							String extractedPath = null;
							try{
								/* Create Temp Dir Path */
								tempDir = TempDirFactory.createDirectory(intent.getStringExtra("com.lanrobex.office.TEMP_PATH"));
								extractedPath = ChmExtractor.extract(tmpPath, tempDir);
								DirTreeGenerator dp = new DirTreeGenerator();
								if (extractedPath != null) {
									rootNode = dp.parseDirDoc(extractedPath);
								}
								// Reached even when extractedPath is null, so code 1 does not
								// guarantee a parsed tree.
								resultCode = 1;
							}catch(Exception e){
								// Any exception from creating the folder, extracting or parsing
								// becomes code 2, which shows the dialog with suffix 1007.
								resultCode=2;
								e.printStackTrace();
							}
						}
					} else {
						// A data URI without a path is reported as an open error.
						resultCode = 2;
					}
				}
				// Posted in every case, so the handler always runs and either finishes the activity or
				// shows an error.
				Message msg = handler.obtainMessage();
				handler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Pause and resume, like start and stop, each report to Analytics after the framework call.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.pauseSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.resumeSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stopSession(this);
	}

}
