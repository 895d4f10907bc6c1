package com.lanrobex.office.excel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.office.excel.ExcelResources;

/**
 * A dialog of the spreadsheet editor. The view with the id ok in its content confirms it: that
 * calls onButtonPressed, which closes the dialog. Closing hides the soft keyboard its fields
 * opened.
 */
public class ExcelAlertDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

	public ExcelAlertDialog(Context context) {
		super(context);
		setOnDismissListener(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		View ok = view.findViewById(ExcelResources.ViewIds.ok);
		if (ok != null)
			ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		onButtonPressed();
	}

	protected void onButtonPressed() {
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboard != null && getWindow() != null)
			keyboard.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
}
