/*
 * Shows and edits a cell style's font size, bold, italic and underline inside a given container.
 * The constructor fills the size spinner from the cell's font, reads the toggle states from it,
 * and wires buttons that step the size and toggle the styles; the Normal label clears the three
 * style buttons. confirm reads the widgets, builds a new workbook font that carries the cell's
 * current colour, sets it on the style and reports the style to the RecordVisitor. No style data
 * changes until confirm runs.
 */
package com.lanrobex.office.excel.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.Font;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.ExcelResources;

public class FontPanel {
	private static final String[] FONT_NAMES = { "Arial", "Calibri","Tahoma", "Times New Roman","Verdana" };
	/**
	 * Sizes are in ascending order; the position scan in populateSizes relies on that order, and
	 * confirm parses the selected entry back to a short.
	 */
	private static final String[] FONT_SIZES = { "2", "4", "6", "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30",
			"36", "48", "72", };

	private FrameLayout container;
	private Spinner sizeSpinner;

	private ImageView increaseSizeButton;
	private ImageView decreaseSizeButton;
	private ImageButton boldButton;
	private ImageButton italicButton;
	private ImageButton underlineButton;
	private TextView normalText;

	private Context context;

	private Font fontStyle;

	private RecordVisitor listener;
	private CellStyle cell;
	private PictureTable workbook;

	public FontPanel(Context context, FrameLayout container, RecordVisitor listener, CellStyle cell,
			PictureTable workbook) {
		super();
		this.context = context;
		this.container = container;
		this.listener = listener;
		this.cell = cell;
		this.workbook = workbook;
		initViews();
	}

	private void initViews() {
		sizeSpinner = (Spinner) container.findViewById(ExcelResources.ViewIds.font_size);
		populateSizes(sizeSpinner);

		increaseSizeButton = (ImageView) container.findViewById(ExcelResources.ViewIds.add_font_size);
		decreaseSizeButton = (ImageView) container.findViewById(ExcelResources.ViewIds.decrease_font_size);
		boldButton = (ImageButton) container.findViewById(ExcelResources.ViewIds.font_bold);
		italicButton = (ImageButton) container.findViewById(ExcelResources.ViewIds.font_italic);
		underlineButton = (ImageButton) container.findViewById(ExcelResources.ViewIds.font_underline);

		// Styles are loaded before the Normal label is looked up, and loadStyle never touches that
		// label, so it starts in whatever state the layout gives it.
		loadStyle();

		normalText = (TextView) container.findViewById(ExcelResources.ViewIds.font_nomal);

		increaseSizeButton.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = sizeSpinner.getSelectedItemPosition();
				// Stepping stops at the ends of the list, so a click at "72" or at "2" reselects
				// the same entry.
				if (pos < FONT_SIZES.length - 1) {
					pos++;
				}
				sizeSpinner.setSelection(pos);
			}
		});

		decreaseSizeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = sizeSpinner.getSelectedItemPosition();
				if (pos > 0) {
					pos--;
				}
				sizeSpinner.setSelection(pos);
			}
		});

		boldButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning bold, italic or underline on clears the Normal label, while turning one
				// off leaves Normal alone.
				if (boldButton.isSelected()) {
					boldButton.setSelected(false);
				} else {
					boldButton.setSelected(true);
					normalText.setSelected(false);
				}
			}
		});

		italicButton .setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (italicButton.isSelected()) {
					italicButton.setSelected(false);
				} else {
					italicButton.setSelected(true);
					normalText.setSelected(false);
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
					normalText.setSelected(false);
				}
			}
		});

		normalText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selecting Normal clears all three style buttons, and clicking it again only
				// deselects it.
				if (normalText.isSelected()) {
					normalText.setSelected(false);
				} else {
					normalText.setSelected(true);
					boldButton.setSelected(false);
					underlineButton.setSelected(false);
					italicButton.setSelected(false);
				}
			}
		});
	}

	public void populateSizes(Spinner spinner) {
		// The adapter holds the size strings themselves, so getSelectedItem in confirm returns a
		// String.
		ArrayAdapter adapter = new ArrayAdapter(context, ExcelResources.LayoutIds.excel_2003_spinner_text, FONT_SIZES);
		spinner.setAdapter(adapter);

		// The scan counts the entries smaller than the font size. For size 12, the entries 2
		// through 11 give pos 7, which is "12". A size of 13 lands on "14", and a size of 2 on "2".
		// Anything over 72 gives pos 20, which is clamped to the last entry, "72".
		short fontSize = FormatUtil.getFont(cell, workbook).getFontSize();
		int pos = 0;
		int inttemp = 1;
		for (int i = 0; i < FONT_SIZES.length; i++) {
			inttemp = Integer.parseInt(FONT_SIZES[i]);
			if (inttemp < fontSize) {
				pos++;
			} else {
				break;
			}
		}
		if (pos >= FONT_SIZES.length) {
			pos = FONT_SIZES.length - 1;
		}

		spinner.setSelection(pos);

	}

	public void loadStyle() {

		fontStyle = FormatUtil.getFont(cell, workbook);

		// Bold: 400 normal, 700 bold
		short bold = fontStyle.getBoldweight();
		// Weights other than 400 and 700 leave the bold button in its current state.
		if (bold == 400) {
			boldButton.setSelected(false);
		} else if (bold == 700) {
			boldButton.setSelected(true);
		}

		// Italic
		italicButton.setSelected(fontStyle.isItalic());

		// Underline: 0 none, 1 single, 2 double
		byte underline = fontStyle.getUnderline();
		// Single and double underline both select the button, and other values leave it unchanged.
		if (underline == 1) {
			underlineButton.setSelected(true);
		} else if (underline == 2) {
			underlineButton.setSelected(true);
		} else if (underline == 0) {
			underlineButton.setSelected(false);
		}
	}

	public void applyStyle(short fontSize, boolean isBold, boolean isItalic, boolean isUnderline) {
		// The colour is read before the new font is made, so the new font keeps the cell's current
		// colour.
		short fontColor = FormatUtil.getFont(cell, workbook).getColor();
		// Only size, colour, weight, italic and underline are set on the new font; its other
		// properties are whatever createFont gives.
		fontStyle = workbook.createFont();
		fontStyle.setFontSize(fontSize);
		fontStyle.setColor(fontColor);

		if (isBold) {
			fontStyle.setBoldweight((short) 700);
		} else {
			fontStyle.setBoldweight((short) 400);
		}

		if (isItalic) {
			fontStyle.setItalic(true);
		} else {
			fontStyle.setItalic(false);
		}

		if (isUnderline) {
			// Underline is written as single, so a double underline loaded by loadStyle becomes
			// single on confirm.
			fontStyle.setUnderline((byte) 1);
		} else {
			fontStyle.setUnderline((byte) 0);
		}
	}

	public void confirm() {
		String fontSizeString = (String) this.sizeSpinner.getSelectedItem();
		// Size 10 is used only when no size string is selected.
		short fontSize = 10;
		if (fontSizeString != null && fontSizeString.length() > 0) {
			fontSize = Short.parseShort(fontSizeString);
		}
		applyStyle(fontSize, boldButton.isSelected(), italicButton.isSelected(), underlineButton
				.isSelected());

		cell.setFont(fontStyle);
		cell.setFontChanged(true);
		listener.onStyleChanged(cell);

	}
}
