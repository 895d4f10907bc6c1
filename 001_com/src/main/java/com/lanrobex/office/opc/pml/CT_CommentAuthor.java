/*
 * Describes one comment author with a numeric id, name, initials, last comment index and colour
 * index, plus optional extension children. serialize writes all five as unqualified attributes of
 * a presentationml element in that fixed order, then each child. Unlike the sibling classes, a
 * failure here is both printed and rethrown, so the caller sees it.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_CommentAuthor extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    /**
     * All five attribute fields lack defaults and are written with toString, so each must be set
     * first; a null one makes serialize throw.
     */
    @javax.annotation.Nonnull
    public Long id;

    @javax.annotation.Nonnull
    public String name;

    @javax.annotation.Nonnull
    public String initials;

    @javax.annotation.Nonnull
    public Long lastIdx;

    @javax.annotation.Nonnull
    public Long clrIdx;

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
        return 	CT_ExtensionList.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_CommentAuthor instance = (CT_CommentAuthor)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);
        s.attribute("", "id", instance.id.toString());
        s.attribute("", "name", instance.name.toString());
        s.attribute("", "initials", instance.initials.toString());
        s.attribute("", "lastIdx", instance.lastIdx.toString());
        s.attribute("", "clrIdx", instance.clrIdx.toString());

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);

        }
        catch (Exception e)
        {
            System.err.println("CT_CommentAuthor");
            System.err.println(e);
            // Wrapping in RuntimeException lets the failure propagate out of serialize even though
            // the method declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

}
