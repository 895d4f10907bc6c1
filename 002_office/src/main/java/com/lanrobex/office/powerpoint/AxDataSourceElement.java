/*
 * Holds the category data of a series in one of five forms: a multi-level string reference, a
 * string reference, a string literal, a number reference or a number literal. startChild fills the
 * field that matches the child name and returns that handler. The other fields stay null, so code
 * that reads this object must check each one. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * <p>Axis Data Source Element</p>
 */
public class AxDataSourceElement extends ElementHandler {

	public MultiLvlStrRefElement multiLevelStringRef;
	public StrRefElement stringRef;
	public StrDataElement stringLit;
	public NumRefElement numberRef;
	public NumDataElement numberLit;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("multiLvlStrRef".equals(uri)) {
			multiLevelStringRef = new MultiLvlStrRefElement();
			child = multiLevelStringRef;
		} else if ("numRef".equals(uri)) {
			numberRef = new NumRefElement();
			child = numberRef;
		} else if ("numLit".equals(uri)) {
			numberLit = new NumDataElement();
			child = numberLit;
		} else if ("strRef".equals(uri)) {
			stringRef = new StrRefElement();
			child = stringRef;
		} else if ("strLit".equals(uri)) {
			stringLit = new StrDataElement();
			child = stringLit;
		} else {
			throw new RuntimeException("Element 'CT_AxDataSource' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}

}
