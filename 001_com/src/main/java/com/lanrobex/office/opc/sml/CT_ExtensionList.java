/*
 * Collects extension elements under a SpreadsheetML extension-list element and writes them out.
 * serialize opens the tag in the spreadsheetml main namespace, lets each member write itself in
 * insertion order under its own getTagName, then closes the tag. The element has no attributes.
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
public class CT_ExtensionList extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	/**
	 * List order is output order, and nothing here removes or deduplicates entries.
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
		// Accepts only CT_Extension instances; addMember does not call this.
		return CT_Extension.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_ExtensionList self = (CT_ExtensionList) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_ExtensionList");
			System.err.println(e);
		}

	}
}
