/*
 * Writes a sectPrChange element recording a change to section properties. Its attributes are an id
 * from the shared static Counter plus author and date, and they are written only when properties,
 * author and date are all set. Its body writes the inner property set held in container 1808
 * through writeTableProperties, so the writer must be a PropertiesWriter2.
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

public class SectPrChangeWriter extends PropertiesWriter {

	protected ElementProperties properties;

	StringProperty author;

	StringProperty date;
	
	public SectPrChangeWriter(DocxImageSink sink) {
		super("sectPrChange".getBytes(), sink);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		if (properties != null) {
			ContainerProperty prop = (ContainerProperty) properties
					.getProperty(1808);
			// Whenever properties is set it must contain container 1808; if that container is
			// missing, prop is null and this line throws NullPointerException.
			ElementProperties innerProps = prop.getProperties();
			((PropertiesWriter2) writer).writeTableProperties(innerProps);
		}
	}

	@Override
	public void writeAttributes(XmlWriter writer) throws IOException {
		if (properties != null) {
			if ((author != null) && (date != null)) {
				// The id comes from the shared static Counter. It is
				// incremented after use, so each record written gets a distinct id.
				writer.writeIntAttribute(DocxTags.ID,
						Counter.count);

				if (author != null) {
					writer.writeAttribute(DocxTags.AUTHOR,
							author.getValue());
				}
				if (date != null) {
					writer.writeAttribute(DocxTags.DATE,
							date.getValue());
				}
				Counter.count++;
			}
		}
	}

}
