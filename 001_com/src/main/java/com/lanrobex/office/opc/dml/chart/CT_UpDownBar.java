/*
 * Writes one up or down bar of a chart as an element in the DrawingML chart namespace. Its
 * children sit in an insertion-ordered list and are serialized in that order. acceptsChild admits
 * only shape properties or their subclasses, while addMember appends anything.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_UpDownBar extends OfficeElement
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
		// The single check also admits any subclass of CT_ShapeProperties. A null argument throws
		// NullPointerException.
		return CT_ShapeProperties.class.isAssignableFrom(officeelement.getClass());
	}

	public CT_UpDownBar()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			CT_UpDownBar ctUpDownBar = (CT_UpDownBar) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			Iterator<OfficeElement> members = ctUpDownBar.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				// Each child is passed itself as the element to write, matching the cast-based
				// serialize signature shared by these classes.
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			System.err.println("CT_UpDownBar");
			System.err.println(e);
		}
	}
}
