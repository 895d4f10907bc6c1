/*
 * Holds an element with two optional numeric attributes and child elements, and writes them to XML
 * through XmlPull: start tag, both attributes, children in insertion order, end tag.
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
public class CT_PaperSource extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_PaperSource() {
	}

	/**
	 * Both BigInteger fields start null, and serialize writes each with toString without a null
	 * check, so both must be set first; for first = 1 and other = 2 the attributes become 1 and 2.
	 */
	@Nullable
	public BigInteger first;

	@Nullable
	public BigInteger other;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child type is accepted: any non-null element yields false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// throws on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_PaperSource o = (CT_PaperSource) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "first", o.first.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "other", o.other.toString());
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// Exceptions are printed with the class name and not rethrown.
			System.err.println("CT_PaperSource");
			System.err.println(ex);
		}
	}
}
