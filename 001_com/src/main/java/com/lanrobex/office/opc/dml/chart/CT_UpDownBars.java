/*
 * Groups the up and down bars of a chart under one element in the DrawingML chart namespace.
 * acceptsChild admits a gap amount, up-down bar elements and an extension list. serialize writes
 * the children in the order addMember received them. The output cannot tell the up bar from the
 * down bar except by position and each child's reported tag name.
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
public class CT_UpDownBars extends OfficeElement
{

	private static final long serialVersionUID = -1L;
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
		Class childClass = officeelement.getClass();
		// Both bars share the CT_UpDownBar type, so type alone cannot separate up from down. Their
		// tag names and positions are what tell them apart.
		return CT_GapAmount.class.isAssignableFrom(childClass) || CT_UpDownBar.class.isAssignableFrom(childClass) || CT_UpDownBar.class.isAssignableFrom(childClass) || CT_ExtensionList.class.isAssignableFrom(childClass);
	}

	public CT_UpDownBars()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			CT_UpDownBars ctUpDownBars = (CT_UpDownBars) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			Iterator<OfficeElement> members = ctUpDownBars.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				// The tag name comes from the child, not from this element, so each bar's own name
				// decides its output tag.
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			System.err.println("CT_UpDownBars");
			System.err.println(e);
		}
	}
}
