/*
 * Parse handler for a string reference: a formula text child, a cached StrDataElement and an
 * extension list, each created when its child name is seen.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class StrRefElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		// A repeated child replaces the earlier handler in its field, so only the last one is
		// kept.
		if ("f".equals(namespace))
		{
			formula = new CommentTextNode();
			child = formula;
		}
		else if ("strCache".equals(namespace))
		{
			strCache = new StrDataElement();
			child = strCache;
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Unknown child names throw a RuntimeException.
			throw new RuntimeException("Element 'CT_StrRef' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public CommentTextNode formula;
	public StrDataElement strCache;
	public ExtensionListElement extLst;
}
