package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Structured Document Tag List Item
 *
 */
public class SdtListItem extends ElementHandler {
	/**
	 * The text displayed by the drop-down list that represents the
	 * list item when the content control’s SdtContentText
	 * is displayed to the document user.
	 */
	public String displayText;
	/**
	 * The content of the list item when the document is saved to file.
	 */
	public String value;
	public SdtListItem() {
	}

	/**
	 * Both attributes are optional and stay null when absent. Values that are present are stored
	 * unchanged.
	 */
	@Override
	public void readAttributes(Attributes attr) {
		String displayText2 = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displayText");
		if (displayText2 != null)
			this.displayText = new String(displayText2);
		String value2 = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "value");
		if (value2 != null)
			this.value = new String(value2);
	}

	/**
	 * List items have no child elements, so any child throws RuntimeException.
	 */
	@Override
	public ElementHandler startChild(String name) {
		throw new RuntimeException(
				"Element 'CT_SdtListItem' sholdn't have child element '"
						+ name + "'!");
	}

}
