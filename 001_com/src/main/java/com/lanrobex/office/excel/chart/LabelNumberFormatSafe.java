/*
 * Formats chart label numbers through format2 with an Excel number format read from a workbook,
 * handing off to SafeValueFormatter when the format index is the 0xFFFF marker.
 */
package com.lanrobex.office.excel.chart;

import java.text.Format;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class LabelNumberFormatSafe extends SafeValueFormatter {

	HSSFDataFormatter formatter = new HSSFDataFormatter();
	protected int formatIndex = 0;
	protected String formatCode;
	protected HSSFWorkbook workbook; 

	public LabelNumberFormatSafe(HSSFWorkbook workbook) {
		super();
		this.workbook = workbook;
	}

	public HSSFDataFormatter getFormatter() {
		return formatter;
	}

	@Override
	public String format2(double value) {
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
			text = super.format2(value);
		}
		return text;
	}

	/**
	 * Narrows the index to a short and stores a copy of the format string, or General for 0xFFFF.
	 */
	public void setFormatIndex(int formatIndex) {
		this.formatIndex = formatIndex;
		HSSFDataFormat dims = new HSSFDataFormat(workbook.getWorkbook());
		if (this.formatIndex != 0xFFFF) {
			short fmti = (short) this.formatIndex;
			formatCode = new String(dims.getFormat(fmti));
		} else {
			formatCode = new String("General");
		}
	}
	
    /**
     * A null code clears the stored code and keeps the index; any other code resets the index to
     * 0.
     */
    public void setFormatCode(String code) {
    	formatCode = null;
    	if (code != null) {
    		formatIndex = 0;
    		formatCode = new String(code);
    	}
    }

}
