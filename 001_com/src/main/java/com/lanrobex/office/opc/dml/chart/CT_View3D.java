/*
 * Holds the 3D view settings of a chart: rotations, height and depth percentages, a boolean flag,
 * perspective and an extension list. These are stored as child elements in an insertion-ordered
 * list. serialize writes them inside one element in the DrawingML chart namespace, delegating to
 * each child's own serialize. acceptsChild checks class membership only, not count or order.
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
public class CT_View3D extends OfficeElement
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
		// Subclasses of each listed type pass as well. Adding two rotations of the same axis is
		// not detected here.
		return CT_RotX.class.isAssignableFrom(childClass) || CT_HPercent.class.isAssignableFrom(childClass) || CT_RotY.class.isAssignableFrom(childClass) || CT_DepthPercent.class.isAssignableFrom(childClass) || CT_Boolean.class.isAssignableFrom(childClass) || CT_Perspective.class.isAssignableFrom(childClass) || CT_ExtensionList.class.isAssignableFrom(childClass);
	}

	public CT_View3D()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			CT_View3D ctView3D = (CT_View3D) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			Iterator<OfficeElement> members = ctView3D.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				// Output order equals insertion order, because the list is a LinkedList walked
				// front to back.
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			// Reporting stops at stderr, so serialize returns normally even when a child failed
			// midway.
			System.err.println("CT_View3D");
			System.err.println(e);
		}
	}
}
