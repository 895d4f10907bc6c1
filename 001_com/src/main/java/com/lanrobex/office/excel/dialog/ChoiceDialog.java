/*
 * Shows a single-choice list dialog whose entries map to integer values and reports the chosen
 * value to a ChoiceListener. Each static show method builds one dialog from an OptionLists group's
 * title, labels and ids and shows it at once. The dialog object itself serves as both the click
 * and the cancel listener.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanrobex.office.excel.ExcelResources;

public class ChoiceDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

	public interface ChoiceListener {
		void onChoose(int resId);
	}

	private AlertDialog dialog;
	private ChoiceListener listener;
	private String[] items;
	private int[] itemValues;
	private int titleResId = -1;

	private ChoiceDialog(Context context, ChoiceListener listener, int titleResId, String[] items,
			int[] itemValues) {
		this.listener = listener;
		this.items = items;
		this.itemValues = itemValues;
		this.titleResId = titleResId;
		// The dialog is built only when labels and values are both present and equal in length;
		// otherwise it stays null, so show() needs matching arrays.
		if (this.items != null && this.itemValues != null
				&& this.items.length == this.itemValues.length) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					ExcelResources.LayoutIds.excel_2003_spinner_text, this.items);
			builder.setAdapter(adapter, this);
			builder.setOnCancelListener(this);
			// A value of -1 means the dialog gets no title.
			if (this.titleResId != -1) {
				builder.setTitle(this.titleResId);
			}
			dialog = builder.create();
		}
	}

	public static void showSheetChoice(Context context, ChoiceListener listener) {
		new ChoiceDialog(context, listener, OptionLists.DeleteOptions.getTitle(), OptionLists.DeleteOptions
				.getLabels(context), OptionLists.DeleteOptions.getIds()).show();
	}

	public static void showRowChoice(Context context, ChoiceListener listener) {
		new ChoiceDialog(context, listener, OptionLists.CellOptions.getTitle(), OptionLists.CellOptions
				.getLabels(context), OptionLists.CellOptions.getIds()).show();
	}

	public static void showColumnChoice(Context context, ChoiceListener listener) {
		new ChoiceDialog(context, listener, OptionLists.ColumnOptions.getTitle(), OptionLists.ColumnOptions
				.getLabels(context), OptionLists.ColumnOptions.getIds()).show();
	}

	public static void showStyleChoice(Context context, ChoiceListener listener) {
		new ChoiceDialog(context, listener, OptionLists.RowOptions.getTitle(), OptionLists.RowOptions
				.getLabels(context), OptionLists.RowOptions.getIds()).show();
	}

	public static void showTypeChoice(Context context, ChoiceListener listener) {
		new ChoiceDialog(context, listener, OptionLists.ZoomOptions.getTitle(), OptionLists.ZoomOptions
				.getLabels(context), OptionLists.ZoomOptions.getIds()).show();
	}

	/**
	 * Cancelling notifies nobody, so the listener only ever sees selections.
	 */
	@Override
	public void onCancel(DialogInterface dialogInterface) {
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The clicked position indexes itemValues, so labels {A, B} with values {10, 20} report 20
		// when B is tapped.
		listener.onChoose(itemValues[which]);
	}

	public void show() {
		dialog.show();
	}

}
