/*
 * Parse handler for a numeric data source that accepts a numRef reference child or a numLit
 * literal child, each filling its own field.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NumDataSourceElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("numRef".equals(namespace))
		{
			numRef = new NumRefElement();
			child = numRef;
		}
		else if ("numLit".equals(namespace))
		{
			numLit = new NumDataElement();
			child = numLit;
		}
		else
		{
			// Either field stays null when its child is absent; any other child name throws a
			// RuntimeException.
			throw new RuntimeException("Element 'CT_NumDataSource' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public NumRefElement numRef;
	public NumDataElement numLit;
}
