package com.lanrobex.office.input.filter;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lanrobex.office.util.text.CharUtils;

/**
 * Keeps characters that stand for no text (see {@link CharUtils#isIgnorable}) out of a text field.
 */
public class TextInputFilter implements InputFilter {

	private static final TextInputFilter instance = new TextInputFilter();

	public static TextInputFilter getInstance() {
		return instance;
	}

	private TextInputFilter() {
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int i = start;
		while (i < end && !CharUtils.isIgnorable(source.charAt(i))) {
			i++;
		}
		if (i == end) {
			// nothing to drop: keep the input as it is
			return null;
		}
		SpannableStringBuilder kept = new SpannableStringBuilder();
		for (i = start; i < end; i++) {
			if (!CharUtils.isIgnorable(source.charAt(i))) {
				kept.append(source, i, i + 1);
			}
		}
		return kept;
	}
}
