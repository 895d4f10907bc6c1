/*
 * Collects the border-box settings of Office math markup: four hide flags, four strike flags and
 * control properties, each parsed by its own child handler. No attributes are read, and the
 * settings live only in the child handlers this class creates.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathBorderBoxPrHandler extends ElementHandler {

	/**
	 * Each field stays null until its element is met, so a null field means that child did not
	 * appear.
	 */
	public MathOnOffHandler hideTop;
	public MathOnOffHandler hideBottom;
	public MathOnOffHandler hideLeft;
	public MathOnOffHandler hideRight;
	public MathOnOffHandler strikeHorizontal;
	public MathOnOffHandler strikeVertical;
	public MathOnOffHandler strikeBottomLeftTopRight;
	public MathOnOffHandler strikeTopLeftBottomRight;
	public CtrlProperties ctrlProps;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * Maps short element names to fields: hideBot to hideBottom, strikeH and strikeV to the
	 * horizontal and vertical strikes, and strikeBLTR and strikeTLBR to the two diagonals. For
	 * example, a strikeV child sets strikeVertical and returns that handler. A name outside the
	 * list throws a RuntimeException naming CT_BorderBoxPr.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("hideTop".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			hideTop = new MathOnOffHandler();
			ret = hideTop;
		}
		else if("hideBot".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			hideBottom = new MathOnOffHandler();
			ret = hideBottom;
		}
		else if("hideLeft".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			hideLeft = new MathOnOffHandler();
			ret = hideLeft;
		}
		else if("hideRight".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			hideRight = new MathOnOffHandler();
			ret = hideRight;
		}
		else if("strikeH".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			strikeHorizontal = new MathOnOffHandler();
			ret = strikeHorizontal;
		}
		else if("strikeV".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			strikeVertical = new MathOnOffHandler();
			ret = strikeVertical;
		}
		else if("strikeBLTR".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			strikeBottomLeftTopRight = new MathOnOffHandler();
			ret = strikeBottomLeftTopRight;
		}
		else if("strikeTLBR".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			strikeTopLeftBottomRight = new MathOnOffHandler();
			ret = strikeTopLeftBottomRight;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_BorderBoxPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	/**
	 * Delegates with a null namespace, so the match depends on how isNamespace treats null.
	 */
	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
