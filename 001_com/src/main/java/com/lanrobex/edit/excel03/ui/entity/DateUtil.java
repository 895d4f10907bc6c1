/*
 * isCellDateFormatted returns true for every cell and ignores its argument.
 */
package com.lanrobex.edit.excel03.ui.entity;

public class DateUtil {

	public DateUtil() {
	}

	/**
	 * 在 DateUtil.isCellDateFormatted 不可用的情况下，返回一个合理的默认值
	 */
	public boolean isCellDateFormatted(Cell cell) {
		return true;
	}
}
