/*
 * Models a DrawingML table part style whose children are a text style and a cell style. Children
 * are appended through addMember after a check with acceptsMember. serialize writes them in
 * insertion order between the start and end tags, each under its own getTagName.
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
public class CT_TablePartStyle extends OfficeElement {
	public CT_TablePartStyle() {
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
		return CT_TableStyleTextStyle.class.isInstance(member) || CT_TableStyleCellStyle.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_TablePartStyle node = (CT_TablePartStyle) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			// Errors, such as a child's serialize throwing, are printed to standard error and not
			// rethrown, so the caller cannot detect an incomplete element.
			System.err.println("CT_TablePartStyle");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
