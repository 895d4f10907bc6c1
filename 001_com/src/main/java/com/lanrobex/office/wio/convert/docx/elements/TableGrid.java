/*
 * Collects column widths from a table grid's gridCol children into a list and attaches that list
 * to the table's properties when the grid ends. The properties object is fetched from the provider
 * once, at construction, so the provider must already hold it by then. If the provider returns
 * null, the widths are still read but are not stored anywhere.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ContainerElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableGrid extends ContainerElementHandler {
    private TableProperties properties;
    /**
     * Created lazily by the first gridCol, so a grid with no columns passes null to setRawGrid.
     * Reset after each grid.
     */
    private List<Integer> gridColumns;

    public TableGrid(TableGrid.TablePropertiesProvider tablePropertiesProvider, DocxParseContext context) {
        super("tblGrid");
        this.properties = tablePropertiesProvider.getProperties();
    }

    @Override
    protected void endElement(OOXMLSaxReader document) throws OOXMLException {
        super.endElement(document);
        if(this.properties != null) {
            this.properties.setRawGrid(this.gridColumns);
        }

        // Cleared so a reused handler starts a new list, while the properties keep the list they
        // were given.
        this.gridColumns = null;
    }

    @Override
    public void onChildElement(OOXMLSaxReader document, String uri, Attributes atts) throws SAXException {
        String lastTag = this.getLocalName(uri, document);
        // Only gridCol children are read; any other child is skipped.
        if("gridCol".equals(lastTag)) {
            this.startChild(new TableGrid.GridColumn("gridCol"), document, uri, atts);
        } else {
            document.skipElement();
        }

    }

    /**
     * Appends one width to the enclosing grid's list for each gridCol, in document order, so a
     * list index equals the column's position.
     */
    private class GridColumn extends ElementHandler {
        public GridColumn(String tag) {
            super("gridCol");
        }

        @Override
        public void startElement(String uri, Attributes attributes, OOXMLSaxReader document) throws OOXMLException {
            super.startElement(uri, attributes, document);
            if(TableGrid.this.gridColumns == null) {
                TableGrid.this.gridColumns = new ArrayList();
            }

            // the column width is read from the w attribute; a missing one means a width of zero
            String strWidth = getAttribute(attributes, "w", document);
            // A width that is not a decimal integer throws NumberFormatException.
            int width = strWidth == null ? 0 : Integer.valueOf(strWidth).intValue();
            TableGrid.this.gridColumns.add(Integer.valueOf(width));
        }
    }

    /**
     * Implemented by Table, which returns the properties cached from tblPr.
     */
    public interface TablePropertiesProvider {
        TableProperties getProperties();
    }
}
