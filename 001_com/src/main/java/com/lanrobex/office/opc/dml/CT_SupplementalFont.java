/*
 * Models a DrawingML element defined only by its script and typeface attributes. acceptsMember
 * rejects every non-null candidate, so when callers check it the member list stays empty.
 * serialize writes the start tag, the two attributes, any members that were added anyway, and the
 * end tag.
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
public class CT_SupplementalFont extends OfficeElement {
	public CT_SupplementalFont() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	/**
	 * script and typeface have no initializer and start out null. Both must be set before
	 * serialize, because each is dereferenced with toString and a null ends serialization in the
	 * catch below.
	 */
	@Nonnull
	public String script;
	@Nonnull
	public String typeface;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		// fails fast on a null member
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tag) {
		try {
			CT_SupplementalFont node = (CT_SupplementalFont) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
			serializer.attribute("", "script", (node).script.toString());
			serializer.attribute("", "typeface", (node).typeface.toString());
			Iterator<OfficeElement> iter = node.memberIterator();
			while (iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_SupplementalFont");
			System.err.println(e);
		}
	}

	private static final long serialVersionUID = -1L;
	
}
