/*
 * Carries one text value in unnamed plus child elements kept in insertion order, and serializes
 * them as an element of the shared-types namespace. The element name comes from the caller through
 * rootName; unnamed becomes its only attribute and the children follow, each written by its own
 * serialize.
 */
package com.lanrobex.office.opc.officeDocument.sharedTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class ST_LangType extends OfficeElement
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
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        ST_LangType instance = (ST_LangType)obj;
        Iterator<OfficeElement> iter;
        OfficeElement ele;

        s.startTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes", rootName);
        // unnamed has no default; if it is still null, toString throws and the catch block below
        // prints the error instead of finishing the element.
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
            System.err.println("ST_LangType");
            System.err.println(e);
        }
    }

}
