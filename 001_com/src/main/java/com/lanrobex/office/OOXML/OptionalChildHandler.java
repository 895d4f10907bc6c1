package com.lanrobex.office.OOXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element holding a list of one kind of child: each child that childHandler accepts is handed
 * to it (the same instance each time); others are skipped.
 */
public class OptionalChildHandler extends ElementHandler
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
	@Override
	public void onChildElement(OOXMLSaxReader reader, String tagName, Attributes attributes)
	throws SAXException
	{
		if ((childHandler != null)
		&& childHandler.canHandle(tagName, reader))
		{
			startChild(childHandler, reader, tagName, attributes);
		} else reader.skipElement();
		return;
	}
}
