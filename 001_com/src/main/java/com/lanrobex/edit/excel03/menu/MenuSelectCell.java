/*
 * Lets the user type one cell reference and moves the shared sheet view's selection to that single
 * cell. The handler uppercases the input and splits it with Converter into column text and row
 * text. It turns both into zero-based indices and checks them against zero and against the current
 * sheet's SheetTransform bounds. Only then does it change the selection, redraw and return result
 * 3. Invalid input shows a toast and leaves the form open.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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

public class MenuSelectCell extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 按全局设置的屏幕方向显示
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.excel_select_cell);
		init();
	}

	private void init() {
		Button button = (Button) this.findViewById(R.id.select_sure_button);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText editoText = (EditText) findViewById(R.id.select_cell_edit);
				// Uppercasing lets lowercase input such as "b3" parse like "B3".
				String cellName = editoText.getText().toString().toUpperCase();
				try {
					// location[0] holds the column text and location[1] the row digits.
					String[] location = Converter.getRowColFromIndex(cellName);
					Log.e("column,row: before", "[" + location[0] + "," + location[1] + "]");
					int column = Converter.getIndexFromHeaderString(location[0]) - 1;
					// The row text is one-based. For example, "3" becomes index 2, and "0" becomes
					// -1, which the next check rejects.
					int row = Integer.parseInt(location[1]) - 1;
					if(column<0||row<0){
						Toast.makeText(MenuSelectCell.this, R.string.excel03_error_input, Toast.LENGTH_SHORT).show();
						return;
					}
					int sheetIndex = WorkBookXLS.getInstance().getSheetIndex();
					SheetTransform sheetTransform = WorkbookTransform.getInstance().getSheetTransforms().get(sheetIndex);
					// The bounds are inclusive: an index equal to getMaxColumn or getMaxRow is
					// accepted, and only larger values are refused.
					if(column>sheetTransform.getMaxColumn()||row>sheetTransform.getMaxRow()){
						Toast.makeText(MenuSelectCell.this, R.string.excel03_select_cell_out_of_range, Toast.LENGTH_SHORT).show();
						return;
					}else{
						Log.e("column,row: end", "[" + column + "," + row + "]");
					}
					Selection selection = ((ExcelView) ExcelView03.oliveView).getSheet().getSelection();
					// The first and last locations are the same, which makes a one-cell selection.
					// Both are set, along with the flags, before select() is called.
					selection.setFirstLocation(column, row);
					selection.setSelectionStarted(true);
					selection.setGridTitleSelected(false);
					selection.setLastLocation(column, row);
					selection.select();
					((ExcelView) ExcelView03.oliveView).updateSheet();
					MenuSelectCell.this.setResult(3);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(MenuSelectCell.this, R.string.excel03_error_input, Toast.LENGTH_SHORT).show();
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
