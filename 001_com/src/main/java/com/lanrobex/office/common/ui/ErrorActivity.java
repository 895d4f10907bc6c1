package com.lanrobex.office.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanrobex.office.resources.ResourceIds;

/**
 * Shows the error a document screen closed with (extra "com.lanrobex.office.error") and ends
 * when the user closes the message.
 */
public class ErrorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String message = getIntent().getStringExtra("com.lanrobex.office.error");
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setNeutralButton(ResourceIds.StringIds.close, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				})
				.show();
	}
}
