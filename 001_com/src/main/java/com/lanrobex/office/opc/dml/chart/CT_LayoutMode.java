/*
 * Holds a string val attribute and an ordered list of child elements and writes them as a single
 * chart-namespace XML element. serialize writes val, then each child in insertion order, then
 * closes the tag; accepts admits no child type.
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
public class CT_LayoutMode extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, val
	@Nullable
	public String val = ITypeFormatter.STRING.parse("factor");

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_LayoutMode() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		Class<?> c = sub.getClass();
		// Returns false for every non-null sub; a null sub throws from getClass.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_LayoutMode mode = (CT_LayoutMode)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			// Written before the loop because XmlSerializer accepts attributes only between
			// startTag and the first nested content.
			serializer.attribute("", "val", mode.val.toString());
			Iterator<OfficeElement> i = mode.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Errors, such as a null val or an e that is not a CT_LayoutMode, are printed to
			// standard error and swallowed.
			System.err.println("CT_LayoutMode");
			System.err.println(ex);
		}
	}

}
