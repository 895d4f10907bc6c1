/*
 * Sets bold, italic, underline, font size, font color and fill color on every cell of the current
 * selection in the sheet shown by ExcelView07.oliveView. Spinner positions index into SIZE and
 * COLOR, so the string-array resources must list entries in the same order, with position 0
 * meaning none. On save, each cell's reference is rebuilt from its row and column and passed to
 * CommandManager.formatCellStyle. The view is then marked dirty and the activity finishes with
 * result code 8.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.DomUtil;
import com.lanrobex.edit.excel07.dom.command.CommandManager;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.Selection;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuEditCellFormat extends Activity {
	/**
	 * Colors as six-digit hex strings, picked by spinner position through COLOR.
	 */
	public final static String RED = "FF0000";
	public final static String ORANGE = "FFC000";
	public final static String YELLOW = "FFFF00";
	public final static String GREEN = "00B050";
	public final static String BULE_GREEN = "92D050";
	public final static String BULE = "00B0F0";
	public final static String PURPLE = "7030A0";
	/**
	 * Index 0 "none" matches the first spinner item, so each spinner position maps directly to one
	 * entry here.
	 */
	public final static String[] COLOR = { "none",
			RED, ORANGE, YELLOW, GREEN, BULE_GREEN, BULE, PURPLE,"FFFFFF" };

	/**
	 * Indexed by the font-size spinner position; for example, position 2 gives "14".
	 */
	public final static String[] SIZE = { "none", "12", "14", "16", "18", "20",
			"22", "24", "26", "28", "30" };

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
		// 设置屏幕的方向
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.excel_edit_cell_format);
		edit_bold = (CheckBox) this.findViewById(R.id.CheckBox_bold);
		edit_italic = (CheckBox) this.findViewById(R.id.CheckBox_italic);
		edit_underline = (CheckBox) this.findViewById(R.id.CheckBox_underline);

		spinner_font_size = (Spinner) this.findViewById(R.id.Spinner_font_size);
		spinner_font_color = (Spinner) this
				.findViewById(R.id.Spinner_font_color);
		spinner_cell_color = (Spinner) this
				.findViewById(R.id.Spinner_cell_color);
		saveButton = (Button) this.findViewById(R.id.format_edit_save);
		cancelButton = (Button) this.findViewById(R.id.format_edit_cancel);


		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.excel07_font_size,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_size.setAdapter(adapter);

		adapter = ArrayAdapter.createFromResource(this,
				R.array.excel_07_font_color,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_color.setAdapter(adapter);

		// Both color spinners use the same resource, so both index the single COLOR table.
		adapter = ArrayAdapter.createFromResource(this,
				R.array.excel_07_font_color,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_cell_color.setAdapter(adapter);

		this.saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dom.getInstance().setEdited(true);
				boolean bold = false;
				if (edit_bold.isChecked())
					bold = true;
				boolean italic = false;
				if (edit_italic.isChecked())
					italic = true;
				boolean underlined = false;
				if (edit_underline.isChecked())
					underlined = true;
				
				// Debug log only.
				Log.e("cell color index",  "--"+spinner_cell_color.getSelectedItemPosition()+"--");
				
				String size = SIZE[spinner_font_size.getSelectedItemPosition()];
				
				String cellColor = COLOR[spinner_cell_color
						.getSelectedItemPosition()];
				String fontColor = COLOR[spinner_font_color
						.getSelectedItemPosition()];
				
  
				// Bounds are inclusive 0-based sheet positions, the same ones that getRowAt and
				// getCellAt take.
				Selection selection = ((ExcelView) (ExcelView07.oliveView)).getSheet().getSelection();
				int currentColumn = selection.getFirstColumn();
				int currentRow = selection.getFirstRow();
				int lastColumn = selection.getLastColumn();
				int lastRow = selection.getLastRow();
				
				// Stop formatting the whole selection at the first cell that fails
				rows:
				for(int x  = currentRow; x <=lastRow; x++) {
					for(int y  = currentColumn; y <=lastColumn; y++) {
						try {
							Cell cell = selection.getParentSheet().getRowAt(x)
									.getCellAt(y);
							// References are 1-based: the cell position plus one is turned into
							// column letters by DomUtil.transferColumn, followed by the row number
							// plus one.
							int rowIndexI = cell.getParentRow().getRowIndex() + 1;
							int columnIndex = cell.getCellIndex() + 1;
							String cellIndex =DomUtil.transferColumn(columnIndex)
									+ rowIndexI;
							CommandManager.formatCellStyle(bold, italic,	underlined, size,
									fontColor, cellColor, cellIndex);
							
						
						} catch (Exception e) {
							// Cells formatted before the failure keep their new style.
							break rows;
						}
					}
				}
				
				// Code 8 and the dirty flag are set even when the loop stopped early.
				setResult(8);
				((ExcelView) (ExcelView07.oliveView)).setDirty(true);
		        finish();
			}
		});

		this.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves with no result code and no change.
				finish();
			}
		});
	}

}
