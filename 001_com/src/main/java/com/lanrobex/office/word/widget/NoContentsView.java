/*
 * A white, padded full-frame panel that centers one dark-gray label showing the no-contents
 * string. It starts hidden, so it appears only after a caller changes its visibility.
 */
package com.lanrobex.office.word.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrobex.office.word.WordResourceIds;

public class NoContentsView extends FrameLayout {
	private TextView label;

	public NoContentsView(Context context) {
		super(context);
		setPadding(30, 30, 30, 30);
		setBackgroundColor(0xffffffff);
		// GONE rather than INVISIBLE, so the panel takes no layout space while hidden.
		setVisibility(View.GONE);
		label = new TextView(context);
		label.setTextColor(Color.DKGRAY);
		label.setText(WordResourceIds.StringIds.word_no_contents);
		label.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		addView(label);
	}
}
