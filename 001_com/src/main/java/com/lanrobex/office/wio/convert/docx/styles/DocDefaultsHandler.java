/*
 * Collects the document default run and paragraph properties from docDefaults. The rPrDefault and
 * pPrDefault children are each wrapped in a single-child handler around the run or paragraph
 * property handler, and these call back into apply with what they parsed. At the end tag, any
 * missing set is replaced by an empty one, and both are passed to the property registry taken from
 * the context's document builder.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.SingleChildHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphPropertiesHandler;
import com.lanrobex.office.wio.convert.docx.elements.ParagraphPropertiesHandler.ParagraphSink;
import com.lanrobex.office.wio.convert.docx.elements.RunProperties;
import com.lanrobex.office.wio.convert.docx.elements.RunProperties.RunPropertiesCallback;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

import java.lang.ref.WeakReference;

/**
 * A handler for the <docDefaults> element. The default run and paragraph
 * properties are collected and handed to the document when the element ends.
 */

public class DocDefaultsHandler extends TagSequenceHandler implements ParagraphSink, 
		RunPropertiesCallback
{
	protected SpanProperties spanProperties;
	protected ParagraphProperties paragraphProperties;
	protected WeakReference<PropertyRegistry> documentRef;
	
	public DocDefaultsHandler(DocxParseContext context)
	{
		super("docDefaults");
		// The child tags and the registry reference are set up only when a context is given.
		if(context != null)
		{
			documentRef = new WeakReference<PropertyRegistry>(context.getDocumentBuilder());
	
			this.tags = new TagDescriptor[] {
					new NamedElement("rPrDefault", 
							new SingleChildHandler("rPrDefault", 
									new RunProperties(this, context))),
					new NamedElement("pPrDefault",
							new SingleChildHandler("pPrDefault",
									new ParagraphPropertiesHandler(this, context)))
			};
		}
	}

	@Override
	public void apply(ParagraphProperties pPr, SpanProperties rPr,
			SectionProperties sPr)
	{
		// Only the paragraph properties are kept; the run and section arguments of this callback
		// are ignored, because run defaults arrive through the other apply.
		paragraphProperties = pPr;
	}

	@Override
	public void apply(SpanProperties rPr) throws OOXMLException
	{
		spanProperties = rPr;
	}
	
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException
	{
		super.endElement(reader);
		
		// Filling in empty objects means the registry always receives one run and one paragraph
		// set, even when docDefaults has neither child.
		if(spanProperties == null)
		{
			spanProperties = new SpanProperties();
		}
		
		if(paragraphProperties == null)
		{
			paragraphProperties = new ParagraphProperties();
		}
		
		// The run properties go to popProperties first and the paragraph properties to
		// pushProperties second, in that order.
		documentRef.get().popProperties(spanProperties);
		documentRef.get().pushProperties(paragraphProperties);
	}
}
