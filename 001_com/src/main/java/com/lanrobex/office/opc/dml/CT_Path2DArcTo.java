/*
 * Represents an arc command with four string attributes: wR, hR, stAng and swAng. serialize opens
 * the caller-named tag, writes those four in that order, then any children, and closes. accepts
 * rejects everything, so members stays empty unless addMember, which does not consult it, is
 * called directly.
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
public class CT_Path2DArcTo extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * wR, hR, stAng and swAng have no initial value and are written unconditionally. All four must
	 * be set before serialize, or the first null throws after the start tag and is passed on.
	 */
	@Nonnull
	public String wR;

	@Nonnull
	public String hR;

	@Nonnull
	public String stAng;

	@Nonnull
	public String swAng;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2DArcTo() {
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
			CT_Path2DArcTo self = (CT_Path2DArcTo) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Values are written as given, with no parsing or validation; a string such as
			// "5400000" is emitted verbatim.
			s.attribute("", "wR", self.wR.toString());

			s.attribute("", "hR", self.hR.toString());

			s.attribute("", "stAng", self.stAng.toString());

			s.attribute("", "swAng", self.swAng.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_Path2DArcTo");
			System.err.println(ex);
			// Rethrowing lets the enclosing path's serialize see the failure, where its own catch
			// prints and swallows it.
			throw new RuntimeException(ex);
		}
	}
}
