package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

/**
 * Writes an rPrChange element: the run properties as they were before a tracked change (kept
 * under property 1805, as RevisionHandler reads them), with the change's author and date.
 */
public class NamedPropertiesWriter extends PropertiesWriter {
	protected StringProperty author;
	protected StringProperty date;
	protected ElementProperties oldProperties;

	public NamedPropertiesWriter(DocxImageSink imageSink) {
		super("rPrChange".getBytes(), imageSink);
	}

	/** As RunPropertiesWriter hands them on: the revision, its date, then its author. */
	public void setNamedProperties(ElementProperties oldProperties, StringProperty date, StringProperty author) {
		this.oldProperties = oldProperties;
		this.author = author;
		this.date = date;
	}

	@Override
	public void writeAttributes(XmlWriter writer) throws IOException {
		if (oldProperties != null) {
			writer.writeIntAttribute(DocxTags.ID, Counter.count);
			if (author != null) {
				writer.writeAttribute(DocxTags.AUTHOR, author.getValue());
			}
			if (date != null) {
				writer.writeAttribute(DocxTags.DATE, date.getValue());
			}
			Counter.count++;
		}
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, OOXMLException {
		if (oldProperties != null) {
			ContainerProperty container = (ContainerProperty) oldProperties.getPropertyIfSet(1805);
			if (container != null) {
				((PropertiesWriter2) writer).writeTextProperties(container.getProperties());
			}
		}
	}
}
