package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a single char2 attribute. Its acceptsChild rejects every child type.
 */
@NotThreadSafe
public class CT_TextCharBullet extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;
    @Nonnull
    public String char2;

    public CT_TextCharBullet()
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
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            CT_TextCharBullet bullet = (CT_TextCharBullet)element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
            // char2 has no default and must be set before serializing. A null here throws, the
            // catch below reports it to the caller, and no end tag is written.
            serializer.attribute("", "char2", bullet.char2.toString());
            for(Iterator<OfficeElement> iterator = bullet.memberIterator(); iterator.hasNext();)
            {
                OfficeElement child = iterator.next();
                child.serialize(child, serializer, child.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }
        catch(Exception exception)
        {
            // Errors are printed and rethrown, so a caller can tell a failed write from
            // a complete one.
            System.err.println("CT_TextCharBullet");
            System.err.println(exception);
            throw new RuntimeException(exception);
        }
    }
}
