/*
 * Models a DrawingML element with no attributes that writes itself as a start tag, then each
 * member in the order added, then the matching end tag. Members are kept in a private list that
 * only addMember adds to. acceptsChild rejects every type, but addMember never consults it.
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
public class CT_TextBulletTypefaceFollowText extends OfficeElement
{

    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members;

    public CT_TextBulletTypefaceFollowText()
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
        // No child type is accepted, but because addMember never calls this check, members added
        // directly are still written by serialize.
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
    {
        try
        {
            // The element argument is what gets written, not this. If the argument is another
            // type, this cast throws ClassCastException before any tag is output, and the catch
            // prints it.
            CT_TextBulletTypefaceFollowText bullet = (CT_TextBulletTypefaceFollowText)element;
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
            System.err.println("CT_TextBulletTypefaceFollowText");
            System.err.println(exception);
        }
    }
}
