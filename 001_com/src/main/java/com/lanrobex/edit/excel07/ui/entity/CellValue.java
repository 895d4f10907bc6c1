/*
 * Base type for cell contents; its text form defaults to an empty string.
 */
package com.lanrobex.edit.excel07.ui.entity;

import java.io.Serializable;

public class CellValue implements Serializable {
	public String getCellTextValue() {
		return "";
	}
}
