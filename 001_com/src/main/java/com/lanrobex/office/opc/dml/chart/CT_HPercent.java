/*
 * Holds one chart element with a string val attribute and an ordered list of child elements, and
 * writes them as XML in the chart namespace. serialize opens the tag, writes val, lets each child
 * write itself in insertion order under its own tag name, then closes the tag. accepts turns down
 * every child, while addMember stores whatever it is given.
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
public class CT_HPercent extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, val
	@Nullable
	public String val = ITypeFormatter.STRING.parse("100%");

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_HPercent() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		Class<?> c = sub.getClass();
		// Always false for any sub, but sub must not be null because getClass is called on it
		// first.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_HPercent percent = (CT_HPercent)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			// XmlSerializer takes attributes only right after startTag and before any nested
			// content, so val has to be written ahead of the member loop.
			serializer.attribute("", "val", percent.val.toString());
			Iterator<OfficeElement> i = percent.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// Any failure, including a ClassCastException when e is not a CT_HPercent, is printed
			// to standard error and swallowed, so the caller carries on writing.
			System.err.println("CT_HPercent");
			System.err.println(ex);
		}
	}

}
