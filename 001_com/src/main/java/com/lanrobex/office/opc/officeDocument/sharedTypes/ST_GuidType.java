/*
 * Wraps a single text value, held in unnamed, together with an ordered list of child elements, and
 * writes them as one XML element in the officeDocument shared-types namespace. serialize opens a
 * tag named rootName, adds unnamed as an attribute with no namespace, lets every stored child
 * write itself under its own tag name, and closes the tag.
 */
package com.lanrobex.office.opc.officeDocument.sharedTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class ST_GuidType extends OfficeElement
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
     * Returns false for every member, so no child type is accepted; addMember does not consult
     * this test and still appends.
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
        ST_GuidType instance = (ST_GuidType)obj;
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
            System.err.println("ST_GuidType");
            System.err.println(e);
        }
    }

}
