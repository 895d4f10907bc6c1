/*
 * Writes a docPropsVTypes element with no attributes. Its content is only the children stored
 * through addMember, each written in insertion order under its own tag name between the start and
 * end tags.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Null.
 */
@NotThreadSafe public class CT_Null extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every non-null child, whatever its type.
	 */
	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return  false ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			final CT_Null tthis = (CT_Null)e;

			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		}
		catch (Exception x) {
			// The error is printed and not rethrown, so the caller gets no exception even when the
			// output stops before the end tag.
			System.err.println("CT_Null");
			System.err.println(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
