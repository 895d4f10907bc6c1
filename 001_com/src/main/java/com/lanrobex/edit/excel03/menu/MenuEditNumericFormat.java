/*
 * Shows a list dialog of numeric formats and applies the chosen one to every cell in the current
 * selection of the shared sheet view. onCreate fills a table that maps each list position to a
 * format number and then opens the dialog. The item handler looks that number up in
 * StaticFunctionsAndHashMaps.numericalFormatMap and writes the resulting format string cell by
 * cell through one AreaEdit. It then sets result 14 and flags the view as changed. Cancel, back
 * and the negative button only close the activity.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.ui.ExcelView;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.Selection;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.edit.AreaEdit;

/**
 * 菜单：数字格式
 */
public class MenuEditNumericFormat extends Activity {
	/**
	 * Used by the negative button: it closes the activity first and then dismisses the dialog, so
	 * no result is set and the caller gets the default canceled result.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int i) {
			finish();
			dialog.dismiss();
		}

	};
	
	// 列表项序号对应的数字格式编号
	private final int[] numericsFormat = new int[28];
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 按全局设置的屏幕方向显示
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Slot 0 is never assigned, so the first list item maps to format number 0 from Java's
		// zero-filled array. The slots follow the order of R.array.excel_menu_numeric_format. With
		// 28 slots, the list can have at most 28 items, or the lookup by position would go out of
		// bounds.
		numericsFormat[1] = 1;
		numericsFormat[2] = 2;
		numericsFormat[3] = 3;
		numericsFormat[4] = 4;
		numericsFormat[5] = 9;
		numericsFormat[6] = 10;
		numericsFormat[7] = 11;
		numericsFormat[8] = 12;
		numericsFormat[9] = 13;
		numericsFormat[10] = 14;
		numericsFormat[11] = 15;
		numericsFormat[12] = 16;
		numericsFormat[13] = 17;
		numericsFormat[14] = 18;
		numericsFormat[15] = 19;
		numericsFormat[16] = 20;
		numericsFormat[17] = 21;
		numericsFormat[18] = 22;
		numericsFormat[19] = 37;
		numericsFormat[20] = 38;
		numericsFormat[21] = 39;
		numericsFormat[22] = 40;
		numericsFormat[23] = 45;
		numericsFormat[24] = 46;
		numericsFormat[25] = 47;
		numericsFormat[26] = 48;
		numericsFormat[27] = 49;
		// The task id is passed as the dialog id, but the switch has only a default branch, so the
		// same dialog is shown for any id.
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int dialogId) {
		switch (dialogId) {
		
		default:
			new AlertDialog.Builder(MenuEditNumericFormat.this).setTitle(R.string.excel_numeric_format).setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					finish();
					dialog.dismiss();
				}

			}).setNegativeButton(R.string.cancel, cancelButton).setItems(R.array.excel_menu_numeric_format, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					Selection selection = ((ExcelView) ExcelView03.oliveView).getSheet().getSelection();
					// The bounds are inclusive at both ends and are read once, before any cell is
					// changed.
					int now_left_col = selection.getFirstColumn();
					int now_top_row = selection.getFirstRow();
					int now_right_col = selection.getLastColumn();
					int now_bottom_row = selection.getLastRow();
					AreaEdit areaEdit = new AreaEdit();
					// Cells are visited row by row. For example, a selection from row 1 to 2 and
					// column 1 to 2 makes four EditCellNumberFormat calls.
					for( int i=now_top_row;i<=now_bottom_row;i++ ){
						for( int j=now_left_col;j<=now_right_col;j++ ){
							Cell cell = selection.getParentSheet().getRowAt(i).getCellAt(j);
							int rowIndex = cell.getParentRow().getRowIndex();
							int columnIndex = cell.getCellIndex();
							// The lookup depends only on which, so every cell gets the same
							// string. For example, the sixth item (which 5) maps to format number
							// 9 and reads key 9 from the map.
							String numberFormat = StaticFunctionsAndHashMaps.numericalFormatMap.get(numericsFormat[which]);
							Log.e("", "");
							areaEdit.EditCellNumberFormat(rowIndex, columnIndex, numberFormat);
						}
					}
					// The result is set before finish(), so the caller receives 14.
					setResult(14);
					((ExcelView) ExcelView03.oliveView).setDirty(true);
					finish();
				}

			}).show();
			break;
		}

	}

}
