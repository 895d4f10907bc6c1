/*
 * Reads a cell reference typed by the user and converts it to zero-based column and row indices.
 * If they fall inside the sheet, it makes that single cell the current selection, redraws the
 * sheet and returns result code 3. A reference outside the sheet leaves the screen open. Input
 * that throws during conversion closes the screen without a result.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.ui.entity.Selection;
import com.lanrobex.edit.excel07.util.Converter;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuSelectCell extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.excel_select_cell);
		
		init();
	}

	private void init() {
		Button button = (Button) this.findViewById(R.id.select_sure_button);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 输入
				EditText editoText = (EditText) findViewById(R.id.select_cell_edit);
				// Trimming, removing carriage returns and upper-casing let an entry like " b3" be
				// read the same as "B3".
				String cellName = editoText.getText().toString().trim().replaceAll("\r", "").toUpperCase();

				try {
					// 转化成坐标
					
					int column, row;
					String[] s = Converter.getRowColFromIndex(cellName);
					
					Log.e("column,row: before", "["+s[0]+","+s[1]+"]");
					// Both converted values become zero-based by subtracting one; row text "3"
					// becomes row 2.
					column = Converter.getIndexFromHeaderString(s[0])-1;
					row = Integer.parseInt(s[1])-1;
					
					Log.e("column,row: end", "["+column+","+row+"]");
					boolean tooLarge = tooLarge(column, row);
					// Negative indices, such as from row text "0", skip this block and leave the
					// screen open.
					if (!tooLarge && column >= 0 && row >= 0) {
						
						// 获取当前sheet
						Selection selection = ((ExcelView)ExcelView07.oliveView).getSheet().getSelection();
						
						// 选中该单元格
						selection.setFirstLocation(column, row);
						selection.setSelectionStarted(true);
						selection.setGridTitleSelected(false);
						selection.setLastLocation(column, row);
						selection.select();
						// 刷新窗体
						((ExcelView)ExcelView07.oliveView).updateSheet();
						
						setResult(3);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}
			}
		});
		
		Button cancel = (Button)this.findViewById(R.id.select_cancel_button);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	/**
	 * Returns true when either index reaches the sheet's row or column count, so valid indices run
	 * from zero to the count minus one.
	 */
	private boolean tooLarge(int column, int row) {
		int maxRow = ((ExcelView)ExcelView07.oliveView).getSheet().getSheetMetaInfo().getRowNumber();
		int maxColumn = ((ExcelView)ExcelView07.oliveView).getSheet().getSheetMetaInfo().getColumnNumber();
		if (column >= maxColumn || row >= maxRow)
			return true;
		return false;
	}
	
}
