/*
 * Writes a relation table element in the office namespace with a required ext attribute, then
 * serializes every member in insertion order under its own tag name. addMember fills that list and
 * also records the most recently added CT_Relation in ct_relation, so the field always points into
 * the same list that serialize walks.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_RelationTable extends OfficeElement {

	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator for the members of CT_RelationTable
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * add a new member to com.lanrobex.office.opc.vml.office.CT_RelationTable
	 */
	public void addMember(OfficeElement obj) {
		members.add(obj);
		if (CT_Relation.class.isInstance(obj))
			ct_relation = (CT_Relation) obj;
	}

	public String ext;

	public CT_Relation ct_relation;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String ele_name) {
		try {
			CT_RelationTable childObj = (CT_RelationTable) obj;
			s.startTag("urn:schemas-microsoft-com:office:office", ele_name);

			// ext is written without a null check, so it must be set first; otherwise the
			// exception is caught and printed.
			s.attribute("urn:schemas-microsoft-com:vml", "ext", childObj.ext.toString());

			Iterator<OfficeElement> itr = childObj.memberIterator();
			while (itr.hasNext()) {
				OfficeElement ele = itr.next();
				ele.serialize(ele, s, ele.getTagName());
			}

			s.endTag("urn:schemas-microsoft-com:office:office", ele_name);
		} catch (Exception ex) {
			System.err.println("CT_RelationTable");
			System.err.println(ex);
		}
	}
}
