/*
 * Writes a docPropsVTypes element whose one attribute, unnamed, comes from the public field of
 * that name, followed by any children added through addMember in insertion order. Any failure
 * during writing is wrapped in a RuntimeException for the caller.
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
 * ST_CyType.
 */
@NotThreadSafe public class ST_CyType extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for any non-null child.
	 */
	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return  false ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			final ST_CyType tthis = (ST_CyType)e;

			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		
			// A null unnamed throws NullPointerException here, so the end tag is never written.
			serializer.attribute("", "unnamed", tthis.unnamed.toString());

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		}
		catch (Exception x) {
			// Exceptions are printed and then passed on to the caller.
			System.err.println("ST_CyType");
			System.err.println(x);
			throw new RuntimeException(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull public String unnamed;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
