/*
 * Holds the pivot dimension children of a SpreadsheetML dimensions element plus an optional count,
 * and writes them as XML. serialize writes the start tag in the spreadsheetml main namespace, then
 * count if set, then each child through its own serialize in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Dimensions extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	/**
	 * When null, the count attribute is omitted. It is not derived from members, so three members
	 * with count 2 are written exactly as given.
	 */
	@Nullable
	public Long					count;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isAllowedChild(OfficeElement child) {
		// Accepts only CT_PivotDimension instances; addMember does not consult this check.
		return CT_PivotDimension.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_Dimensions self = (CT_Dimensions) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			if (self.count != null) {
				ser.attribute("", "count", self.count.toString());
			}

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Errors are printed to standard error and swallowed rather than rethrown.
			System.err.println("CT_Dimensions");
			System.err.println(e);
		}

	}
}
