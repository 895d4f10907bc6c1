/*
 * Lists a workbook's sheet names and reports either the chosen index or a cancel to a
 * SheetSelectListener.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.ExcelResources;

public class SheetSelectDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	
	public interface SheetSelectListener {
		void onSelect(int index);
		void onCancelled();
	}
	
	AlertDialog dialog;
	SheetSelectListener listener;
	String[] sheetNames;
	
	public SheetSelectDialog(Context context, PictureTable table, SheetSelectListener listener) {
		this.listener = listener;
		// The names must be loaded before the adapter is built from them.
		loadSheetNames(table);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, ExcelResources.LayoutIds.excel_2003_spinner_text, sheetNames);
		builder.setAdapter(adapter, this);
		builder.setOnCancelListener(this);
		builder.setTitle(ExcelResources.StringIds.excel_2003_selectsheet);		
		dialog = builder.create();
	}
	
	protected 
	void loadSheetNames(PictureTable table) {
		int count = table.getNumberOfSheets();
		sheetNames = new String[count];
		// Names are kept in sheet order, so a list position equals the sheet index.
		for(int i = 0; i < count; ++i) {
			sheetNames[i] = table.getSheetName(i);
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// A cancelled dialog reaches the listener through onCancelled rather than onSelect.
		listener.onCancelled();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// which is the list position, and thus the sheet index.
		listener.onSelect(which);
	}
	
	public void show() {
		dialog.show();
	}
}
