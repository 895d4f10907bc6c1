/*
 * Collects the comments of a presentation part and writes them as a single presentationml element
 * without attributes. Only CT_Comment and its subclasses pass acceptsChild; addMember itself
 * appends anything, and duplicates are kept.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_CommentList extends OfficeElement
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
        return 	CT_Comment.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_CommentList instance = (CT_CommentList)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            // Comments are written in the order they were added, each naming its own element
            // through getTagName; a comment whose serialize fails prints its own error and
            // returns, so the loop continues with the next one.
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        }
        catch (Exception e)
        {
            System.err.println("CT_CommentList");
            System.err.println(e);
        }
    }

}
