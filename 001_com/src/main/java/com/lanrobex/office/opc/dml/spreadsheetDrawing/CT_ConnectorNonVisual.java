/*
 * Holds the non-visual children of a connector and writes them as one element in the spreadsheet
 * drawing namespace. There are two child types: drawing properties and connector properties.
 * Children are appended with addMember and emitted in that order by serialize. The element writes
 * no attributes of its own.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ConnectorNonVisual extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Starts empty and allows duplicates. Adding the same element twice writes it twice.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * No type check happens here. Call isAcceptedChild first if the member must be one of the two
     * accepted types.
     */
    public void addMember(OfficeElement element) {
        members.add(element);
    }

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        Class<? extends OfficeElement> childClass = child.getClass();
        boolean isAccepted = (CT_NonVisualDrawingProps.class.isAssignableFrom(childClass)
                || CT_NonVisualConnectorProperties.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            // The cast targets the argument. If it is another type, the ClassCastException goes to
            // standard error like any other failure here, and the call returns normally.
            CT_ConnectorNonVisual obj = ((CT_ConnectorNonVisual) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_ConnectorNonVisual");
            System.err.println(e);
        }
    }

}
