/*
 * Collects a background fill style list in document order. Each recognised fill child gets a new
 * handler of the matching kind, which is appended to backgroundFills and then returned so that
 * child's content is parsed into it.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BackgroundFillStyleList extends ElementHandler {
	
	/**
	 * Raw list of handlers of mixed fill types, so callers must check each entry's type. Entries
	 * keep element order: solidFill followed by gradFill gives [SolidColorFill, GradientFill].
	 */
	public List backgroundFills = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("noFill".equals(name))
		{
			handler = new NoFillProperties();
			backgroundFills.add(handler);
		}
		else if ("solidFill".equals(name))
		{
			handler = new SolidColorFill();
			backgroundFills.add(handler);
		}
		else if ("gradFill".equals(name))
		{
			handler = new GradientFill();
			backgroundFills.add(handler);
		}
		else if ("blipFill".equals(name))
		{
			handler = new BlipFill();
			backgroundFills.add(handler);
		}
		else if ("pattFill".equals(name))
		{
			handler = new PatternFill();
			backgroundFills.add(handler);
		}
		else if ("grpFill".equals(name))
		{
			handler = new GroupFillPropertiesElement();
			backgroundFills.add(handler);
		}
		else
		{
			// A child outside the six fill names stops parsing, and nothing is added to the list
			// for it.
			throw new RuntimeException("Element 'CT_BackgroundFillStyleList' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
