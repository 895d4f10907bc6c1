/*
 * Holds an audio-file element's relationship link id and its optional extension list child. Any
 * other child element stops parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AudioFile extends ElementHandler {
	
	public String linkId;

	public ExtensionList extensionList;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		String r = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		
		// The link attribute is looked up by namespace URI plus local name, and it must be
		// present: without it getValue returns null and the String copy throws
		// NullPointerException.
		attrValue = attrs.getValue(r, "link");
		linkId= new String(attrValue);
	}

	@Override
	public ElementHandler createChild(String elementName) {
		
		ElementHandler handler = null;
		
		if ("extLst".equals(elementName))
		{
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_AudioFile' sholdn't have child element '" + elementName + "'!");
		}
		
		return handler;
	}

}
