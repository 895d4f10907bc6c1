/*
 * Holds a sheet-rename revision record with a sheet id and old and new names, and writes it as one
 * SpreadsheetML element through an XmlSerializer. ua and ra default to parsed false, while rId,
 * sheetId, oldName and newName must be set before serialize. Members appended by addMember are
 * written after the attributes in insertion order.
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
public class CT_RevisionSheetRename extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public Long rId;

	@Nullable		public Boolean ua;

	@Nullable		public Boolean ra;

	@Nonnull		public Long sheetId;

	@Nonnull		public String oldName;

	@Nonnull		public String newName;

		@Nonnull	private List<OfficeElement> members;

	public CT_RevisionSheetRename()
			{
		super();

		this.members = new LinkedList<OfficeElement>();
		//LOAD DEFAULT
		this.ua = ITypeFormatter.BOOLEAN.parse("false");

				this.ra = ITypeFormatter.BOOLEAN.parse("false");

			}

	/**
	 * Iterate Member
	 * @return this will not be null
	 */
		public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	/**
	 * Add Member
	 * @param member to be added
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Check Element Accessibility
	 */
	public boolean acceptsChild(OfficeElement elem) {
		// Only CT_ExtensionList instances give true; null gives false.
		return CT_ExtensionList.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			// The cast uses the argument, so any OfficeElement that is not a
			// CT_RevisionSheetRename fails here and the catch swallows it.
			CT_RevisionSheetRename element = (CT_RevisionSheetRename) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// Attributes are written in a fixed order without null checks; an unset oldName or
				// newName throws before the children are written.
				xmlSerializer.attribute("","rId", element.rId.toString());
				xmlSerializer.attribute("","ua", element.ua.toString());
				xmlSerializer.attribute("","ra", element.ra.toString());
				xmlSerializer.attribute("","sheetId", element.sheetId.toString());
				xmlSerializer.attribute("","oldName", element.oldName.toString());
				xmlSerializer.attribute("","newName", element.newName.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			// Failures are printed to standard error only, and the method returns normally.
			System.err.println("CT_RevisionSheetRename");
			System.err.println(e);
		}
	}

}
