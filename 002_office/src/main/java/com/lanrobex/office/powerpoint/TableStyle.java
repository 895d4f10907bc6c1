/*
 * Reads a table style: styleId and styleName come from attributes, and each recognized child
 * creates a handler that is stored in its own field and returned so parsing continues into it. The
 * part styles share the type TablePartStyle and differ only in the field that receives them; an
 * unknown child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TableStyle extends ElementHandler {

	public String styleId;
	public String styleName;
	
	/**
	 * Each part style stays null unless its child element appears.
	 */
	public TableBackground tableBackground;
	public TablePartStyle wholeTable;
	public TablePartStyle band1H;
	public TablePartStyle band2H;
	public TablePartStyle band1V;
	public TablePartStyle band2V;
	public TablePartStyle lastCol;
	public TablePartStyle firstCol;
	public TablePartStyle lastRow;
	public TablePartStyle seCell;
	public TablePartStyle swCell;
	public TablePartStyle firstRow;
	public TablePartStyle neCell;
	public TablePartStyle nwCell;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) {
		// Both attributes are required: a missing one makes new String(null) throw
		// NullPointerException.
		String strVal = attributes.getValue("styleId");
		styleId = new String(strVal);
		strVal = attributes.getValue("styleName");
		styleName = new String(strVal);
	}

	@Override
	public ElementHandler startChild(String uri) {

		ElementHandler inst = null;
		
		// Each match makes a fresh handler, so a repeated child replaces the earlier one; order of
		// children does not matter.
		if ("tblBg".equals(uri)) {
			inst = tableBackground = new TableBackground();
		} else if ("wholeTbl".equals(uri)) {
			inst = wholeTable = new TablePartStyle();
		} else if ("band1H".equals(uri)) {
			inst = band1H = new TablePartStyle();
		} else if ("band2H".equals(uri)) {
			inst = band2H = new TablePartStyle();
		} else if ("band1V".equals(uri)) {
			inst = band1V = new TablePartStyle();
		} else if ("band2V".equals(uri)) {
			inst = band2V = new TablePartStyle();
		} else if ("lastCol".equals(uri)) {
			inst = lastCol = new TablePartStyle();
		} else if ("firstCol".equals(uri)) {
			inst = firstCol = new TablePartStyle();
		} else if ("lastRow".equals(uri)) {
			inst = lastRow = new TablePartStyle();
		} else if ("seCell".equals(uri)) {
			inst = seCell = new TablePartStyle();
		} else if ("swCell".equals(uri)) {
			inst = swCell = new TablePartStyle();
		} else if ("firstRow".equals(uri)) {
			inst = firstRow = new TablePartStyle();
		} else if ("neCell".equals(uri)) {
			inst = neCell = new TablePartStyle();
		} else if ("nwCell".equals(uri)) {
			inst = nwCell = new TablePartStyle();
		} else if ("extLst".equals(uri)) {
			inst = extensionList = new ExtensionList();
		} else {
			// Unknown children stop the parse with a RuntimeException rather than being skipped.
			throw new RuntimeException("Element 'CT_TableStyle' sholdn't have child element '"+uri+"'!");
		}

		return inst;
	}

}
