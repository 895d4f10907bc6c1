/*
 * Reads equation-array properties from Office math markup: base justification, two on/off distance
 * flags, row spacing and its rule, and control properties. Each recognised child gets a new
 * handler stored in a public field for later reading.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathEqArrPrHandler extends ElementHandler {

	public MathOnOffHandler maxDistance;
	public MathOnOffHandler objectDistance;
	public YAlignElement baseJustification;
	public MathRowSpacingHandler rowSpacing;
	public MathRuleSpacingHandler rowSpacingRule;
	public CtrlProperties ctrlProps;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * The checks run in a fixed order, but the names are distinct, so order does not change the
	 * result. baseJc uses YAlignElement, rSpRule uses MathRuleSpacingHandler and rSp uses
	 * MathRowSpacingHandler, while maxDist and objDist both use MathOnOffHandler. Unmatched names
	 * throw a RuntimeException.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("baseJc".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			baseJustification = new YAlignElement();
			ret = baseJustification;
		}
		else if("maxDist".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			maxDistance = new MathOnOffHandler();
			ret = maxDistance;
		}
		else if("objDist".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			objectDistance = new MathOnOffHandler();
			ret = objectDistance;
		}
		else if("rSpRule".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rowSpacingRule = new MathRuleSpacingHandler();
			ret = rowSpacingRule;
		}
		else if("rSp".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			rowSpacing = new MathRowSpacingHandler();
			ret = rowSpacing;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_EqArrPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	/**
	 * Forwards with a null namespace URI.
	 */
	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
