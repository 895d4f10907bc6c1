/*
 * Holds an ordered list of child elements with no attributes and writes them inside one element in
 * the chart namespace. accepts admits seven types, including legend positions, legend entries,
 * layouts, booleans, shape properties, text bodies and extension lists. serialize writes children
 * in insertion order and, unlike most sibling elements, rethrows failures wrapped in a
 * RuntimeException.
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
public class CT_Legend extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Legend() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		// Returns an iterator over the live list, so adding members while iterating makes it throw
		// ConcurrentModificationException.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		// Does not call accepts and allows duplicates; the children are written back in exactly
		// this order.
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		return CT_LegendPos.class.isInstance(sub)
				 || CT_LegendEntry.class.isInstance(sub)
				 || CT_Layout.class.isInstance(sub)
				 || CT_Boolean.class.isInstance(sub)
				 || CT_ShapeProperties.class.isInstance(sub)
				 || CT_TextBody.class.isInstance(sub)
				 || CT_ExtensionList.class.isInstance(sub);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_Legend legend = (CT_Legend)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			Iterator<OfficeElement> i = legend.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// A child that swallows its own error, such as a CT_LegendPos whose val is null,
				// prints it and returns, so this loop continues and nothing is rethrown here.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			System.err.println("CT_Legend");
			System.err.println(ex);
			// Wrapped because serialize declares no checked exceptions, while XmlSerializer calls
			// can throw IOException.
			throw new RuntimeException(ex);
		}
	}

}
