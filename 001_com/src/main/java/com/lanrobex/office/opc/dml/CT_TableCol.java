/*
 * Models a DrawingML table column element with a width attribute w and an optional extension-list
 * child. serialize writes the start tag, w, any members in insertion order, and the end tag.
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
public class CT_TableCol extends OfficeElement {
	public CT_TableCol() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	///<summary>Column Width</summary>
	@Nonnull
	public String w;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		return CT_OfficeArtExtensionList.class.isInstance(member);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_TableCol node = (CT_TableCol) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			// w has no initializer, so it must be assigned before serialize. A null w throws from
			// toString, and the catch prints the exception and returns without writing the end
			// tag.
			serializer.attribute("", "w", (node).w.toString());
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_TableCol");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
