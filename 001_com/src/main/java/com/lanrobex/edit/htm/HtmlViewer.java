/*
 * Shows a file in a full-screen WebView, taking its path from the "TEXTFILENAME" intent extra. A
 * worker thread either loads .htm/.html files by file URL or decodes any other file as text, with
 * a detected charset, and shows it as plain text. Every WebView call is posted back to the UI
 * thread. When the worker ends, it messages a main-thread Handler that closes the loading dialog.
 * The back key asks for confirmation, and lifecycle callbacks open and close analytics sessions.
 */
package com.lanrobex.edit.htm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanrobex.resources.AppResources;
import com.lanrobex.office.analytics.Analytics;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class HtmlViewer extends Activity {
	private WebView webView;
	private String fileName;
	private WebSettings webSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android enforces by throwing if the content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppResources.Layouts.txt_main);

		fileName = getIntent().getStringExtra("TEXTFILENAME");
		// Without a path there is nothing to show; returning here keeps the worker thread from
		// using a null fileName.
		if (fileName == null) {
			finish();
			return;
		}

		webView = (WebView) findViewById(AppResources.Ids.txtwebview);

		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "click");
		map.put("label", "open html file");
		Analytics.logEvent(HtmlViewer.this, Analytics.Category.HTML, Analytics.Event.Open, null);

		// The dialog is indeterminate and cancelable, so the user can dismiss it before loading
		// ends.
		final ProgressDialog progressDialog = ProgressDialog.show(this, getString(AppResources.Strings.loading), getString(AppResources.Strings.welcome_to_olive), true, true);
		// Built on the main thread, so handleMessage runs there, and any failure to dismiss is
		// ignored.
		final Handler viewHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
				super.handleMessage(msg);
			}

		};

		new Thread() {
			@Override
			public void run() {
				// The suffix test is case-sensitive, so "page.HTML" takes the plain-text branch.
				if (fileName.endsWith(".htm") || fileName.endsWith(".html")) {
					// WebView calls belong on the main thread
					runOnUiThread(new Runnable() {
						public void run() {
							webView.loadUrl("file://" + fileName);
						}
					});
				} else {
					// Not an HTML file: show its contents as plain text
					File file = new File(fileName);
					try {
						try {
							Charset encode = detectCharset(file);
							if (encode == null) {
								encode = Charset.forName("UTF-8");
							}

							StringBuffer sb = new StringBuffer();

							BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encode.name()));

							String line = reader.readLine();
							while (line != null) {
								// readLine strips line terminators, so each line is rejoined with
								// "\n": "a\r\nb" becomes "a\nb\n".
								sb.append(line).append("\n");
								line = reader.readLine();
							}

							reader.close();

							final String text = sb.toString();
							runOnUiThread(new Runnable() {
								public void run() {
									// With a null base URL and text/plain, markup in the file is
									// shown literally, not rendered.
									webView.loadDataWithBaseURL(null, text, "text/plain", Charset.defaultCharset().name(), null);
								}
							});
						} catch (FileNotFoundException e) {
							showError(e);
						}
					} catch (IOException e) {
						showError(e);
					} catch (OutOfMemoryError e) {
						// A file too large to buffer in memory ends the viewer instead of crashing
						// the thread.
						finish();
					}
				}

				// Reached after either branch and after caught errors; for HTML files it closes
				// the dialog once the load is posted, not when the page finishes.
				viewHandler.sendMessage(viewHandler.obtainMessage());
			}
		}.start();
	}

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

	/**
	 * Called from the worker thread, so the toast is posted to the UI thread.
	 */
	private void showError(final Exception e) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(HtmlViewer.this, e.toString(), Toast.LENGTH_LONG).show();
			}
		});
	}

	// Returns the detected charset of the file, or null if detection fails
	private Charset detectCharset(File f) {
		Charset charset = null;

		try {
			// The proxy asks its detectors in the order added and inspects at most the first 4096
			// bytes; any exception leaves the result null.
			CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();

			detector.add(JChardetFacade.getInstance());
			detector.add(UnicodeDetector.getInstance());
			detector.add(ASCIIDetector.getInstance());

			BufferedInputStream bin = new BufferedInputStream(new FileInputStream(f));
			charset = detector.detectCodepage(bin, 4096);
			bin.close();
		} catch (Exception ex) {

		}

		return charset;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and shows a confirm dialog; other keys fall through to default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(AppResources.Strings.confirm_exit)
					.setNegativeButton(AppResources.Strings.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton(AppResources.Strings.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
							dialog.dismiss();
						}
					}).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
