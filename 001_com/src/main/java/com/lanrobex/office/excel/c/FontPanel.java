/*
 * Drives a font panel inside an existing layout: a size spinner with up and down steps, plus bold,
 * italic, underline and none toggles, all initialised from one HSSFCellStyle's current font.
 * applyToStyle reads the controls, builds a new workbook font that carries over only the old
 * font's colour, sets it on the style and hands the style to the DialogCallback. Selecting none
 * clears bold, italic and underline, and selecting any of them clears none.
 */
package com.lanrobex.office.excel.c;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrobex.office.excel.R;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class FontPanel {
	private Context context;
	private FrameLayout root;
	private DialogCallback listener;
	private HSSFCellStyle cellStyle;
	private HSSFWorkbook workbook;

	private Spinner sizeSpinner;
	private ImageView sizeUpButton;
	private ImageView sizeDownButton;
	private ImageButton boldButton;
	private ImageButton italicButton;
	private ImageButton underlineButton;
	private TextView noneButton;

	private static final String[] FONT_NAMES = { "Arial", "Calibri", "Tahoma",
			"Times New Roman", "Verdana" };

	private static final String[] FONT_SIZES = { "2", "4", "6", "8", "9", "10",
			"11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30",
			"36", "48", "72" };

	/**
	 * Holds the font last read by loadFontStyle or built by applyFontStyle; applyToStyle relies on
	 * applyFontStyle having just replaced it.
	 */
	private HSSFFont font;

	public FontPanel(Context context, FrameLayout root,
			DialogCallback listener, HSSFCellStyle cellStyle,
			HSSFWorkbook workbook) {
		this.context = context;
		this.root = root;
		this.listener = listener;
		this.cellStyle = cellStyle;
		this.workbook = workbook;
		initViews();
	}

	/**
	 * loadFontStyle is called only after the bold, italic and underline buttons are found, because
	 * it sets their state; the none button is not initialised from the font.
	 */
	private void initViews() {
		sizeSpinner = (Spinner) root.findViewById(R.id.font_size_spinner);
		setupSizeSpinner(sizeSpinner);
		sizeUpButton = (ImageView) root.findViewById(R.id.font_size_up);
		sizeDownButton = (ImageView) root.findViewById(R.id.font_size_down);
		boldButton = (ImageButton) root.findViewById(R.id.bold_button);
		italicButton = (ImageButton) root.findViewById(R.id.italic_button);
		underlineButton = (ImageButton) root.findViewById(R.id.underline_button);
		loadFontStyle();
		noneButton = (TextView) root.findViewById(R.id.none_button);

		sizeUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps one entry up the list and is held at the last entry (72); the down button
				// stops at index 0.
				int curSize = sizeSpinner.getSelectedItemPosition();
				if (curSize < FONT_SIZES.length - 1) {
					++curSize;
				}
				sizeSpinner.setSelection(curSize);
			}

		});
		sizeDownButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int curSize = sizeSpinner.getSelectedItemPosition();
				if (curSize > 0) {
					--curSize;
				}
				sizeSpinner.setSelection(curSize);
			}
		});
		boldButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (boldButton.isSelected()) {
					boldButton.setSelected(false);
				} else {
					boldButton.setSelected(true);
					noneButton.setSelected(false);
				}
			}
		});
		italicButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (italicButton.isSelected()) {
					italicButton.setSelected(false);
				} else {
					italicButton.setSelected(true);
					noneButton.setSelected(false);
				}
			}
		});
		underlineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (underlineButton.isSelected()) {
					underlineButton.setSelected(false);
				} else {
					underlineButton.setSelected(true);
					noneButton.setSelected(false);
				}
			}
		});
		noneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noneButton.isSelected()) {
					noneButton.setSelected(false);
				} else {
					noneButton.setSelected(true);
					boldButton.setSelected(false);
					underlineButton.setSelected(false);
					italicButton.setSelected(false);
				}
			}
		});
	}

	/**
	 * Selects the first size not below the font's point height. A height of 13 passes 2 through 12
	 * and stops at 14 (index 8); a height above 72 runs off the list and is clamped to 72 (index
	 * 19).
	 */
	public void setupSizeSpinner(Spinner spinner) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.font_size_item, FONT_SIZES);
		spinner.setAdapter(adapter);
		HSSFFont font = HSSFStyleGetter.getFont(cellStyle, workbook);
		short curHeightInPoints = font.getFontHeightInPoints();
		int position = 0;
		while (position < FONT_SIZES.length
				&& Integer.parseInt(FONT_SIZES[position]) < curHeightInPoints) {
			++position;
		}
		if (position >= FONT_SIZES.length) {
			position = FONT_SIZES.length - 1;
		}
		spinner.setSelection(position);
	}

	public void loadFontStyle() {
		font = HSSFStyleGetter.getFont(cellStyle, workbook);
		short boldWeight = font.getBoldweight();
		// Weights other than normal or bold leave the button's state untouched.
		if (boldWeight == HSSFFont.BOLDWEIGHT_NORMAL) {
			boldButton.setSelected(false);
		} else if (boldWeight == HSSFFont.BOLDWEIGHT_BOLD) {
			boldButton.setSelected(true);
		}
		italicButton.setSelected(font.getItalic());
		byte underlineCode = font.getUnderline();
		// Single and double underline both show as selected; any other code leaves the button as
		// it was.
		if (underlineCode == HSSFFont.U_SINGLE) {
			underlineButton.setSelected(true);
		} else if (underlineCode == HSSFFont.U_DOUBLE) {
			underlineButton.setSelected(true);
		} else if (underlineCode == HSSFFont.U_NONE) {
			underlineButton.setSelected(false);
		}
	}

	/**
	 * Only the colour index is taken from the current font; name, strikeout and other attributes
	 * come from the fresh createFont result. Underline true always becomes U_SINGLE, so a font
	 * loaded with a double underline is saved with a single one.
	 */
	public void applyFontStyle(short fontSize, boolean bold, boolean italic,
			boolean underline) {
		short indexFontColor = HSSFStyleGetter.getFont(cellStyle, workbook)
				.getColor();
		font = workbook.createFont();
		font.setFontHeightInPoints(fontSize);
		font.setColor(indexFontColor);
		if (bold) {
			font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		} else {
			font.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		}
		if (italic) {
			font.setItalic(true);
		} else {
			font.setItalic(false);
		}
		if (underline) {
			font.setUnderline(HSSFFont.U_SINGLE);
		} else {
			font.setUnderline(HSSFFont.U_NONE);
		}
	}

	public void applyToStyle() {
		String fontSize = (String) sizeSpinner.getSelectedItem();
		// 10 is used when the spinner has no selection; otherwise the chosen entry, for example
		// "14", is parsed to 14.
		short fs = 10;
		if (fontSize != null && fontSize.length() > 0) {
			fs = Short.parseShort(fontSize);
		}
		applyFontStyle(fs, boldButton.isSelected(),
				italicButton.isSelected(), underlineButton.isSelected());
		// font here is the one applyFontStyle just created; each call adds a new font to the
		// workbook.
		cellStyle.setFont(font);
		cellStyle.setUsedFont(true);
		listener.applyStyle(cellStyle);
	}

}
