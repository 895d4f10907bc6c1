/*
 * Holds an element with no attributes. serialize writes a start tag in the SpreadsheetML main
 * namespace, any members in insertion order and an end tag. canContain rejects every child, but
 * addMember appends without checking it.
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
public class CT_TableMissing extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean canContain(OfficeElement child) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TableMissing e=(CT_TableMissing)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 

			// With no members this loop does nothing, so the result is an empty element.
			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableMissing");
			System.err.println(e);
		}
	}
}
