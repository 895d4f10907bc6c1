/*
 * Writes one line-chart series element in the chart namespace, wrapping whatever child elements
 * were added to it. Callers add children with addMember, and they are kept in the order added.
 * serialize opens the tag named by tagName, has each child write itself under its own tag name,
 * and then closes the tag. acceptsChild lists the child types a series admits, but addMember adds
 * any element without asking it, so keeping to that list is up to the caller.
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
public class CT_LineSer extends OfficeElement
{
	public CT_LineSer()
	{
	} 
	 
	private static final long serialVersionUID = -1L;
	/**
	 * A linked list keeps insertion order, and serialize writes the children in exactly that
	 * order, so callers must add them in the order the output needs.
	 */
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Checks only the child's class. It never looks at how many of a type are already held or
	 * where the child would fall in the sequence.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return (CT_UnsignedInt.class.isInstance(child)) ||
				(CT_UnsignedInt.class.isInstance(child)) ||
				(CT_SerTx.class.isInstance(child)) ||
				(CT_ShapeProperties.class.isInstance(child)) ||
				(CT_Marker.class.isInstance(child)) ||
				(CT_DPt.class.isInstance(child)) ||
				(CT_DLbls.class.isInstance(child)) ||
				(CT_Trendline.class.isInstance(child)) ||
				(CT_ErrBars.class.isInstance(child)) ||
				(CT_AxDataSource.class.isInstance(child)) ||
				(CT_NumDataSource.class.isInstance(child)) ||
				(CT_Boolean.class.isInstance(child)) ||
				(CT_ExtensionList.class.isInstance(child));
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String tagName) {
		try{ 
			// If elem is not a CT_LineSer, the cast throws before any tag is written, and the
			// catch below prints that.
			CT_LineSer type = (CT_LineSer) elem;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<com.lanrobex.office.opc.OfficeElement> iterator = type.iterateMembers();
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement elem1 = iterator.next();
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		}
		catch(Exception ex) 
		{
			// A failure here, including one thrown while a child writes itself, is printed and not
			// rethrown. The caller carries on, and the output may then hold this start tag with no
			// end tag.
			System.err.println("CT_LineSer");
			System.err.println(ex);
		}
	}
}
