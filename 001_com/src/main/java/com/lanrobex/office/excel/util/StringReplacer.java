/*
 * Replaces every non-overlapping occurrence of a substring, optionally ignoring case, and reports
 * how many were replaced through an optional IntRef.
 */
package com.lanrobex.office.excel.util;

import com.lanrobex.office.util.ref.IntRef;

public class StringReplacer {
	public static String replaceAll(String source, String toReplace,
			String replacement, boolean matchCase, IntRef count) {
		int idx = 0;
		int lastIdx = 0;
		int cnt = 0;
		int l = toReplace.length();
		String basisStr = source;
		if (matchCase == false) {
			basisStr = source.toLowerCase();
			toReplace = toReplace.toLowerCase();
		}
		StringBuilder sb = new StringBuilder();
		// An empty search string skips the loop, so the source comes back unchanged with a count
		// of 0.
		while (idx != -1 && l > 0) {
			lastIdx = idx;
			idx = basisStr.indexOf(toReplace, idx);
			if (idx == -1)
				break;
			sb.append(source.subSequence(lastIdx, idx));
			sb.append(replacement);
			cnt++;
			// The search resumes after the whole match, e.g. replacing "aa" in "aaa" makes one
			// replacement and keeps the final "a".
			idx += l;
		}
		sb.append(source.subSequence(lastIdx, source.length()));
		if (count != null)
			count.value = cnt;
		return sb.toString();
	}
}
