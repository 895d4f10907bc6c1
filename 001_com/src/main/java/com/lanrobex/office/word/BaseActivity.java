/*
 * Abstract base screen that gives each document editor its shared plumbing: window and theme
 * setup, analytics hooks on every lifecycle step, the settings menu entry, routing of returned
 * activity results to the subclass's handleSaveAs and handleOpenUri, a window title that carries
 * an asterisk while the document is modified, a window progress bar, file sharing and toasts. The
 * title state (titleFormat, documentTitle, modified) is shared by setDocumentTitle and
 * setModified, which always rebuild the title from all three. onCreate must finish before any
 * title call, because it loads titleFormat.
 */
package com.lanrobex.office.word;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.lanrobex.office.word.util.WordPreferences;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

abstract class BaseActivity extends Activity
{		
	protected static final boolean DEBUG_ENABLED = false;
	
	/**
	 * Loaded in onCreate and passed to String.format with a single argument: the document title,
	 * with "*" appended when modified.
	 */
	private String titleFormat;
	private String documentTitle;
	/**
	 * Change this only through setModified, so that the title is rebuilt along with it.
	 */
	private boolean modified = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		
		WordAnalytics.init(getActivityContext());
		UiUtils.initDensity(getActivityContext());
		
		// The theme and the window feature below are set before super.onCreate and before any
		// content exists, since the window reads them at that point.
		setTheme(android.R.style.Theme_Light);

		// setup window
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// ADJUST_RESIZE shrinks the layout above the soft keyboard, and STATE_HIDDEN keeps the
		// keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		WordPreferences.applyOrientation(this);

		// call after window setup
		super.onCreate(savedInstanceState);
		
		titleFormat = getString(AppResources.StringIds.TITLE_FORMAT);
		// modified is still false here, so the title starts as the untitled string with no
		// asterisk.
		setDocumentTitle(getString(AppResources.StringIds.UNTITLED_DOCUMENT));
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		WordAnalytics.onActivityResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		WordAnalytics.onActivityPause(this);
	}
	@Override
	protected void onStart() 
	{
		 super.onStart();
		 WordAnalytics.onActivityStart(this);
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		
		WordAnalytics.onActivityStop(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(AppResources.MenuIds.MAIN_MENU, menu);
		return true;
	}


	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// a menu item titled "Crash" raises an exception on purpose
		CharSequence command = item.getTitle();
		if (command.equals("Crash")) {
			throw new RuntimeException("ooops");
		}
		
		boolean b = false;
		
		// Only the settings item is handled here; every other item returns false.
		if (item.getItemId() == AppResources.IdIds.SETTINGS) {
			WordAnalytics.logUserEvent("other-settings");
			//Open preferences activity
			Intent intent = 
				new Intent(getActivityContext(), WordPreferencesActivity.class);
			
			// The result returns to onActivityResult under REQUEST_PREFERENCES, which re-applies
			// the orientation preference.
			startActivityForResult(intent, WordConstants.REQUEST_PREFERENCES);
			
			b =  true;
		}  

		return b;
	}
	
	protected void showUpdateAlertIfNeeded() {
		// The stored flag is set right after show(), without waiting for OK, so the dialog appears
		// at most once even if the screen closes while it is up.
		if (!WordPreferences.hasShownUpdateAlert(getActivityContext())) {
    		new AlertDialog.Builder(getActivityContext())
	        .setTitle(AppResources.StringIds.UPDATE_ALERT_TITLE)
	        .setMessage(AppResources.StringIds.UPDATE_ALERT_MESSAGE)
	        .setCancelable(false)
	        .setPositiveButton(AppResources.StringIds.OK, null)
	        .show();
    		
    		WordPreferences.markUpdateAlertShown(getActivityContext());
    	}
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		
		// The save-as screen reports success with RESULT_FIRST_USER, not RESULT_OK. Its extras
		// supply the target path, the chosen format and the about-to-exit flag.
		if (requestCode == WordConstants.REQUEST_SAVE_AS &&
			resultCode == RESULT_FIRST_USER) {
			
			String filePath = data.getStringExtra(WordConstants.EXTRA_SAVE_PATH_RESULT);
			File file = new File(filePath);
			
			Recognizer.Format format;
			
			format = (Recognizer.Format)data.getSerializableExtra(WordConstants.EXTRA_SAVE_FILE_FORMAT);
			
			// Formats other than these three are passed on to handleSaveAs without logging.
			if (format == Recognizer.Format.DOCX) {
				WordAnalytics.logUserEvent("toolbar-file-save-as-docx");
			} else if (format == Recognizer.Format.DOC) {
				WordAnalytics.logUserEvent("toolbar-file-save-as-doc");
			} else if (format == Recognizer.Format.PLAIN_TEXT) {
				WordAnalytics.logUserEvent("toolbar-file-save-as-txt");
			}
			
			// When the about-to-exit extra is absent, it defaults to false.
			handleSaveAs(file, format, data.getBooleanExtra(WordConstants.EXTRA_ABOUT_TO_EXIT, false));
			
		} else if (requestCode == WordConstants.REQUEST_OPEN_FILE &&
			resultCode != RESULT_CANCELED)
		{
			Uri uri = data.getData();
			if (null != uri) {
				handleOpenUri(uri);
			}
		} else if (requestCode == WordConstants.REQUEST_PREFERENCES) {
			// The orientation is re-applied whatever result code the preferences screen returns.
			WordPreferences.applyOrientation(this);
		}
	}
	
	
	protected void backupRecovery(TempDirectory tempFile) {
		try {
			DocumentRecoveryManager.markLoaded(getActivityContext(), tempFile.getRoot().getPath());
		} catch (Exception e) {
		}
	}

	/**
	 * Points the recovery record for this temp directory's root path at the exported file's URI,
	 * inside a begin/commit/end transaction.
	 */
	protected void exportRecovery(File file, TempDirectory tempFile) {
		try {
			DocumentRecoveryManager.beginTransaction(getActivityContext());
			DocumentRecoveryManager.setOriginalPath(getActivityContext(), tempFile.getRoot().getPath(), Uri.fromFile(file));
			DocumentRecoveryManager.commitTransaction(getActivityContext());
			DocumentRecoveryManager.endTransaction(getActivityContext());
		} catch (Exception e) {
		}
		
	}
	
	protected void finishWithResult() {
		setResult(Activity.RESULT_OK);
		finish();
	};
	
	/**
	 * The update is posted through runOnUiThread so that background tasks can call it. For
	 * example, with title "Report" and modified true, String.format receives "Report*".
	 */
	protected void setDocumentTitle(final String title) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				documentTitle = title;
				BaseActivity.this.setTitle(String.format(titleFormat, modified ? (documentTitle + "*") : documentTitle));
			}
		});
	}
	
	/**
	 * Re-posts the current documentTitle so the asterisk appears or disappears at once.
	 */
	protected void setModified(boolean modified) {
		this.modified = modified;
		setDocumentTitle(documentTitle);
	}
	
	/**
	 * Relies on FEATURE_PROGRESS, which onCreate requests before the window is built.
	 */
	protected void showIndeterminateProgress() {
		setProgressBarIndeterminate(true);
		setProgressBarVisibility(true);
	}
	
	/**
	 * A positive value switches the bar to determinate mode. Zero or a negative value only sets
	 * the value and keeps the current mode. Activity.setProgress expects the range 0 to 10000.
	 */
	protected void setProgressValue(final int progress) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progress > 0) {
					setProgressBarIndeterminate(false);
					setProgressBarVisibility(true);
				}
				setProgress(progress);
			}
		});
	}
	

	/**
	 * Both are called only from onActivityResult, after the launched screen returns.
	 */
	abstract protected void handleSaveAs(File file, Recognizer.Format format, boolean aboutToExit);
	abstract protected void handleOpenUri(Uri uri);
	
	protected void shareFile(File file) {
		Intent send = new Intent(Intent.ACTION_SEND);

		String subject = getString(AppResources.StringIds.SHARE_SUBJECT);
		String text = getString(AppResources.StringIds.SHARE_TEXT);

	    send.putExtra(Intent.EXTRA_SUBJECT, subject);
	    send.putExtra(Intent.EXTRA_TEXT, text);
	    send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	    // Names ending in ".txt" in any letter case are sent as text/plain; every other file is
	    // sent as a generic binary stream.
	    if (file.getName().toLowerCase().endsWith(".txt")) { 
	    	send.setType("text/plain");
	    } else {
	    	send.setType("application/octet-stream");
	    }
	    
	    // The chooser wraps the send intent. If no app can receive it, a toast appears instead.
	    Intent sendIntent = Intent.createChooser(send, 
	    		getString(AppResources.StringIds.SHARE_CHOOSER_TITLE));
	    try {
    		startActivity(sendIntent);
	    } catch (ActivityNotFoundException e) {
	    	showToast(AppResources.StringIds.NO_SHARE_APP);
	    }
	}
	protected void showToast(int messageId) {
		showToast(getString(messageId));
	}
	protected void showToast(final String message) {
		// Null or empty messages are dropped without showing anything.
		if (message == null ||
			message.length() == 0) {
			return;
		}
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UiUtils.showShortText(getActivityContext(), message);
			}
		});
	}

	/**
	 * Every context the class passes to helpers comes from here, so a subclass can override what
	 * they receive.
	 */
	protected Context getActivityContext() {
		return this;
	}
}
