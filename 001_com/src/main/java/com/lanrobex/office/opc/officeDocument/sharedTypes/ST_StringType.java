/*
 * Stores a text value and a list of child elements and turns them into XML under the shared-types
 * namespace. addMember appends to a LinkedList, memberIterator exposes it live, and serialize
 * walks that iterator between the start and end tags after writing unnamed as an unqualified
 * attribute.
 */
package com.lanrobex.office.opc.officeDocument.sharedTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class ST_StringType extends OfficeElement
{

    private static final long serialVersionUID = -1l;

    @javax.annotation.Nonnull
    public String unnamed;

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

    /**
     * Rejects any member by returning false regardless of its class, though addMember still stores
     * whatever it is given.
     */
    public boolean acceptsChild(OfficeElement member)
    {
        Class<?> clazz = member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        ST_StringType instance = (ST_StringType)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes", rootName);
        s.attribute("", "unnamed", instance.unnamed.toString());

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes", rootName);

        }
        catch (Exception e)
        {
            // Exceptions are reported to standard error under the class name and not rethrown.
            System.err.println("ST_StringType");
            System.err.println(e);
        }
    }

}
