/*
 * Holds a list of text-field children with a count attribute, and writes them to an XmlSerializer
 * inside an element in the SpreadsheetML main namespace. The count comes first, then each child in
 * the order it was added.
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
public class CT_TextFields extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Starts from the value ITypeFormatter parses from "1" and is not derived from the member
	 * list, so it must be updated by hand when fields are added.
	 */
	@Nullable
	public Long count = ITypeFormatter.LONG.parse("1");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean canContain(OfficeElement child) {
		// Only text-field elements, or subclasses of that type, are accepted.
		return ((CT_TextField.class.isInstance(child)));
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TextFields e=(CT_TextFields)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "count", e.count.toString() );

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			// Errors are printed and not rethrown.
			System.err.println("CT_TextFields");
			System.err.println(e);
		}
	}
}
