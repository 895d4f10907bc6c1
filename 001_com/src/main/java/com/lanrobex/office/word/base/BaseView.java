package com.lanrobex.office.word.base;

import android.content.Context;
import android.view.View;

/**
 * The view that the document view draws on.
 */
public abstract class BaseView extends View {
	public BaseView(Context context) {
		super(context);
	}
}
