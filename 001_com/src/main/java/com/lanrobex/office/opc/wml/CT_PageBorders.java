/*
 * Holds one XML element with three optional string attributes and an ordered list of child
 * elements, and writes it through an XmlPull serializer. Callers set the public fields and append
 * children with addMember. serialize then emits the start tag, the three attributes, each child in
 * insertion order, and the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PageBorders extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * Children are kept in insertion order, and serialize writes them in that order; addMember
	 * appends without consulting acceptsChild.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_PageBorders() {
	}

	@Nullable
	public String zOrder;

	@Nullable
	public String display;

	@Nullable
	public String offsetFrom;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * A null e matches no type and is refused.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// isInstance also matches subclasses, so any subtype of a listed border class is accepted
		// too.
		if (CT_TopPageBorder.class.isInstance(e)) {
			return true;
		} else if (CT_PageBorder.class.isInstance(e)) {
			return true;
		} else if (CT_BottomPageBorder.class.isInstance(e)) {
			return true;
		} else if (CT_PageBorder.class.isInstance(e)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_PageBorders o = (CT_PageBorders) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// All three attributes are written unconditionally, so a null field throws
			// NullPointerException here, after the start tag has already gone out.
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder", o.zOrder.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display", o.display.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom", o.offsetFrom.toString());
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// Failures are printed to standard error with the class name and are not rethrown, so
			// the caller returns normally with partial output.
			System.err.println("CT_PageBorders");
			System.err.println(ex);
		}
	}
}
