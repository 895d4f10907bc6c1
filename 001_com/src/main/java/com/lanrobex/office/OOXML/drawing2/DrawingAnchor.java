/*
 * Parses an anchor element, collecting its name, extent, hidden flag and docPr id, and reports
 * them to the listener when the element ends. The child handlers it creates call back into this
 * object through the three listener interfaces, so the fields are filled between startElement and
 * endElement. The child descriptors are set up only when a listener is given, and the listener is
 * held through a weak reference.
 */
package com.lanrobex.office.OOXML.drawing2;

import com.lanrobex.office.OOXML.ChoiceTagDescriptor;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.SequentialTagHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.drawing.elements.GraphicDataElement;
import com.lanrobex.office.OOXML.drawing.elements.GraphicElement;
import com.lanrobex.office.OOXML.drawing.elements.StyleRef;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingAnchor extends SequentialTagHandler 
	implements GraphicDataElement.GraphicDataListener, DocPrElement.DocPrListener, ExtentElement.ExtentListener
{
	public interface AnchorListener
	{
		void onAnchor(
			String name, int width, int height, boolean hidden,
			int docPrId);
	}
	
	
	/**
	 * A weak reference, so it does not keep the listener alive; endElement reads it through get.
	 */
	protected WeakReference<AnchorListener> listener;
	
	protected String name;
	protected int width;
	protected int height;
	protected boolean hidden;
	/**
	 * Not reset in startElement, so it keeps the value from a previous anchor, or 0 for the first
	 * one, until a docPr id arrives.
	 */
	protected int docPrId;
	
	
	public DrawingAnchor(AnchorListener listener)
	{
		super(-1001, "anchor");
		
		if(listener != null)
		{
			this.listener = new WeakReference<AnchorListener>(listener);

			HashMap<String, ElementHandler> handlers = new HashMap<String, ElementHandler>();
			
			// The five wrap elements map to null handlers and are grouped into one choice
			// descriptor.
			handlers.put("wrapNone", null);
			handlers.put("wrapSquare", null);
			handlers.put("wrapTight", null);
			handlers.put("wrapThrough", null);
			handlers.put("wrapTopAndBottom", null);

			ChoiceTagDescriptor wrap = new ChoiceTagDescriptor(-1001, handlers);
			
			// extent, docPr and graphic get handlers that call back into this object; the other
			// children have none.
			tags = new TagDescriptor[]
			{
				new ChildElement("simplePos", null, true),
				new ChildElement("positionH", null, true),
				new ChildElement("positionV", null, true),
				new ChildElement("extent", new ExtentElement(this), true),
				new ChildElement("effectExtent"),
				wrap,
				new ChildElement("docPr", new DocPrElement(this), true),
				new ChildElement("cNvGraphicFramePr"),
				new StyleRef("graphic", new GraphicElement(this), true)
			};
		}
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException
	{
		// Reports whatever the callbacks collected; width and height stay -1 and name stays null
		// if their children never reported.
		listener.get().onAnchor(name, width, height, hidden, docPrId);
	}
	
	// Tag handlers

	@Override
	public void startElement(String nsuri, Attributes attributes, OOXMLSaxReader parser) throws OOXMLException
	{
		// Resets the collected values before the base class handles the element, so values from a
		// previous anchor are not carried over.
		hidden = false;
		name = null;
		width = height = -1;
		
		super.startElement(nsuri, attributes, parser);
		
		// Without a hidden attribute, the value stays false as reset above.
		String val = getAttribute(attributes, "hidden", parser);
		if(val != null)
		{
			BooleanAttribute attr = new BooleanAttribute();
			attr.setFromText(val);
			hidden = attr.getValue();
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes) throws SAXException
	{
		// Passes the child straight to the sequential base handler.
		super.onChildElement(reader, name, attributes);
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
	
	
	// GraphicDataElement$GraphicDataListener methods
	
	@Override
	public void setName(String name)
	{
		this.name = name;
	}	
}
