/*
 * Writes a docPropsVTypes element with a required unnamed attribute, an optional version attribute
 * and any children added through addMember. serialize reads the fields from the element passed in
 * and writes the start tag, the attributes, each child in insertion order, then the end tag. Any
 * failure is printed to standard error and not passed on.
 */
package com.lanrobex.office.opc.officeDocument.docPropsVTypes;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Vstream.
 */
@NotThreadSafe public class CT_Vstream extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for any non-null child, so nothing is accepted as content.
	 */
	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return  false ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			// If e is not a CT_Vstream, this cast throws before any tag is written, and the error
			// is only printed.
			final CT_Vstream tthis = (CT_Vstream)e;

			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		
			// Both attributes must be written after startTag and before any child output. A null
			// unnamed throws here, and the end tag is never written. A null version is omitted.
			serializer.attribute("", "unnamed", tthis.unnamed.toString());
			if (tthis.version != null) {
				serializer.attribute("", "version", tthis.version.toString());
			}

			// Children are written after both attributes, each under its own tag name.
			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		}
		catch (Exception x) {
			System.err.println("CT_Vstream");
			System.err.println(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull public String unnamed;
	@Nullable public String version;
	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
