/*
 * Holds an ordered list of child elements with no attributes and writes them inside one
 * chart-namespace element. accepts admits CT_UnsignedInt, CT_Boolean, CT_TextBody and
 * CT_ExtensionList instances, but addMember does not check it. serialize writes the start tag,
 * each child in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LegendEntry extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_LegendEntry() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		// Returns the live LinkedList iterator, so changes made through it affect what serialize
		// writes.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		return CT_UnsignedInt.class.isInstance(sub)
				 || CT_Boolean.class.isInstance(sub)
				 || CT_TextBody.class.isInstance(sub)
				 || CT_ExtensionList.class.isInstance(sub);
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_LegendEntry entry = (CT_LegendEntry)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			Iterator<OfficeElement> i = entry.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// Each child serializes itself under its own getTagName, so the same class can
				// appear under different element names.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Errors are printed and swallowed, so a failing child or a wrong e never reaches the
			// caller.
			System.err.println("CT_LegendEntry");
			System.err.println(ex);
		}
	}

}
