/*
 * Holds a string val attribute and an ordered list of child elements and writes them as one
 * chart-namespace XML element. serialize opens the tag, writes val, has each child write itself in
 * insertion order, and closes the tag; accepts rejects every child type.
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
public class CT_LblOffset extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, val
	@Nullable
	public String val = ITypeFormatter.STRING.parse("100%");

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_LblOffset() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		Class<?> c = sub.getClass();
		// Always false, provided sub is non-null, since getClass is called on it.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_LblOffset offset = (CT_LblOffset)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			// XmlSerializer permits attributes only right after startTag, so val is written before
			// any child.
			serializer.attribute("", "val", offset.val.toString());
			Iterator<OfficeElement> i = offset.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Failures, including a ClassCastException when e is not a CT_LblOffset, are printed
			// and swallowed.
			System.err.println("CT_LblOffset");
			System.err.println(ex);
		}
	}

}
