/*
 * Models an element whose accepted children are CT_String and CT_OnOff settings and writes it as
 * XML. Callers add members with addMember, and acceptsChild checks a candidate's class. serialize
 * emits a start tag in the WordprocessingML main namespace, the members in insertion order, and
 * the end tag, with no attributes.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

@NotThreadSafe
public class CT_SdtDocPart extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_SdtDocPart() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends as given, without calling acceptsChild.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * True for instances, or subclass instances, of CT_String or CT_OnOff; false for null.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return (CT_String.class.isInstance(child) || (CT_String.class
				.isInstance(child)) || (CT_OnOff.class.isInstance(child)));
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		// Errors are printed to standard error and swallowed, so a partial write returns normally.
		try {
			com.lanrobex.office.opc.wml.CT_SdtDocPart typedContents = (com.lanrobex.office.opc.wml.CT_SdtDocPart) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			System.err.println("CT_SdtDocPart");
			System.err.println(ex);
		}
	}

}
