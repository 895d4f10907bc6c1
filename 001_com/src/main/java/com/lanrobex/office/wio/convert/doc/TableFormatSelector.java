/*
 * Picks which conditional format of a table style receives properties. setMode stores a mask, and
 * getFormat returns the matching TableStyle.TableFormat. When that format is absent, getFormat
 * creates an empty one and stores it in the style, so calling it changes the style.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.style.TableStyle;

public class TableFormatSelector {
	private int mode;
	private TableStyle style;
	

	public TableFormatSelector(TableStyle style)
	{
		this.style = style;
	}
	
	public TableStyle.TableFormat getFormat()
	{
		TableStyle.TableFormat tf;
		// Only single-bit masks select a part: 1 and 2 the first and last row, 4 and 8 the first
		// and last column, 16 and 32 the column bands, 64 and 128 the row bands, and 256 to 2048
		// cell formats 0 to 3.
		switch (mode)
		{
		case 0:
			tf = style.getWholeTableFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setWholeTableFormat(tf);
			}
			break;
			
		case 1:
			tf = style.getFirstRowFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setFirstRowFormat(tf);
			}
			break;
			
		case 2:
			tf = style.getLastRowFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setLastRowFormat(tf);
			}
			break;
			
		case 4:
			tf = style.getFirstColumnFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setFirstColumnFormat(tf);
			}
			break;
		
		case 8:
			tf = style.getLastColumnFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setLastColumnFormat(tf);
			}
			break;
		
		case 16:
			tf = style.getColumnBandingFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setColumnBandingFormat(tf);
			}
			break;
		
		case 32:
			tf = style.getSecondColumnBandingFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setSecondColumnBandingFormat(tf);
			}
			break;
		
		case 64:
			tf = style.getRowBandingFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setRowBandingFormat(tf);
			}
			break;

		case 128:
			tf = style.getSecondRowBandingFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setSecondRowBandingFormat(tf);
			}
			break;
		
		case 256:
			tf = style.getCellFormat(0);
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setCellFormat(0, tf);
			}
			break;
			
		case 512:
			tf = style.getCellFormat(1);
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setCellFormat(1, tf);
			}
			break;
			
		case 1024:
			tf = style.getCellFormat(2);
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setCellFormat(2, tf);
			}
			break;
		
		case 2048:
			tf = style.getCellFormat(3);
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setCellFormat(3, tf);
			}
			break;
		
		// A mask of 0, any combined mask such as 3, and any other value fall back to the
		// whole-table format.
		default:			
			tf = style.getWholeTableFormat();
			if (tf == null)
			{
				tf = new TableStyle.TableFormat();
				style.setWholeTableFormat(tf);
			}
			break;
		}

		return tf;
	}

	public TableStyle getStyle() {
		return style;
	}

	public void setMode(int mask) {
		mode = mask;
	}
}
