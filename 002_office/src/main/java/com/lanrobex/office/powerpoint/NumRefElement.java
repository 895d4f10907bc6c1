/*
 * Parse handler for a numeric reference: a formula text child, a cached NumDataElement and an
 * extension list, each created as its child name is seen.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NumRefElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("f".equals(namespace))
		{
			// A repeated child replaces the earlier handler in its field, so only the last one is
			// kept.
			formula = new CommentTextNode();
			child = formula;
		}
		else if ("numCache".equals(namespace))
		{
			numCache = new NumDataElement();
			child = numCache;
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Unknown child names throw a RuntimeException.
			throw new RuntimeException("Element 'CT_NumRef' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public CommentTextNode formula;
	public NumDataElement numCache;
	public ExtensionListElement extLst;
}
