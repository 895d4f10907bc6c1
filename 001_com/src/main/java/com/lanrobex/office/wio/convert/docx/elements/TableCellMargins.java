/*
 * Reads four side margins, each through its own WidthElement, all reporting to one listener.
 * Because WidthElement passes the element's local name as its id, the listener learns whether each
 * width belongs to top, left, bottom or right. The caller supplies the closing tag name.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;

public class TableCellMargins extends TagSequenceHandler {
    public TableCellMargins(WidthElement.WidthListener width, String lastTag) {
        super(lastTag);
        this.tags = (new TagDescriptor[] {new NamedElement("top", new WidthElement(width)), new NamedElement("left", new WidthElement(width)), new NamedElement("bottom", new WidthElement(width)), new NamedElement("right", new WidthElement(width))});
    }
}
