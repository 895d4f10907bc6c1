/*
 * Holds one text field with a type and a position, and writes both as attributes of an element in
 * the SpreadsheetML main namespace through an XmlSerializer. Any members follow in insertion
 * order.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextField extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * type and position start from the defaults ITypeFormatter parses from "general" and "0"; both
	 * are written without null checks, so neither may be set to null.
	 */
	@Nullable
	public String type = ITypeFormatter.STRING.parse("general");
	@Nullable
	public Long position = ITypeFormatter.LONG.parse("0");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * No child is accepted; addMember does not check this.
	 */
	public boolean canContain(OfficeElement child) {
		return false;
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TextField e=(CT_TextField)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "type", e.type.toString() );
 			xmlSerializer.attribute("", "position", e.position.toString() );

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			// Errors are printed and not rethrown, so a failed write is not seen by the caller.
			System.err.println("CT_TextField");
			System.err.println(e);
		}
	}
}
