package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OptionalChildHandler extends TaggedElementHandler
{
	private ElementHandler childHandler;
	public OptionalChildHandler(int nameSpaceId, String tagName,
	ElementHandler childHandler)
	{
		super(nameSpaceId, tagName);
		this.childHandler = childHandler;
		return;
	}
	public OptionalChildHandler(String tagName, ElementHandler childHandler)
	{
		super(tagName);
		this.childHandler = childHandler;
		return;
	}
	/**
	 * Any child not accepted, or every child when childHandler is null, is skipped. Each accepted
	 * child reuses the same handler instance.
	 */
	public void handleChild(OoxmlParser state, String tagName, Attributes attributes)
	throws SAXException
	{
		if ((childHandler != null)
		&& childHandler.accepts(tagName, state))
		{
			childHandler.beginElement(tagName, attributes, state);
			state.pushHandler (childHandler);
		} else state.switchToSkipHandler ();
		return;
	}
}
