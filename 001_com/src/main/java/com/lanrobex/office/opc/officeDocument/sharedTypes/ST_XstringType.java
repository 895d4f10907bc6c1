/*
 * Holds one string attribute value, unnamed, and any child elements, and serializes them as a
 * shared-types XML element named by the caller. Children go in through addMember, kept in a
 * LinkedList in arrival order, and come out through memberIterator, which serialize uses to let
 * each child write its own nested element.
 */
package com.lanrobex.office.opc.officeDocument.sharedTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class ST_XstringType extends OfficeElement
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

    public boolean acceptsChild(OfficeElement member)
    {
        Class<?> clazz = member.getClass();
        // Always false: no member is considered a valid child here, whatever its class.
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        ST_XstringType instance = (ST_XstringType)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes", rootName);
        s.attribute("", "unnamed", instance.unnamed.toString());

        iter = instance.memberIterator();
        while(iter.hasNext())
        {
            ele = iter.next();
            // Passing ele as both receiver and obj means each child casts and writes itself.
            ele.serialize(ele, s, ele.getTagName());
        }
        s.endTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes", rootName);

        }
        catch (Exception e)
        {
            System.err.println("ST_XstringType");
            System.err.println(e);
        }
    }

}
