/*
 * Writes an element in the extended-properties namespace, not docPropsVTypes, with no attributes.
 * Its content is the children stored through addMember, each serialized under its own tag name in
 * insertion order. serialize reads from the element passed in, and errors are printed to standard
 * error rather than rethrown.
 */
package com.lanrobex.office.opc.officeDocument.extendedProperties;


import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.base64BinaryType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_DigSigBlob.
 */
@NotThreadSafe public class CT_DigSigBlob extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return  base64BinaryType.class.isInstance(clazz) ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			final CT_DigSigBlob tthis = (CT_DigSigBlob)e;

			// Both the start and end tags use this namespace. If they differ, the serializer
			// rejects the end tag.
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/extended-properties", name);
		

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/extended-properties", name);
		}
		catch (Exception x) {
			// The error is printed and the method returns normally, with no exception for the
			// caller.
			System.err.println("CT_DigSigBlob");
			System.err.println(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
