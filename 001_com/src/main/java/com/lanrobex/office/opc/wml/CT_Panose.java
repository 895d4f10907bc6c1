/*
 * Models an element carrying a single val attribute and a list of child elements, serialized to
 * XML through XmlPull.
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
public class CT_Panose extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Panose() {
	}

	/**
	 * The constructor does not set val; it must be assigned before serialize, which writes it
	 * unconditionally.
	 */
	@Nonnull
	public String val;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child type is accepted; every non-null element gets false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// throws on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_Panose o = (CT_Panose) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", o.val.toString());
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// Any exception, such as one caused by a null val, is printed to standard error and
			// swallowed, leaving the output partly written.
			System.err.println("CT_Panose");
			System.err.println(ex);
		}
	}
}
