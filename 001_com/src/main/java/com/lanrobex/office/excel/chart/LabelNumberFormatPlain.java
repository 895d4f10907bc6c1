/*
 * Formats chart label numbers with an Excel number format read from a workbook, handing off to
 * StandardValueFormatter when the format index is the 0xFFFF marker.
 */
package com.lanrobex.office.excel.chart;

import java.text.Format;

import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class LabelNumberFormatPlain extends StandardValueFormatter {

	HSSFDataFormatter formatter = new HSSFDataFormatter();
	protected int formatIndex = 0;
	protected String formatCode;
	protected HSSFWorkbook workbook; 

	public LabelNumberFormatPlain(HSSFWorkbook workbook) {
		super();
		this.workbook = workbook;
	}

	public HSSFDataFormatter getFormatter() {
		return formatter;
	}

	@Override
	public String format(double value) {
		String text; 
		if (formatIndex != 0xFFFF) {
			Format format = formatter.getFormat(value, formatIndex, formatCode);
			if (format == null) {
				text = String.valueOf(value);
			} else {
				text = format.format(new Double(value));
			}
		}
		else {
			text = super.format(value);
		}
		return text;
	}

	/**
	 * Narrows the index to a short before reading the format table, and uses General for 0xFFFF.
	 */
	public void setFormatIndex(int formatIndex) {
		this.formatIndex = formatIndex;
		InternalWorkbook wbh = workbook.getWorkbook();
		HSSFDataFormat dims = new HSSFDataFormat(wbh);
		if (this.formatIndex != 0xFFFF) {
			short fmti = (short) this.formatIndex;
			formatCode = dims.getFormat(fmti);
		} else {
			formatCode = "General";
		}
	}
	
    /**
     * Leaves formatIndex as it is, so after setFormatIndex(0xFFFF) format keeps going to the
     * parent and ignores this code.
     */
    public void setFormatCode(String formatCode) {
    	if (formatCode != null) {
        	this.formatCode = formatCode;
    	}
    }

}
