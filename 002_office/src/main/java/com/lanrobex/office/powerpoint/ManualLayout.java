/*
 * Receives the children of a manual layout element, one field per child name: layoutTarget, the
 * four mode elements, the x, y, w and h values, and extLst. Attributes are ignored. Each field
 * stays null until its child appears, and a repeated child replaces the earlier object.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_ManualLayout
 */
public class ManualLayout extends ElementHandler {

	public LayoutTargetElement layoutTarget;
	public DoubleElement y;
	public ExtensionListElement extLst;
	public DoubleElement h;
	public DoubleElement w;
	public LayoutModeElement wMode;
	public DoubleElement x;
	public LayoutModeElement yMode;
	public LayoutModeElement hMode;
	public LayoutModeElement xMode;

	@Override
	public void readAttributes(Attributes attributes) {

	}

	/**
	 * Each branch stores the new handler before returning it, so the parser fills the same object
	 * the field refers to. Unknown names throw RuntimeException.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		if ("layoutTarget".equals(localName)) {
			this.layoutTarget = new LayoutTargetElement();
			return layoutTarget;
		} else if ("xMode".equals(localName)) {
			this.xMode = new LayoutModeElement();
			return xMode;
		} else if ("yMode".equals(localName)) {
			this.yMode = new LayoutModeElement();
			return yMode;
		} else if ("wMode".equals(localName)) {
			this.wMode = new LayoutModeElement();
			return wMode;
		} else if ("hMode".equals(localName)) {
			this.hMode = new LayoutModeElement();
			return hMode;
		} else if ("x".equals(localName)) {
			this.x = new DoubleElement();
			return x;
		} else if ("y".equals(localName)) {
			this.y = new DoubleElement();
			return y;
		} else if ("w".equals(localName)) {
			this.w = new DoubleElement();
			return w;
		} else if ("h".equals(localName)) {
			this.h = new DoubleElement();
			return h;
		} else if ("extLst".equals(localName)) {
			this.extLst = new ExtensionListElement();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_ManualLayout' sholdn't have child element '" + localName + "'!");
	}

}
