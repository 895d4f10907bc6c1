/*
 * Lets the user set bold, italic, underline, font size and font color for the current selection in
 * the shared WordView07.oliveView. Three check boxes and two spinners are read only when Save is
 * pressed. Their values are turned into the flag and string arguments of CommandManager.format.
 * The caret is then moved to the location that format returns. The activity closes after either
 * button is pressed.
 */
package com.lanrobex.edit.word07.menu;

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
import com.lanrobex.edit.word.WordView07;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word07.command.CommandManager;

/**
 * 字体格式修改
 */
public class MenuFontEditor extends Activity {
	private CheckBox edit_bold;
	private CheckBox edit_italic;
	private CheckBox edit_underline;
	private Spinner spinner_font_size;
	private Spinner spinner_font_color;
	private Button saveButton;
	private Button cancelButton;

	/**
	 * Size strings are indexed by the size spinner position minus one, because position 0 is not a
	 * size.
	 */
	private static final String[] SIZE = { "12", "14", "16", "18", "20", "22", "24", "26", "28", "30" };
	public static final String RED = "FF0000";
	public static final String ORANGE = "FFC000";
	public static final String YELLOW = "FFFF00";
	public static final String GREEN = "00B050";
	public static final String BULE_GREEN = "92D050";
	public static final String BULE = "00B0F0";
	public static final String PURPLE = "7030A0";
	/**
	 * The color spinner position minus one indexes this array, so the order of these entries is
	 * the order the positions map to.
	 */
	private static final String[] COLOR = { RED, ORANGE, YELLOW, GREEN, BULE_GREEN, BULE, PURPLE };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// Window features must be requested before setContentView, so this call has to stay above
		// the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_font_editor);
		// 获得输入控件
		edit_bold = (CheckBox) findViewById(R.id.CheckBox_bold);
		edit_italic = (CheckBox) findViewById(R.id.CheckBox_italic);
		edit_underline = (CheckBox) findViewById(R.id.CheckBox_underline);
		spinner_font_size = (Spinner) findViewById(R.id.Spinner_font_size);
		spinner_font_color = (Spinner) findViewById(R.id.Spinner_font_color);
		saveButton = (Button) findViewById(R.id.font_edit_save);
		cancelButton = (Button) findViewById(R.id.font_edit_cancel);

		// Spinner items come from resource arrays, not from SIZE and COLOR, so a position here is
		// translated to a value only through the index arithmetic in the save handler.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.word07_font_size,
				android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_size.setAdapter(adapter1);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.word_font_color,
				android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_color.setAdapter(adapter2);

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each flag stays -1 unless its control is set, and then becomes 1. MenuFormat
				// passes -1 in the same way for the attributes its items do not set. The strings
				// stay empty unless a size or color is picked.
				int bold = -1;
				int italic = -1;
				int underline = -1;
				int size = -1;
				int color = -1;
				String size_str = "";
				String color_str = "";

				if (edit_bold.isChecked()) {
					bold = 1;
				}
				if (edit_italic.isChecked()) {
					italic = 1;
				}
				if (edit_underline.isChecked()) {
					underline = 1;
				}
				// 第一项表示不修改
				if (spinner_font_size.getSelectedItemPosition() != 0) {
					size = 1;
					// Worked example: size spinner position 3 gives SIZE[2], which is "16", with
					// size set to 1.
					size_str = SIZE[spinner_font_size.getSelectedItemPosition() - 1];
				}
				if (spinner_font_color.getSelectedItemPosition() != 0) {
					color = 1;
					// Color spinner position 1 gives COLOR[0], the RED constant.
					color_str = COLOR[spinner_font_color.getSelectedItemPosition() - 1];
				}
				WordSelection selection = WordView07.oliveView.getSelection();
				// Without an active selection nothing is formatted, and Save only closes the
				// screen.
				if (selection.isSelected()) {
					String start = selection.getStartLocation();
					String end = selection.getEndLocation();
					String reLoc = null;
					// format takes the selection's start and end location strings and returns a
					// location string, which is handed to resetCaretLocation.
					reLoc = CommandManager.format(start, end, bold, italic, underline, size, color, size_str, color_str);
					WordView07.oliveView.resetCaretLocation(reLoc);// 重定位文字
				}
				// The editor closes whether or not formatting was applied.
				MenuFontEditor.this.finish();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MenuFontEditor.this.finish();
			}
		});
	}
}
//End of file.
