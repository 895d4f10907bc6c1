/*
 * Represents a connector element in the spreadsheet drawing namespace. It has two optional
 * attributes and an ordered list of child elements. serialize opens the tag, writes macro and
 * fPublished when they are non-null, writes each child in insertion order, and closes the tag.
 * Failures are printed and then rethrown as RuntimeException, so the caller sees them.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Connector extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement element) {
        members.add(element);
    }

    /**
     * Written as the macro attribute only when non-null. Left null, the attribute is omitted.
     */
    @Nullable
    public String macro;

    /**
     * Starts as whatever the shared boolean formatter parses from "false". Set it to null to drop
     * the attribute.
     */
    @Nullable
    public Boolean fPublished = ITypeFormatter.BOOLEAN.parse("false");

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        Class<? extends OfficeElement> childClass = child.getClass();
        // Three types are accepted, subclasses included. A null child throws NullPointerException.
        boolean isAccepted = (CT_ConnectorNonVisual.class.isAssignableFrom(childClass)
                || CT_ShapeProperties.class.isAssignableFrom(childClass)
                || CT_ShapeStyle.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            CT_Connector obj = ((CT_Connector) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);
            // Attributes come straight after startTag, because XmlPull accepts attribute calls
            // only before any child content is written.
            if (obj.macro != null)
                serializer.attribute("", "macro", obj.macro.toString());
            // This uses Boolean.toString, so the text is "true" or "false". For example,
            // Boolean.FALSE yields fPublished="false", and the attribute appears whenever the
            // field is non-null.
            if (obj.fPublished != null)
                serializer.attribute("", "fPublished", obj.fPublished.toString());

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_Connector");
            System.err.println(e);
            // Wrapping the cause passes the failure up the element tree. This includes a
            // ClassCastException when element is not a CT_Connector.
            throw new RuntimeException(e);
        }
    }

}
