/*
 * Lets the user pick a spreadsheet function in two steps, a list of categories and then the
 * functions in the chosen category, and reports the picked name to a FunctionSelectListener.
 * Categories are built once from the functions table by bit mask, and each keeps the table's
 * order. The single dialogBuilder field is shared state. The constructor fills it with the
 * category list, and choosing a category replaces it with that category's function list and shows
 * it, so a later show() displays the last function list. findDateFormat is a separate static
 * lookup of a date pattern by function name.
 */
package com.lanrobex.office.excel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrobex.office.excel.ExcelResources;

import java.util.ArrayList;

public class FunctionListDialog {

	protected Context context;
	protected FunctionCategory[] categories;
	protected AlertDialog.Builder dialogBuilder;
	protected FunctionSelectListener listener;

	/**
	 * Pairs a function name with a date pattern, looked up by findDateFormat.
	 */
	private static final String[][] DATE_FORMATS = {
			{ "DATE", "mm/dd/yyyy" },
			{ "NOW", "mm/dd/yyyy hh:mm" },
			{ "TODAY", "mm/dd/yyyy" },
	};

	/* Each function carries a bit mask of the categories it is listed in */
	FunctionInfo[] functions = new FunctionInfo[] { 
			new FunctionInfo("ABS", 0x0001),
			new FunctionInfo("ACOS", 0x0001),
			new FunctionInfo("ACOSH", 0x0001),
			new FunctionInfo("AND", 0x0002),
			new FunctionInfo("ASIN", 0x0001),
			new FunctionInfo("ASINH", 0x0001),
			new FunctionInfo("ATAN", 0x0001),
			new FunctionInfo("ATAN2", 0x0001),
			new FunctionInfo("ATANH", 0x0001),
			new FunctionInfo("AVEDEV", 0x0004),
			new FunctionInfo("AVERAGE", 0x1004),
			new FunctionInfo("COLUMN", 0x0010),
			new FunctionInfo("COLUMNS", 0x0010),
			new FunctionInfo("CONCATENATE", 0x0008),
			new FunctionInfo("COS", 0x0001),
			new FunctionInfo("COSH", 0x0001),
			new FunctionInfo("COUNT", 0x1004),
			new FunctionInfo("COUNTA", 0x0004),
			new FunctionInfo("COUNTIF", 0x0004),
			new FunctionInfo("DATE", 0x0020),
			new FunctionInfo("DAY", 0x0020),
			new FunctionInfo("DEGREES", 0x0001),
			new FunctionInfo("ERROR.TYPE", 0x0080),
			new FunctionInfo("EVEN", 0x0001),
			new FunctionInfo("EXACT", 0x0008),
			new FunctionInfo("EXP", 0x0001),
			new FunctionInfo("FACT", 0x0001),
			new FunctionInfo("FALSE", 0x0002),
			new FunctionInfo("FV", 0x0040),
			new FunctionInfo("HLOOKUP", 0x0010),
			new FunctionInfo("IF", 0x1002),
			new FunctionInfo("INDEX", 0x0010),
			new FunctionInfo("INT", 0x0001),
			new FunctionInfo("ISBLANK", 0x0080),
			new FunctionInfo("ISERROR", 0x0080),
			new FunctionInfo("ISLOGICAL", 0x0080),
			new FunctionInfo("ISNONTEXT", 0x0080),
			new FunctionInfo("ISNUMBER", 0x0080),
			new FunctionInfo("ISREF", 0x0080),
			new FunctionInfo("ISTEXT", 0x0080),
			new FunctionInfo("LARGE", 0x0004),
			new FunctionInfo("LEFT", 0x0008),
			new FunctionInfo("LEN", 0x0008),
			new FunctionInfo("LN", 0x0001),
			new FunctionInfo("LOG10", 0x0001),
			new FunctionInfo("LOOKUP", 0x0010),
			new FunctionInfo("LOWER", 0x0008),
			new FunctionInfo("MATCH", 0x0010),
			new FunctionInfo("MAX", 0x1004),
			new FunctionInfo("MAXA", 0x0004),
			new FunctionInfo("MID", 0x0008),
			new FunctionInfo("MIN", 0x1004),
			new FunctionInfo("MINA", 0x0004),
			new FunctionInfo("MOD", 0x0001),
			new FunctionInfo("MONTH", 0x0020),
			new FunctionInfo("NOT", 0x0002),
			new FunctionInfo("NOW", 0x0020),
			new FunctionInfo("NPER", 0x0040),
			new FunctionInfo("ODD", 0x0001),
			new FunctionInfo("OR", 0x0002),
			new FunctionInfo("PI", 0x0001),
			new FunctionInfo("PMT", 0x0040),
			new FunctionInfo("POWER", 0x0001),
			new FunctionInfo("PRODUCT", 0x1001),
			new FunctionInfo("PV", 0x0040),
			new FunctionInfo("RADIANS", 0x0001),
			new FunctionInfo("RAND", 0x0001),
			new FunctionInfo("REPLACE", 0x0008),
			new FunctionInfo("RIGHT", 0x0008),
			new FunctionInfo("ROUND", 0x0001),
			new FunctionInfo("ROUNDUP", 0x0001),
			new FunctionInfo("ROUNDDOWN", 0x0001),
			new FunctionInfo("ROW",  0x0010),
			new FunctionInfo("SIN", 0x0001),
			new FunctionInfo("SINH", 0x0001),
			new FunctionInfo("SQRT", 0x0001),
			new FunctionInfo("SUBSTITUTE", 0x0008),
			new FunctionInfo("STDEV", 0x1004),
			new FunctionInfo("SUM", 0x1001),
			new FunctionInfo("T", 0x0008),
			new FunctionInfo("TAN", 0x0001),
			new FunctionInfo("TANH", 0x0001),
			new FunctionInfo("TODAY", 0x0020),
			new FunctionInfo("TRIM", 0x0008),
			new FunctionInfo("TRUE", 0x0002),
			new FunctionInfo("UPPER", 0x0008),
			new FunctionInfo("VLOOKUP", 0x0010),
			new FunctionInfo("YEAR", 0x0020),
	};

	/**
	 * One table entry: the function name and its category bits.
	 */
	class FunctionInfo {
		FunctionInfo(String name, int categoryMask) {
			this.name = name;
			this.categoryMask = categoryMask;
		}

		String name;
		int categoryMask;
	}

	/**
	 * A category's display name and the names of the functions whose mask matched it.
	 */
	class FunctionCategory {
		String categoryName;
		String[] functionNames;
	}

	/**
	 * Remembers which category was shown, since the click gives only the position within that
	 * category's list.
	 */
	class FunctionClickListener implements
			android.content.DialogInterface.OnClickListener {

		private int index;

		@Override
		public void onClick(DialogInterface dialog, int which) {
			insertFunction(index, which);
		}

		FunctionClickListener(int index) {
			this.index = index;
		}
	}

	public interface FunctionSelectListener {
		void onFunctionSelected(String functionName);
	}

	public FunctionListDialog(Context context, FunctionSelectListener l) {
		// This can read functions because field initializers finish before the constructor body
		// starts.
		initCategories(context);
		listener = l;
		this.context = context;

		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(ExcelResources.StringIds.excel_2003_function);

		// Category names are kept in index order, so a click position is also an index into
		// categories.
		String[] names = new String[categories.length];
		int index = 0;
		for (FunctionCategory cat : categories) {
			names[index++] = cat.categoryName;
		}

		dialogBuilder.setItems(names, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showCategory(which);
			}
		});
		// The created dialog is not kept; show() builds a fresh one from the builder.
		dialogBuilder.create();
	}

	private void showCategory(int which) {
		// Replaces the category builder, so this call must come before show().
		showFunctions(which);
		this.show();
	}

	private void showFunctions(int which) {
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(ExcelResources.StringIds.excel_2003_function);
		FunctionCategory cat = categories[which];
		dialogBuilder.setItems(cat.functionNames,
				new FunctionClickListener(which));
		dialogBuilder.create();
	}

	private void insertFunction(int catIndex, int funIndex) {
		// Both indexes come from dialog positions, so they fall within categories and its
		// functionNames.
		String function = categories[catIndex].functionNames[funIndex];
		listener.onFunctionSelected(function);
	}

	public static String findDateFormat(String name) {
		// Matches the name ignoring case, so name must not be null; an unknown name yields an
		// empty string.
		for (int i = 0; i < DATE_FORMATS.length; i++) {
			if (name.compareToIgnoreCase(DATE_FORMATS[i][0]) == 0)
				return DATE_FORMATS[i][1];
		}
		return "";
	}

	private void initCategories(Context context) {
		// Ten slots, filled at indexes 0 to 9 below.
		categories = new FunctionCategory[10];
		for (int i = 0; i < categories.length; i++)
			categories[i] = new FunctionCategory();

		// 0x1000 marks the common functions; for example AVERAGE (0x1004) appears here and also
		// under statistical (0x0004).
		setCategory(
				context.getString(ExcelResources.StringIds.excel_2003_commonfunction),
				0x1000, 0);
		// 0x00FF covers the eight category bits 0x0001 to 0x0080, so every function with any of
		// them is listed; the common bit 0x1000 alone would not qualify.
		setCategory(
				context.getString(ExcelResources.StringIds.excel_2003_all),
				0x00FF, 1);
		setCategory(context
				.getString(ExcelResources.StringIds.excel_2003_mathandtrig),
				0x0001, 2);
		setCategory(context.getString(ExcelResources.StringIds.excel_2003_logical),
				0x0002, 3);
		setCategory(
				context.getString(ExcelResources.StringIds.excel_2003_statistical),
				0x0004, 4);
		setCategory(context.getString(ExcelResources.StringIds.excel_2003_text),
				0x0008, 5);
		setCategory(
				context.getString(ExcelResources.StringIds.excel_2003_reference),
				0x0010, 6);
		setCategory(
				context.getString(ExcelResources.StringIds.excel_2003_dateandtime),
				0x0020, 7);
		setCategory(context.getString(ExcelResources.StringIds.excel_2003_finance),
				0x0040, 8);
		setCategory(
				context.getString(ExcelResources.StringIds.excel_2003_information),
				0x0080, 9);
	}

	private void setCategory(String name, int mask, int index) {

		categories[index].categoryName = name;

		ArrayList<String> list = new ArrayList<String>();

		int size = functions.length;
		for (int i = 0; i < size; i++) {
			FunctionInfo info = functions[i];
			// A function is listed when its mask shares any bit with the category mask; SUM
			// (0x1001) & 0x0001 is nonzero, so it falls under math and trig.
			if ((info.categoryMask & mask) != 0)
				list.add(info.name);
		}

		// Copies the matches into a fixed array in table order.
		categories[index].functionNames = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			categories[index].functionNames[i] = list.get(i);
		}
	}

	public void show() {
		// Builds and shows a dialog from whatever dialogBuilder holds at this moment.
		dialogBuilder.show();
	}
}
