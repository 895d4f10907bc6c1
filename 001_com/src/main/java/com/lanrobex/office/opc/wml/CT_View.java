/*
 * Represents a WordprocessingML element with a required val attribute and a list of nested
 * elements, which serialize writes to an XmlSerializer. The caller picks this element's tag name
 * through nodeNameHint, and the nested elements use their own tag names.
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
public class CT_View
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
	public CT_View()
	{
        this.members = new LinkedList<OfficeElement>();
    }

    /**
     * Returns a live iterator over the LinkedList. Adding members while that iterator is still in
     * use makes its next call to next throw ConcurrentModificationException.
     */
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
            // Reads from element, which must be a CT_View, or the cast throws and is caught.
            CT_View obj = (CT_View)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_View");
            System.err.println(e);
            // The wrapper keeps the original exception as its cause, and the serializer is left
            // holding an unclosed start tag.
            throw new RuntimeException(e);
        }
    }
}
