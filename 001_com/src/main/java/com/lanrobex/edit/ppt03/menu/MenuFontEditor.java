/*
 * Font dialog for choosing bold, italic, underline, a size and a color. Both spinners are filled
 * from string-array resources. The save handler reads the three check boxes and translates spinner
 * positions into SIZE and COLOR entries before finishing, and neither button sets a result.
 */
package com.lanrobex.edit.ppt03.menu;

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

public class MenuFontEditor extends Activity
{
	/**
	 * Colors are six-digit hex color strings without a leading '#'.
	 */
	public final static String ORANGE = "FFC000";

	public final static String YELLOW = "FFFF00";

	public final static String GREEN = "00B050";

	public final static String BULE = "00B0F0";

	public final static String PURPLE = "7030A0";

	public final static String RED = "FF0000";

	public final static String BULE_GREEN = "92D050";

	/**
	 * The index order here must match the ppt_font_color entries that follow its first item,
	 * because spinner position p maps to COLOR[p - 1].
	 */
	public static final String[] COLOR = { RED, ORANGE, YELLOW, GREEN,
			BULE_GREEN, BULE, PURPLE };

	/**
	 * Sizes are kept as strings and matched to ppt_font_size the same way: spinner position p maps
	 * to SIZE[p - 1].
	 */
	public static final String[] SIZE = { "12", "14", "16", "18", "20", "22",
			"24", "26", "28", "30" };

	private CheckBox edit_bold;

	private CheckBox edit_italic;

	private CheckBox edit_underline;

	private Spinner spinner_font_size;

	private Spinner spinner_font_color;

	private Button saveButton;

	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ppt_font_editor);
		edit_bold = (CheckBox) findViewById(R.id.CheckBox_bold);
		edit_italic = (CheckBox) findViewById(R.id.CheckBox_italic);
		edit_underline = (CheckBox) findViewById(R.id.CheckBox_underline);
		spinner_font_size = (Spinner) findViewById(R.id.Spinner_font_size);
		spinner_font_color = (Spinner) findViewById(R.id.Spinner_font_color);
		saveButton = (Button) findViewById(R.id.font_edit_save);
		cancelButton = (Button) findViewById(R.id.font_edit_cancel);

		// 设置相应的spinner按钮
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.ppt_font_size,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_size.setAdapter(adapter);
		adapter = ArrayAdapter.createFromResource(this,
				R.array.ppt_font_color, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_color.setAdapter(adapter);

		// 确认按钮监听

		saveButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// edit_bold.isChecked()为true时，代表选中，false代表不选
				boolean bold = edit_bold.isChecked();
				boolean italic = edit_italic.isChecked();
				boolean underline = edit_underline.isChecked();
				// Position 0 means no size was picked and is skipped; position 3, for example,
				// yields SIZE[2], "16". The resource array may hold at most eleven entries, or the
				// last positions would index past SIZE.
				if (spinner_font_size.getSelectedItemPosition() != 0)
				{
					String size = SIZE[spinner_font_size
							.getSelectedItemPosition() - 1];
				}
				// The same mapping applies to color: position 1 yields COLOR[0], RED, and more
				// than seven entries after the first would overrun COLOR.
				if (spinner_font_color.getSelectedItemPosition() != 0)
				{
					String color = COLOR[spinner_font_color
							.getSelectedItemPosition() - 1];
				}
				finish();
			}
		});
		// 取消按钮
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
