/*
 * Models a DrawingML table cell border style whose children are themeable line styles and an
 * extension list. Members are appended with addMember, which does not check acceptsMember.
 * serialize writes them between this element's start and end tags in the DrawingML main namespace.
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
public class CT_TableCellBorderStyle extends OfficeElement {
	public CT_TableCellBorderStyle() {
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
		// Acceptance is by class alone, so any number of CT_ThemeableLineStyle children pass. In
		// the output they are told apart only by each child's own getTagName, and they appear in
		// the order they were added.
		return CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_ThemeableLineStyle.class.isInstance(member) || CT_OfficeArtExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_TableCellBorderStyle node = (CT_TableCellBorderStyle) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_TableCellBorderStyle");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
