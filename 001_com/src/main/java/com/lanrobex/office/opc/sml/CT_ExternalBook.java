/*
 * Represents a reference to an external workbook through a relationship id, with sheet-name,
 * defined-name and sheet-data-set children. serialize writes the start tag, then id in the
 * officeDocument relationships namespace, then each member in insertion order, then the end tag.
 * Errors are printed to standard error and swallowed.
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
public class CT_ExternalBook extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	/**
	 * Required: serialize writes it through toString with no null check. It goes in the
	 * relationships namespace rather than with no namespace.
	 */
	@Nonnull
	public String				id;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts the three listed child types. Their order in the output is simply the order in which
	 * addMember received them.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		return CT_ExternalSheetNames.class.isInstance(child)
				|| CT_ExternalDefinedNames.class.isInstance(child)
				|| CT_ExternalSheetDataSet.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_ExternalBook self = (CT_ExternalBook) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", self.id.toString());

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// The exception is printed but not rethrown, so the caller cannot tell that
			// serialization failed.
			System.err.println("CT_ExternalBook");
			System.err.println(e);
		}

	}
}
