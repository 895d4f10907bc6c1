/*
 * Represents an axis unit element carrying a single numeric val attribute and writes it as XML.
 * serialize opens the tag, adds val as an attribute, writes any members, and closes the tag. The
 * attribute must be written before any child, while the start tag is still open. acceptsChild
 * accepts nothing, so a populated instance normally has no members.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AxisUnit extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Public and not set by the constructor, so it starts null. It must be assigned before
	 * serialize runs, because serialize calls toString on it.
	 */
	@Nonnull
    public Double val;

    @Nonnull
    private List<OfficeElement> members;

    public CT_AxisUnit() {
        this.members=new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }


	/**
	 * Accepts no child type. The member loop writes something only if addMember was called
	 * directly.
	 */
	public boolean acceptsChild(OfficeElement element) {
		final Class<?> clazz = element.getClass();
		return  false;
	}
	
	
	@Override
	public void serialize(OfficeElement element, final XmlSerializer serializer,
			String elementName) {
        try {
            final CT_AxisUnit self = (CT_AxisUnit) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
            {
                
                // Double.toString renders 2.5 as "2.5" and 1e10 as "1.0E10". A null val throws
                // here, and the catch prints the error, so no end tag is written.
                serializer.attribute("", "val", self.val.toString());
                
                
                {
                    final Iterator<OfficeElement> it = self.iterateMembers();
                    while (it.hasNext()) {
                        final OfficeElement member = it.next();
                        member.serialize(member, serializer, member.getTagName());
                    }
                }
                
            }
            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
        } catch (final Exception e) {
            System.err.println("CT_AxisUnit");
            System.err.println(e);
        }
	}

}
