/*
 * Models a WordprocessingML element that writes its single val string as an attribute, followed by
 * any child elements, inside one XmlSerializer tag. serialize reads everything from the element
 * argument, not from this, and each child writes itself recursively under its own tag name.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_VerticalJc
extends OfficeElement
{
    private static final long serialVersionUID = -1;

    @Nonnull
	public java.lang.String val;

	@Nonnull
	private List<OfficeElement> members;
        

	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_VerticalJc()
	{
        this.members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers()
    {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member)
    {
        this.members.add(member);
    }

    public boolean accepts(OfficeElement member)
    {
        member.getClass();
        return false
            ;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeNameHint)
    {
        try {
            CT_VerticalJc obj = (CT_VerticalJc)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            // A null val throws NullPointerException here. The catch prints it and rethrows it
            // wrapped, which leaves the start tag open in the serializer.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());
            // Children come out in insertion order, because addMember appends to the LinkedList.
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_VerticalJc");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
