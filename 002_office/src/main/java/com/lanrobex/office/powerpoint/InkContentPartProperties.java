/*
 * Reads an ink content part's isComment flag and its optional locking and extension-list children
 * from the drawing 2010 namespace; every other child ends parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class InkContentPartProperties extends ElementHandler {
	
	/**
	 * Stays true when the attribute is absent.
	 */
	public boolean isComment = true;
	public ContentPartLocking cpLocks;
	public ExtensionList extensionList;
	
	// attributes:
	@Override
	public void readAttributes(Attributes attrs) {
		String uri = "";
		String isCommentS = attrs.getValue(uri, "isComment");
		if (isCommentS != null) {
			// "true" in any case or "1" gives true; any other present value, such as "0" or
			// "false", clears the default.
			isComment = Boolean.parseBoolean(isCommentS)
					|| "1".equals(isCommentS);
		}
	}

	// subnodes
	@Override
	public ElementHandler startChildNs(String namespaceURI, String localName) {
		ElementHandler result = null;
		if("cpLocks".equals(localName) && isNamespace("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)) {
			result = cpLocks = new ContentPartLocking();
		} else if("extLst".equals(localName) && isNamespace("http://schemas.microsoft.com/office/drawing/2010/main", namespaceURI)) {
			result = extensionList = new ExtensionList();
		} else {
			throw new RuntimeException("Element 'CT_NonVisualInkContentPartProperties' sholdn't have child element '"+localName+"'!");
		}
		return result;
	}
	@Override
	public ElementHandler startChild(String qName) {
		return startChildNs(null, qName);
	}
}
