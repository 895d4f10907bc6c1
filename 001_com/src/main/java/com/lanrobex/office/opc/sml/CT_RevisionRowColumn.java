/*
 * Represents a row or column revision record. rId, sId, ref and action have no default, while ua,
 * ra, eol and edge are set to parsed false by the constructor. serialize writes all eight
 * attributes in a fixed order, then the child elements added through addMember, and closes the
 * element. acceptsChild reports whether an element is of one of three revision types, but it is
 * separate from addMember.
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
public class CT_RevisionRowColumn extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

	@Nonnull		public Long rId;

	@Nullable		public Boolean ua;

	@Nullable		public Boolean ra;

	@Nonnull		public Long sId;

	@Nullable		public Boolean eol;

	@Nonnull		public String ref;

	@Nonnull		public String action;

	@Nullable		public Boolean edge;

		@Nonnull	private List<OfficeElement> members;

	public CT_RevisionRowColumn()
			{
		super();

		// The list is created here and never replaced, so every iterateMembers call iterates this
		// same list.
		this.members = new LinkedList<OfficeElement>();
		//LOAD DEFAULT
		this.ua = ITypeFormatter.BOOLEAN.parse("false");

				this.ra = ITypeFormatter.BOOLEAN.parse("false");

				this.eol = ITypeFormatter.BOOLEAN.parse("false");

				this.edge = ITypeFormatter.BOOLEAN.parse("false");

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
		// True for CT_UndoInfo, CT_RevisionCellChange and CT_RevisionFormatting instances only;
		// null gives false.
		return CT_UndoInfo.class.isInstance(elem)		||	CT_RevisionCellChange.class.isInstance(elem)		||	CT_RevisionFormatting.class.isInstance(elem);	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_RevisionRowColumn element = (CT_RevisionRowColumn) elem;

		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
				// All eight attributes are written unconditionally in this order. A null in any of
				// them, such as an unset ref, throws and is caught below, so the write ends after
				// the attributes before it.
				xmlSerializer.attribute("","rId", element.rId.toString());
				xmlSerializer.attribute("","ua", element.ua.toString());
				xmlSerializer.attribute("","ra", element.ra.toString());
				xmlSerializer.attribute("","sId", element.sId.toString());
				xmlSerializer.attribute("","eol", element.eol.toString());
				xmlSerializer.attribute("","ref", element.ref.toString());
				xmlSerializer.attribute("","action", element.action.toString());
				xmlSerializer.attribute("","edge", element.edge.toString());

		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			// The error is printed to standard error and not rethrown, so the caller sees a normal
			// return.
			System.err.println("CT_RevisionRowColumn");
			System.err.println(e);
		}
	}

}
