/*
 * Models a location element with a reference string and four numeric positions, and writes all six
 * as attributes in the SpreadsheetML main namespace, followed by any children in insertion order.
 * Any exception during writing is printed and rethrown as RuntimeException, so the caller sees the
 * failure. canAccept rejects every child type.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Location extends OfficeElement {
	@Nonnull
	public String ref;
	/**
	 * firstHeaderRow, firstDataRow and firstDataCol have no default and must be set before
	 * serialize; a null one throws NullPointerException there.
	 */
	@Nonnull
	public Long firstHeaderRow;
	@Nonnull
	public Long firstDataRow;
	@Nonnull
	public Long firstDataCol;
	/**
	 * The page counts start from the parsed text "0", so a new instance writes both as "0" unless
	 * they are changed.
	 */
	@Nullable
	public Long rowPageCount=ITypeFormatter.LONG.parse("0");
	@Nullable
	public Long colPageCount=ITypeFormatter.LONG.parse("0");
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canAccept(OfficeElement element) {
		// throws on a null element, like the element types that accept children
		element.getClass();
		return false;
	}

	@Override
	public void serialize(final OfficeElement element, final XmlSerializer s,final String xmlTag) {
		try {
			final CT_Location  theResource = (CT_Location ) element;
			// The attributes are written in the same order the fields are declared, and that is
			// the order they appear in the output.
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
			s.attribute("", "ref", theResource.ref.toString());
			s.attribute("", "firstHeaderRow", theResource.firstHeaderRow.toString());
			s.attribute("", "firstDataRow", theResource.firstDataRow.toString());
			s.attribute("", "firstDataCol", theResource.firstDataCol.toString());
			s.attribute("", "rowPageCount", theResource.rowPageCount.toString());
			s.attribute("", "colPageCount", theResource.colPageCount.toString());
			Iterator<OfficeElement> memberIt = theResource.getMembers();
			while(memberIt.hasNext()) {
				OfficeElement child = memberIt.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",xmlTag);
		} catch(Exception ex) {
			System.err.println("CT_Location");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}
}
