/*
 * Formats band values with a workbook number format chosen by index. It falls back to SpanBase
 * formatting when the index is 0xFFFF.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.usermodel.FormatCache;
import com.lanrobex.office.eio.hssf.usermodel.FormatTable;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import java.text.Format;

public class CodedFormatBand extends SpanBase {

	
	protected PictureTable workbook;
	FormatCache formatCache;
	protected int formatIndex;
	protected String formatText;	
	
	public CodedFormatBand(PictureTable inWorkbook) {
		this.formatCache = new FormatCache();
		this.formatIndex = 0;
		this.workbook = inWorkbook;
	}

	public FormatCache getFormatCache() {
		return formatCache;
	}

	@Override
	public String formatValue(double value) {
		
		String result;
		// 0xFFFF means no explicit number format
		if (this.formatIndex != 0xFFFF) {
			Format format;
			// formatText stays null until setFormatIndex has run, and index 0 is the default. A
			// null Format from the cache falls back to String.valueOf, for example "2.5".
			format = this.formatCache.getFormat(value, this.formatIndex, this.formatText);
			
			if (null != format) {
				result = format.format(new Double(value));
			}
			else {
				result = String.valueOf(value);
			}
		}
		else {
			result = super.formatValue(value);
		}
		
		
		return result;
	}

	public void setFormatIndex(int formatIndex) {
		this.formatIndex = formatIndex;
		FormatTable formatTable;
		// The workbook must be set. The lookup casts the index to short, so 0x8000 is looked up as
		// -32768.
		formatTable = new FormatTable(this.workbook.getWorkbookModel());
		if (this.formatIndex != 0xFFFF) {
			formatText = new String(formatTable.getFormatString((short)this.formatIndex));
		}
		else {
			formatText = new String("General");
		}
	}
}
