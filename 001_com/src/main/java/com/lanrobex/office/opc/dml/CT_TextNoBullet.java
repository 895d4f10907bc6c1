/*
 * Represents an empty DrawingML marker element with no attributes and no accepted child types.
 * serialize still writes any members added through addMember, in insertion order, between the
 * start and end tags. With no members, it writes just the start tag and the end tag.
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
public class CT_TextNoBullet extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;

    public CT_TextNoBullet()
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
        // throws on a null element
        element.getClass();
        // Returns false for every non-null element; addMember does not call this check.
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            // An argument that is not a CT_TextNoBullet throws ClassCastException here, before any
            // output, and the catch prints it without rethrowing.
            CT_TextNoBullet bullet = (CT_TextNoBullet)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            for(Iterator<OfficeElement> iterator = bullet.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            System.err.println("CT_TextNoBullet");
            System.err.println(exception);
        }
    }
}
