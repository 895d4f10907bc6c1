/*
 * Models an element that holds one optional string attribute and writes it as XML. acceptsChild
 * admits no child class, although addMember still stores anything it is given, and serialize
 * writes whatever members the list holds. serialize writes the start tag, writes val only when it
 * is set, writes the members, and closes the tag. Unlike the content containers, this element
 * rethrows serialization failures to the caller.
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
public class CT_SdtDateMappingType extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Optional. A null value is left out when serialized.
	 */
	@Nullable

	public String val;

	public CT_SdtDateMappingType() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Does not check acceptsChild, so members can be added even though acceptsChild rejects every
	 * class.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Returns false for every non-null child, so nothing passes this check.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> cl = child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement contents, org.xmlpull.v1.XmlSerializer serializer, String eltName) {
		try {
			com.lanrobex.office.opc.wml.CT_SdtDateMappingType typedContents = (com.lanrobex.office.opc.wml.CT_SdtDateMappingType) contents;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					eltName);
			// A null val leaves the attribute out, so the tag has no attributes at all.
			if (typedContents.val != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val", typedContents.val.toString());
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
			System.err.println("CT_SdtDateMappingType");
			System.err.println(ex);
			// Wrapping keeps the original exception as its cause and lets a checked IOException
			// from the serializer leave a method that declares no checked exceptions.
			throw new RuntimeException(ex);
		}
	}

}
