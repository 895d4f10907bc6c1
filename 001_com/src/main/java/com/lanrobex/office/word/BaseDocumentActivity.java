/*
 * Provides the shared base for document screens: onCreate sets up analytics, screen density,
 * theme, a progress-bar window feature and the configured orientation, then shows a placeholder
 * title. Subclasses supply openUri and saveDocument, which onActivityResult calls when the save-as
 * (request code 10) or content-picking (20) screen returns; the settings screen (30) only triggers
 * an orientation refresh. Title, progress and toast updates are posted with runOnUiThread so
 * background work can call them. The recovery helpers record or clear a temp directory's entry in
 * DocumentRecoveryManager and ignore any failure.
 */
package com.lanrobex.office.word;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.lanrobex.office.recovery.DocumentRecoveryManager;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.helper.WordPreferences;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.util.Locale;

abstract class BaseDocumentActivity extends Activity {
	/**
	 * Format string with one placeholder for the document name, loaded in onCreate;
	 * setDocumentName needs it set first.
	 */
	private String titleFormat;
	private String documentName;
	/**
	 * When true, setDocumentName marks the title with a trailing '*'.
	 */
	private boolean readOnly;

	public BaseDocumentActivity() {
		super();
	}

	protected Context getContext2() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WordAnalytics.init(getContext2());
		UiUtils.initDensity(getContext2());
		setTheme(android.R.style.Theme_Light);
		// Window features have to be requested before any content view is set, so this runs early
		// in onCreate.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WordPreferences.applyScreenOrientation(this);
		super.onCreate(savedInstanceState);
		// Loaded before the setDocumentName call below, because the title runnable formats with
		// it; on the UI thread runOnUiThread runs that runnable at once.
		titleFormat = getString(WordResourceIds.StringIds.word_open_doc_title);
		setDocumentName(getString(WordResourceIds.StringIds.word_read_only_file_title));
	}

	/**
	 * Stores the name and rebuilds the title on the UI thread; e.g. the name "a.doc" while
	 * read-only becomes "a.doc*" and is then substituted into titleFormat.
	 */
	protected void setDocumentName(final String name) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				documentName = name;
				String s = documentName;
				if (readOnly) {
					s += '*';
				}
				s = String.format(titleFormat, s);
				setTitle(s);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		WordAnalytics.onActivityStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		WordAnalytics.onActivityResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		WordAnalytics.onActivityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		WordAnalytics.onActivityStop(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(WordResourceIds.MenuIds.word_menu, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = false;
		if (item.getItemId() == WordResourceIds.ViewIds.word_menu_setting) {
			WordAnalytics.logUserEvent("other-settings");
			// Request code 30 makes onActivityResult reapply the orientation preference when the
			// settings screen returns.
			startActivityForResult(new Intent(getContext2(),
					WordPreferencesActivity.class), 30);
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 10 with result code 1 carries the save path, format and exit flag as extras;
		// formats other than DOCX, DOC and plain text are still saved, just without an analytics
		// event.
		if (requestCode == 10
				&& resultCode == 1) {
			String path = data
					.getStringExtra("com.lanrobex.office.word.SavePathResult");
			File file = new File(path);
			Recognizer.Format format = (Recognizer.Format) data
					.getSerializableExtra("com.lanrobex.office.word.SaveFileFormat");
			if (format == Recognizer.Format.DOCX) {
				WordAnalytics.logUserEvent("toolbar-file-save-as-docx");
			} else if (format == Recognizer.Format.DOC) {
				WordAnalytics.logUserEvent("toolbar-file-save-as-doc");
			} else if (format == Recognizer.Format.PLAIN_TEXT) {
				WordAnalytics.logUserEvent("toolbar-file-save-as-txt");
			}
			boolean aboutToExit = data.getBooleanExtra(
					"com.lanrobex.office.word.AboutToExit",
					false);
			saveDocument(file, format, aboutToExit);
		} else if (requestCode == 20
				&& resultCode != RESULT_CANCELED) {
			Uri uri = data.getData();
			if (uri != null) {
				openUri(uri);
			}
		} else if (requestCode == 30) {
			WordPreferences.applyScreenOrientation(this);
		}
	}

	protected abstract void openUri(Uri uri);

	protected abstract void saveDocument(File file, Recognizer.Format format,
			boolean aboutToExit);

	/**
	 * Marks the temp directory's recovery record as loaded; any exception is swallowed so the
	 * caller carries on.
	 */
	protected void clearRecovery(TempDirectory td) {
		try {
			DocumentRecoveryManager
					.markLoaded(getContext2(), (td.getRoot()).getPath());
		} catch (Exception e) {
			// ignore error
		}
	}

	protected void saveRecovery(File file, TempDirectory tempFiles) {
		try {
			// The original-path write is wrapped in a begin/commit/end sequence keyed by the temp
			// root path; a failure at any step silently skips the rest.
			DocumentRecoveryManager.beginTransaction(getContext2());
			DocumentRecoveryManager.setOriginalPath(getContext2(),
					(tempFiles.getRoot()).getPath(), Uri.fromFile(file));
			DocumentRecoveryManager.commitTransaction(getContext2());
			DocumentRecoveryManager.endTransaction(getContext2());
		} catch (Exception e) {
			// ignore error
		}
	}

	protected void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	protected void setReadOnly(boolean b) {
		this.readOnly = b;
		// Re-running with the stored name refreshes the title so the '*' appears or disappears.
		setDocumentName(documentName);
	}

	protected void showProgress() {
		setProgressBarIndeterminate(true);
		setProgressBarVisibility(true);
	}

	protected void setProgressValue(int progress) {
		final int p = progress;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The first positive value switches the bar from indeterminate to determinate;
				// zero or negative values only set the progress.
				if (p > 0) {
					setProgressBarIndeterminate(false);
					setProgressBarVisibility(true);
				}
				setProgress(p);
			}
		});
	}

	protected final void sendByEmail(File file) {
		String subject = getString(WordResourceIds.StringIds.word_email_subject);
		String body = getString(WordResourceIds.StringIds.word_email_body);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// Lower-cased with Locale.US so "Report.TXT" is sent as text/plain; anything else, e.g.
		// "a.docx", goes as application/octet-stream.
		String name = file.getName().toLowerCase(Locale.US);
		String type = name.endsWith(".txt") ? "text/plain"
				: "application/octet-stream";
		intent.setType(type);
		Intent chooserIntent = Intent.createChooser(intent,
				getString(WordResourceIds.StringIds.word_choose_email_client));
		try {
			startActivity(chooserIntent);
		} catch (ActivityNotFoundException e) {
			showMessage(WordResourceIds.StringIds.word_main_dialog_not_found_email_client);
		}
	}

	protected void showMessage(int resId) {
		showToast(getString(resId));
	}

	protected void showToast(String s) {
		// Null or empty text shows nothing.
		if (s == null || s.length() == 0) {
			return;
		}
		final String message = s;
		// Posted to the UI thread so background tasks can report messages.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UiUtils.showShortText(getContext2(), message);
			}
		});
	}

}
