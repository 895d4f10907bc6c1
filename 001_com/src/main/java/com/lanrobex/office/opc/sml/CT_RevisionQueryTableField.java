/*
 * Carries three required attributes, sheetId, ref and fieldId, none with a default, and writes
 * them as a SpreadsheetML element through an XmlSerializer. All three must be set before
 * serialize, which calls toString on each. acceptsChild rejects every element, but addMember does
 * not check it, so any appended members are still written after the attributes.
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
public class CT_RevisionQueryTableField extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public Long sheetId;

	@Nonnull		public String ref;

	@Nonnull		public Long fieldId;

		@Nonnull	private List<OfficeElement> members;

	public CT_RevisionQueryTableField()
			{
		super();

		this.members = new LinkedList<OfficeElement>();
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
		// fails on a null element
		elem.getClass();
		// Always false for a non-null element; a null one throws on the line above and never
		// reaches this return.
		return false;	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			// A wrong elem type here, or any null attribute below, raises an exception that the
			// catch prints to standard error and swallows.
			CT_RevisionQueryTableField element = (CT_RevisionQueryTableField) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				xmlSerializer.attribute("","sheetId", element.sheetId.toString());
				xmlSerializer.attribute("","ref", element.ref.toString());
				xmlSerializer.attribute("","fieldId", element.fieldId.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			// Each child writes itself under its own tag name, inside this element's start and end
			// tags.
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			System.err.println("CT_RevisionQueryTableField");
			System.err.println(e);
		}
	}

}
