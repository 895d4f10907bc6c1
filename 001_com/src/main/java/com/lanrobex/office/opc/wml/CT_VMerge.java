package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with one string val attribute. accepts admits no children, though addMember stores any
 * element it is given.
 */
@NotThreadSafe
public class CT_VMerge
extends OfficeElement
{
    private static final long serialVersionUID = -1;

    @Nullable
	public java.lang.String val;

	@Nonnull
	private List<OfficeElement> members;
        

	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_VMerge()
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
        // accepts(null) throws NullPointerException from this call rather than returning false.
        member.getClass();
        return false
            ;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeNameHint)
    {
        try {
            // Only a CT_VMerge element works; any other type throws ClassCastException, which is
            // caught and printed.
            CT_VMerge obj = (CT_VMerge)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            // XmlSerializer takes attributes only right after startTag, before any child output. val
            // is optional and is written only when set.
            if (obj.val != null)
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_VMerge");
            System.err.println(e);
        }
    }
}
