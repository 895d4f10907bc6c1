/*
 * Represents a graphic frame element in the spreadsheet drawing namespace. It has two optional
 * attributes and an ordered list of children, which isAcceptedChild limits to three types.
 * serialize writes the start tag, then the macro and fPublished attributes, then each child in
 * insertion order, then the end tag. Exceptions are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrame extends OfficeElement {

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
     * The attribute text is taken unchanged from this string and is omitted when null.
     */
    @Nullable
    public String macro;

    /**
     * Starts as the shared formatter's parse of "false". Only a true value changes the output.
     */
    @Nullable
    public Boolean fPublished = ITypeFormatter.BOOLEAN.parse("false");

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        Class<? extends OfficeElement> childClass = child.getClass();
        // Matching is by isAssignableFrom, so subclasses of the three types also pass. A null
        // child throws NullPointerException.
        boolean isAccepted = (CT_GraphicalObjectFrameNonVisual.class.isAssignableFrom(childClass)
                || CT_Transform2D.class.isAssignableFrom(childClass)
                || CT_GraphicalObject.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            CT_GraphicalObjectFrame obj = ((CT_GraphicalObjectFrame) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);
            if (macro != null)
                serializer.attribute("", "macro", obj.macro.toString());
            // fPublished is written as "1" and only when true. For example, Boolean.TRUE gives
            // fPublished="1", while Boolean.FALSE or null writes nothing.
            if (fPublished != null && fPublished.booleanValue()) {
                serializer.attribute("", "fPublished", "1");
            }

            // Children follow the attributes, because XmlPull rejects attribute calls once child
            // content has started.
            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            // The error is only printed, so the caller gets no exception and output may stop
            // partway through this element.
            System.err.println("CT_GraphicalObjectFrame");
            System.err.println(e);
        }
    }

}
