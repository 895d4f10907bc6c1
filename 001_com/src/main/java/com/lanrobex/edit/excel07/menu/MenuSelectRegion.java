/*
 * Lets the user type a start and an end cell name, turns both into zero-based column and row
 * indices, and applies them as the selection of the sheet held by the shared
 * ExcelView07.oliveView. A valid range updates the selection, redraws the view, sets the
 * SELECT_MENU_REGION result and closes. A reversed, out-of-sheet or negative range leaves the
 * screen open, while input that makes the conversion throw closes it with no result set.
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
import com.lanrobex.edit.excel07.ui.Constants;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.ui.entity.Selection;
import com.lanrobex.edit.excel07.util.Converter;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuSelectRegion extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.excel_select_region);
		init();
	}

	private void init()
	{
		Button button = (Button) findViewById(R.id.select_sure_button);
		//调用系统对话框，完成对区域的选择
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				EditText startCellName = (EditText) findViewById(R.id.select_start_cell_edit);
				// Upper-casing lets lowercase input such as b3 be read the same as B3.
				String cellName = startCellName.getText().toString().toUpperCase();
				try
				{
					// f[0] holds the column letters and f[1] the row digits; any exception from
					// here on is swallowed by the empty catch, and the screen then finishes.
					String f[] = Converter.getRowColFromIndex(cellName);
					int firstColumn = Converter.getIndexFromHeaderString(f[0]) - 1;
					// Row text is one-based, so "3" becomes index 2; the column index is shifted
					// the same way.
					int firstRow = Integer.parseInt(f[1]) - 1;
					EditText endCellName = (EditText) findViewById(R.id.select_end_cell_edit);
					cellName = endCellName.getText().toString().toUpperCase();
					f = Converter.getRowColFromIndex(cellName);
					int lastColumn = Converter.getIndexFromHeaderString(f[0]) - 1;
					int lastRow = Integer.parseInt(f[1]) - 1;
					// 检测用户的输入是否反向
					if (firstColumn > lastColumn || firstRow > lastRow)
					{
						// Returning here skips the finish() below, so the screen stays open with
						// its input; reversed corners are not swapped.
						return;
					}
					else if (tooLarge(lastColumn, lastRow))
					{
						return;
					}
					else if (firstColumn < 0 || firstRow < 0)
					{
						// A row typed as 0 gives -1 and stops here.
						return;
					}
					else
					{
						Selection select = ((ExcelView) ExcelView07.oliveView).getSheet().getSelection();
						select.setFirstLocation(firstColumn, firstRow);
						select.setSelectionStarted(true);
						select.setGridTitleSelected(false);
						select.setLastLocation(lastColumn, lastRow);
						// select() runs only after both corners and the flags are set.
						select.select();
						//更新界面选择
						((ExcelView) ExcelView07.oliveView).updataSelectView();
						((ExcelView) ExcelView07.oliveView).updateSheet();
						setResult(Constants.SELECT_MENU_REGION);
					}
				}
				catch (Exception exc)
				{
				}
				finish();
			}
		});
		// Cancelling finishes without setResult, so the caller receives RESULT_CANCELED.
		button = (Button) findViewById(R.id.select_cancel_button);
		//调用cancel按钮，取消对区域的选择
		button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * True when either index reaches the sheet's column or row count; with 16 columns, index 16 is
	 * rejected while 15 passes.
	 */
	private boolean tooLarge(int columneNow, int rowNow)
	{
		int rowNumber = 0;
		int columNumber = 0;
		rowNumber = ((ExcelView) ExcelView07.oliveView).getSheet().getSheetMetaInfo().getRowNumber();
		columNumber = ((ExcelView) ExcelView07.oliveView).getSheet().getSheetMetaInfo().getColumnNumber();
		Log.e("columnNow : ", columneNow + "");
		Log.e("rowNow : ", rowNow + "");
		Log.e("rowNumber : ", rowNumber + "");
		Log.e("columNumber : ", columNumber + "");
		return columneNow >= columNumber ? true : (rowNow >= rowNumber ? true : false);
	}
}
