/*
 * Reads a table cell's four margins and the string settings vert, anchor and horzOverflow, plus
 * the anchorCtr flag, from optional attributes. Any attribute that is absent leaves the field's
 * default in place. Child elements build handlers for six border lines (all LineStyle2), 3D
 * settings, one of several fill kinds and an extension list. Each child is stored in its own
 * field, and no fill clears another. Unknown child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TableCellProperties extends ElementHandler {
	public LineStyle2 leftBorder;
	public LineStyle2 rightBorder;
	public LineStyle2 topBorder;
	public LineStyle2 bottomBorder;
	public LineStyle2 diagonalDownBorder;
	public LineStyle2 diagonalUpBorder;
	public Cell3D cell3D;
	public NoFillProperties noFill;
	public SolidColorFill solidFill;
	public GradientFill gradientFill;
	public BlipFill blipFill;
	public PatternFill patternFill;
	public GroupFillPropertiesElement groupFill;
	public ExtensionList extensionList;
	/**
	 * These defaults hold only when the attribute is absent: left and right start at 91440, top
	 * and bottom at 45720. A present but non-numeric value throws NumberFormatException rather
	 * than falling back to the default.
	 */
	public int marginLeft = 91440;
	public int marginRight = 91440;
	public int marginTop = 45720;
	public int marginBottom = 45720;
	/**
	 * The string defaults survive only when the matching attribute is missing. Any value that is
	 * present replaces them without validation.
	 */
	public String vertical = "horz";
	public String anchor = "t";
	public boolean anchorCenter = false;
	public String horizontalOverflow = "clip";
	@Override
	public void readAttributes(Attributes attributes) {
		// Each attribute is fetched into the shared local value and applied only when non-null. No
		// block depends on another, so their order does not matter.
		String value;
		value = attributes.getValue("marL");
		if (null != value) {
			marginLeft = Integer.parseInt(value);
		}
		value = attributes.getValue("marR");
		if (null != value) {
			marginRight = Integer.parseInt(value);
		}
		value = attributes.getValue("marT");
		if (null != value) {
			marginTop = Integer.parseInt(value);
		}
		value = attributes.getValue("marB");
		if (null != value) {
			marginBottom = Integer.parseInt(value);
		}
		value = attributes.getValue("vert");
		if (null != value) {
			vertical = new String(value);
		}
		value = attributes.getValue("anchor");
		if (null != value) {
			anchor = new String(value);
		}
		value = attributes.getValue("anchorCtr");
		if (null != value) {
			// Accepts true in any letter case, or the digit 1. For example, "TRUE" and "1" give
			// true, while "0", "false" and "yes" give false.
			anchorCenter = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("horzOverflow");
		if (null != value) {
			horizontalOverflow = new String(value);
		}
	}
	/**
	 * lnTlToBr goes to diagonalDownBorder and lnBlToTr to diagonalUpBorder. Every child creates a
	 * new handler held in a single field, so a repeated child replaces the earlier one.
	 */
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("lnL".equals(child)) {
			leftBorder = new LineStyle2();
			handler = leftBorder;
		}
		else
		if ("lnR".equals(child)) {
			rightBorder = new LineStyle2();
			handler = rightBorder;
		}
		else
		if ("lnT".equals(child)) {
			topBorder = new LineStyle2();
			handler = topBorder;
		}
		else
		if ("lnB".equals(child)) {
			bottomBorder = new LineStyle2();
			handler = bottomBorder;
		}
		else
		if ("lnTlToBr".equals(child)) {
			diagonalDownBorder = new LineStyle2();
			handler = diagonalDownBorder;
		}
		else
		if ("lnBlToTr".equals(child)) {
			diagonalUpBorder = new LineStyle2();
			handler = diagonalUpBorder;
		}
		else
		if ("cell3D".equals(child)) {
			cell3D = new Cell3D();
			handler = cell3D;
		}
		else
		if ("noFill".equals(child)) {
			noFill = new NoFillProperties();
			handler = noFill;
		}
		else
		if ("solidFill".equals(child)) {
			solidFill = new SolidColorFill();
			handler = solidFill;
		}
		else
		if ("gradFill".equals(child)) {
			gradientFill = new GradientFill();
			handler = gradientFill;
		}
		else
		if ("blipFill".equals(child)) {
			blipFill = new BlipFill();
			handler = blipFill;
		}
		else
		if ("pattFill".equals(child)) {
			patternFill = new PatternFill();
			handler = patternFill;
		}
		else
		if ("grpFill".equals(child)) {
			groupFill = new GroupFillPropertiesElement();
			handler = groupFill;
		}
		else
		if ("extLst".equals(child)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_TableCellProperties' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
