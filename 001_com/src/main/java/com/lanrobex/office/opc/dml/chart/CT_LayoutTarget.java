/*
 * Holds a string val attribute plus an ordered list of children, and writes them as one
 * chart-namespace XML element: start tag, val, each child in insertion order, end tag. accepts
 * rejects every child, yet addMember still stores any element passed in.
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
public class CT_LayoutTarget extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// attribute, val
	@Nullable
	public String val = ITypeFormatter.STRING.parse("outer");

	// Inner elements
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_LayoutTarget() {
		 
	}

	public Iterator<OfficeElement> memberIterator() {
		 
		// Gives the live LinkedList iterator, so removing through it changes the members serialize
		// will write.
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		 
		members.add(member);
	}

	public boolean accepts(OfficeElement sub) {
		 
		Class<?> c = sub.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String nodeName) {
		try {
			CT_LayoutTarget target = (CT_LayoutTarget)e;
		  	serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		  	
			// The attribute has to come before any child element, since XmlSerializer allows
			// attributes only immediately after startTag.
			serializer.attribute("", "val", target.val.toString());
			Iterator<OfficeElement> i = target.memberIterator();

			while (i.hasNext()) {
				OfficeElement i_e = i.next();
				i_e.serialize(i_e, serializer, i_e.getTagName());
			}
	
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception ex) {
			// A failure is printed with the class name and swallowed, so the caller continues with
			// the next element.
			System.err.println("CT_LayoutTarget");
			System.err.println(ex);
		}
	}

}
