/*
 * Dialog for promotions; the one-argument constructor applies the promotion dialog theme, and the
 * other takes any theme.
 */
package com.lanrobex.office.explorer.promotion;

import android.app.Dialog;
import android.content.Context;

import com.lanrobex.office.explorer.R;

public class PromotionDialog extends Dialog {

	public PromotionDialog(Context context) {
		this(context, R.style.Theme_Dialog_Promotion);
	}

	public PromotionDialog(Context context, int theme) {
		super(context, theme);
	}

}
