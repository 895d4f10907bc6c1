/*
 * Models a list element that holds list items and a lastValue attribute and writes it as XML.
 * Items are appended with addMember, and acceptsChild admits only CT_SdtListItem or its
 * subclasses. serialize writes the start tag, the lastValue attribute, each item in insertion
 * order through the item's own serialize, and then the end tag.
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
public class CT_SdtDropDownList extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Written as an attribute on every serialize call; there is no null test before toString,
	 * unlike the optional attributes in CT_SdtListItem.
	 */
	@Nullable

	public String lastValue;

	public CT_SdtDropDownList() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Only CT_SdtListItem instances or subclasses pass, and null fails because Class.isInstance
	 * returns false for null.
	 */
	public boolean acceptsChild(OfficeElement child) {
		return (CT_SdtListItem.class.isInstance(child));
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		// Exceptions are printed to standard error and not passed on to the caller.
		try {
			com.lanrobex.office.opc.wml.CT_SdtDropDownList typedContents = (com.lanrobex.office.opc.wml.CT_SdtDropDownList) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					"lastValue", typedContents.lastValue.toString());
			for (java.util.Iterator<OfficeElement> children = typedContents
					.memberIterator(); children.hasNext();) {
				OfficeElement child = children.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
		} catch (Exception ex) {
			System.err.println("CT_SdtDropDownList");
			System.err.println(ex);
		}
	}

}
