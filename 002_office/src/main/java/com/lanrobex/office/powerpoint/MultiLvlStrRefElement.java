/*
 * Parse handler for a reference to multi-level string data: a formula text child, a cached
 * MultiLvlStrDataElement and an extension list, each created when its child name arrives.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MultiLvlStrRefElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		// A repeated child replaces the handler kept for the earlier one, so only the last
		// occurrence is kept.
		if ("f".equals(namespace))
		{
			formula = new CommentTextNode();
			child = formula;
		}
		else if ("multiLvlStrCache".equals(namespace))
		{
			multiLvlStrCache = new MultiLvlStrDataElement();
			child = multiLvlStrCache;
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Unknown child names throw a RuntimeException naming the child.
			throw new RuntimeException("Element 'CT_MultiLvlStrRef' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public CommentTextNode formula;
	public MultiLvlStrDataElement multiLvlStrCache;
	public ExtensionListElement extLst;
}
