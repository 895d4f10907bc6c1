/*
 * Collects one rPrChange element into a RevisionSink. The author and date attributes are sent to
 * the sink as soon as the element opens. Its nested rPr child is parsed by a RunPropertiesHandler,
 * which calls back into apply with the resulting span properties. These are wrapped and stored in
 * a RevisionsProperties container. When the element closes, that container is committed to the
 * sink and dropped from this handler.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;
import com.lanrobex.office.wio.convert.docx.props.RunPropertiesHandler;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads the &lt;rPrChange&gt; tag and passes its author, date and run properties to a sink.
 * 
 */
public class RevisionHandler extends TagSequenceHandler implements RunPropertiesHandler.SpanPropertiesCallback {

	public interface RevisionSink {
		void setAuthor(StringProperty author);
		void setDate(StringProperty date);
		
		void commitRevisions(RevisionsProperties revs);
	}

	/**
	 * Held weakly, so this handler does not by itself keep the sink reachable.
	 */
	protected WeakReference<RevisionSink> listenerRef;
	protected RevisionsProperties pendingRevisions;


	public RevisionHandler(DocxParseContext context, RevisionSink sink) {
		super("rPrChange");

		this.listenerRef = new WeakReference<RevisionSink>(sink);
		
		// rPr is the only child given a handler; it reports its parsed properties back through
		// apply on this object.
		tags = new TagDescriptor[] {
			new NamedElement("rPr", new RunPropertiesHandler(this, context)),
		};
		
		// Starts with an empty container, so endElement commits a non-null object even when no rPr
		// child arrives.
		pendingRevisions = new RevisionsProperties();
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
		// The commit follows super.endElement, after any nested rPr has already called apply.
		// Nulling the field afterwards means a later apply builds a new container instead of
		// adding to the one already handed to the sink.
		listenerRef.get().commitRevisions(pendingRevisions);
		pendingRevisions = null;
	}
	
	@Override
	public void startElement(String tag, Attributes attributes, OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tag, attributes, reader);

		// Each attribute is forwarded only when present; an absent one triggers no sink call.
		String author = getAttribute(attributes, "author", reader);
		String date = getAttribute(attributes, "date", reader);
		
		if (author != null) {
			listenerRef.get().setAuthor(new StringProperty(author));
		}
		
		if (date != null) {
			listenerRef.get().setDate(new StringProperty(date));
		}
	}

	@Override
	public void apply(SpanProperties props) throws OOXMLException {
		// Recreates the container when a previous endElement has cleared it, so a reused handler
		// starts from an empty set.
		if (pendingRevisions == null) {
			pendingRevisions = new RevisionsProperties();
		}
		// The span properties are wrapped in a ContainerProperty and stored under key 1805 of the
		// pending container.
		pendingRevisions.putProperty(1805, 
			new ContainerProperty(props));
	}
}
