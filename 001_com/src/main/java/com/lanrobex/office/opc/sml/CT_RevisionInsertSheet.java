/*
 * Holds a sheet-insertion revision record's attributes and writes them as one SpreadsheetML
 * element through an XmlSerializer. Only ua and ra get defaults, both parsed from false; rId,
 * sheetId, name and sheetPosition start null and must be set before serialize. serialize writes
 * all six attributes without null checks, then any members in insertion order.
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
public class CT_RevisionInsertSheet extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public Long rId;

	@Nullable		public Boolean ua;

	@Nullable		public Boolean ra;

	@Nonnull		public Long sheetId;

	@Nonnull		public String name;

	@Nonnull		public Long sheetPosition;

		/**
		 * Members are kept even though acceptsChild rejects every element, because addMember
		 * appends without checking it.
		 */
		@Nonnull	private List<OfficeElement> members;

	public CT_RevisionInsertSheet()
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
		// fails on a null element
		elem.getClass();
		// The result is false for every non-null element, so no child type is accepted here.
		return false;	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			// A non-CT_RevisionInsertSheet elem fails this cast with a ClassCastException, which
			// the catch below wraps and rethrows.
			CT_RevisionInsertSheet element = (CT_RevisionInsertSheet) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// Each attribute is written via toString, so any field still null, such as an
				// unset rId, throws a NullPointerException and stops the write.
				xmlSerializer.attribute("","rId", element.rId.toString());
				xmlSerializer.attribute("","ua", element.ua.toString());
				xmlSerializer.attribute("","ra", element.ra.toString());
				xmlSerializer.attribute("","sheetId", element.sheetId.toString());
				xmlSerializer.attribute("","name", element.name.toString());
				xmlSerializer.attribute("","sheetPosition", element.sheetPosition.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			// Errors are printed and rethrown unchecked.
			System.err.println("CT_RevisionInsertSheet");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
