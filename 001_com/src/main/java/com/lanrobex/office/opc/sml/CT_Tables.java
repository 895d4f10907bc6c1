/*
 * Holds a tables collection with a count attribute and children that may be missing-table, string
 * or index elements. It writes them to an XmlSerializer in insertion order, inside an element in
 * the SpreadsheetML main namespace.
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
public class CT_Tables extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Marked nullable with no default, yet serialize writes it without a check, so it must be set
	 * first; it is not derived from the member list.
	 */
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean canContain(OfficeElement child) {
		// Matches by runtime type, so subclasses of these three types are accepted as well.
		return ((CT_TableMissing.class.isInstance(child))
		|| (CT_XStringElement.class.isInstance(child))
		|| (CT_Index.class.isInstance(child)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_Tables e=(CT_Tables)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "count", e.count.toString() );

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_Tables");
			System.err.println(e);
		}
	}
}
