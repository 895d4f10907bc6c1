/*
 * Groups CT_DataRef entries and writes them in insertion order inside one spreadsheetml element,
 * with count added only when set. Unlike the other elements in these files, it rethrows any
 * exception from writing as a RuntimeException after printing it, so the caller sees the failure.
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
public class CT_DataRefs extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * count has no default and is written only when set. Nothing here derives it from the members,
	 * so the caller must keep the two consistent.
	 */
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Only CT_DataRef members pass, and a null member yields false; addMember stores anything.
	 */
	public boolean acceptsMember(OfficeElement member) {
		if (CT_DataRef.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			CT_DataRefs obj = (CT_DataRefs) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			if (obj.count != null)
				doc.attribute("", "count", obj.count.toString());
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				// A CT_DataRef child catches its own exceptions, so the rethrow below sees only
				// failures from this method's own serializer calls or from a child of another
				// type.
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_DataRefs");
			System.err.println(e);
			// The wrapper keeps the original exception as its cause. A CT_DataConsolidate parent
			// catches it and prints it again under its own name.
			throw new RuntimeException(e);
		}
	}
}
