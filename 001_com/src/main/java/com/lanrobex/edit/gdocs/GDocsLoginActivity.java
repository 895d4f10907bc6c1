/*
 * Collects Docs credentials through a dialog and returns them to the calling activity. The form
 * dialog (id 20) passes the entered values to the shared GDocsManager. The manager validates them
 * and starts a LoginTask, which posts 0, 1 or -1 to this activity's handler. The handler shows the
 * progress dialog (id 21), then either returns the result and finishes, or shows a toast and stays
 * open. Analytics sessions follow the activity's start, resume, pause and stop callbacks.
 */
package com.lanrobex.edit.gdocs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.explorer.ExplorerResources;
import com.lanrobex.office.explorer.view.OfficeDialog;

public class GDocsLoginActivity extends Activity implements
		DialogInterface.OnCancelListener {
	private String userName, password;
	private CheckBox storeAccountCheckBox;
	/**
	 * Runs when the activity is constructed, before onCreate. It makes this activity the shared
	 * manager's context until another caller of getInstance replaces it.
	 */
	private GDocsManager accountManager = GDocsManager.getInstance(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// login form
		showDialog(20);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // login started
				showDialog(21);
				break;
			// returnResult calls setResult before finish, so the caller receives the credentials.
			case 1: // login succeeded
				removeDialog(20);
				removeDialog(21);
				returnResult();
				GDocsLoginActivity.this.finish();
				break;
			// Only the progress dialog is removed here, so the user can retry from the form.
			case -1: // login failed
				removeDialog(21);
				Toast.makeText(getApplicationContext(),
						ExplorerResources.StringRes.explorer_login_failed, Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};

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

	private void returnResult() {
		// The checkbox is assigned when dialog 20 is built, and a login can only start from that
		// dialog, so the checkbox is set by the time this runs.
		boolean isStoreAccount = storeAccountCheckBox.isChecked();
		Intent intent = new Intent();
		intent.putExtra("isStoreAccount", isStoreAccount);
		intent.putExtra("user", userName);
		intent.putExtra("password", password);
		// The credentials go back in the intent either way; they are stored on the device only
		// when the box is ticked.
		if (isStoreAccount) {
			accountManager.saveCredentials(userName, password);
		}
		setResult(RESULT_OK, intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 20: // login form
			View v = getLayoutInflater().inflate(
					ExplorerResources.LayoutRes.explorer_cloud_login, null);
			final EditText userField = (EditText) v
					.findViewById(ExplorerResources.IdRes.user);
			final EditText passwordField = (EditText) v
					.findViewById(ExplorerResources.IdRes.password);
			storeAccountCheckBox = (CheckBox) v.findViewById(ExplorerResources.IdRes.checkbox);
			OfficeDialog.OfficeDialogBuilder builder = new OfficeDialog.OfficeDialogBuilder(
					this);
			builder.setIcon(ExplorerResources.DrawableRes.explorer_cloud_icon_gdocs);
			builder.setTitle(ExplorerResources.StringRes.explorer_cloud_gdocs);
			builder.setContentView(v);
			builder.setPositiveButton(ExplorerResources.StringRes.explorer_ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// GDocsManager.login can reject the input with a toast and return without
					// starting a task, in which case no handler message arrives.
					userName = userField.getText().toString();
					password = passwordField.getText().toString();
					accountManager.login(userName, password, handler);
				}
			});
			builder.setNegativeButton(ExplorerResources.StringRes.explorer_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			dialog = builder.create();
			// Cancelling the form, for example with the back key, finishes the activity through
			// onCancel without setting a result.
			dialog.setOnCancelListener(this);
			break;
		// Shown while the login task runs (message 0) and removed when the result arrives.
		case 21: // progress while logging in
			final View progress = getLayoutInflater().inflate(
					ExplorerResources.LayoutRes.explorer_progress_dialog, null);
			final TextView progressTip = (TextView) progress
					.findViewById(ExplorerResources.IdRes.progress_tip);
			progressTip
					.setText(ExplorerResources.StringRes.explorer_logging_in);
			OfficeDialog.OfficeDialogBuilder dialogBuilder = new OfficeDialog.OfficeDialogBuilder(
					this);
			dialogBuilder = new OfficeDialog.OfficeDialogBuilder(this);
			dialogBuilder.setContentView(progress);
			dialog = dialogBuilder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}
}
