/*
 * Handles ins elements like DeleteHandler handles del, but with setComplexFontOverride.
 * startElement installs InsChildForwarder, which defers to InsRunFilter; the filter passes r
 * children to a shared RunHandler and skips all others. Inside the element the override is on,
 * carrying the element's author and date, and endElement turns it off with empty strings. The
 * forwarder and filter reach the handler only through weak references, so they rely on it staying
 * reachable while its children are parsed.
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

/**
 * Handles an ins element and passes its runs to the run handler while the
 * insertion is being tracked.
 */
public class InsertHandler extends ContainerElementHandler
{
	/**
	 * One run handler per InsertHandler, reused across every ins element it handles.
	 */
	protected RunHandler tracker;

	/**
	 * Set, together with tracker, only when the context passed in is non-null.
	 */
	protected InsRunFilter runFilter;
	
	
	/**
	 * Calls the reader's skipElement for anything dispatchChild rejects, dropping the non-run
	 * children of ins.
	 */
	static class InsRunFilter implements StartElementHandler
	{
		WeakReference<InsertHandler> owner;
		
		public InsRunFilter(InsertHandler owner)
		{
			this.owner = new WeakReference<InsertHandler>(owner);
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
	 * Reads the owner's runFilter field on each child, so it always uses the filter currently set
	 * there.
	 */
	static class InsChildForwarder implements StartElementHandler
	{
		WeakReference<InsertHandler> owner;
		
		public InsChildForwarder(InsertHandler owner)
		{
			this.owner = new WeakReference<InsertHandler>(owner);
		}
		
		@Override
		public void onChildElement(OOXMLSaxReader aReader, String aTag, Attributes aAttrs)
				throws SAXException
		{
			owner.get().runFilter.onChildElement(aReader, aTag, aAttrs);
		}
		
	}
	
	public InsertHandler(DocxParseContext target)
	{
		super("ins");
		if (target != null)
		{
			runFilter = new InsRunFilter(this);
			tracker = new RunHandler(target);
		}
	}

	/**
	 * Parse the ins element
	 */
	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);
		
		// Start to track changes
		childHandler = new InsChildForwarder(this);
		
		final String author = getAttribute(aAttrs,"author", aReader);
		final String date = getAttribute(aAttrs,"date", aReader);
		// Author and date may be null when the attributes are absent; they are passed on
		// unchanged.
		tracker.setComplexFontOverride(true, author, date);
	}

	boolean dispatchChild(OOXMLSaxReader aReader, String aTag, Attributes aAttrs) throws SAXException
	{
		return handleRun(aReader, aTag, aAttrs);
	}
	
	public boolean handleRun(OOXMLSaxReader aReader, String aTag, Attributes aAttrs) throws SAXException
	{
		boolean handled = false;
		final String tag = getLocalName(aTag, aReader);
		
		// Only the local name is tested, so the namespace prefix does not matter.
		if (tag.compareTo("r") == 0)
		{
			startChild(tracker, aReader, aTag, aAttrs);
			handled = true;
		}

		return handled;
	}

	@Override
	protected void endElement(OOXMLSaxReader aReader) throws OOXMLException {
		super.endElement(aReader);
		
		// Cleared with empty strings, not null, once the end tag arrives after all runs of the
		// element.
		tracker.setComplexFontOverride(false, "", "");
	}
	
}
