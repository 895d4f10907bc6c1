/*
 * Holds the child elements of a chart title and writes them as XML in the DrawingML chart
 * namespace. addMember appends children to a linked list in insertion order, and serialize walks
 * that list so each child writes itself between this element's start and end tags. acceptsChild
 * reports which child types fit, but addMember never consults it. Instances hold mutable state and
 * are not safe for concurrent use.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Title extends OfficeElement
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
	
		// isAssignableFrom also admits subclasses of each listed type. A null argument throws
		// NullPointerException at getClass.
		Class childClass = officeelement.getClass();
		return CT_Tx.class.isAssignableFrom(childClass) || CT_Layout.class.isAssignableFrom(childClass) || CT_Boolean.class.isAssignableFrom(childClass) || CT_ShapeProperties.class.isAssignableFrom(childClass) || CT_TextBody.class.isAssignableFrom(childClass) || CT_ExtensionList.class.isAssignableFrom(childClass);
	}

	public CT_Title()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			// The cast applies to the argument, not to this, so callers pass the element itself.
			// Any other type throws ClassCastException, which the catch below reports.
			CT_Title ctTitle = (CT_Title) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			Iterator<OfficeElement> members = ctTitle.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				// Each child writes itself under the tag name it reports, so the XML nesting
				// mirrors the member tree.
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			// The class name and the exception are printed and nothing is rethrown, so the caller
			// carries on even if the start tag was written without its end tag.
			System.err.println("CT_Title");
			System.err.println(e);
		}
	}
}
