/*
 * Models a list of colors with no attributes of its own. It accepts only CT_Color children and
 * writes them, in the order added, inside one element in the SpreadsheetML main namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MRUColors extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * isAssignableFrom also admits subclasses of CT_Color. A null element throws
	 * NullPointerException at getClass.
	 */
	public boolean canAccept(OfficeElement element) {
		Class<? extends OfficeElement> elementClazz = element.getClass();
		if(CT_Color.class.isAssignableFrom(elementClazz))
			return true; 
		else
			return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		// Failures, including a failed cast when element is not a CT_MRUColors, are printed to
		// standard error and not rethrown, so the caller continues as if the write had finished.
		try {
			final CT_MRUColors  theResource = (CT_MRUColors ) element;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_MRUColors");
			System.err.println(ex);
		}
	}
}
