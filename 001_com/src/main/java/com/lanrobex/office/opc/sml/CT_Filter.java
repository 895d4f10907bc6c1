/*
 * Models one filter entry with a single optional val string. serialize writes val as an attribute
 * on a start tag in the SpreadsheetML main namespace, then each stored member element in insertion
 * order, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Filter extends OfficeElement {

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
			CT_Filter filter = (CT_Filter) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// The empty string goes in the namespace slot of XmlSerializer.attribute, so val is
			// written unqualified. A null val throws here, and the catch below prints the error to
			// standard error instead of passing it to the caller.
			serializer.attribute(prefix, "val", filter.val.toString());
			Iterator<OfficeElement> it = filter.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_Filter");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public String val;

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
