/*
 * Shows a font editing screen with bold, italic and underline check boxes and with size and color
 * spinners. Both spinners are filled from array resources using the default spinner layouts. A
 * spinner position is turned into a string from SIZE or COLOR. Both buttons finish the activity
 * without setting a result.
 */
package com.lanrobex.edit.ppt07.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuFontEditor extends Activity {
	
	private CheckBox edit_bold;
	private CheckBox edit_italic;
	private CheckBox edit_underline;
	private Spinner spinner_font_size;
	private Spinner spinner_font_color;
	private Button saveButton;
	private Button cancelButton;
	
	/**
	 * Each color is six hexadecimal digits; COLOR holds the seven constants in this order, indexed
	 * by spinner position minus one.
	 */
	public static final String RED = "FF0000";
	public static final String ORANGE = "FFC000";
	public static final String YELLOW = "FFFF00";
	public static final String GREEN = "00B050";
	public static final String BULE_GREEN = "92D050";
	public static final String BULE = "00B0F0";
	public static final String PURPLE = "7030A0";
	
	public static final String [] COLOR = {RED, ORANGE, YELLOW, GREEN, BULE_GREEN, BULE, PURPLE};
	/**
	 * Ten sizes as strings, indexed the same way as COLOR.
	 */
	public static final String [] SIZE = {"12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ppt_font_editor);
		
		edit_bold = (CheckBox)findViewById(R.id.CheckBox_bold);
		edit_italic = (CheckBox)findViewById(R.id.CheckBox_italic);
		edit_underline = (CheckBox)findViewById(R.id.CheckBox_underline);
		spinner_font_size = (Spinner)findViewById(R.id.Spinner_font_size);
		spinner_font_color = (Spinner)findViewById(R.id.Spinner_font_color);
		saveButton = (Button)findViewById(R.id.font_edit_save);
		cancelButton = (Button)findViewById(R.id.font_edit_cancel);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ppt_font_size, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_size.setAdapter(adapter);
		// The adapter variable is reused for the color spinner once the size spinner holds the
		// first adapter.
		adapter = ArrayAdapter.createFromResource(this, R.array.ppt_font_color, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_color.setAdapter(adapter);
		
		//保存 (the selected settings are read but not applied)
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (edit_bold.isChecked()) {}
				if (edit_italic.isChecked()) {}
				if (edit_underline.isChecked()) {}
				// Position 0 is skipped and position p maps to index p - 1, so position 3 selects
				// SIZE[2], which is "16"; a position above 10 would run past SIZE and throw
				// ArrayIndexOutOfBoundsException.
				if (spinner_font_size.getSelectedItemPosition() != 0) {
					String size = SIZE[spinner_font_size.getSelectedItemPosition() - 1];
				}
				if (spinner_font_color.getSelectedItemPosition() != 0) {
					// Same mapping for colors: position 1 gives RED and position 7 gives PURPLE,
					// and any position above 7 runs past COLOR.
					String color = COLOR[spinner_font_color.getSelectedItemPosition() - 1];
				}
				
				finish();
			}
		});
		//取消
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel reads none of the controls before finishing.
				finish();
			}
		});
	}

}
