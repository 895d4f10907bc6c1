/*
 * Runs the number-format page of a cell format dialog for one cell style. detectCategory turns the
 * style's current pattern into an index from 0 to 9 for the categorizer spinner. Each category
 * change swaps in a sub-panel, which refreshView fills from that same stored pattern. applyFormat
 * later reads the widgets back into a pattern string, gets its index from the workbook's format
 * table, stores it on the style and hands the style to the callback. The indexes 0 to 9 are shared
 * by detectCategory, onItemSelected, refreshView and applyFormat, and must match the categorizer's
 * item order.
 */
package com.lanrobex.office.excel.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.FormatFactory;
import com.lanrobex.office.eio.hssf.usermodel.FormatTable;
import com.lanrobex.office.eio.hssf.usermodel.FormatUtil;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.excel.ExcelResources;
import com.lanrobex.widgets.NumberPicker;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NumberFormatController implements AdapterView.OnItemSelectedListener {
	private PictureTable workbook;
	private RecordVisitor callback;
	private CellStyle cellFormat;
	private FrameLayout dialogView;
	private Context context;

	private View numericPanel;
	private View numericLayout;
	private Spinner categorizer;
	/**
	 * Starts at -1, which matches no position, so the first selection the spinner reports always
	 * builds a panel. Calling applyFormat before that produces an empty pattern.
	 */
	private int category = -1;

	private Spinner getCurrencySpinner() {
		return (Spinner) dialogView
				.findViewById(ExcelResources.ViewIds.spinner_currency);
	}

	private Spinner getCustomSpinner() {
		return (Spinner) dialogView
				.findViewById(ExcelResources.ViewIds.spinner_custom);
	}

	private Spinner getDateTimeSpinner() {
		return (Spinner) dialogView
				.findViewById(ExcelResources.ViewIds.spinner_datetime);
	}

	private EditText getCustomEditText() {
		return (EditText) dialogView
				.findViewById(ExcelResources.ViewIds.et_custom);
	}

	private NumberPicker getDecimalPicker() {
		return (NumberPicker) dialogView
				.findViewById(ExcelResources.ViewIds.decplace_numpicker);
	}

	private TextView getDescriptionView() {
		return (TextView) dialogView
				.findViewById(ExcelResources.ViewIds.descriptionText);
	}

	public NumberFormatController(Context context, FrameLayout parent,
			RecordVisitor callback, CellStyle cellFormat, PictureTable workbook) {
		this.context = context;
		this.dialogView = parent;
		this.callback = callback;
		this.cellFormat = cellFormat;
		this.workbook = workbook;
		initViews();
	}

	private void initViews() {
		numericLayout = dialogView
				.findViewById(ExcelResources.ViewIds.numeric_layout);
		LinearLayout father = (LinearLayout) numericLayout
				.findViewById(ExcelResources.ViewIds.father);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The panel starts as the general layout and is replaced in onItemSelected. numericPanel
		// tracks whichever panel is attached so that it can be removed.
		numericPanel = inflater
				.inflate(
						ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_general,
						null);
		father.addView(numericPanel);

		categorizer = (Spinner) dialogView
				.findViewById(ExcelResources.ViewIds.categorizer);
		// The selection is set before the listener is attached, and category stays -1 until
		// onItemSelected runs.
		categorizer.setSelection(detectCategory());
		categorizer.setOnItemSelectedListener(this);
	}

	/**
	 * Choices for the custom spinner. Entry 0 is empty, so picking it leaves the edit text
	 * unchanged. It is selected when a cell's pattern is not listed.
	 */
	private static final String[] FORMAT_CODES = { "", "General", "0", "0.00",
			"#,##0", "#,##0.00", "$#,##0", "$#,##0.00", "0%", "0.00%",
			"0.00E+00", "##0.0E+0", "mm/dd/yyyy", "dd-mmm-yyyy", "dd-mmm",
			"mmm-yy", "hh:mm AM/PM", "hh:mm:ss AM/PM", "hh:mm", "hh:mm:ss",
			"mm/dd/yyyy hh:mm", "mm:ss", "@", "[h]:mm:ss" };

	// The category is detected by the parameter.
	private int detectCategory() {
		// If there is no valid parameter, use General as the default.
		int cat = 0;
		String parameter = FormatUtil.getFormatPattern(cellFormat);
		// Null, empty, or "General" in any case gives category 0 without consulting the factory.
		if (parameter == null || parameter.length() == 0
				|| parameter.compareToIgnoreCase("general") == 0) {
			return cat;
		}

		FormatFactory fmater = new FormatFactory();
		// Classification rests on the Format type the factory returns: a DecimalFormat is numeric,
		// a DateFormat is date or time, and anything else is special, text or custom.
		Format fmt = fmater.createFormat(0.0, 0, parameter);
		if (fmt instanceof DecimalFormat) {
			cat = 1;
			// When the factory yields a DecimalFormat, the checks run in order, so "$" wins:
			// "$0.00%" counts as currency, "0.00%" as percent, "0.00E+00" as scientific and plain
			// "0.00" as number.
			if (parameter.contains("$")) {
				cat = 2;
			} else if (parameter.contains("%")) {
				cat = 5;

			} else if (parameter.contains("E") || parameter.contains("e")) {
				cat = 6;
			}
		} else if (fmt instanceof DateFormat) {
			cat = 3;
			// A date pattern with no day or year letter is treated as time: "h:mm" gives 4, while
			// "m/d/yy h:mm" contains d and gives 3.
			if (!(parameter.contains("d") || parameter.contains("y")
					|| parameter.contains("D") || parameter.contains("Y"))) {
				cat = 4;
			}
		} else {
			if (isSpecialPattern(parameter)) {
				cat = 8;
			} else if (parameter.compareTo("@") == 0) {
				cat = 7;
			} else {
				cat = 9;
			}
		}

		return cat;
	}

	private String buildCurrencyPattern() {
		// Callable only while the currency category is active.
		if (category != 2) {
			throw new AssertionError();
		}
		String dec = buildDecimalPattern();
		String sym = "$";
		// Spinner positions 1 to 4 pick bracketed symbol codes, and 0 keeps "$". These indexes
		// mirror the ones populateCurrencyStyles derives from the stored pattern.
		if (getCurrencySpinner().getSelectedItemPosition() == 1) {
			sym = "[$\ufffd-2]";
		}
		if (getCurrencySpinner().getSelectedItemPosition() == 2) {
			sym = "[$\ufffd-1]";
		}
		if (getCurrencySpinner().getSelectedItemPosition() == 3) {
			sym = "[$\ufffd-809]";
		}
		if (getCurrencySpinner().getSelectedItemPosition() == 4) {
			sym = "[$\ufffd-411]";
		}
		// Only position 2 puts the symbol after the number. With two decimals, position 0 gives
		// "$0.00" and position 2 gives "0.00" followed by its code.
		if (getCurrencySpinner().getSelectedItemPosition() != 2) {
			dec = sym + dec;
		} else
			dec = dec + sym;
		return dec;
	}

	private String getDateTimePattern(boolean isDate) {
		if (category != 3 && category != 4) {
			throw new AssertionError();
		}
		// A position outside the listed cases leaves the pattern empty. The positions must follow
		// the order of the time or date style arrays that populateDateStyles loads into the same
		// spinner.
		String pattern = "";
		if (!isDate) {
			switch (getDateTimeSpinner().getSelectedItemPosition()) {
			case 0:
				pattern = "h:mm:ss AM/PM";
				break;
			case 1:
				pattern = "h:mm";
				break;
			case 2:
				pattern = "h:mm AM/PM";
				break;
			case 3:
				pattern = "h:mm:ss";
				break;
			case 4:
				pattern = "m/d/yy h:mm AM/PM";
				break;
			case 5:
				pattern = "m/d/yy h:mm";
				break;
			default:
				break;
			}
		} else {
			switch (getDateTimeSpinner().getSelectedItemPosition()) {
			case 0:
				pattern = "mm/dd/yyyy";
				break;
			case 1:
				pattern = "dddd, mmmm dd, yyyy";
				break;
			case 2:
				pattern = "m/d";
				break;
			case 3:
				pattern = "m/d/yy";
				break;
			case 4:
				pattern = "mm/dd/yy";
				break;
			case 5:
				pattern = "d-mmm";
				break;
			case 6:
				pattern = "d-mmm-yy";
				break;
			case 7:
				pattern = "mmm-yy";
				break;
			case 8:
				pattern = "mmmm-yy";
				break;
			case 9:
				pattern = "mmmm d, yyyy";
				break;
			case 10:
				pattern = "m/d/yy h:mm AM/PM";
				break;
			case 11:
				pattern = "m/d/yy h:mm";
				break;
			default:
				break;
			}
		}

		return pattern;
	}

	private String buildDecimalPattern() {
		// DecimalFormat raises the maximum fraction digits to the new minimum, so toPattern yields
		// "0" for 0, "0.00" for 2, and so on. The percent and scientific categories append their
		// suffix to this.
		DecimalFormat decFormat = new DecimalFormat("0");
		decFormat.setMinimumFractionDigits(getDecimalPicker().getCurrent());
		return decFormat.toPattern();
	}

	private String buildNumberPattern() {
		if (category != 1) {
			throw new AssertionError();
		}
		// Same construction as buildDecimalPattern, restricted to the number category.
		DecimalFormat decFormat = new DecimalFormat("0");
		decFormat.setMinimumFractionDigits(getDecimalPicker().getCurrent());
		return decFormat.toPattern();
	}

	private String buildSpecialPattern() {
		String pattern = "";
		// The special category reuses the date-time layout, so its choice is read from the
		// date-time spinner. Its positions follow populateSpecialStyles and isSpecialPattern.
		switch (getDateTimeSpinner().getSelectedItemPosition()) {
		case 0:
			pattern = "00000";
			break;
		case 1:
			pattern = "00000-0000";
			break;
		case 2:
			pattern = "(###) ###-####";
			break;
		case 3:
			pattern = "000-00-0000";
			break;
		default:
			break;
		}
		return pattern;
	}

	private void refreshView() {
		String parameter = FormatUtil.getFormatPattern(cellFormat);
		// format stays null outside the numeric categories, or when the factory returns another
		// type, and populateDecimalPicker then defaults to 0 decimals.
		DecimalFormat format = null;
		if (isNumericCategory()) {
			FormatFactory fmater = new FormatFactory();
			Format fmt = fmater.createFormat(0.0, 0, parameter);
			if (fmt != null && fmt instanceof DecimalFormat) {
				format = (DecimalFormat) fmt;
			}
		}
		// Every branch reads the stored style pattern rather than earlier widget edits, because
		// the panel was freshly inflated.
		switch (category) {
		case 0:
			showNoFormat();
			break;
		case 1:
			populateDecimalPicker(format);
			break;
		case 2:
			populateDecimalPicker(format);
			populateCurrencyStyles(format);
			break;
		case 3:
			populateDateStyles(parameter, true);
			break;
		case 4:
			populateDateStyles(parameter, false);
			break;
		case 5:
			populateDecimalPicker(format);
			break;
		case 6:
			populateDecimalPicker(format);
			break;
		case 7:
			showTextFormat();
			break;
		case 8:
			populateSpecialStyles(parameter);
			break;
		case 9:
			populateCustomFormats(parameter);
			break;
		default:
			break;
		}
	}

	private void populateCurrencyStyles(DecimalFormat format) {
		CharSequence[] currencies = context.getResources().getTextArray(
				ExcelResources.AttrIds.excel_2003_currencyStyle);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				context,
				ExcelResources.LayoutIds.excel_2003_spinner_text,
				currencies);
		getCurrencySpinner().setAdapter(adapter);
		// The position is found from the stored pattern's bracket suffix. With none of them, as in
		// a plain "$" pattern, it stays 0.
		String pattern = FormatUtil.getFormatPattern(cellFormat);
		int position = 0;
		if (pattern.contains("-2]")) position = 1;
		else if (pattern.contains("-1]")) position = 2;
		else if (pattern.contains("-809]")) position = 3;
		else if (pattern.contains("-411]")) position = 4;
		getCurrencySpinner().setSelection(position);
	}

	private void populateCustomFormats(String n) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				ExcelResources.LayoutIds.excel_2003_spinner_text, FORMAT_CODES);
		getCustomSpinner().setAdapter(adapter);
		int selected = -1;
		for (int i = 0; i < FORMAT_CODES.length; i++) {
			// The match ignores case. The edit text below still gets the cell's own pattern, even
			// when the spinner falls back to the empty entry.
			if (n.compareToIgnoreCase(FORMAT_CODES[i]) == 0) {
				selected = i;
				break;
			}
		}
		if (selected == -1) {
			selected = 0;
		}
		getCustomSpinner().setSelection(selected);
		getCustomEditText().setText(n);
	}

	private void populateDateStyles(String n, boolean isDate) {
		CharSequence[] dates = null;
		if (isDate) {
			dates = context.getResources().getTextArray(
					ExcelResources.AttrIds.excel_2003_dateStyle);
		} else {
			dates = context.getResources().getTextArray(
					ExcelResources.AttrIds.excel_2003_timeStyle);
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				context,
				ExcelResources.LayoutIds.excel_2003_spinner_text,
				dates);
		getDateTimeSpinner().setAdapter(adapter);
		try {
			// SimpleDateFormat rejects letters it does not know, so a pattern such as "h:mm AM/PM"
			// throws IllegalArgumentException and the spinner keeps its default selection.
			SimpleDateFormat sdf = new SimpleDateFormat(n);
			if (sdf == null)
				return;
			int selected = -1;
			// The deprecated Date constructor counts years from 1900 and months from 0, so the
			// sample is 18 September 2009 at 13:30. The entry whose text equals this rendering is
			// selected. The last match wins, and with no match -1 is passed.
			String timetoday = sdf.format(new Date(109, 8, 18, 13, 30));
			for (int i = 0; i < dates.length; i++) {
				if (timetoday
						.compareToIgnoreCase(dates[i].toString()) == 0) {
					selected = i;
				}
			}
			getDateTimeSpinner().setSelection(selected);
		} catch (IllegalArgumentException e) {
		}
	}

	private void populateDecimalPicker(DecimalFormat format) {
		int defaultDec = 0;
		if (format != null) {
			defaultDec = format.getMinimumFractionDigits();
		}
		getDecimalPicker().setFormatter(NumberPicker.PLAIN_FORMATTER);
		// Decimals are limited to 0 through 30, and without a DecimalFormat the picker starts at
		// 0.
		getDecimalPicker().setRange(0, 30);
		getDecimalPicker().setCurrent(defaultDec);
	}

	private void showNoFormat() {
		getDescriptionView().setText(
				ExcelResources.StringIds.excel_2003_nonumberformat);
	}

	private void populateSpecialStyles(String n) {
		CharSequence[] specials = context.getResources().getTextArray(
				ExcelResources.AttrIds.excel_2003_specialStyle);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				context,
				ExcelResources.LayoutIds.excel_2003_spinner_text,
				specials);
		getDateTimeSpinner().setAdapter(adapter);
		// Matching is exact and case-sensitive. Any other pattern selects position 2; that case
		// arises when the user picks this category for a cell of another kind.
		int selected = -1;
		if (n.compareTo("00000") == 0) {
			selected = 0;
		} else if (n.compareTo("00000-0000") == 0) {
			selected = 1;
		} else if (n.compareTo("(###) ###-####") == 0) {
			selected = 2;
		} else if (n.compareTo("000-00-0000") == 0) {
			selected = 3;
		} else {
			selected = 2;
		}
		if (selected != -1) {
			getDateTimeSpinner().setSelection(selected);
		}
	}

	private void showTextFormat() {
		getDescriptionView().setText(
				context.getResources().getText(
						ExcelResources.StringIds.excel_2003_textnumberstyle));
	}

	private boolean isNumericCategory() {
		// Only these categories use the decimal picker, so only they need the parsed
		// DecimalFormat.
		return category == 1 || category == 2 || category == 5 || category == 6;
	}

	/**
	 * Uses the same four strings as populateSpecialStyles and buildSpecialPattern; detectCategory
	 * runs this check before the "@" text test.
	 */
	private boolean isSpecialPattern(String n) {
		if (n.compareTo("00000") == 0) {
			return true;
		} else if (n.compareTo("00000-0000") == 0) {
			return true;
		} else if (n.compareTo("(###) ###-####") == 0) {
			return true;
		} else if (n.compareTo("000-00-0000") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Reads only the widgets of the active category, so it must follow a category selection. For
	 * example, number with 3 decimals gives "0.000", percent with 1 gives "0.0%", and category 9
	 * takes the edit text as typed.
	 */
	public void applyFormat() {
		String pattern = "";
		switch (category) {
		case 0:
			pattern = "General";
			break;
		case 1:
			pattern = buildNumberPattern();
			break;
		case 2:
			pattern = buildCurrencyPattern();
			break;
		case 3:
			pattern = getDateTimePattern(true);
			break;
		case 4:
			pattern = getDateTimePattern(false);
			break;
		case 5:
			pattern = buildDecimalPattern();
			pattern += "%";
			break;
		case 6:
			pattern = buildDecimalPattern();
			pattern += "E+00";
			break;
		case 7:
			pattern = "@";
			break;
		case 8:
			pattern = buildSpecialPattern();
			break;
		case 9:
			pattern = getCustomEditText().getText().toString();
			break;
		default:
			break;
		}
		// Apply the format.
		FormatTable formatRecord = new FormatTable(workbook.getWorkbook());
		// The style keeps only the table's index for the pattern, and it is marked modified before
		// the callback receives it.
		short id = formatRecord.getFormatIndex(pattern);
		cellFormat.setDataFormat(id);
		cellFormat.setModified(true);
		callback.visit(cellFormat);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Reselecting the current category does nothing, so panel edits survive. A real change
		// rebuilds the panel and resets its widgets from the stored pattern.
		if (category != position) {
			if (category == 9) {
				// The custom spinner's listener is detached while that panel is still attached and
				// can be found.
				getCustomSpinner().setOnItemSelectedListener(null);
			}
			category = position;
			LinearLayout father = (LinearLayout) numericLayout
					.findViewById(ExcelResources.ViewIds.father);
			father.removeView(numericPanel);
			int panel = -1;
			// Categories 0 and 7 share the general layout, categories 3, 4 and 8 share the
			// date-time layout, and categories 5 and 6 share the decimal-places layout.
			switch (position) {
			case 0:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_general;
				break;
			case 1:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_number;
				break;
			case 7:
				// TEXT category has no extra UI to display.
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_general;
				break;
			case 2:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_currency;
				break;
			case 3:
			case 4:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_datetime;
				break;
			case 5:
			case 6:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_decplace;
				break;
			case 9:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_custom;
				break;
			case 8:
				panel = ExcelResources.LayoutIds.excel_2003_dialog_format_cell_number_datetime;
				break;
			default:
				break;
			}
			numericPanel = LayoutInflater.from(context).inflate(panel, null);
			father.addView(numericPanel);
			// The custom listener is attached only after the new panel is in place, because the
			// spinner is looked up from it.
			if (category == 9) {
				getCustomSpinner()
						.setOnItemSelectedListener(new CategoryListener());
			}

			refreshView();
		}

	}

	private class CategoryListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the selected item from the spinner and copies the chosen code into the edit
			// text, which applyFormat reads for category 9.
			String format = (String) getCustomSpinner().getSelectedItem();
			if (format.length() > 0) {
				getCustomEditText().setText(format);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
