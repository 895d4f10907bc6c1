/*
 * Holds a color field, initially null, alongside a format lookup method.
 */
package com.lanrobex.edit.excel07.ui.entity;

import android.graphics.Color;

public class DataFormat {
	Color color = null;
	public DataFormat getFormat(String data){
		return null;
	}
}
