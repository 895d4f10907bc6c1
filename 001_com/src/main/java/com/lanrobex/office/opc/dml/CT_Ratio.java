/*
 * Represents an element with two Long attributes, n and d. serialize opens the caller-named tag,
 * writes n and then d via Long.toString, then any children, and closes the tag.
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
public class CT_Ratio extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public Long n;

	@Nonnull
	public Long d;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Ratio() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			CT_Ratio self = (CT_Ratio) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// For n = 3 and d = 4 the attributes come out as n="3" d="4".
			s.attribute("", "n", self.n.toString());

			s.attribute("", "d", self.d.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_Ratio");
			System.err.println(ex);
		}
	}
}
