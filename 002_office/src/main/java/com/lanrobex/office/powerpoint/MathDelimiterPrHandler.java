/*
 * Parses the delimiter properties of Office math markup: begin, separator and end characters, a
 * grow flag, a shape and control properties, each held as a child handler in its own field.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathDelimiterPrHandler extends ElementHandler {

	public MathChar beginChar;
	public MathChar separatorChar;
	public MathChar endChar;
	public MathOnOffHandler grow;
	public ShapeElement shape;
	public CtrlProperties ctrlProps;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * begChr, sepChr and endChr all produce MathChar handlers and differ only in which field they
	 * fill; grow yields an on/off handler and shp a ShapeElement. A repeated name overwrites its
	 * field, and unknown names throw a RuntimeException mentioning CT_DPr.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("begChr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			beginChar = new MathChar();
			ret = beginChar;
		}
		else if("sepChr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			separatorChar = new MathChar();
			ret = separatorChar;
		}
		else if("endChr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			endChar = new MathChar();
			ret = endChar;
		}
		else if("grow".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			grow = new MathOnOffHandler();
			ret = grow;
		}
		else if("shp".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			shape = new ShapeElement();
			ret = shape;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_DPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	/**
	 * Namespace-free form; passes null as the URI.
	 */
	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
