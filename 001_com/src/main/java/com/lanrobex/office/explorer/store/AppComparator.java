/*
 * Builds a Comparator over AppEntry objects whose ordering is fixed by a sort constant chosen at
 * construction. The raw compare(Object, Object) casts both arguments to AppEntry and hands them to
 * compareApps, which switches to one private strategy. Time orders use the entry time alone, the
 * two size orders always put pinned entries ahead of unpinned ones, and the default order puts
 * pinned entries first and then orders by name.
 */
package com.lanrobex.office.explorer.store;

import com.lanrobex.office.explorer.model.AppEntry;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AppComparator implements Comparator  {

	public static final int SORT_NONE = -1;
	public static final int SORT_TIME_ASC = 0x01;
	public static final int SORT_TIME_DESC = 0x02;
	public static final int SORT_SIZE_DESC = 0x03;
	public static final int SORT_SIZE_ASC = 0x04;
	public static final int SORT_NAME = 0x05;
	public static final int SORT_DEFAULT = 0x07;
	private int sortType = -1;

	/**
	 * Both arguments must be AppEntry instances, or the cast throws ClassCastException.
	 */
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareApps((AppEntry) lhs, (AppEntry) rhs);
	}

	/**
	 * Any value below 0 or above SORT_DEFAULT is replaced by SORT_DEFAULT, so SORT_NONE (-1)
	 * behaves like the default order. The unused value 6 stays as it is and reaches the default
	 * branch of the switch in compareApps.
	 */
	public AppComparator(int sortType) {
		if (sortType < 0 || sortType > SORT_DEFAULT) {
			sortType = SORT_DEFAULT;
		}
		this.sortType = sortType;
	}

	public int compareApps(AppEntry lhs, AppEntry rhs) {
		int result = 0;
		switch (sortType) {
		case SORT_TIME_ASC:
			result = compareByTimeAsc(lhs, rhs);
			break;
		case SORT_TIME_DESC:
			result = compareByTimeDesc(lhs, rhs);
			break;
		case SORT_SIZE_DESC:
			result = compareBySizeDesc(lhs, rhs);
			break;
		case SORT_SIZE_ASC:
			result = compareBySizeAsc(lhs, rhs);
			break;
		case SORT_NAME:
			result = compareByName(lhs, rhs);
			break;
		case SORT_DEFAULT:
			result = compareDefault(lhs, rhs);
			break;
		default:
			result = compareDefault(lhs, rhs);
			break;
		}
		return result;
	}

	/**
	 * The code compares the longs explicitly instead of returning their difference, because a long
	 * difference cast to int could overflow or flip its sign.
	 */
	private int compareByTimeAsc(AppEntry lhs, AppEntry rhs) {
		long lTime = lhs.getTime();
		long rTime = rhs.getTime();
		if (lTime == rTime) {
			return 0;
		}
		return lTime > rTime ? 1 : -1;
	}

	private int compareByTimeDesc(AppEntry lhs, AppEntry rhs) {
		long lTime = lhs.getTime();
		long rTime = rhs.getTime();
		if (lTime == rTime) {
			return 0;
		}
		return lTime < rTime ? 1 : -1;
	}

	/**
	 * Two pinned entries compare equal no matter what their sizes are. Among unpinned entries the
	 * larger one sorts first. For example, sizes 10 and 20 give 1, so the 20 entry goes ahead.
	 */
	private int compareBySizeDesc(AppEntry lhs, AppEntry rhs) {
		int result = 1;
		if (lhs.isPinned() && rhs.isPinned()) {
			result = 0;
		} else if (lhs.isPinned() && !rhs.isPinned()) {
			result = -1;
		} else if (!lhs.isPinned() && rhs.isPinned()) {
			result = 1;
		} else {
			long lSize = lhs.getSize();
			long rSize = rhs.getSize();
			if (lSize == rSize) {
				result = 0;
			} else if (lSize < rSize) {
				result = 1;
			} else {
				result = -1;
			}
		}
		return result;
	}

	/**
	 * Pinned entries still come first here. Only the unpinned entries are reversed, so sizes 10
	 * and 20 give -1 and the 10 entry goes ahead.
	 */
	private int compareBySizeAsc(AppEntry lhs, AppEntry rhs) {
		int result = 1;
		if (lhs.isPinned() && rhs.isPinned()) {
			result = 0;
		} else if (lhs.isPinned() && !rhs.isPinned()) {
			result = -1;
		} else if (!lhs.isPinned() && rhs.isPinned()) {
			result = 1;
		} else {
			long lSize = lhs.getSize();
			long rSize = rhs.getSize();
			if (lSize == rSize) {
				result = 0;
			} else if (lSize > rSize) {
				result = 1;
			} else {
				result = -1;
			}
		}
		return result;
	}

	/**
	 * The code gets a Collator for each comparison and uses English locale rules, so names are
	 * ordered by collation rather than by raw character codes.
	 */
	private int compareByName(AppEntry lhs, AppEntry rhs) {
		return Collator.getInstance(Locale.ENGLISH).compare(lhs.getName(), rhs.getName());
	}

	// 1. 置顶在前面;
	// 2. 都是置顶或都不是置顶, 按照名称排列
	private int compareDefault(AppEntry lhs, AppEntry rhs) {
		if (lhs.isPinned() && !rhs.isPinned()) {
			return -1;
		} else if (lhs.isPinned() && rhs.isPinned()) {
			return compareByName(lhs, rhs);
		} else if (!lhs.isPinned() && rhs.isPinned()) {
			return 1;
		} else {
			return compareByName(lhs, rhs);
		}
	}
}
