/*
 * Models a text element with one optional string attribute and writes it as XML. No child class
 * passes acceptsChild, but serialize writes whatever addMember stored. serialize writes the start
 * tag, multiLine only when non-null, the members in insertion order, and the end tag, all in the
 * WordprocessingML main namespace. Serialization failures are printed and then rethrown wrapped in
 * a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@NotThreadSafe
public class CT_SdtText extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Written as given through toString(). A null value leaves the attribute out.
	 */
	@Nullable

	public String multiLine;

	public CT_SdtText() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends without checking acceptsChild.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Returns false for any non-null child.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> cl = child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		try {
			com.lanrobex.office.opc.wml.CT_SdtText typedContents = (com.lanrobex.office.opc.wml.CT_SdtText) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			// The attribute must be written before the member loop, because the serializer
			// attaches attributes only to the most recently opened tag.
			if (typedContents.multiLine != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"multiLine", typedContents.multiLine.toString());
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			// Failures are printed to standard error and passed on to the caller.
			System.err.println("CT_SdtText");
			System.err.println(ex);
			// Wrapping keeps the original as the cause and lets checked exceptions from the
			// serializer cross this signature.
			throw new RuntimeException(ex);
		}
	}

}
