/*
 * Dialog with one password field whose text is handed to a PasswordListener when the dialog's
 * button is pressed.
 */
package com.lanrobex.office.excel.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lanrobex.office.excel.ExcelResources;

public class PasswordDialog extends ExcelAlertDialog {

	public interface PasswordListener {
		void onPasswordEntered(String password);
	}

	private EditText passwordField;
	private PasswordListener listener;

	public PasswordDialog(Context context, PasswordListener l) {
		super(context);
		listener = l;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(
				ExcelResources.LayoutIds.excel_password_dialog, null);
		setContentView(view);
		passwordField = (EditText) view.findViewById(ExcelResources.ViewIds.password);
	}

	@Override
	protected void onButtonPressed() {
		// The parent's button handling runs before the listener gets the text, which may be empty.
		super.onButtonPressed();
		listener.onPasswordEntered(passwordField.getText().toString());
	}
}
