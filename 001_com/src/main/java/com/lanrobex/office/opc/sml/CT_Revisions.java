/*
 * Acts as a container with no attributes: it collects revision record elements and writes them in
 * insertion order inside one SpreadsheetML element. acceptsChild lists twelve accepted record
 * types, but addMember does not consult it, so callers that want that restriction must check it
 * first.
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
public class CT_Revisions extends OfficeElement{

	private static final long serialVersionUID = (long)-1;

		@Nonnull	private List<OfficeElement> members;

	public CT_Revisions()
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
		// True only when elem is an instance of one of the twelve listed classes, subclasses
		// included; null gives false.
		return CT_RevisionRowColumn.class.isInstance(elem)		||	CT_RevisionMove.class.isInstance(elem)		||	CT_RevisionCustomView.class.isInstance(elem)		||	CT_RevisionSheetRename.class.isInstance(elem)		||	CT_RevisionInsertSheet.class.isInstance(elem)		||	CT_RevisionCellChange.class.isInstance(elem)		||	CT_RevisionFormatting.class.isInstance(elem)		||	CT_RevisionAutoFormatting.class.isInstance(elem)		||	CT_RevisionDefinedName.class.isInstance(elem)		||	CT_RevisionComment.class.isInstance(elem)		||	CT_RevisionQueryTableField.class.isInstance(elem)		||	CT_RevisionConflict.class.isInstance(elem)	;	}

	/**
	 * WriteXml
	 * @param elem The Object Element
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer xmlSerializer, String eltName){
		try {
			CT_Revisions element = (CT_Revisions) elem;

		// With no members, serialize still emits the element, with no content.
		xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",eltName);
		Iterator<OfficeElement> iterator = element.iterateMembers();
		OfficeElement p = null ;
		while(iterator.hasNext()){
			 p = iterator.next();
			p.serialize(p,xmlSerializer, p.getTagName());
		}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", eltName);
		} catch (Exception e) {
			// Exceptions from any child's serialize also land here, since children are written
			// inside this try; they are printed and not rethrown.
			System.err.println("CT_Revisions");
			System.err.println(e);
		}
	}

}
