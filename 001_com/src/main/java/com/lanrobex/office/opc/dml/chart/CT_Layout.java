/*
 * Holds an ordered list of child elements with no attributes and writes them inside one element in
 * the chart namespace. accepts admits only CT_ManualLayout and CT_ExtensionList instances.
 * serialize writes each child in insertion order, so a layout with no members comes out as an
 * empty element.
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
public class CT_Layout extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Layout() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		// No accepts check or duplicate check is made here; the element keeps whatever is added,
		// in that order.
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		return CT_ManualLayout.class.isInstance(sub)
				 || CT_ExtensionList.class.isInstance(sub);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_Layout layout = (CT_Layout)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			Iterator<OfficeElement> i = layout.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// The tag name comes from the child, not from this element, so each child chooses
				// its own element name.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Failures are printed and swallowed rather than passed to the caller.
			System.err.println("CT_Layout");
			System.err.println(ex);
		}
	}

}
