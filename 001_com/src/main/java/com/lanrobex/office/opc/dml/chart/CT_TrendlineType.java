/*
 * Represents a chart element whose content is the string attribute val, written alongside any
 * members. The constructor starts val from the text linear, passed through ITypeFormatter.STRING.
 * serialize writes the start tag, the val attribute, the members in insertion order and the end
 * tag.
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
public class CT_TrendlineType extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	@Nullable
	public String val;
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
		// Reports no child type as acceptable, so members can only come in through direct
		// addMember calls.
		return false;
	}

	public CT_TrendlineType()
	{
		members = new LinkedList<OfficeElement>();
		// Parsing through the shared string formatter keeps the default in the same form as values
		// set elsewhere.
		val = ITypeFormatter.STRING.parse("linear");
	}
	
	@Override
	public void serialize(OfficeElement officeelement, XmlSerializer serializer, String tagName) {
		try {
			CT_TrendlineType ctTrendlineType = (CT_TrendlineType) officeelement;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// Attributes must follow startTag and come before any child tag, so this call has to
			// stay ahead of the member loop.
			serializer.attribute("", "val", ctTrendlineType.val.toString());
			Iterator<OfficeElement> members = ctTrendlineType.iterateMembers();
			while(members.hasNext())
			{
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName()); 
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			
		} catch (Exception e) {
			System.err.println("CT_TrendlineType");
			System.err.println(e);
		}
	}
}
