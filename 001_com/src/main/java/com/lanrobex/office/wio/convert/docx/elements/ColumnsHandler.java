/*
 * Reads a cols element for its column settings. The space, num, sep and equalWidth attributes go
 * to the ColumnsSink as soon as the element opens, and each col child adds a ColumnElement built
 * from its w and space attributes to a list. When the element closes, the list becomes a
 * ColumnsProperty handed to setColumns, but only if at least one col child was found. startElement
 * must run first, since it creates the list the other two methods use.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.values.BooleanAttribute;
import com.lanrobex.office.OOXML.values.IntegerAttribute;
import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColumnsHandler extends ElementHandler {

    public interface ColumnsSink {
        public void setColumns(ColumnsProperty columns);

        public void setSeparator(boolean value);

        public void setNumColumns(int value);

        public void setEqualWidth(boolean value);

        public void setSpace(int value);
    }

    protected ColumnsSink listener;

    /**
     * Replaced in every startElement, so one handler can serve successive cols elements without
     * keeping columns from the previous one.
     */
    protected ArrayList<ColumnElement> columns;

    public ColumnsHandler(ColumnsSink listener) {
        super("cols");
        this.listener = listener;
    }

    @Override
    protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
        super.endElement(reader);
        if (columns.size() > 0) {
            ColumnsProperty cols;
            cols = new ColumnsProperty(columns);
            listener.setColumns(cols);
        }
    }

    @Override
    public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
            throws OOXMLException {
        super.startElement(name, attributes, reader);
        IntegerAttribute intAtt;
        // Attributes are matched by qualified name: the prefix of the reader's namespace with id
        // -1, followed by the local name.
        String ns = reader.findNamespaceById(-1).getPrefix();
        String att = attributes.getValue(ns + "space");
        intAtt = new IntegerAttribute();
        if (att != null) {
            intAtt.setFromText(att);
            listener.setSpace(intAtt.getValue().intValue());
        }
        att = attributes.getValue(ns + "num");
        if (att != null) {
            intAtt.setFromText(att);
            listener.setNumColumns(intAtt.getValue().intValue());
        }
        att = attributes.getValue(ns + "sep");
        if (att != null) {
            BooleanAttribute boolAtt;
            boolAtt = new BooleanAttribute();
            boolAtt.setFromText(att);
            listener.setSeparator(boolAtt.getValue().booleanValue());
        }
        att = attributes.getValue(ns + "equalWidth");
        if (att != null) {
            boolean eqWidth = BooleanAttribute.parseBoolean(att);
            listener.setEqualWidth(eqWidth);
        }

        columns = new ArrayList<ColumnElement>();
    }

    @Override
    public void onChildElement(OOXMLSaxReader reader, String name, Attributes attributes)
            throws SAXException {
        String key = getLocalName(name, reader);
        if (key.compareTo("col") == 0) {
            String value;
            int width;
            int space;
            value = getAttribute(attributes, "w", reader);
            if (value != null) {
                // Integer.decode also accepts hex and octal, so "720" gives 720 but "0720" gives
                // 464; a non-numeric value throws NumberFormatException.
                width = Integer.decode(value).intValue();
            } else {
                // -1 marks a column without a w attribute, while a missing space becomes 0.
                width = -1;
            }
            value = getAttribute(attributes, "space", reader);
            if (value != null) {
                space = Integer.decode(value).intValue();
            } else {
                space = 0;
            }
            ColumnElement element;
            element = new ColumnElement(width, space);
            columns.add(element);
        }
        // Runs for every child, col or not, so the reader moves past each child's content; col
        // carries all its data in attributes.
        reader.skipElement();

    }
}
