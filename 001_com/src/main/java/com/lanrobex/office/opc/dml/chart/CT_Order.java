/*
 * Writes an order element that carries a Short in its val attribute. No child types are admitted,
 * though any members added are still written after the attribute. The attribute goes out
 * immediately after startTag, the only point where it can still belong to this element.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Order extends OfficeElement
{
	public CT_Order()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	/**
	 * The default is the Short that ITypeFormatter.SHORT parses from "2". A caller may set it to
	 * any Short or to null.
	 */
	@Nullable public Short val = ITypeFormatter.SHORT.parse("2");
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_Order type = (CT_Order) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
			// The Short is written through toString, so its decimal text is what appears as the
			// attribute value. A null val throws here instead.
			serializer.attribute("", "val", type.val.toString());

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			System.err.println("CT_Order");
			System.err.println(ex);
		}
	}
}
