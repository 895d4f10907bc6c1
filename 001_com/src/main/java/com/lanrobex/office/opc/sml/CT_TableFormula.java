/*
 * Holds a table formula whose body is text and which carries an array attribute, and writes it to
 * an XmlSerializer. The attribute comes first, then the text, then any members, all inside one
 * element in the SpreadsheetML main namespace.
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

/**
 * Formula element with text content and an array flag.
 */
@NotThreadSafe
public class CT_TableFormula extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Written as the text content of the element.
	 */
	@Nonnull
	public String unnamed;
	/**
	 * Starts with the default ITypeFormatter parses from "false"; it is written on every call.
	 */
	@Nullable
	public Boolean array = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * canContain returns false for every child, but addMember does not consult it, and serialize
	 * writes any stored members after the text.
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
		return false;
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TableFormula e=(CT_TableFormula)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			// The array flag and the formula text need non-null values, or the write stops here.
 			xmlSerializer.attribute("", "array", e.array.toString() );
 			// The text must come after the attribute, because an XmlSerializer accepts attributes
 			// only before the element's content.
 			xmlSerializer.text(e.unnamed.toString() );

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableFormula");
			System.err.println(e);
		}
	}
}
