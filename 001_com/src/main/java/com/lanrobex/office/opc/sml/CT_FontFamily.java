/*
 * Wraps a single BigInteger val, which serialize writes as an attribute on a SpreadsheetML start
 * tag, followed by any stored members and the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FontFamily extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		Class<?> childClass = child.getClass();
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_FontFamily fontFamily = (CT_FontFamily) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// val is required and has no default. A null value throws here, and the exception is
			// printed to standard error rather than passed to the caller.
			serializer.attribute(prefix, "val", fontFamily.val.toString());
			Iterator<OfficeElement> it = fontFamily.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				// Each child is passed itself plus its own tag name, so the element name comes
				// from the child, not from this class.
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_FontFamily");
			System.err.println(e);
		}
		return;
	}

	@Nonnull
	public BigInteger val;

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
