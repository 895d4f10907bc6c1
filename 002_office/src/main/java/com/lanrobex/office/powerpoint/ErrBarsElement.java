/*
 * Collects the settings and data of one error bars element. Each child name it knows gets a new
 * handler, which is stored in its field and returned for the parser to fill. A repeated child
 * replaces the earlier handler. plus and minus share the NumDataSourceElement type but are kept in
 * separate fields. Fields for children that never appear stay null. Any unknown name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * <p>Error Bars Element</p>
 */
public class ErrBarsElement extends ElementHandler {

	public ErrDirElement errDir;
	public ErrBarTypeElement errBarType;
	public ErrValTypeElement errValType;
	public BooleanElement noEndCap;
	public NumDataSourceElement plus;
	public NumDataSourceElement minus;
	public DoubleElement value;
	public ShapePropertiesElement shapeProps;
	public ExtensionListElement extList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler child;
		if ("errDir".equals(uri)) {
			errDir = new ErrDirElement();
			child = errDir;
		} else if ("errBarType".equals(uri)) {
			errBarType = new ErrBarTypeElement();
			child = errBarType;
		} else if ("errValType".equals(uri)) {
			errValType = new ErrValTypeElement();
			child = errValType;
		} else if ("noEndCap".equals(uri)) {
			noEndCap = new BooleanElement();
			child = noEndCap;
		} else if ("plus".equals(uri)) {
			plus = new NumDataSourceElement();
			child = plus;
		} else if ("minus".equals(uri)) {
			minus = new NumDataSourceElement();
			child = minus;
		} else if ("val".equals(uri)) {
			// The val child is one DoubleElement, kept apart from the plus and minus data sources.
			value = new DoubleElement();
			child = value;
		} else if ("spPr".equals(uri)) {
			shapeProps = new ShapePropertiesElement();
			child = shapeProps;
		} else if ("extLst".equals(uri)) {
			extList = new ExtensionListElement();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_ErrBars' sholdn't have child element '" + uri + "'!");
		}
		return child;
	}

}
