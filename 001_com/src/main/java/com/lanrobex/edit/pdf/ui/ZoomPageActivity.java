package com.lanrobex.edit.pdf.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.lanrobex.edit.R;

/**
 * The page screen that the older slide and .docx viewers share: the file is read on a thread
 * behind a progress dialog (an error closes the screen), then the pages show in their scroll view
 * with zoom controls at the bottom that hide a while after a touch.
 */
public abstract class ZoomPageActivity extends Activity {
	private static final int ZOOM_SHOW_MS = 3000;

	private final int lastZoomIndex;
	private ZoomControls zoomControls;
	private final Handler hideZoom = new Handler();

	/** @param lastZoomIndex the last index of the page view's zoom steps */
	protected ZoomPageActivity(int lastZoomIndex) {
		this.lastZoomIndex = lastZoomIndex;
	}

	/** Reads the file (on the reading thread); true when there are pages to show. */
	protected abstract boolean load(String file) throws Exception;

	/** Makes the page view and the scroll view that holds it; returns the scroll view. */
	protected abstract View createPages();

	protected abstract void zoomIn();

	protected abstract void zoomOut();

	/** What the screen does once its pages show; it may add views to the layout. */
	protected abstract void pagesShown(RelativeLayout layout);

	/** Reads the file on a thread and shows its pages, or an error that closes the screen. */
	protected void open(final String file, int messageId) {
		final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.loading),
				getString(messageId), true, false);
		final Handler shown = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progress.dismiss();
				if (msg.what == 1) {
					showPages();
				} else {
					new AlertDialog.Builder(ZoomPageActivity.this).setMessage(R.string.open_error)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
							}).show();
				}
			}
		};
		new Thread(new Runnable() {
			public void run() {
				boolean loaded;
				try {
					loaded = load(file);
				} catch (Exception e) {
					loaded = false;
				}
				shown.sendEmptyMessage(loaded ? 1 : 2);
			}
		}).start();
	}

	private void showPages() {
		View pages = createPages();
		zoomControls = new ZoomControls(this);
		zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zoomIn();
			}
		});
		zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zoomOut();
			}
		});
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(pages, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		zoomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(zoomControls, zoomParams);
		setContentView(layout);
		pagesShown(layout);
		zoomControlsVisibility();
	}

	/** Enables zooming in and out only where the zoom steps go on. */
	public void zoomControlsUpdate(int zoomIndex) {
		zoomControls.setIsZoomInEnabled(zoomIndex < lastZoomIndex);
		zoomControls.setIsZoomOutEnabled(zoomIndex > 0);
		zoomControlsVisibility();
	}

	/** Shows the zoom controls for a while after a touch. */
	public void zoomControlsVisibility() {
		if (zoomControls == null) {
			return;
		}
		zoomControls.setVisibility(View.VISIBLE);
		hideZoom.removeCallbacksAndMessages(null);
		hideZoom.postDelayed(new Runnable() {
			public void run() {
				zoomControls.setVisibility(View.GONE);
			}
		}, ZOOM_SHOW_MS);
	}

	protected void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
