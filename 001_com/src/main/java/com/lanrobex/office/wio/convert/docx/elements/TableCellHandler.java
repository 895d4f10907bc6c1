/*
 * Parses a tc element. A leading tcPr child goes to a TableCellProperties handler, which reports
 * back through applyProperties. Every other child goes to the superclass's block-container
 * handling. When the cell closes, finishDocument is called on the document context.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCellHandler extends BlockContainerElement implements TableCellProperties.CellPropertiesSink {
	protected boolean contentStarted;
	protected TableCellProperties tcPrHandler;

	public TableCellHandler(DocxParseContext doc) {
		super("tc", doc);
		tcPrHandler = new TableCellProperties(this, doc);
	}

	@Override
	public void endElement(OOXMLSaxReader in) throws OOXMLException {
        documentRef.get().finishDocument();
    }

	@Override
	public void startElement(String name, Attributes ats, OOXMLSaxReader in) throws OOXMLException {
		super.startElement(name, ats, in);
		// Reset for each cell, so every tc may again begin with its own tcPr.
		contentStarted = false;
	}

	@Override
	public void onChildElement(OOXMLSaxReader in, String name, Attributes ats) throws SAXException {
		// tcPr is only handled before the first content element
		if (!contentStarted) {
            if (getLocalName(name, in).compareTo("tcPr") == 0) {
				startChild(tcPrHandler, in, name, ats);
            } else {
				// The first child that is not tcPr flips the flag, so any later tcPr is handed to
				// the superclass like ordinary content.
				contentStarted = true;
				super.onChildElement(in, name, ats);
            }
		} else {
			super.onChildElement(in, name, ats);
        }
    }
    
	@Override
    public void applyProperties(CellProperties prop) {
		documentRef.get().applyCellProperties(prop);
	}


}
