/*
 * Collects the children of a chart trendline and serializes them, in the order they were added,
 * inside one element in the DrawingML chart namespace. acceptsChild lists the types that fit here:
 * a string value, shape properties, trendline type, order, period, double and boolean values, a
 * trendline label and an extension list. addMember appends whatever it is given. serialize then
 * delegates to each child's own serialize in list order.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Trendline extends OfficeElement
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
		
		// A child matches if its class is any listed type or a subclass of one.
		Class childClass = officeelement.getClass();
		return stringType.class.isAssignableFrom(childClass) || CT_ShapeProperties.class.isAssignableFrom(childClass) || CT_TrendlineType.class.isAssignableFrom(childClass) || CT_Order.class.isAssignableFrom(childClass) || CT_Period.class.isAssignableFrom(childClass) || CT_Double.class.isAssignableFrom(childClass) || CT_Double.class.isAssignableFrom(childClass) || CT_Double.class.isAssignableFrom(childClass) || CT_Boolean.class.isAssignableFrom(childClass) || CT_Boolean.class.isAssignableFrom(childClass) || CT_TrendlineLbl.class.isAssignableFrom(childClass) || CT_ExtensionList.class.isAssignableFrom(childClass);
	}

	public CT_Trendline()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			CT_Trendline ctTrendline = (CT_Trendline) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			Iterator<OfficeElement> members = ctTrendline.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				// The child's own serialize and tag name decide its markup, so this loop needs no
				// knowledge of child types.
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			// Errors go to stderr with the class name and are not rethrown, so serialize returns
			// normally after a failure.
			System.err.println("CT_Trendline");
			System.err.println(e);
		}
	}
}
