package com.lanrobex.office.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A toolbar laid over a screen that shows on a touch and hides again. Its children are the
 * toolbar's modes: the mode set by setMode is the only child shown.
 */
public class PopupToolbar extends LinearLayout {

	public PopupToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(int mode) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == mode ? View.VISIBLE : View.GONE);
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
