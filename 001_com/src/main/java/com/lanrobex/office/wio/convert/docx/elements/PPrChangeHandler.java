/*
 * Reads a pPrChange element for its listener. startElement passes the id, date and author
 * attributes as string properties and starts a new RevisionsProperties. The nested pPr child is
 * parsed by a ParagraphHandler, which calls apply with the properties it read. endElement hands
 * the collected revisions to the listener and drops the reference.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.props.ParagraphHandler;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class PPrChangeHandler extends TagSequenceHandler implements ParagraphHandler.PropertiesConsumer {
	
	public interface PPrChangeListener {
		public void setAuthor(StringProperty is);
		public void setDate(StringProperty dateValue);
		public void setId(StringProperty idValue);
		public void setRevisions(RevisionsProperties revisions);
	}

	protected WeakReference<PPrChangeListener> owner;
	/**
	 * Valid only between startElement and endElement, and null outside that span.
	 */
	protected RevisionsProperties revisions;

	public PPrChangeHandler(DocxParseContext document, PPrChangeListener owner) {
		super("pPrChange");
		this.owner = new WeakReference<>(owner);
		tags = new TagDescriptor[] {
				new NamedElement("pPr", new ParagraphHandler(this, document)),
		};
	}

	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		String id = getAttribute(attributes, "id", reader);
		String author = getAttribute(attributes, "author", reader);
		String date = getAttribute(attributes, "date", reader);
		
		// Absent attributes are not filtered out, so a null is wrapped like any other value,
		// whereas CommentHandler skips absent attributes.
		owner.get().setId(new StringProperty(id));
		owner.get().setDate(new StringProperty(date));
		owner.get().setAuthor(new StringProperty(author));
		revisions = new RevisionsProperties();
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		owner.get().setRevisions(revisions);
		// Clearing the field means an apply call outside an element starts a fresh set, because
		// apply creates one when the field is null.
		revisions = null;
	}

	@Override
	public void apply(ParagraphProperties properties) throws OOXMLException {
		// This guard lets apply work even if no start preceded it.
		if (revisions == null) {
			revisions = new RevisionsProperties();
		}
		// The paragraph properties are wrapped in a ContainerProperty and stored under key 1804.
		revisions.putProperty(1804, new ContainerProperty(properties));
	}

}
