/*
 * Parse handler for numeric data: it keeps a format code, a point count, an extension list and
 * every pt child as a NumVal, choosing the handler by child name.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class NumDataElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		ElementHandler child;
		if ("formatCode".equals(namespace))
		{
			formatCode = new FormatCodeElement();
			child = formatCode;
		}
		else if ("ptCount".equals(namespace))
		{
			pointCount = new IntElement();
			child = pointCount;
		}
		else if ("pt".equals(namespace))
		{
			// Points go into a list in document order; the single-valued children instead
			// overwrite their field if repeated.
			child = new NumVal();
			points.add(child);
		}
		else if ("extLst".equals(namespace))
		{
			extLst = new ExtensionListElement();
			child = extLst;
		}
		else
		{
			// Any child name not matched above aborts parsing with a RuntimeException.
			throw new RuntimeException("Element 'CT_NumData' sholdn't have child element '" + namespace + "'!");
		}
		return child;
	}

	public void readAttributes(Attributes attributes)
	{
	}

	public FormatCodeElement formatCode;
	public IntElement pointCount;
	public List points = new ArrayList();
	public ExtensionListElement extLst;
}
