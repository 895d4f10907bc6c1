/*
 * Writes a docPropsVTypes element with no attributes: the start tag, any children stored through
 * addMember in insertion order, then the end tag. serialize reads from the element passed in, not
 * from this.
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
 * CT_Empty.
 */
@NotThreadSafe public class CT_Empty extends OfficeElement {
	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * For any non-null child the answer is false, so nothing is accepted as content.
	 */
	public boolean acceptsChild( OfficeElement child ) {
		final Class<?> clazz = child.getClass();
		return  false ;
	}

	@Override
	public void serialize( OfficeElement e, XmlSerializer serializer, String name ) {
		try {		
			final CT_Empty tthis = (CT_Empty)e;

			serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		

			for (Iterator<OfficeElement> iterator = tthis.iterateMembers(); iterator.hasNext();) {
				OfficeElement element = iterator.next();
				element.serialize(element, serializer, element.getTagName());
			}

		
			serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes", name);
		}
		catch (Exception x) {
			// The failure, including a failed cast of e, is only printed and not rethrown, so the
			// method returns normally even if the end tag was not written.
			System.err.println("CT_Empty");
			System.err.println(x);
		}

	}
	private static final long serialVersionUID = -1L;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
