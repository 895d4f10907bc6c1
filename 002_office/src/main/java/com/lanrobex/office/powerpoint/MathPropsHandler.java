/*
 * Parses a math properties element whose children are each optional and single. createChild picks
 * a handler class by local name, stores the new handler in the matching field and returns it so
 * the parser can fill it. Several names share one handler class, so the field chosen by name is
 * the only thing that tells them apart. A repeated child replaces the stored handler, and an
 * unknown name, or a name outside the Office math namespace, throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathPropsHandler extends ElementHandler {

	public YAlignElement baseJustification;

	public MathOnOffHandler plcHide;

	/**
	 * rowSpacingRule and charGroupRule share MathRuleSpacingHandler: rSpRule fills the first and
	 * cGpRule the second.
	 */
	public MathRuleSpacingHandler rowSpacingRule;

	public MathRuleSpacingHandler charGroupRule;

	/**
	 * Three fields share MathRowSpacingHandler: rSp fills rowSpacing, cSp fills colSpacing and cGp
	 * fills charGroupSpacing.
	 */
	public MathRowSpacingHandler rowSpacing;

	public MathRowSpacingHandler colSpacing;

	public MathRowSpacingHandler charGroupSpacing;

	/**
	 * Holds a MathCharSeqHandler, whose own list collects the mc items.
	 */
	public MathCharSeqHandler mcs;

	public CtrlProperties ctrlProps;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		// Each branch tests the name first and the namespace second. A known name in another
		// namespace does not match and falls through to the final throw.
		if ("baseJc".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			YAlignElement parser = new YAlignElement();
			this.baseJustification = parser;
			elementHandler = parser;
		} else if ("plcHide".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathOnOffHandler parser = new MathOnOffHandler();
			this.plcHide = parser;
			elementHandler = parser;
		} else if ("rSpRule".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathRuleSpacingHandler parser = new MathRuleSpacingHandler();
			this.rowSpacingRule = parser;
			elementHandler = parser;
		} else if ("cGpRule".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathRuleSpacingHandler parser = new MathRuleSpacingHandler();
			this.charGroupRule = parser;
			elementHandler = parser;
		} else if ("rSp".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathRowSpacingHandler parser = new MathRowSpacingHandler();
			this.rowSpacing = parser;
			elementHandler = parser;
		} else if ("cSp".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathRowSpacingHandler parser = new MathRowSpacingHandler();
			this.colSpacing = parser;
			elementHandler = parser;
		} else if ("cGp".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathRowSpacingHandler parser = new MathRowSpacingHandler();
			this.charGroupSpacing = parser;
			elementHandler = parser;
		} else if ("mcs".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathCharSeqHandler parser = new MathCharSeqHandler();
			this.mcs = parser;
			elementHandler = parser;
		} else if ("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			CtrlProperties parser = new CtrlProperties();
			this.ctrlProps = parser;
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_MPr'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		// Null namespace, so matching depends on how isNamespace treats null.
		return createChild(null, localName);
	}

}
