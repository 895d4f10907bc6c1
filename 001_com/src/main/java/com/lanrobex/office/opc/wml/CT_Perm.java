/*
 * Holds an element with an id attribute, an optional displacedByCustomXml attribute and child
 * elements, and writes them to XML through an XmlPull serializer.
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
public class CT_Perm extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Perm() {
	}

	/**
	 * The constructor does not set id; it must be assigned before serialize runs.
	 */
	@Nonnull
	public String id;

	/**
	 * Leave this null to omit the attribute from the output entirely.
	 */
	@Nullable
	public String displacedByCustomXml;

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * No child type is accepted: every non-null element gets false.
	 */
	public boolean acceptsChild(OfficeElement e) {
		// throws on null
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer ohandler, String tagName) {
		try {
			CT_Perm o = (CT_Perm) element;
			ohandler.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// The id attribute is required, and a null id leaves the start tag unclosed.
			ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", o.id.toString());
			// This null check makes the attribute optional, unlike id just above.
			if (o.displacedByCustomXml != null) {
				ohandler.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml", o.displacedByCustomXml.toString());
			}
			Iterator<OfficeElement> it = o.iterateMembers();
			while (it.hasNext()) {
				OfficeElement te = it.next();
				te.serialize(te, ohandler, te.getTagName());
			}
			ohandler.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception ex) {
			// Errors are printed to standard error and swallowed, so the caller returns normally
			// with possibly incomplete output.
			System.err.println("CT_Perm");
			System.err.println(ex);
		}
	}
}
