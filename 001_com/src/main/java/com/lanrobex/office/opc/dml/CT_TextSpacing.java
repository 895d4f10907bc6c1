/*
 * Represents a DrawingML spacing wrapper with no attributes; its expected children are a percent
 * or a point spacing value. serialize writes the start tag, the members in insertion order, and
 * the end tag, all in the DrawingML main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextSpacing extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;

    public CT_TextSpacing()
    {
        members = new LinkedList<>();
    }

    public Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    public void addMember(OfficeElement officeelement)
    {
        members.add(officeelement);
    }

    public boolean acceptsChild(OfficeElement element)
    {
        Class<?> elementClass = element.getClass();
        // True for CT_TextSpacingPercent, CT_TextSpacingPoint or their subclasses. Nothing here
        // limits the wrapper to one child, and addMember does no checking at all.
        return CT_TextSpacingPercent.class.isAssignableFrom(elementClass) || CT_TextSpacingPoint.class.isAssignableFrom(elementClass);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            CT_TextSpacing spacing = (CT_TextSpacing)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            for(Iterator<OfficeElement> iterator = spacing.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                child.serialize(child, serializer, child.getTagName());
            }

            // Must name the same namespace and tag as the startTag call so that XmlPull can close
            // the element.
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            System.err.println("CT_TextSpacing");
            System.err.println(exception);
        }
    }
}
