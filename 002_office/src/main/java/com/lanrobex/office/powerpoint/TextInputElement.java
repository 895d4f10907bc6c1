package com.lanrobex.office.powerpoint;

/**
 * A form field's text input (CT_FFTextInput): its type, default text, maximum length and format;
 * each stays null when absent.
 */
public class TextInputElement extends ElementHandler {
	public DocPart type;
	public DocPart defaultText;
	public DecimalNumber maxLength;
	public DocPart format;

	@Override
	public ElementHandler createChild(String localName) {
		if ("type".equals(localName)) {
			return type = new DocPart();
		} else if ("default".equals(localName)) {
			return defaultText = new DocPart();
		} else if ("maxLength".equals(localName)) {
			return maxLength = new DecimalNumber();
		} else if ("format".equals(localName)) {
			return format = new DocPart();
		}
		throw new RuntimeException("Element 'CT_FFTextInput' sholdn't have child element '" + localName + "'!");
	}
}
