/*
 * Shows a form with bold, italic and underline checkboxes and font size, font color and cell color
 * spinners. On save it applies these choices through AreaEdit to every cell in the sheet's current
 * selection. Spinner position 0 sends null for that property, while other positions index
 * Constants.SIZE or Constants.COLOR one slot lower. Saving sets result 8 and closes even if some
 * cells fail, and cancelling closes without a result.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.ui.Constants;
import com.lanrobex.edit.excel03.ui.ExcelView;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.Selection;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.xls.edit.AreaEdit;

public class MenuEditCellFormat extends Activity {
	/**
	 * Six-digit hexadecimal RGB color strings.
	 */
	public static final String RED = "FF0000";
	public static final String BULE = "00B0F0";
	public static final String YELLOW = "FFFF00";
	public static final String GREEN = "00B050";
	public static final String BULE_GREEN = "92D050";
	public static final String ORANGE = "FFC000";
	public static final String PURPLE = "7030A0";

	private CheckBox edit_bold;
	private CheckBox edit_italic;
	private CheckBox edit_underline;
	private Spinner spinner_font_size;
	private Spinner spinner_font_color;
	private Spinner spinner_cell_color;
	private Button saveButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(GlobalParameters.screenOrientation);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.excel_edit_cell_format);

		edit_bold = (CheckBox) findViewById(R.id.CheckBox_bold);
		edit_italic = (CheckBox) findViewById(R.id.CheckBox_italic);
		edit_underline = (CheckBox) findViewById(R.id.CheckBox_underline);
		spinner_font_size = (Spinner) findViewById(R.id.Spinner_font_size);
		spinner_font_color = (Spinner) findViewById(R.id.Spinner_font_color);
		spinner_cell_color = (Spinner) findViewById(R.id.Spinner_cell_color);
		saveButton = (Button) findViewById(R.id.format_edit_save);
		cancelButton = (Button) findViewById(R.id.format_edit_cancel);

		// 字体大小
 

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.excel03_font_size,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_size.setAdapter(adapter);

		// 字体颜色

		adapter = ArrayAdapter.createFromResource(this,
				R.array.excel_03_font_color,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_color.setAdapter(adapter);

		// 单元格颜色

		adapter = ArrayAdapter.createFromResource(this,
				R.array.excel_03_font_color,
				android.R.layout.simple_spinner_item);
		// The cell color spinner uses the same array as the font color spinner, so a position on
		// either spinner selects the same Constants.COLOR entry.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_cell_color.setAdapter(adapter);

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The three flags are never null and are sent for every cell, unlike the size and
				// colors, which can be null.
				Boolean bold = edit_bold.isChecked() ? true : false;
				Boolean italic = edit_italic.isChecked() ? true : false;
				Boolean underlined = edit_underline.isChecked() ? true : false;
				Integer fontSize = null;
				Integer cellColor = null;
				Integer fontColor = null;
				
				// The spinner position is shifted down one slot and the entry is integer-divided
				// by 20. For example, position 3 reads SIZE[2], and an entry of 240 becomes 12, as
				// does 250.
				if (spinner_font_size.getSelectedItemPosition() != 0) {
					fontSize = Integer.valueOf(Constants.SIZE[spinner_font_size
							.getSelectedItemPosition() - 1]) / 20;
				}

				if (spinner_cell_color.getSelectedItemPosition() != 0) {
					cellColor = Constants.COLOR[spinner_cell_color
							.getSelectedItemPosition() - 1];
				}
				
				if (spinner_font_color.getSelectedItemPosition() != 0) {

					fontColor = Constants.COLOR[spinner_font_color
							.getSelectedItemPosition() - 1];
				}

				// 编辑单元格格式

				Selection selection = ((ExcelView) ExcelView03.oliveView)
						.getSheet().getSelection();
				// The selection bounds give rows y1..y2 and columns x1..x2, both inclusive, so
				// selecting a single cell runs the loop once.
				int x1 = selection.getFirstColumn();
				int y1 = selection.getFirstRow();
				int x2 = selection.getLastColumn();
				int y2 = selection.getLastRow();

				boolean failed = false;
				for (int i = y1; i <= y2; i++) {
					for (int j = x1; j <= x2; j++) {
						Cell currentCell = selection.getParentSheet()
								.getRowAt(i).getCellAt(j);
						// The row and column passed to AreaEdit are read back from the cell itself
						// rather than taken from the loop counters.
						int row = currentCell.getParentRow().getRowIndex();
						int column = currentCell.getCellIndex();

						// 编辑格式
						try {
							// A failure on one cell is logged and reported to the user. The
							// remaining cells are still processed, and result 8 is still returned.
							AreaEdit areaEdit = new AreaEdit();
							areaEdit.EditCellFormat(row, column, bold, italic,
									underlined, fontSize, fontColor, cellColor);
						} catch (Exception e) {
							Log.e("MenuEditCellFormat", "EditCellFormat failed at row "
									+ row + ", column " + column, e);
							failed = true;
						}
					}
				}
				// A single toast reports the failure, however many cells failed.
				if (failed) {
					Toast.makeText(MenuEditCellFormat.this, R.string.fail,
							Toast.LENGTH_SHORT).show();
				}
				
				/*
				 * 结束编辑
				 */
				MenuEditCellFormat.this.setResult(8);
				MenuEditCellFormat.this.finish();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No result is set, so the caller receives the default canceled result.
				MenuEditCellFormat.this.finish();

			}
		});

	}
}
