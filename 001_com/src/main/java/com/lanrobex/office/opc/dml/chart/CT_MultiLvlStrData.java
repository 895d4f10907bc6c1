/*
 * Writes a multi-level string-data element in the chart namespace from child elements added in
 * order. Each child writes itself under its own tag name between this element's start and end
 * tags. acceptsChild admits an unsigned int, levels and an extension list, but addMember does not
 * consult it.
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
public class CT_MultiLvlStrData extends OfficeElement
{
	public CT_MultiLvlStrData()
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
		// Any number of CT_Lvl children pass this test, and so does more than one CT_UnsignedInt.
		// The test is by class alone.
		return (CT_UnsignedInt.class.isInstance(child)) ||
				(CT_Lvl.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_MultiLvlStrData type = (CT_MultiLvlStrData) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// Levels are written in the order they were added. The output keeps no ordering or
				// count of its own.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Errors are printed and dropped, so the caller continues even if this element was
			// never closed.
			System.err.println("CT_MultiLvlStrData");
			System.err.println(ex);
		}
	}
}
