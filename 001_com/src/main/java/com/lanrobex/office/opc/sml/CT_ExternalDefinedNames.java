/*
 * Collects external defined-name entries under one SpreadsheetML element and writes them in
 * insertion order. serialize opens the tag in the spreadsheetml main namespace, lets each member
 * serialize itself under its own getTagName, then closes the tag. A failure is printed and
 * swallowed, which also absorbs a RuntimeException thrown by a child.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalDefinedNames extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	/**
	 * Members keep insertion order, and duplicates are written as many times as they were added.
	 */
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Accepts only CT_ExternalDefinedName instances; addMember does not call this.
		return CT_ExternalDefinedName.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_ExternalDefinedNames self = (CT_ExternalDefinedNames) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Printing without rethrowing means a child's rethrown RuntimeException stops here
			// too.
			System.err.println("CT_ExternalDefinedNames");
			System.err.println(e);
		}

	}
}
