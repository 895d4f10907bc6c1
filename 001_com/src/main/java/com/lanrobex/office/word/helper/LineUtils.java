package com.lanrobex.office.word.helper;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers of the layout: the first and last line, segment, cell or rectangle of a list,
 * and the even split of a width into table columns.
 */
public final class LineUtils {
	private LineUtils() {
	}

	public static <T> T first(List<T> items) {
		return items.get(0);
	}

	public static <T> T last(List<T> items) {
		return items.get(items.size() - 1);
	}

	public static <T> T firstItem(List<T> items) {
		return first(items);
	}

	public static Rect firstRect(List<Rect> rects) {
		return first(rects);
	}

	public static Rect lastRect(List<Rect> rects) {
		return last(rects);
	}

	/** count columns of width each, in a list the caller may change. */
	public static List<Integer> splitEvenly(int count, int width) {
		List<Integer> widths = new ArrayList<Integer>(count);
		for (int i = 0; i < count; i++)
			widths.add(width);
		return widths;
	}

	public static int sumWidths(List<Integer> widths) {
		int sum = 0;
		for (Integer w : widths)
			sum += w;
		return sum;
	}
}
