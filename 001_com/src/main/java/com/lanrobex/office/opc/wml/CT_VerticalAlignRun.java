/*
 * Holds a WordprocessingML element with one required val string and an ordered list of child
 * elements, and writes them to an XmlSerializer. Callers set val and add children with addMember,
 * then call serialize. serialize opens the tag named by nodeNameHint, writes val, has each child
 * write itself recursively, and closes the tag.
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
public class CT_VerticalAlignRun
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
	public CT_VerticalAlignRun()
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

    /**
     * Returns false for every non-null member, and a null member throws NullPointerException from
     * getClass. addMember never calls it, so it places no limit on what gets added.
     */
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
            CT_VerticalAlignRun obj = (CT_VerticalAlignRun)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            // A null val throws. The catch prints and rethrows, so neither the children nor the end
            // tag are written.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_VerticalAlignRun");
            System.err.println(e);
            // serialize declares no checked exceptions while the serializer's methods throw
            // IOException, so every failure leaves wrapped in a RuntimeException that keeps the
            // original as its cause.
            throw new RuntimeException(e);
        }
    }
}
