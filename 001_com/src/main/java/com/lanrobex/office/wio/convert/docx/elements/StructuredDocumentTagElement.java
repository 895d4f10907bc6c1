/*
 * Handles an sdt element whose only listed child tag is sdtContent. That content is delegated to
 * an SdtContentHandler that shares the parse context.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;

/**
 * Handler for the following tag-content model:
 * <pre>
 *  &lt;sdt&gt;
 *  	&lt;sdtContent&gt;
 *  		...
 *  	&lt;/sdtContent&gt;
 *  &lt;/sdt&gt;
 * </pre>
 */
public class StructuredDocumentTagElement extends TagSequenceHandler {

	public StructuredDocumentTagElement(DocxParseContext ctx) {
		super("sdt");
		// One SdtContentHandler is created per sdt handler and reused for every sdtContent it
		// meets.
		this.tags = new TagDescriptor[] { new NamedElement("sdtContent",
				new SdtContentHandler(ctx)),
		};
	}

}
