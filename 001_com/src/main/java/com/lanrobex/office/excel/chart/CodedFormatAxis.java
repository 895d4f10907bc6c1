/*
 * Formats axis values with a workbook number format chosen by index. The 0xFFFF index uses the
 * base axis formatting instead.
 */
package com.lanrobex.office.excel.chart;

import com.lanrobex.office.eio.hssf.usermodel.FormatCache;
import com.lanrobex.office.eio.hssf.usermodel.FormatTable;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import java.text.Format;

public class CodedFormatAxis extends AxisBase {

	protected PictureTable workbook;
	FormatCache formatCache;
	protected int formatIndex;
	protected String formatText;
	
	public CodedFormatAxis(PictureTable inWorkbook) {
		this.formatCache = new FormatCache();
		this.formatIndex = 0;
		this.workbook = inWorkbook;
	}

	public FormatCache getFormatCache() {
		return formatCache;
	}

	@Override
	public String formatValue(double value) {
		String str = null;
		
		// 0xFFFF means no explicit number format
		if (formatIndex != 0xFFFF) {
			Format f;
			// A new axis has index 0 and a null formatText until setFormatIndex runs. When the
			// cache returns no Format, the plain double text is used, so 2.5 gives "2.5".
			f = formatCache.getFormat(value, formatIndex, formatText);
			
			if (null != f) {
				str = f.format(new Double(value));
			}
			else {
				str = String.valueOf(value);
			}
		}
		else {
			str = super.formatValue(value);
		}
		
		
		return str;
	}

	public void setFormatIndex(int formatIndex) {
		this.formatIndex = formatIndex;
		FormatTable formatTable;
		// Needs a non-null workbook, and a new format table is built on each call. The short cast
		// wraps indexes above 0x7FFF other than 0xFFFF, so 0x8000 becomes -32768.
		formatTable = new FormatTable(this.workbook.getWorkbookModel());
		if (this.formatIndex != 0xFFFF) {
			formatText = new String(formatTable.getFormatString((short)this.formatIndex));
		}
		else {
			formatText = new String("General");
		}
	}
}
