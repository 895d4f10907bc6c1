/*
 * Shows an RTF file read-only. onCreate sizes the RenderConstants statics from the screen, shows a
 * progress dialog and parses the intent's file on a worker thread. The thread sets loadState and
 * posts a message to a Handler on the UI thread, which either builds the views or shows an error
 * dialog. The views are an RtfZoomView inside an RtfPinchScrollView inside a LinearLayout, with
 * ZoomControls in a RelativeLayout. The parser and both views sit in static fields that the
 * Handler fills and onDestroy clears, and RtfZoomView reaches back through its context to
 * updateZoomControls.
 */
package com.lanrobex.edit.rtf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.lanrobex.resources.AppResources;
import com.lanrobex.edit.rtf.rendering.RenderConstants;
import com.lanrobex.edit.rtf.rendering.entity.Table;
import com.lanrobex.edit.util.ViewUtil;
import com.lanrobex.office.analytics.Analytics;

import java.io.File;
import java.util.HashMap;

public class RtfView extends Activity {
	/**
	 * The worker thread creates and fills this, and handleMessage reads parser.document from it
	 * only after loadState is 1.
	 */
	public static RTFParser parser;
	public static RtfZoomView contentView;
	private static RtfPinchScrollView scrollContainer;
	/**
	 * The layout that corresponds to the activity.
	 */
	private RelativeLayout rootLayout;

	/**
	 * The zoom control used to zoom in and out.
	 */
	private ZoomControls zoomControls;

	/**
	 * Load state 0: No Result 1: Success 2: Unsupport
	 */
	private int loadState = 0;

	private long lastEventTime = -1;
	private boolean loaded = false;
	private final int delayMillis = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Request full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title-bar request comes before any setContentView call, since setContentView runs
		// later in handleMessage.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Read the screen size.

		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int screenWidth = display.getWidth();
		@SuppressWarnings("deprecation")
		int screenHeight = display.getHeight();

		// Set before any view exists, so later layout and pinch handling read these values.
		// RtfPinchScrollView, for one, uses pageHeight / 10 as its zoom step size.
		RenderConstants.leftMargin = screenWidth;
		RenderConstants.pageHeight = screenHeight;

		// Set up default layout parameters:
		applyLayoutDefaults();

		// Logged as soon as the activity is created, whether or not the file later parses.
		reportOpenAnalytics();

		// Show loading dialog
		final ProgressDialog pd = ProgressDialog.show(RtfView.this,
				RtfView.this.getString(AppResources.Strings.loading),
				RtfView.this
						.getString(AppResources.Strings.welcome_to_olive),
				true, true);

		// Created on the UI thread in onCreate, so handleMessage runs there and may touch views.
		// loadState selects the branch: 1 builds the views, 2 shows error code 1001, and any other
		// value, including 0 when no intent was seen, shows code 1000.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (loadState == 1) {
					// scrollContainer is static and may still hold an earlier instance's content
					// view, so its children are removed before it is replaced.
					if (scrollContainer != null) {
						scrollContainer.removeAllViews();
					}
					// Create the custom pinch-zoom scroll view
					scrollContainer = new RtfPinchScrollView(RtfView.this);

					// Create the view containing the actual content, and add
					// it to
					// the scroll view
					contentView = new RtfZoomView(RtfView.this,
							parser.document);
					// The content view is attached to the scroll view before layoutDocument, so
					// the scroll view is its first child, which RtfPinchScrollView casts and
					// scales.
					scrollContainer.addView(contentView);

					// Minimum size of the content view
					contentView.setMinimumHeight(800);
					contentView.setMinimumWidth(600);
					// Lays out the parsed document once at the start zoom. Each later zoomIn or
					// zoomOut lays it out again.
					contentView.layoutDocument(true);

					// Wrap the scroll view in a container, by dynamically
					// creating the layout using Android's layout API

					LinearLayout container = new LinearLayout(RtfView.this);
					ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					container.setLayoutParams(ll);
					container.setOrientation(LinearLayout.VERTICAL);

					// remove from old parent
					ViewParent parent = scrollContainer.getParent();
					if (parent != null && parent instanceof ViewGroup) {
						((ViewGroup) parent).removeView(scrollContainer);
					}
					container.addView(scrollContainer);

					rootLayout = new RelativeLayout(RtfView.this);
					ViewUtil.configureRootLayout(rootLayout);

					// The listeners call the static contentView, so they act on whichever view was
					// built last.
					zoomControls = new ZoomControls(RtfView.this);
					zoomControls
							.setOnZoomInClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// RtfZoomView's zoomIn raises zoomIndex by one step.
									contentView.zoomIn();
								}
							});
					zoomControls
							.setOnZoomOutClickListener(new View.OnClickListener() {
								@Override
								public void onClick(final View view) {
									// RtfZoomView's zoomOut lowers zoomIndex by one step.
									contentView.zoomOut();
								}
							});

					rootLayout.addView(container);

					// Zoom controls centred at the bottom of the screen
					RelativeLayout.LayoutParams zoomControlsLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					zoomControlsLayoutParams.addRule(
							RelativeLayout.CENTER_HORIZONTAL,
							RelativeLayout.TRUE);
					zoomControlsLayoutParams.addRule(
							RelativeLayout.ALIGN_PARENT_BOTTOM,
							RelativeLayout.TRUE);
					rootLayout.addView(zoomControls, zoomControlsLayoutParams);

					// Replaces the window content with the finished tree. Until here, only the
					// progress dialog is on screen.
					setContentView(rootLayout);
				} else if (loadState == 2) {
					// Unsupport format
					AlertDialog.Builder b = new AlertDialog.Builder(RtfView.this)
							.setMessage(
									RtfView.this
											.getString(AppResources.Strings.open_error)
											+ "1001" + ")")
							.setPositiveButton(AppResources.Strings.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
											dialog.dismiss();
											RtfView.this.finish();
											return;
										}
									})
							.setOnKeyListener(
									new DialogInterface.OnKeyListener() {
										public boolean onKey(
												DialogInterface dialog,
												int keyCode, KeyEvent event) {
											if (keyCode == KeyEvent.KEYCODE_BACK) {
												dialog.dismiss();
												RtfView.this.finish();
											}
											return true;
										}
									});
					// The dialog cannot be dismissed by touching outside it. The key listener
					// returns true for every key, so only back or OK end it, and both finish the
					// activity.
					b.setCancelable(false);
					b.show();
				} else {
					// error when open
					AlertDialog.Builder b = new AlertDialog.Builder(RtfView.this)
							.setMessage(
									RtfView.this
											.getString(AppResources.Strings.open_error)
											+ "1000" + ")")
							.setPositiveButton(AppResources.Strings.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
											dialog.dismiss();
											RtfView.this.finish();
											return;
										}
									})
							.setOnKeyListener(
									new DialogInterface.OnKeyListener() {
										public boolean onKey(
												DialogInterface dialog,
												int keyCode, KeyEvent event) {
											if (keyCode == KeyEvent.KEYCODE_BACK) {
												dialog.dismiss();
												RtfView.this.finish();
											}
											return true;
										}
									});
					b.setCancelable(false);
					b.show();
				}

				try {
					pd.dismiss();
				} catch (Exception e) {
					// Ignore failures to dismiss the loading dialog
				}
			}
		};
		// the loading task
		filePath = getIntent().getData().getPath();
		// filePath is set before the thread starts because the thread reads it. Any exception from
		// the constructor-built parser's parse maps to loadState 2. A message is sent in every
		// case, so the dialog is always dismissed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (getIntent() != null) {
					parser = new RTFParser(RtfView.this);
					try {
						parser.parse(new File(filePath));
						loadState = 1;
					} catch (Exception e) {
						Log.e("weefic", null, e);
						loadState = 2; // unsupport format
					}
				}
				// Message the UI thread to move on
				Message msg = handler.obtainMessage();
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Sends an Open event under the RTF category with the file type ".rtf" as its only parameter.
	 */
	private void reportOpenAnalytics() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("__FILE_TYPE__", ".rtf");
		Analytics.logEvent(this, Analytics.Category.RTF, Analytics.Event.Open,
				params);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the activity closes only through confirmExit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps the buttons in step with RtfZoomView's 0 to 6 range. At 0 only zoom-out is disabled,
	 * and at 6 only zoom-in, while the other button keeps its state. For example, stepping out
	 * from 1 to 0 disables zoom-out, and stepping in from 0 to 1 enables both buttons again.
	 */
	public void updateZoomControls(int zoomIndex) {
		if (zoomIndex == 0) {
			zoomControls.setIsZoomOutEnabled(false);
		} else if (zoomIndex == 6) {
			zoomControls.setIsZoomInEnabled(false);
		} else {
			zoomControls.setIsZoomInEnabled(true);
			zoomControls.setIsZoomOutEnabled(true);
		}
	}

	/**
	 * Prompt the user to confirm they want to close the editor.
	 */
	private void confirmExit() {
		// With no content view, because the load failed or is not finished, the activity closes
		// without asking.
		if (contentView == null) {
			finish();
			return;
		} else {
			new AlertDialog.Builder(this)
					.setTitle(AppResources.Strings.confirm_exit)
					.setNegativeButton(AppResources.Strings.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(AppResources.Strings.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
									dialog.dismiss();
								}
							}).show();
		}
	}

	/**
	 * Change the system's default view layout values.
	 */
	private void applyLayoutDefaults() {
		// These are fixed values, so defaultBlockWidth comes to 24 + 12 = 36.
		RenderConstants.lineSpacing = 10;
		RenderConstants.tabWidth = 6;
		RenderConstants.defaultFontSize = 12;
		RenderConstants.cellPadding = 0;
		RenderConstants.defaultIndent = 24;
		RenderConstants.defaultBlockWidth = RenderConstants.defaultIndent
				+ RenderConstants.defaultFontSize;
		RenderConstants.minBorderWidth = 2;

		// Table.maxTableWidth is static and is reset to 0 each time an RtfView is created.
		Table.maxTableWidth = 0;
	}

	@Override
	protected void onDestroy() {
		// Only this activity's own views are let go: a load still running, or another viewer,
		// keeps using the statics.
		if (contentView != null && contentView.getContext() == this) {
			parser = null;
			contentView = null;
			scrollContainer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		// The keyboard is hidden while the window still has focus, before super.onStop, and the
		// analytics session stops after it.
		hideSoftKeyboard();
		super.onStop();
		Analytics.stopSession(this);
	}

	/**
	 * Hide the soft keyboard from view.
	 */
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocus = getCurrentFocus();
		// With no focused view or no input manager, there is nothing to hide.
		if (imm != null && currentFocus != null) {
			if (imm.isActive(currentFocus)) {
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
	}

	/**
	 * Written in onCreate from the intent's data path and read only by the loading thread.
	 */
	private String filePath;

}
