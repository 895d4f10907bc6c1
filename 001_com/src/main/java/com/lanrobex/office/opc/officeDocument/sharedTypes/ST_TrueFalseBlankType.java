/*
 * Represents a shared-types value held as text in unnamed, with an ordered list of nested
 * elements, and writes it as XML. serialize emits the start tag named by rootName, the unnamed
 * attribute, each nested element in the order it was added, and the end tag, all in the
 * shared-types namespace.
 */
package com.lanrobex.office.opc.officeDocument.sharedTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class ST_TrueFalseBlankType extends OfficeElement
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
        // No child class passes this test, since it always answers false.
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer s, String rootName)
    {
        try{
        ST_TrueFalseBlankType instance = (ST_TrueFalseBlankType)obj;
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
            // A failure anywhere in the write, such as a null unnamed, is printed here and
            // serialize returns normally.
            System.err.println("ST_TrueFalseBlankType");
            System.err.println(e);
        }
    }

}
