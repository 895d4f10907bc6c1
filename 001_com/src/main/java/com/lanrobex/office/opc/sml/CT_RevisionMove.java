/*
 * Models a move revision record with its attributes and a list of child elements, and serializes
 * it into the SpreadsheetML main namespace. The constructor sets ua and ra to parsed false and
 * sourceSheetId to parsed 0. rId, sheetId, source and destination have no default and must be set
 * before serialize. Children are appended by addMember and written after the attributes in
 * insertion order, each through its own serialize call and tag name.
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
public class CT_RevisionMove extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public Long rId;

	@Nullable		public Boolean ua;

	@Nullable		public Boolean ra;

	@Nonnull		public Long sheetId;

	@Nonnull		public String source;

	@Nonnull		public String destination;

	@Nullable		public Long sourceSheetId;

		@Nonnull	private List<OfficeElement> members;

	public CT_RevisionMove()
			{
		super();

		this.members = new LinkedList<OfficeElement>();
		//LOAD DEFAULT
		this.ua = ITypeFormatter.BOOLEAN.parse("false");

				this.ra = ITypeFormatter.BOOLEAN.parse("false");

				this.sourceSheetId = ITypeFormatter.LONG.parse("0");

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
		// True only for CT_UndoInfo, CT_RevisionCellChange or CT_RevisionFormatting instances;
		// null yields false because isInstance(null) is false.
		return CT_UndoInfo.class.isInstance(elem)		||	CT_RevisionCellChange.class.isInstance(elem)		||	CT_RevisionFormatting.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_RevisionMove element = (CT_RevisionMove) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				xmlSerializer.attribute("","rId", element.rId.toString());
				xmlSerializer.attribute("","ua", element.ua.toString());
				xmlSerializer.attribute("","ra", element.ra.toString());
				xmlSerializer.attribute("","sheetId", element.sheetId.toString());
				xmlSerializer.attribute("","source", element.source.toString());
				xmlSerializer.attribute("","destination", element.destination.toString());
				// sourceSheetId is written even when it still holds its default of 0, so it must
				// not be reset to null.
				xmlSerializer.attribute("","sourceSheetId", element.sourceSheetId.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failed write returns normally with the
			// output left as far as it got.
			System.err.println("CT_RevisionMove");
			System.err.println(e);
		}
	}

}
