/*
 * Models one presentation comment: the author id, an optional timestamp, an index, and children
 * for position, text and extensions. serialize writes authorId, then dt only when set, then idx as
 * unqualified attributes on a presentationml element, followed by each child in stored order.
 * authorId and idx have no default, so they must be assigned before serializing.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Date;
import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class CT_Comment extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    /**
     * Written with toString; if left null, it raises a NullPointerException, which serialize
     * catches and prints to standard error.
     */
    @javax.annotation.Nonnull
    public Long authorId;

    @javax.annotation.Nullable
    public Date dt;

    @javax.annotation.Nonnull
    public Long idx;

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
        // Admits a CT_Point2D, an xsd stringType and CT_ExtensionListModify, or any subclass of
        // them; a child's position in the list is the order in which it is written.
        return 	CT_Point2D.class.isAssignableFrom(clazz) ||
            stringType.class.isAssignableFrom(clazz) ||
            CT_ExtensionListModify.class.isAssignableFrom(clazz);
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        CT_Comment instance = (CT_Comment)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", rootName);
        s.attribute("", "authorId", instance.authorId.toString());
        // Written as an xsd:dateTime in UTC. dt is optional and is left out when unset.
        if (instance.dt != null)
            s.attribute("", "dt", formatDateTime(instance.dt));
        s.attribute("", "idx", instance.idx.toString());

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
            System.err.println("CT_Comment");
            System.err.println(e);
        }
    }

}
