/*
 * Writes a pPrChange element recording a paragraph's properties as they were before a tracked
 * change. setRevisionInfo supplies the old property set, author and date. writeAttributes then
 * writes an id from the shared Counter plus author and date, and writeContent writes the old
 * properties; both write nothing when no old set was given.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.convert.docx.DocxTags;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

public class PPrChange extends PropertiesWriter
	{
	StringProperty author;
	StringProperty date;
	protected ElementProperties oldProperties;

	public PPrChange(DocxImageSink imageSink)
		{
		super("pPrChange".getBytes(), imageSink);
		}

	/**
	 * Unlike PPr, these fields are not cleared after writing, so they stay in use until the next
	 * call.
	 */
	public void setRevisionInfo(ElementProperties oldProperties,
			StringProperty author, StringProperty date)
		{
		this.author = author;
		this.date = date;
		this.oldProperties = oldProperties;
		}

	@Override
	public void writeAttributes(XmlWriter writer) throws IOException
		{
		if (oldProperties != null)
			{
			// The id is the current static Counter.count, raised by one afterwards, so each change
			// written takes the next number: count 5 writes id 5 and leaves 6.
			writer.writeIntAttribute(DocxTags.ID, Counter.count);

			if (author != null)
				{
				writer.writeAttribute(DocxTags.AUTHOR, author.getValue());
				}

			if (date != null)
				{
				writer.writeAttribute(DocxTags.DATE, date.getValue());
				}
			Counter.count++;
			}
		}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException
		{
		if (oldProperties != null)
			{
			// property 1804 holds the properties as they were before the change
			ContainerProperty container = (ContainerProperty) oldProperties
					.getPropertyIfSet(1804);
			ElementProperties properties = container.getProperties();

			((PropertiesWriter2) writer).writeProperties(properties);
			}
		}
	}
