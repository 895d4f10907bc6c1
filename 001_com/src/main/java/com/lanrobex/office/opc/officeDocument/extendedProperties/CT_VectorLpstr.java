/*
 * Writes an element in the extended-properties namespace that has no attributes of its own. It
 * wraps the children added through addMember, which serialize writes in insertion order, each
 * under its own tag name. Errors during writing, including a failed cast of the argument, are
 * printed to standard error and not passed on to the caller.
 */
package com.lanrobex.office.opc.officeDocument.extendedProperties;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.docPropsVTypes.CT_Vector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_VectorLpstr.
 */
@NotThreadSafe public class CT_VectorLpstr extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return CT_Vector.class.isInstance(clazz) ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			final CT_VectorLpstr tthis = (CT_VectorLpstr)e;

			// The start and end tags must use the same namespace and name, or the serializer
			// rejects the end tag.
			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/extended-properties", name);
		

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/extended-properties", name);
		}
		catch (Exception x) {
			// Only printed, so the method returns normally even if the output was cut off partway.
			System.err.println("CT_VectorLpstr");
			System.err.println(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
