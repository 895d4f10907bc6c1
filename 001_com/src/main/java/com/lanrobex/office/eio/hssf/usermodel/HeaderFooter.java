package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

/** The header and footer margins of a sheet, in inches. */
public class HeaderFooter {
	private final HSSFSheet sheet;

	HeaderFooter(HSSFSheet sheet) {
		this.sheet = sheet;
	}

	public double getHeaderMargin() {
		return sheet.getMargin(HSSFSheet.HeaderMargin);
	}

	public double getFooterMargin() {
		return sheet.getMargin(HSSFSheet.FooterMargin);
	}
}
