/*
 * Holds the children of a trendline label and writes them as one element in the DrawingML chart
 * namespace. acceptsChild admits layout, text, number format, shape properties, text body and
 * extension list elements, including their subclasses. addMember appends to an insertion-ordered
 * list without checking, and serialize emits the start tag, then each child through its own
 * serialize, then the end tag.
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
public class CT_TrendlineLbl extends OfficeElement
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
		// A null argument fails here with NullPointerException, before any type test runs.
		Class childClass = officeelement.getClass();
		return CT_Layout.class.isAssignableFrom(childClass) || CT_Tx.class.isAssignableFrom(childClass) || CT_NumFmt.class.isAssignableFrom(childClass) || CT_ShapeProperties.class.isAssignableFrom(childClass) || CT_TextBody.class.isAssignableFrom(childClass) || CT_ExtensionList.class.isAssignableFrom(childClass);
	}

	public CT_TrendlineLbl()
	{
		members = new LinkedList<OfficeElement>();
	}
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			// Casts the argument rather than using this; another element type lands in the catch
			// as ClassCastException.
			CT_TrendlineLbl ctTrendlineLbl = (CT_TrendlineLbl) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			Iterator<OfficeElement> members = ctTrendlineLbl.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			// The failure is only printed, so the caller cannot tell that the element was cut
			// short.
			System.err.println("CT_TrendlineLbl");
			System.err.println(e);
		}
	}
}
