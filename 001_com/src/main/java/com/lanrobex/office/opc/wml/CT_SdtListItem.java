/*
 * Models one list item with two optional string attributes and writes it as XML. acceptsChild
 * rejects every non-null child, but serialize still writes any members that addMember stored.
 * serialize writes the start tag, displayText if set, value2 if set, the members, and the end tag.
 * Failures are printed and rethrown as RuntimeException.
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
public class CT_SdtListItem extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * displayText and value2 are each written only when non-null.
	 */
	@Nullable

	public String displayText;

	/**
	 * Written as the value2 attribute after displayText, so the attribute order on output is
	 * fixed.
	 */
	@Nullable

	public String value2;

	public CT_SdtListItem() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Stores the element without any class check.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Rejects every non-null child.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> cl = child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		try {
			com.lanrobex.office.opc.wml.CT_SdtListItem typedContents = (com.lanrobex.office.opc.wml.CT_SdtListItem) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			// Each attribute is tested on its own, so an item can carry either one, both, or
			// neither.
			if (typedContents.displayText != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"displayText", typedContents.displayText.toString());
			if (typedContents.value2 != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"value2", typedContents.value2.toString());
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
			System.err.println("CT_SdtListItem");
			System.err.println(ex);
			// The RuntimeException carries the original as its cause, so checked serializer
			// exceptions reach the caller without a throws clause.
			throw new RuntimeException(ex);
		}
	}

}
