/*
 * Holds ratio child elements in insertion order and writes them out as a DrawingML element.
 * acceptsMember admits only CT_Ratio instances, addMember appends, and serialize emits the start
 * tag, each child under its own tag name, and then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Scale2D extends OfficeElement {
	public CT_Scale2D() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		return CT_Ratio.class.isInstance(member) || CT_Ratio.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			// serialize reads the element argument, not this. Passing an object of another class
			// throws ClassCastException, which the catch below prints to standard error and
			// swallows, so the caller sees no failure.
			CT_Scale2D node = (CT_Scale2D) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_Scale2D");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
