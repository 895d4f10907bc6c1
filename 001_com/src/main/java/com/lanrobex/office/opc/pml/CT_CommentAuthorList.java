/*
 * Collects comment authors and writes them as one presentationml element with no attributes.
 * acceptsChild admits CT_CommentAuthor or its subclasses; addMember appends without checking, and
 * serialize writes each stored child in insertion order using the child's own tag name.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_CommentAuthorList extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    @javax.annotation.Nonnull
    private java.util.List<OfficeElement> members = new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> memberIterator()
    {
        return members.iterator();
    }

    public void addMember(OfficeElement member)
    {
        members.add(member);
    }

    public boolean acceptsChild(OfficeElement member)
    {
        Class<?> clazz = member.getClass();
        return 	CT_CommentAuthor.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_CommentAuthorList instance = (CT_CommentAuthorList)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            // Each author's serialize rethrows on failure; that RuntimeException is caught by the
            // handler below and only printed, so an author error ends the list output without
            // reaching the caller.
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        }
        catch (Exception e)
        {
            System.err.println("CT_CommentAuthorList");
            System.err.println(e);
        }
    }

}
