/*
 * Holds a named table style with pivot and table flags, a count and a list of style-element
 * children, and writes them to an XmlSerializer. All four attributes are written without null
 * checks, and the children follow in insertion order.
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
public class CT_TableStyle extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String name;
	/**
	 * pivot and table start from the defaults ITypeFormatter parses from "true".
	 */
	@Nullable
	public Boolean pivot = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean table = ITypeFormatter.BOOLEAN.parse("true");
	/**
	 * count has no default but is always written, so it must be assigned before serialize;
	 * otherwise toString fails, the catch prints the error and the end tag is never written.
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
		// Only style-element children, or subclasses of that type, are accepted.
		return ((CT_TableStyleElement.class.isInstance(child)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TableStyle e=(CT_TableStyle)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "name", e.name.toString() );
 			xmlSerializer.attribute("", "pivot", e.pivot.toString() );
 			xmlSerializer.attribute("", "table", e.table.toString() );
 			xmlSerializer.attribute("", "count", e.count.toString() );

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableStyle");
			System.err.println(e);
		}
	}
}
