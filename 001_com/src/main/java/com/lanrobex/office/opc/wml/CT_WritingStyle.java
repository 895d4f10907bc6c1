/*
 * Holds the attributes of a WordprocessingML writing-style element, five of them required and
 * nlCheck optional, plus an ordered list of child elements. serialize writes the required
 * attributes unconditionally and nlCheck only when it is set. It then lets each child serialize
 * itself, all within one tag whose name comes from nodeNameHint.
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
public class CT_WritingStyle
extends OfficeElement
{
    private static final long serialVersionUID = -1;

    @Nonnull
	public java.lang.String lang;

    @Nonnull
	public java.lang.String vendorID;

    @Nonnull
	public java.lang.String dllVersion;

    @Nullable
	public java.lang.String nlCheck;

    @Nonnull
	public java.lang.String checkStyle;

    @Nonnull
	public java.lang.String appName;

	@Nonnull
	private List<OfficeElement> members;
        

	/**
	 * Constructs a new object having no underlying
	 * mkup-elements.
	 */
	public CT_WritingStyle()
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
            // Fields come from element, which must be a CT_WritingStyle, or the cast throws and is
            // caught.
            CT_WritingStyle obj = (CT_WritingStyle)element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang", obj.lang.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vendorID", obj.vendorID.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dllVersion", obj.dllVersion.toString());
            if (obj.nlCheck != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "nlCheck", obj.nlCheck.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "checkStyle", obj.checkStyle.toString());
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "appName", obj.appName.toString());
            for(Iterator<OfficeElement> it = obj.getMembers(); it.hasNext(); )
            {
                OfficeElement p = it.next();
                p.serialize(p, s, p.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameHint);
        } catch (Exception e) {
            System.err.println("CT_WritingStyle");
            System.err.println(e);
            // The wrap is needed because serialize declares no checked exceptions while the
            // serializer's methods throw IOException. The RuntimeException keeps the original
            // exception as its cause.
            throw new RuntimeException(e);
        }
    }
}
