/*
 * Represents a chart element whose only data is an unsigned integer held in the Long val and
 * written as the val attribute. Members kept in an insertion-ordered list follow the attribute.
 * Unlike the sibling element classes, serialize rethrows any failure as a RuntimeException after
 * printing it.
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
public class CT_UnsignedInt extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long val;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers()
	{
		return members.iterator();
	}

	public void addMember(OfficeElement officeelement)
	{
		members.add(officeelement);
	}

	public boolean acceptsChild(OfficeElement officeelement)
	{
		Class class1 = officeelement.getClass();
		// No child type is accepted, so the attribute carries all of the element's data.
		return false;
	}

	public CT_UnsignedInt()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			CT_UnsignedInt ctUnsignedInt = (CT_UnsignedInt) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// A null val throws here after the start tag has already been written. The exception
			// goes to stderr and is passed on to the caller.
			serializer.attribute("", "val", ctUnsignedInt.val.toString());
			Iterator<OfficeElement> members = ctUnsignedInt.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			System.err.println("CT_UnsignedInt");
			System.err.println(e);
			// XmlSerializer methods throw the checked IOException, and serialize declares no
			// throws clause. Wrapping the exception lets it propagate anyway.
			throw new RuntimeException(e);
		}
	}
}
