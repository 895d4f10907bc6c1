/*
 * Builds a CT_Fill from a VML fill element. startElement copies the attributes onto the model, and
 * onChildElement hands an extension fill child to a FillElement, whose result is appended through
 * onFillParsed. endElement then passes the finished fill to the FillCallback given at
 * construction, so any extension child is already on it when the callback runs.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.office.CT_FillExt;
import com.lanrobex.office.wio.convert.docx.shapes.vml.FillElement;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Acts as the listener for its own FillElement child, so extension data ends up inside the same
 * CT_Fill that it reports.
 */
public class FillParser extends ElementHandler implements FillElement.FillListener{
	
	/**
	 * Receiver of the finished fill; it stays null if the constructor got null.
	 */
	protected FillCallback callback;
	public CT_Fill fill;
    public FillParser (FillCallback fillcb)
    {
        super(-5, "fill");
        if (fillcb != null)
        {
            this.callback = fillcb;
        }

        fill = new CT_Fill();
        fill.setTagName("fill");
    }
 
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// Called once per fill element, after its children have been handled.
		callback.onFill(fill);
	}
	
	@Override
	public void startElement(String uri, Attributes attrs, OOXMLSaxReader reader) throws OOXMLException
	{
		super.startElement(uri, attrs, reader);
		// Attributes in the namespace with id -6 are looked up with its prefix prepended; the rest
		// are looked up by bare name.
		String prefix = reader.findNamespaceById(-6).getPrefix();
		String attrValue;
		attrValue = attrs.getValue("alignshape");
		if(attrValue != null)
		{
			fill.alignshape = attrValue;
		}
		attrValue = attrs.getValue(prefix+"althref");
		if(attrValue != null)
		{
			fill.althref = attrValue;
		}
		// Parsed as a double and then turned into a BigDecimal through the double's decimal
		// string, so "90" becomes 90.0; non-numeric text throws NumberFormatException.
		attrValue = attrs.getValue("angle");
		if(attrValue != null)
		{
			fill.angle = BigDecimal.valueOf(Double.parseDouble(attrValue));
		}
		attrValue = attrs.getValue("aspect");
		if(attrValue != null)
		{
			fill.aspect = attrValue;
		}
		attrValue = attrs.getValue("color");
		if(attrValue != null)
		{
			fill.color = attrValue;
		}
		attrValue = attrs.getValue("color2");
		if(attrValue != null)
		{
			fill.color2 = attrValue;
		}
		attrValue = attrs.getValue("colors");
		if(attrValue != null)
		{
			fill.colors = attrValue;
		}
		attrValue = attrs.getValue(prefix+"detectmouseclick");
		if(attrValue != null)
		{
			fill.detectmouseclick = attrValue;
		}
		attrValue = attrs.getValue("focus");
		if(attrValue != null)
		{
			fill.focus = attrValue;
		}
		attrValue = attrs.getValue("focusposition");
		if(attrValue != null)
		{
			fill.focusposition = attrValue;
		}
		attrValue = attrs.getValue("focussize");
		if(attrValue != null)
		{
			fill.focussize = attrValue;
		}
		attrValue = attrs.getValue(prefix+"href");
		if(attrValue != null)
		{
			fill.href = attrValue;
		}
		attrValue = attrs.getValue("id");
		if(attrValue != null)
		{
			fill.id = attrValue;
		}
		attrValue = attrs.getValue("method");
		if(attrValue != null)
		{
			fill.method = attrValue;
		}
		attrValue = attrs.getValue("on");
		if(attrValue != null)
		{
			fill.on = attrValue;
		}
		attrValue = attrs.getValue("opacity");
		if(attrValue != null)
		{
			fill.opacity = attrValue;
		}
		attrValue = attrs.getValue(prefix+"opacity2");
		if(attrValue != null)
		{
			fill.opacity2 = attrValue;
		}
		attrValue = attrs.getValue("origin");
		if(attrValue != null)
		{
			fill.origin = attrValue;
		}
		attrValue = attrs.getValue("position");
		if(attrValue != null)
		{
			fill.position = attrValue;
		}
		attrValue = attrs.getValue("recolor");
		if(attrValue != null)
		{
			fill.recolor = attrValue;
		}
		attrValue = attrs.getValue(prefix+"relid");
		if(attrValue != null)
		{
			fill.relid = attrValue;
		}
		attrValue = attrs.getValue("rotate");
		if(attrValue != null)
		{
			fill.rotate = attrValue;
		}
		attrValue = attrs.getValue("size");
		if(attrValue != null)
		{
			fill.size = attrValue;
		}
		attrValue = attrs.getValue("src");
		if(attrValue != null)
		{
			fill.src = attrValue;
		}
		attrValue = attrs.getValue(prefix+"title");
		if(attrValue != null)
		{
			fill.title = attrValue;
		}
		attrValue = attrs.getValue("type");
		if(attrValue != null)
		{
			fill.type = attrValue;
		}
		// A second prefix, from the namespace with id -200, is used for another id attribute. It
		// is kept in id2 so that it does not overwrite the unprefixed id read above.
		String pref = reader.findNamespaceById(-200).getPrefix();
		attrValue = attrs.getValue(pref+"id");
		if(attrValue != null)
		{
			fill.id2 = attrValue;
		}


	}

	/**
	 * Only a fill child in the namespace with id -6 is parsed; any other child is skipped.
	 */
	@Override
	public void onChildElement(OOXMLSaxReader reader, String qname,
			Attributes attrs) throws SAXException {
		
		if(stripNamespace(qname, reader.findNamespaceById(-6)).compareTo("fill") == 0)
			startChild(new FillElement(this), reader, qname, attrs);
		else
			reader.skipElement();
		
	}
	@Override
	public void onFillParsed(CT_FillExt fillext) {
		fill.addMember(fillext);
	}
    /**
     * Implemented by the parent handler, for example CurveParser, to receive the finished fill.
     */
    public interface FillCallback
    {
		void onFill(CT_Fill fill);
    }
}
