/*
 * Parses a math paragraph. An optional oMathParaPr child becomes a MathParaPropsHandler in
 * mathParaProps, and each oMath child becomes a MathRun appended to maths in document order.
 * Handlers are returned so the parser fills them, and other children throw.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MathParaHandler extends ElementHandler {

	public MathParaPropsHandler mathParaProps;

	/**
	 * Raw list of MathRun, one per oMath child; for example, two oMath children give a size of 2.
	 */
	public List maths = new ArrayList();

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		if ("oMathParaPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathParaPropsHandler parser = new MathParaPropsHandler();
			// A second oMathParaPr replaces the first.
			this.mathParaProps = parser;
			elementHandler = parser;
		} else if ("oMath".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..*
			// zero or *
			MathRun parser = new MathRun();
			maths.add(parser);
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_OMathPara'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
