/*
 * Holds a string val attribute with no default and an ordered list of children, and writes them as
 * one chart-namespace XML element. serialize writes val, then each child in insertion order, then
 * the end tag. Unlike most of these elements it rethrows any failure, so a missing val stops the
 * caller rather than being printed and skipped.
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
public class CT_LblAlgn extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, val
	@Nonnull
	public String val;

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_LblAlgn() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		// Iterates the live member list in insertion order.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		Class<?> c = sub.getClass();
		// Rejects every non-null sub; a null sub throws from getClass.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_LblAlgn algn = (CT_LblAlgn)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			// val must be set before writeXml: a null val throws here, after the start tag, and
			// the catch prints it and passes it on.
			serializer.attribute("", "val", algn.val.toString());
			Iterator<OfficeElement> i = algn.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				// Each child is serialized with itself as e and its own tag name, so the child's
				// cast succeeds.
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			System.err.println("CT_LblAlgn");
			System.err.println(ex);
			// serialize declares no checked exceptions, so IOException and the others from
			// XmlSerializer are wrapped in an unchecked RuntimeException to reach the caller.
			throw new RuntimeException(ex);
		}
	}

}
