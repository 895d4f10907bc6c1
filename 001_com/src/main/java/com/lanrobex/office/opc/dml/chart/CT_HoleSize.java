/*
 * Holds a string val attribute and an ordered list of child elements and writes them as one
 * chart-namespace XML element. val goes out first as an attribute, then each child in insertion
 * order, then the end tag.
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
public class CT_HoleSize extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, val
	@Nullable
	public String val = ITypeFormatter.STRING.parse("10%");

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_HoleSize() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		Class<?> c = sub.getClass();
		// Rejects every child; a null sub fails on getClass before reaching the return.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_HoleSize size = (CT_HoleSize)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			serializer.attribute("", "val", size.val.toString());
			Iterator<OfficeElement> i = size.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// Each child is passed itself as e, which matches the cast every child's serialize
				// makes on its first argument; with members A then B the output is the start tag,
				// A's XML, B's XML, then the end tag.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// The exception is printed and not rethrown.
			System.err.println("CT_HoleSize");
			System.err.println(ex);
		}
	}

}
