/*
 * Writes a numeric data-source element that wraps either a reference or literal numeric data.
 * Children are written in the order added, between this element's start and end tags. acceptsChild
 * admits CT_NumRef and CT_NumData.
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
public class CT_NumDataSource extends OfficeElement
{
	public CT_NumDataSource()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		// Both types pass, and nothing here or in addMember stops a caller from adding one of
		// each. Keeping to a single choice is up to the caller.
		return (CT_NumRef.class.isInstance(child)) ||
				(CT_NumData.class.isInstance(child));
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_NumDataSource type = (CT_NumDataSource) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// The chosen child writes itself under its own tag name, so this element never
				// names the inner tag.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Errors are printed and dropped, and the caller gets no sign of a failed write.
			System.err.println("CT_NumDataSource");
			System.err.println(ex);
		}
	}
}
