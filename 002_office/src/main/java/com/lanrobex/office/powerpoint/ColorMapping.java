/*
 * Reads the twelve string attributes of a color mapping into matching fields and accepts only an
 * extension list as a child. Values are stored exactly as given, with no check against a set of
 * allowed names.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ColorMapping extends ElementHandler {

	public String background1;
	public String text1;
	public String background2;
	public String text2;
	
	public String accent1;
	public String accent2;
	public String accent3;
	public String accent4;
	public String accent5;
	public String accent6;
	
	public String hyperlink;
	public String followedHyperlink;
	
	public ExtensionList extensionList;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		// Every attribute is required. The first one missing makes getValue return null and the
		// String copy throw NullPointerException, which leaves the later fields unset. Attributes
		// are read in the order bg1, tx1, bg2, tx2, accent1 to accent6, hlink, folHlink; hlink
		// fills hyperlink and folHlink fills followedHyperlink.
		attrValue = attrs.getValue("bg1");
		background1 = new String(attrValue);

		attrValue = attrs.getValue("tx1");
		text1 = new String(attrValue);

		attrValue = attrs.getValue("bg2");
		background2 = new String(attrValue);

		attrValue = attrs.getValue("tx2");
		text2 = new String(attrValue);

		attrValue = attrs.getValue("accent1");
		accent1 = new String(attrValue);

		attrValue = attrs.getValue("accent2");
		accent2 = new String(attrValue);

		attrValue = attrs.getValue("accent3");
		accent3 = new String(attrValue);

		attrValue = attrs.getValue("accent4");
		accent4 = new String(attrValue);

		attrValue = attrs.getValue("accent5");
		accent5 = new String(attrValue);

		attrValue = attrs.getValue("accent6");
		accent6 = new String(attrValue);

		attrValue = attrs.getValue("hlink");
		hyperlink = new String(attrValue);

		attrValue = attrs.getValue("folHlink");
		followedHyperlink = new String(attrValue);
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorMapping' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
