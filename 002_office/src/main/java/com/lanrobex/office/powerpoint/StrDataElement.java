/*
 * Parse handler for string data: it keeps one point count, one extension list and every pt child
 * as a StrValElement, chosen by child name.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class StrDataElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("ptCount".equals(namespace))
		{
			ptCount = new IntElement();
			child = ptCount;
		}
		else if ("pt".equals(namespace))
		{
			// Points go into a list in document order; the point count itself is stored separately
			// and not checked against this list.
			child = new StrValElement();
			points.add(child);
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Any other child name aborts parsing with a RuntimeException.
			throw new RuntimeException("Element 'CT_StrData' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public IntElement ptCount;
	public List points = new ArrayList();
	public ExtensionListElement extLst;
}
