/*
 * Base for element writers here that need the image sink; it keeps the sink as context for
 * subclasses.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.writers.ElementWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;

public abstract class PropertiesWriter extends ElementWriter {

	protected DocxImageSink context;

	public PropertiesWriter(byte[] body, DocxImageSink context) {
		super(body);
		this.context = context;
	}
	
}
