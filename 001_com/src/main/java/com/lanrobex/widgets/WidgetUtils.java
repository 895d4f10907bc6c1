package com.lanrobex.widgets;

import android.text.InputFilter;
import android.widget.TextView;

/**
 * Helpers for the text widgets.
 */
public class WidgetUtils {

	private WidgetUtils() {
	}

	/**
	 * Adds filter after the filters the view already has (a length limit, for example).
	 */
	public static void addInputFilter(TextView view, InputFilter filter) {
		InputFilter[] old = view.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = filter;
		view.setFilters(filters);
	}
}
