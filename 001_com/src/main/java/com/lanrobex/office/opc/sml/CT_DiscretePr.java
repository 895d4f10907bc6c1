/*
 * Holds the index children of a SpreadsheetML discretePr element plus an optional count, and
 * writes them as XML. serialize writes the start tag, then count when set, then each child in
 * insertion order through the child's own serialize, then the end tag.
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
public class CT_DiscretePr extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	/**
	 * When null, the count attribute is left out. It is never computed from members, so the caller
	 * keeps it consistent.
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
		// Accepts only CT_Index instances; addMember appends without calling this.
		return CT_Index.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_DiscretePr self = (CT_DiscretePr) elem;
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
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_DiscretePr");
			System.err.println(e);
		}

	}
}
