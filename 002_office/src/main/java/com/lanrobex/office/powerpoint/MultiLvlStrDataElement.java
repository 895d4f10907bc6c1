/*
 * Parse handler for multi-level string data: it returns a child handler chosen by name and keeps
 * one point count, one extension list and every lvl child in order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MultiLvlStrDataElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("ptCount".equals(namespace))
		{
			ptCount = new IntElement();
			child = ptCount;
		}
		else if ("lvl".equals(namespace))
		{
			// Each lvl gets a new handler appended to levels, so repeated levels all survive in
			// document order.
			child = new Lvl();
			levels.add(child);
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Any other child name stops parsing with a RuntimeException that names it.
			throw new RuntimeException("Element 'CT_MultiLvlStrData' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public IntElement ptCount;
	public List levels = new ArrayList();
	public ExtensionListElement extLst;
}
