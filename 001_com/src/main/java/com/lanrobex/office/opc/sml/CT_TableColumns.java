/*
 * Holds the container of table columns, made of an optional count attribute and a list of column
 * children. It writes them to an XmlSerializer in insertion order, between a start tag and an end
 * tag in the SpreadsheetML main namespace.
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
public class CT_TableColumns extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;

	/**
	 * count is not derived from this list: when set it is written as given, even if it differs
	 * from the number of members.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean canContain(OfficeElement child) {
		// Only column elements, or subclasses of that type, are accepted.
		return ((CT_TableColumn.class.isInstance(child)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TableColumns e=(CT_TableColumns)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			// count is optional and is written only when set.
 			if (e.count != null) {
 				xmlSerializer.attribute("", "count", e.count.toString() );
 			}

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableColumns");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
