/*
 * Handles a table-borders element with six named side children: top, left, bottom, right, insideH
 * and insideV. Each side has its own BorderHandler, and all of them report to the same callback
 * using the same theme. Parsing of the sequence stops at the tblBorders close tag.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.drawing.theme.Theme2;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;

public class TableBorders extends TagSequenceHandler {
    public TableBorders(BorderHandler.BorderCallback border, Theme2 theme2) {
        super("tblBorders");
        this.tags = (new TagDescriptor[] {new NamedElement("top", new BorderHandler(border, theme2)), new NamedElement("left", new BorderHandler(border, theme2)), new NamedElement("bottom", new BorderHandler(border, theme2)), new NamedElement("right", new BorderHandler(border, theme2)), new NamedElement("insideH", new BorderHandler(border, theme2)), new NamedElement("insideV", new BorderHandler(border, theme2))});
    }
}
