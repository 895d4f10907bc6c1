/*
 * Holds one part of a table style, a type, a size and a dxfId, and writes them as attributes of an
 * element. The element has no body unless members were added. type and dxfId must be set by the
 * caller before serialize is called.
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
public class CT_TableStyleElement extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String type;
	/**
	 * Starts from the value ITypeFormatter parses from "1".
	 */
	@Nullable
	public Long size = ITypeFormatter.LONG.parse("1");
	/**
	 * Has no default but is always written, so leaving it null makes serialize throw inside the
	 * try, print the error and return without the end tag.
	 */
	@Nullable
	public Long dxfId;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean canContain(OfficeElement child) {
		// No child is accepted; addMember does not check this.
		return false;
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name){
		try{
			CT_TableStyleElement e=(CT_TableStyleElement)officeElement;
 			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name); 
 			xmlSerializer.attribute("", "type", e.type.toString() );
 			xmlSerializer.attribute("", "size", e.size.toString() );
 			xmlSerializer.attribute("", "dxfId", e.dxfId.toString() );

			Iterator<OfficeElement> iterator = e.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement sub = iterator.next();
				sub.serialize(sub, xmlSerializer, sub.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);

		}catch(Exception  e){
			System.err.println("CT_TableStyleElement");
			System.err.println(e);
		}
	}
}
