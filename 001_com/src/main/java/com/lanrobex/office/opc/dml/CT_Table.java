/*
 * Models a DrawingML table element whose children are table properties, grid and rows. They are
 * appended through addMember after a check with acceptsMember, and serialize writes them in
 * insertion order. Each child serializes itself under its own getTagName between this element's
 * start and end tags.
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
public class CT_Table extends OfficeElement {
	public CT_Table() {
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
		return CT_TableProperties.class.isInstance(member) || CT_TableGrid.class.isInstance(member) || CT_TableRow.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_Table node = (CT_Table) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			// Failures are printed and then rethrown wrapped in RuntimeException. An exception
			// from a child's serialize, such as the one CT_TableGrid rethrows, therefore reaches
			// the caller instead of being swallowed.
			System.err.println("CT_Table");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
