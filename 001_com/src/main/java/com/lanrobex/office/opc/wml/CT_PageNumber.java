/*
 * Represents an element with four optional attributes, two strings and two BigIntegers, plus child
 * elements, and writes it with an XmlPull serializer. serialize skips absent attributes and writes
 * children in insertion order. On any failure it logs the exception and then rethrows it wrapped
 * in a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PageNumber extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_PageNumber() {
	}

	@Nullable
	public String fmt;

	/**
	 * BigInteger values are written with toString as plain decimal text; a start of
	 * BigInteger.valueOf(5) becomes the attribute value 5.
	 */
	@Nullable
	public BigInteger start;

	@Nullable
	public BigInteger chapStyle;

	@Nullable
	public String chapSep;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child type is accepted; a non-null e always yields false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// throws on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			// serialize reads from element, not from this; element must be a CT_PageNumber, or the
			// cast throws before anything is written.
			CT_PageNumber o = (CT_PageNumber) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// Each of the four fields is written only when it is non-null.
			if (o.fmt != null)
				ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt", o.fmt.toString());
			if (o.start != null)
				ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start", o.start.toString());
			if (o.chapStyle != null)
				ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle", o.chapStyle.toString());
			if (o.chapSep != null)
				ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep", o.chapSep.toString());
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				// Each child serializes itself under its own tag name, so nested elements are
				// emitted recursively through the same pattern.
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println("CT_PageNumber");
			System.err.println(ex);
			// Because the exception is rethrown, the caller sees the failure instead of a silently
			// truncated element.
			throw new RuntimeException(ex);
		}
	}
}
