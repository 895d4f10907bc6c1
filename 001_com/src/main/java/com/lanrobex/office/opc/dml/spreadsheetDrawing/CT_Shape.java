/*
 * Represents a shape element in the spreadsheet drawing namespace. It has four optional attributes
 * and an ordered list of children: non-visual properties, shape properties, style and text body.
 * serialize opens the tag, writes the set attributes, writes each child in insertion order, and
 * closes the tag. The two flag attributes are written as "1" only when true. Any failure is
 * printed to standard error and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shape extends OfficeElement {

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
     * Written unchanged as the macro attribute when non-null.
     */
    @Nullable
    public String macro;

    /**
     * Written unchanged as the textlink attribute when non-null.
     */
    @Nullable
    public String textlink;

    /**
     * Starts as the shared formatter's parse of "true". If that yields true, a freshly built shape
     * writes fLocksText="1" unless the field is changed.
     */
    @Nullable
    public Boolean fLocksText = ITypeFormatter.BOOLEAN.parse("true");

    /**
     * Starts as the parse of "false". Only a true value adds the attribute.
     */
    @Nullable
    public Boolean fPublished = ITypeFormatter.BOOLEAN.parse("false");

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        Class<? extends OfficeElement> childClass = child.getClass();
        // Four types pass, subclasses included. A null child throws NullPointerException.
        boolean isAccepted = (CT_ShapeNonVisual.class.isAssignableFrom(childClass)
                || CT_ShapeProperties.class.isAssignableFrom(childClass)
                || CT_ShapeStyle.class.isAssignableFrom(childClass)
                || CT_TextBody.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            CT_Shape obj = ((CT_Shape) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);
            // Attributes must come before the child loop, because XmlPull accepts attribute calls
            // only right after startTag.
            if (macro != null)
                serializer.attribute("", "macro", obj.macro.toString());
            if (textlink != null)
                serializer.attribute("", "textlink", obj.textlink.toString());
            // A true value is written as "1", and false or null omits the attribute. For example,
            // fLocksText TRUE with fPublished FALSE writes only fLocksText="1".
            if (fLocksText != null && fLocksText.booleanValue()) {
                serializer.attribute("", "fLocksText", "1");
            }
            if (fPublished != null && fPublished.booleanValue()) {
                serializer.attribute("", "fPublished", "1");
            }

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_Shape");
            System.err.println(e);
            // Rethrowing wraps the cause, so a failing child or a wrong argument type reaches the
            // caller after being printed.
            throw new RuntimeException(e);
        }
    }

}
