/*
 * Holds an element with string attributes w, h and orient, a BigInteger code and child elements,
 * and writes them to XML through XmlPull. The output runs start tag, attributes, children in
 * insertion order, end tag.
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
public class CT_PageSz extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_PageSz() {
	}

	/**
	 * serialize writes all four attributes unconditionally, so each must be non-null when it runs.
	 */
	@Nullable
	public String w;

	@Nullable
	public String h;

	@Nullable
	public String orient;

	@Nullable
	public BigInteger code;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every non-null element, so no child type is accepted.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// throws on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_PageSz o = (CT_PageSz) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", o.w.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h", o.h.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "orient", o.orient.toString());
			// code is written as decimal text by BigInteger.toString, for example 9 for
			// BigInteger.valueOf(9).
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "code", o.code.toString());
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// A null field or a failing child lands here; the error is logged and the method
			// returns without closing the start tag.
			System.err.println("CT_PageSz");
			System.err.println(ex);
		}
	}
}
