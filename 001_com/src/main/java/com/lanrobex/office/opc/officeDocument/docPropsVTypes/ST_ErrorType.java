/*
 * Writes a docPropsVTypes element with one unnamed attribute and then any children stored through
 * addMember, in insertion order. serialize casts its argument and reads the field from it, not
 * from this. Any failure ends in a RuntimeException.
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
 * ST_ErrorType.
 */
@NotThreadSafe public class ST_ErrorType extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Gives false for every non-null child.
	 */
	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return  false ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			final ST_ErrorType tthis = (ST_ErrorType)e;

			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		
			// This must run right after startTag. If unnamed is null, NullPointerException is
			// thrown here and the element is left open.
			serializer.attribute("", "unnamed", tthis.unnamed.toString());

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		}
		catch (Exception x) {
			// Failures are printed to standard error and rethrown, so the caller can detect
			// partial output.
			System.err.println("ST_ErrorType");
			System.err.println(x);
			throw new RuntimeException(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull public String unnamed;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
