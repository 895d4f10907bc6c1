/*
 * Models a WordprocessingML zoom element with a val attribute, a percent attribute and an ordered
 * list of child elements, which serialize writes out. Any exception in serialize is printed to
 * standard error and not passed on to the caller.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Zoom
extends OfficeElement
{
    private static final long serialVersionUID = -1;

    @Nullable
	public java.lang.String val;

    @Nonnull
	public java.lang.String percent;

	@Nonnull
	private List<OfficeElement> members;
        

	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_Zoom()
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
     * Returns false for any non-null member, and a null member throws from getClass.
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
            CT_Zoom obj = (CT_Zoom)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            // val is written before percent; val must be non-null, percent is written only when set.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", obj.val.toString());
            // Example: val "100" with percent null gives a start tag carrying only val. With
            // percent "50", both attributes appear, val first.
            if (obj.percent != null)
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent", obj.percent.toString());
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_Zoom");
            // No rethrow follows, so a null val or a failing child leaves the start tag unclosed
            // and the caller carries on without any exception.
            System.err.println(e);
        }
    }
}
