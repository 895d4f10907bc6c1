/*
 * Writes a chart marker element whose content is the child elements added to it. Children are kept
 * in the order they were added and written in that order between the start and end tags.
 * acceptsChild admits marker style, marker size, shape properties and an extension list, but
 * addMember adds any element without consulting it.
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
public class CT_Marker extends OfficeElement
{
	public CT_Marker()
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
		// Only the class is tested, so duplicates of the same type are accepted just as readily as
		// the first one.
		return (CT_MarkerStyle.class.isInstance(child)) ||
				(CT_MarkerSize.class.isInstance(child)) ||
				(CT_ShapeProperties.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			CT_Marker type = (CT_Marker) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				// Each child writes itself, passing itself as elem and choosing its own tag name.
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// Failures are printed and not rethrown. The caller cannot see that the marker may be
			// left unclosed.
			System.err.println("CT_Marker");
			System.err.println(ex);
		}
	}
}
