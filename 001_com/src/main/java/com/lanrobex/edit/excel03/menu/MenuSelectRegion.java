/*
 * Lets the user type a start cell and an end cell and selects the rectangle between them in the
 * shared sheet view. Both references are parsed into zero-based column and row indices. The two
 * pairs are then ordered so the start holds the smaller values. The start is checked against zero
 * and the end against the current sheet's SheetTransform bounds. On success the selection is set,
 * the select view and the sheet are refreshed, and result 4 is returned. Errors show a toast and
 * keep the form open.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.ui.ExcelView;
import com.lanrobex.edit.excel03.ui.entity.Selection;
import com.lanrobex.edit.excel03.util.Converter;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.model.transform.WorkbookTransform;

public class MenuSelectRegion extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 按全局设置的屏幕方向显示
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.excel_select_region);
		init();
	}

	private void init() {
		Button button = (Button) this.findViewById(R.id.select_sure_button);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					EditText editText1 = (EditText) findViewById(R.id.select_start_cell_edit);
					String startCellName = editText1.getText().toString().toUpperCase();
					String[] location = Converter.getRowColFromIndex(startCellName);
					int startColumn = Converter.getIndexFromHeaderString(location[0]) - 1;
					// The row text is one-based, so "5" becomes 4. The column number is also
					// lowered by one to get a zero-based index.
					int startRow = Integer.parseInt(location[1]) - 1;
					EditText editText2 = (EditText) findViewById(R.id.select_end_cell_edit);
					String endCellName = editText2.getText().toString().toUpperCase();
					// The same array variable is reused for the end cell, so the start values must
					// already be stored in their own variables.
					location = Converter.getRowColFromIndex(endCellName);
					int endColumn = Converter.getIndexFromHeaderString(location[0]) - 1;
					int endRow = Integer.parseInt(location[1]) - 1;
					int tempColumn;
					int tempRow;
					// Column and row are each ordered on their own, so "C5" to "A1" becomes "A1" to "C5".
					if (startColumn > endColumn) {
						tempColumn = endColumn;
						endColumn = startColumn;
						startColumn = tempColumn;
					}
					if (startRow > endRow) {
						tempRow = endRow;
						endRow = startRow;
						startRow = tempRow;
					}
					// After the swaps the start holds the smaller column and the smaller row, so
					// checking only the start catches a negative index in either cell.
					if (startColumn < 0 || startRow < 0) {
						Toast.makeText(MenuSelectRegion.this, R.string.excel03_error_input, Toast.LENGTH_SHORT).show();
						return;
					}
					int sheetIndex = WorkBookXLS.getInstance().getSheetIndex();
					SheetTransform sheetTransform = WorkbookTransform.getInstance().getSheetTransforms().get(sheetIndex);
					// After the swaps the end holds the larger values, so checking only the end
					// against the inclusive maximums covers both cells. For example, a start "A1"
					// with an end beyond the sheet is refused here.
					if (endColumn > sheetTransform.getMaxColumn() || endRow > sheetTransform.getMaxRow()) {
						Toast.makeText(MenuSelectRegion.this, R.string.excel03_select_cell_out_of_range, Toast.LENGTH_SHORT).show();
						return;
					}
					Selection selection = ((ExcelView) ExcelView03.oliveView).getSheet().getSelection();
					// The first location gets the top-left corner and the last location gets the
					// bottom-right corner. Both are set before select() is called.
					selection.setFirstLocation(startColumn, startRow);
					selection.setSelectionStarted(true);
					selection.setGridTitleSelected(false);
					selection.setLastLocation(endColumn, endRow);
					selection.select();
					((ExcelView) ExcelView03.oliveView).updataSelectView();
					((ExcelView) ExcelView03.oliveView).updateSheet();
					// The result is set only after the selection and both refreshes are done, just
					// before the activity closes.
					MenuSelectRegion.this.setResult(4);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(MenuSelectRegion.this, R.string.excel03_error_input, Toast.LENGTH_SHORT).show();
					return;
				}
			}
		});
		Button button1 = (Button) this.findViewById(R.id.select_cancel_button);
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
