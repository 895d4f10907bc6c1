/*
 * Asks whether to close, save, or save and close, reports the choice to an OnChoiceListener as a
 * number, and then dismisses itself. All four buttons from the inflated layout route to onClick.
 */
package com.lanrobex.office.excel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrobex.office.excel.ExcelResources;

public class SaveDialog extends ExcelAlertDialog {
	private Context context;
	private OnChoiceListener listener;

	public SaveDialog(Context context, OnChoiceListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Builds the dialog and registers it as its own dismiss listener before returning it.
	 */
	public static Dialog show(Context context, OnChoiceListener listener) {
		SaveDialog handler = new SaveDialog(context, listener);
		handler.setOnDismissListener(handler);
		return (handler);
	}

	@Override
	protected void onCreate(Bundle state) {
		setTitle(ExcelResources.StringIds.excel_2003_file);
		int id = ExcelResources.LayoutIds.excel_file_dialog;
		View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
		// The content view is set before super.onCreate, and the button listeners are attached
		// afterwards on that same inflated view.
		setContentView(contentView);
		super.onCreate(state);
		((Button) contentView.findViewById(ExcelResources.ViewIds.close)).setOnClickListener(this);
		((Button) contentView.findViewById(ExcelResources.ViewIds.save)).setOnClickListener(this);
		((Button) contentView.findViewById(ExcelResources.ViewIds.save_and_close)).setOnClickListener(this);
		((Button) contentView.findViewById(ExcelResources.ViewIds.cancel)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel matches none of these ids, so it only dismisses the dialog and never calls the
		// listener.
		if (v.getId() == ExcelResources.ViewIds.close) {
			listener.onChoice(0);
		} else if (v.getId() == ExcelResources.ViewIds.save) {
			listener.onChoice(1);
		} else if (v.getId() == ExcelResources.ViewIds.save_and_close) {
			listener.onChoice(2);
		}
		dismiss();
	}

	public interface OnChoiceListener {
		// 0 = close, 1 = save, 2 = save and close
		void onChoice(int choice);
	}

}
