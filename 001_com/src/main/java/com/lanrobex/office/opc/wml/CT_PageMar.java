/*
 * Models an element with seven string attributes, which serialize always writes, plus a list of
 * child elements, and writes it to XML through XmlPull. serialize emits the start tag, the
 * attributes in a fixed order, any children in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PageMar extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_PageMar() {
	}

	@Nonnull
	public String top;

	@Nonnull
	public String right;

	@Nonnull
	public String bottom;

	@Nonnull
	public String left;

	@Nonnull
	public String header;

	@Nonnull
	public String footer;

	@Nonnull
	public String gutter;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child type is accepted: once the null check passes, every element gets false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// throws on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_PageMar o = (CT_PageMar) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// XmlPull requires attributes to follow startTag before any child content, so these
			// calls must stay ahead of the member loop.
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top", o.top.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right", o.right.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottom", o.bottom.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left", o.left.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "header", o.header.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "footer", o.footer.toString());
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "gutter", o.gutter.toString());
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// Exceptions, including a ClassCastException when element is not a CT_PageMar, are
			// printed to standard error and swallowed.
			System.err.println("CT_PageMar");
			System.err.println(ex);
		}
	}
}
