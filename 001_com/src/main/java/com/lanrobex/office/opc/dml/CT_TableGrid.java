/*
 * Models a DrawingML table grid that holds column definitions. acceptsMember admits only
 * CT_TableCol, addMember appends, and serialize writes the start tag, then each column in
 * insertion order with its own w attribute, then the end tag.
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
public class CT_TableGrid extends OfficeElement {
	public CT_TableGrid() {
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
		return CT_TableCol.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			// The element argument is serialized, not this. An object of another class fails the
			// cast, and the exception is rethrown wrapped.
			CT_TableGrid node = (CT_TableGrid) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			// Columns appear in the output in the order addMember received them, since
			// memberIterator walks the LinkedList front to back.
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			// Failures are printed and then rethrown unchecked, so a caller can tell that the grid
			// was not written.
			System.err.println("CT_TableGrid");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
