/*
 * Treats sdtContent as a block container, leaving all parsing to BlockContainerElement under that
 * tag.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.wio.convert.docx.DocxParseContext;

public class SdtContentHandler extends BlockContainerElement {

    public SdtContentHandler(DocxParseContext context) {
        super("sdtContent", context);
    }
}
