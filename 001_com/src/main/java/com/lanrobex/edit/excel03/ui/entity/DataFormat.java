/*
 * Carries a color field that starts as null, and getFormat returns null for any argument.
 */
package com.lanrobex.edit.excel03.ui.entity;

import android.graphics.Color;

public class DataFormat {
	Color color = null;

	public DataFormat() {
	}

	public DataFormat getFormat(String color) {
		return null;
	}
}
