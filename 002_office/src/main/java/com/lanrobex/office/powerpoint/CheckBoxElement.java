package com.lanrobex.office.powerpoint;

/**
 * A form field's check box (CT_FFCheckBox): its size (or sizeAuto), default and checked state;
 * each stays null when absent.
 */
public class CheckBoxElement extends ElementHandler {
	public DecimalNumber size;
	public BooleanElement2 sizeAuto;
	public BooleanElement2 defaultState;
	public BooleanElement2 checked;

	@Override
	public ElementHandler createChild(String localName) {
		if ("size".equals(localName)) {
			return size = new DecimalNumber();
		} else if ("sizeAuto".equals(localName)) {
			return sizeAuto = new BooleanElement2();
		} else if ("default".equals(localName)) {
			return defaultState = new BooleanElement2();
		} else if ("checked".equals(localName)) {
			return checked = new BooleanElement2();
		}
		throw new RuntimeException("Element 'CT_FFCheckBox' sholdn't have child element '" + localName + "'!");
	}
}
