/*
 * Holds the option menus for zoom, row, column, cell and delete. Each menu is a title string
 * resource, label string resources and menu action ids, and a helper turns resource ids into
 * strings. In each menu the label and id arrays are parallel: the label at index i is shown for
 * the action id at index i, so both arrays must change together.
 */
package com.lanrobex.office.excel.dialog;

import android.content.Context;

import com.lanrobex.office.excel.ExcelResources;

public class OptionLists {

	/**
	 * Returns null for a null id array, and otherwise one string per id in the same order; each id
	 * must name a string resource, or getString throws.
	 */
	public static String[] resolveStrings(Context context, int[] ids) {
		String[] result = null;
		if (ids != null) {
			result = new String[ids.length];
			for (int i = 0, length = ids.length; i < length; i++) {
				result[i] = context.getString(ids[i]);
			}
		}
		return result;
	}

	/**
	 * The four zoom labels map to actions 5 to 8 in list order.
	 */
	public static final class ZoomOptions extends OptionLists {
		private static final int titleRes = ExcelResources.StringIds.excel_2003_zoom;
		private static final int[] labelRes = new int[] {
				ExcelResources.StringIds.excel_2003_fullpercent,
				ExcelResources.StringIds.excel_2003_seventyfivepercent,
				ExcelResources.StringIds.excel_2003_fiftypercent,
				ExcelResources.StringIds.excel_2003_twentyfivepercent
		};
		// menu action ids
		private static final int[] idList = new int[] { 5, 6, 7, 8 };
		public static String[] getLabels(Context context){
			return resolveStrings(context, labelRes);
		}
		/**
		 * Returns the stored array itself, so a caller that writes into it changes the ids for
		 * every later caller.
		 */
		public static int[] getIds(){
			return idList;
		}

		public static int getTitle() {
			return titleRes;
		}


	}
	/**
	 * Hide maps to action 13 and Unhide to action 14.
	 */
	public static final class RowOptions extends OptionLists {
		private static final int titleRes = ExcelResources.StringIds.excel_2003_row;
		private static final int[] labelRes = new int[] {
				ExcelResources.StringIds.excel_2003_hide,
				ExcelResources.StringIds.excel_2003_unhide
		};
		// menu action ids
		private static final int[] idList = new int[] { 13, 14 };
		public static String[] getLabels(Context context){
			return resolveStrings(context, labelRes);
		}
		public static int[] getIds(){
			return idList;
		}

		public static int getTitle() {
			return titleRes;
		}


	}
	/**
	 * Autofit, Hide and Unhide map to actions 15, 16 and 17; Hide and Unhide share their labels
	 * with the row menu but use different ids.
	 */
	public static final class ColumnOptions extends OptionLists {
		private static final int titleRes = ExcelResources.StringIds.excel_2003_column;
		private static final int[] labelRes = new int[] {
				ExcelResources.StringIds.excel_2003_autofit,
				ExcelResources.StringIds.excel_2003_hide,
				ExcelResources.StringIds.excel_2003_unhide
		};
		// menu action ids
		private static final int[] idList = new int[] { 15, 16, 17 };
		public static String[] getLabels(Context context){
			return resolveStrings(context, labelRes);
		}
		public static int[] getIds(){
			return idList;
		}

		public static int getTitle() {
			return titleRes;
		}


	}
	/**
	 * Number, Alignment and Font map to actions 9, 10 and 11.
	 */
	public static final class CellOptions extends OptionLists {
		private static final int titleRes = ExcelResources.StringIds.excel_2003_cell;
		private static final int[] labelRes = new int[] {
				ExcelResources.StringIds.excel_2003_number,
				ExcelResources.StringIds.excel_2003_alignment,
				ExcelResources.StringIds.excel_2003_font
		};
		// menu action ids
		private static final int[] idList = new int[] { 9, 10, 11 };
		public static String[] getLabels(Context context){
			return resolveStrings(context, labelRes);
		}
		public static int[] getIds(){
			return idList;
		}

		public static int getTitle() {
			return titleRes;
		}


	}
	/**
	 * These ids do not rise in label order: Cells maps to 18, Row to 0 and Column to 1.
	 */
	public static final class DeleteOptions extends OptionLists {
		private static final int titleRes = ExcelResources.StringIds.excel_2003_delete;
		private static final int[] labelRes = new int[] {
				ExcelResources.StringIds.excel_2003_cells,
				ExcelResources.StringIds.excel_2003_row,
				ExcelResources.StringIds.excel_2003_column
		};
		// menu action ids
		private static final int[] idList = new int[] { 18, 0, 1 };
		public static String[] getLabels(Context context){
			return resolveStrings(context, labelRes);
		}
		public static int getTitle() {
			return titleRes;
		}
		public static int[] getIds(){
			return idList;
		}

	}

}
