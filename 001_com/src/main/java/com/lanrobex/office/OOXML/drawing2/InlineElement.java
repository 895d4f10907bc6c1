/*
 * Parses an inline element, gathering the extent, docPr id and graphic name from its children
 * through the same three callbacks as DrawingAnchor, and reports them to the listener when the
 * element ends. Unlike in DrawingAnchor, the child descriptors are always built, but the listener
 * reference is set only when one is given. The graphic child uses namespace -1000 rather than
 * -1001.
 */
package com.lanrobex.office.OOXML.drawing2;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.SequentialTagHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.drawing.elements.GraphicDataElement;
import com.lanrobex.office.OOXML.drawing.elements.GraphicElement;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class InlineElement extends SequentialTagHandler
	implements GraphicDataElement.GraphicDataListener, DocPrElement.DocPrListener, ExtentElement.ExtentListener
{
	public interface InlineListener
	{
		public void onInline(String name, int width, int height, int docPrId);
	}
	
	/**
	 * A weak reference; it stays null when no listener is passed.
	 */
	protected WeakReference<InlineListener> listener;
	
	protected String name;
	protected int width;
	protected int height;
	/**
	 * Not reset in startElement, so it keeps the last reported id until a new one arrives.
	 */
	protected int docPrId;
	
	
	public InlineElement(InlineListener listener)
	{
		super(-1001, "inline");
		
		if(listener != null)
			this.listener = new WeakReference<InlineListener>(listener);
		
		// extent and docPr are marked required; the graphic descriptor is built directly with
		// namespace -1000 and no required flag.
		tags = new TagDescriptor[]
		{
			new ChildElement("extent", new ExtentElement(this), true),
			new ChildElement("effectExtent"),
			new ChildElement("docPr", new DocPrElement(this), true),
			new ChildElement("cNvGraphicFramePr"),
			new TagDescriptor(-1000, "graphic", new GraphicElement(this))
		};
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException
	{
		// Name is null and width and height are -1 unless the matching callbacks ran after
		// startElement.
		listener.get().onInline(name, width, height, docPrId);
	}
	
	// Tag handlers
	
	@Override
	public void startElement(String nsuri, Attributes attributes, OOXMLSaxReader parser) throws OOXMLException
	{
		super.startElement(nsuri, attributes, parser);
		
		// Reset the values collected from the child elements
		width = height = -1;
		name = null;
	}
	
	
	// GraphicDataElement$GraphicDataListener methods
	@Override
	public void setName(String name)
	{
		this.name = name;
	}
	
	
	// DocPrElement$DocPrListener methods
	
	@Override
	public void onDocPrId(int id)
	{
		docPrId = id;
	}


	// ExtentElement$ExtentListener methods
	
	@Override
	public void onExtent(int cx, int cy, OOXMLSaxReader parser)
	{
		width = cx;
		height = cy;
	}		
}
