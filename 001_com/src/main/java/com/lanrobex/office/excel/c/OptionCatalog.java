package com.lanrobex.office.excel.c;

import android.content.Context;

import com.lanrobex.office.excel.R;

/**
 * Integer option codes 0 to 17 shared by the nested catalogues. OPTION_COUNT is 18, the number of
 * codes.
 */
public class OptionCatalog {
	public static final int OPTION_0 = 0;
	public static final int OPTION_1 = 1;
	public static final int OPTION_2 = 2;
	public static final int OPTION_3 = 3;
	public static final int OPTION_4 = 4;
	public static final int OPTION_5 = 5;
	public static final int OPTION_6 = 6;
	public static final int OPTION_7 = 7;
	public static final int OPTION_8 = 8;
	public static final int OPTION_9 = 9;
	public static final int OPTION_10 = 10;
	public static final int OPTION_11 = 11;
	public static final int OPTION_12 = 12;
	public static final int OPTION_13 = 13;
	public static final int OPTION_14 = 14;
	public static final int OPTION_15 = 15;
	public static final int OPTION_16 = 16;
	public static final int OPTION_17 = 17;


	public static final int OPTION_COUNT = 18;

	/**
	 * A null input returns null and an empty array returns an empty array. An id that is not a
	 * string resource makes getString throw Resources.NotFoundException.
	 */
	public static String[] resolveLabels(Context context, int[] valueIds) {
		String[] labels = null;
		if (valueIds != null) {
			labels = new String[valueIds.length];

			for (int i = 0, size = valueIds.length; i < size; ++i) {
				// Labels keep the order of the ids, so label i pairs with value i.
				labels[i] = context.getString(valueIds[i]);
			}
		}
		return labels;
	}

	/**
	 * Each catalogue holds parallel arrays: labelIds[i] is shown for valueIds[i]. Both arrays must
	 * keep the same length and order.
	 */
	public static final class LineStyleOptions extends OptionCatalog {
		/** The dialog title display id */
		private static final int titleId = R.string.line_style_options_title;

		/** The resource labels given to options */
		private static final int[] labelIds = { R.string.line_style_option_first,
				R.string.line_style_option_second, R.string.line_style_option_third };

		/** The values corresponding to the labels for the given options */
		private static final int[] valueIds = { OPTION_15, OPTION_16, OPTION_17 };

		/**
		 * Returns the internal array itself, so writing into it changes the catalogue for every
		 * caller.
		 */
		public static int[] getValueIds() {
			return valueIds;
		}

		public static String[] getLabels(Context context) {
			return resolveLabels(context, labelIds);
		}

		public static int getTitleId() {
			return titleId;
		}
	}

	/**
	 * Maps the three border labels to codes 9, 10 and 11, in that order.
	 */
	public static final class BorderOptions extends OptionCatalog {
		/** The dialog title display id */
		private static final int titleId = R.string.border_options_title;

		/** The resource labels given to options */
		private static final int[] labelIds = { R.string.border_option_first, R.string.border_option_second, R.string.border_option_third };

		/** The values corresponding to the labels for the given options */
		private static final int[] valueIds = { OPTION_9, OPTION_10, OPTION_11 };

		public static int[] getValueIds() {
			return valueIds;
		}

		public static String[] getLabels(Context context) {
			return resolveLabels(context, labelIds);
		}

		public static int getTitleId() {
			return titleId;
		}
	}


	public static final class AlignmentOptions extends OptionCatalog {
		/** The dialog title display id */
		private static final int titleId = R.string.alignment_options_title;

		/** The resource labels given to options */
		private static final int[] labelIds = { R.string.alignment_option_label, R.string.fill_options_title, R.string.line_style_options_title };

		/** The values corresponding to the labels for the given options */
		private static final int[] valueIds = { OPTION_COUNT, OPTION_0, OPTION_1 };

		public static int[] getValueIds() {
			return valueIds;
		}

		public static String[] getLabels(Context context) {
			return resolveLabels(context, labelIds);
		}

		public static int getTitleId() {
			return titleId;
		}
	}


	public static final class FillOptions extends OptionCatalog {
		/** The dialog title display id */
		private static final int titleId = R.string.fill_options_title;

		/** The resource labels given to options */
		private static final int[] labelIds = { R.string.line_style_option_second, R.string.line_style_option_third};

		/** The values corresponding to the labels for the given options */
		private static final int[] valueIds = { OPTION_13, OPTION_14 };

		public static int[] getValueIds() {
			return valueIds;
		}

		public static String[] getLabels(Context context) {
			return resolveLabels(context, labelIds);
		}

		public static int getTitleId() {
			return titleId;
		}
	}

	/**
	 * Four underline labels map to codes 5 to 8. Adding a label needs a matching value.
	 */
	public static final class UnderlineOptions extends OptionCatalog {
		/** The dialog title display id */
		private static final int titleId = R.string.underline_options_title;

		/** The resource labels given to options */
		private static final int[] labelIds = { R.string.underline_option_first, R.string.underline_option_second,
				R.string.underline_option_third, R.string.underline_option_fourth };

		/** The values corresponding to the labels for the given options */
		private static final int[] valueIds = { OPTION_5, OPTION_6, OPTION_7, OPTION_8 };

		public static int[] getValueIds() {
			return valueIds;
		}

		public static String[] getLabels(Context context) {
			return resolveLabels(context, labelIds);
		}

		public static int getTitleId() {
			return titleId;
		}
	}
}
