/*
 * Shows a list of number formats and applies the tapped one to each cell in the current sheet
 * selection, then closes. The tapped list position picks a format id from a fixed table. Each
 * selected cell gets a command that carries its cell reference and that id. The document and the
 * view are then marked as changed, and the caller is told with result code 14. Cancelling by
 * button or back closes the activity without setting a result.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.dom.command.CommandManager;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.Selection;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuEditNumericFormat extends Activity{
	
	/**
	 * These are format ids indexed by the tapped list position, so their order must match the
	 * items of R.array.excel_menu_numeric_format; for example, position 5 sends id 9.
	 */
	private final int[] numericsFormat = new int[] {
		0, 1, 2, 3, 4, 9, 10, 11, 12, 13,					
		14, 15, 16, 17, 18, 19, 20, 21, 			
		22, 37, 38, 39, 40, 45, 46, 47, 48,
		49	       									 		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		showAlertDialog(getTaskId());
	}
	
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
			dialog.dismiss();
		}
	};

	private void showAlertDialog(int id) {
		
		new AlertDialog.Builder(MenuEditNumericFormat.this)
				.setTitle(R.string.excel_numeric_format)
				.setOnCancelListener(
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.excel_menu_numeric_format,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									final DialogInterface dialog,
									final int which) {

								Dom.getInstance().setEdited(true);
								
								//modify numberFormat of selected cells
								Selection selection = ((ExcelView)ExcelView07.oliveView).getSheet().getSelection();
								int column1 = selection.getFirstColumn();
								int row1 = selection.getFirstRow();
								int column2 = selection.getLastColumn();
								int row2 = selection.getLastRow();
								// Both bounds are inclusive, so a single selected cell has equal
								// first and last values and the loop body runs once.
								for (int row = row1; row <= row2; ++row) {
									for (int col = column1; col <= column2; ++col) {
										Cell tempCell = selection.getParentSheet().getRowAt(row).getCellAt(col);
										// Row and cell indices are zero-based and one is added to
										// each; the cell at row index 4, cell index 1 passes 2 to
										// transferColumn and appends 5.
										int rowIndex = tempCell.getParentRow().getRowIndex() + 1;
										int cellIndex = tempCell.getCellIndex() + 1;
										String idString = DomUtil.transferColumn(cellIndex) + "" + rowIndex; 
										
										CommandManager.modifyNumericFormat(idString, numericsFormat[which]);
									}
								}
								
								setResult(14);
								((ExcelView)ExcelView07.oliveView).setDirty(true);
								finish();
							}

						}).show();

	}
	
}
