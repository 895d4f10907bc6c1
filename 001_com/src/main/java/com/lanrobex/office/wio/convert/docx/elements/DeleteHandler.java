/*
 * Handles a del element by putting the run handler into a tracked state and routing only r
 * children to it. On start it installs DelChildForwarder as the child handler, and the forwarder
 * defers to DelRunFilter. The filter asks dispatchChild whether the tag is a run and skips
 * anything else. endElement clears the override with empty author and date, so the tracked state
 * lasts only for the element.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.StartElementHandler;
import com.lanrobex.office.OOXML.ContainerElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DeleteHandler extends ContainerElementHandler
{
	/**
	 * Created once per handler and reused for every run inside every del element; its override
	 * carries the author and date of the current element.
	 */
	protected RunHandler tracker;
	protected DelRunFilter runFilter;
	
	/**
	 * Skips any child that dispatchChild rejects, so non-run content inside del is dropped unread.
	 */
	static class DelRunFilter implements StartElementHandler
	{
		WeakReference<DeleteHandler> owner;
		
		public DelRunFilter(DeleteHandler owner)
		{
			this.owner = new WeakReference<DeleteHandler>(owner);
		}
		
		@Override
		public void onChildElement(OOXMLSaxReader aReader, String aTag, Attributes aAttrs)
				throws SAXException
		{
			if (!owner.get().dispatchChild(aReader, aTag, aAttrs))
				aReader.skipElement();
		}
	}
	
	/**
	 * Reads the owner's runFilter field on every child, so it always uses the filter currently set
	 * there.
	 */
	static class DelChildForwarder implements StartElementHandler 
	{
		WeakReference<DeleteHandler> owner;
		
		public DelChildForwarder(DeleteHandler owner)
		{
			this.owner = new WeakReference<DeleteHandler>(owner);
		}
		
		@Override
		public void onChildElement(OOXMLSaxReader aReader, String aTag, Attributes aAttrs) throws SAXException
		{
			owner.get().runFilter.onChildElement(aReader, aTag, aAttrs);
		}
	}
	
	public DeleteHandler(DocxParseContext target)
	{
		super("del");
		// With a null context, neither runFilter nor tracker is created.
		if (target != null)
		{
			runFilter = new DelRunFilter(this);
			tracker = new RunHandler(target);
		}
	}
	
	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);

		// Start to track changes
		childHandler = new DelChildForwarder(this);
		
		final String author = getAttribute(aAttrs,"author", aReader);
		final String date = getAttribute(aAttrs,"date", aReader);
		// Author and date may be null when the attributes are absent; they are passed on as read.
		tracker.setFontOverride(true, author, date);
	}
	
	@Override
	protected void endElement(OOXMLSaxReader aReader) throws OOXMLException {
		super.endElement(aReader);
		
		// Tracking is switched off with empty strings rather than null.
		tracker.setFontOverride(false, "", "");
	}
	
	boolean dispatchChild(OOXMLSaxReader aReader, String aTag, Attributes aAttrs) throws SAXException
	{
		return handleRun(aReader, aTag, aAttrs);
	}
	
	public boolean handleRun(OOXMLSaxReader aReader, String aTag, Attributes aAttrs) throws SAXException
	{
		boolean handled = false;
		final String tag = getLocalName(aTag, aReader);
		
		// Only the local name is compared, so r matches whatever prefix the reader resolves.
		if (tag.compareTo("r") == 0)
		{
			startChild(tracker, aReader, aTag, aAttrs);
			handled = true;
		}

		return handled;
	}

}
