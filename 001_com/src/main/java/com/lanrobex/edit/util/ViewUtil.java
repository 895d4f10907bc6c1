package com.lanrobex.edit.util;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ViewUtil {
	/**
	 * Makes a layout built in code the root of a screen: it fills the whole window.
	 */
	public static void configureRootLayout(RelativeLayout rootLayout) {
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
