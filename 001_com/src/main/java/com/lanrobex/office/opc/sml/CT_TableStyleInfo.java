/*
 * Holds a table's style reference, an optional style name and four optional display flags, and
 * writes them as attributes through an XmlSerializer. Nothing is written for a field left null.
 * With no field set and no members, the result is an empty element in the SpreadsheetML main
 * namespace.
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
public class CT_TableStyleInfo extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * None of these fields has a default; each is written only when set.
	 */
	@Nullable
	public String name;
	@Nullable
	public Boolean showFirstColumn;
	@Nullable
	public Boolean showLastColumn;
	@Nullable
	public Boolean showRowStripes;
	@Nullable
	public Boolean showColumnStripes;

	/**
	 * Members added here are written after the attributes in insertion order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * canContain rejects every child; addMember does not check it, and serialize writes whatever
	 * was added.
	 */
	public boolean canContain(OfficeElement child) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TableStyleInfo e=(CT_TableStyleInfo)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			// Attributes are written in field order, each only when set.
 			if (e.name != null) xmlSerializer.attribute("", "name", e.name.toString() );
 			if (e.showFirstColumn != null) xmlSerializer.attribute("", "showFirstColumn", e.showFirstColumn.toString() );
 			if (e.showLastColumn != null) xmlSerializer.attribute("", "showLastColumn", e.showLastColumn.toString() );
 			if (e.showRowStripes != null) xmlSerializer.attribute("", "showRowStripes", e.showRowStripes.toString() );
 			if (e.showColumnStripes != null) xmlSerializer.attribute("", "showColumnStripes", e.showColumnStripes.toString() );

			// With no members this loop does nothing, so the element ends right after its
			// attributes.
			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableStyleInfo");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
