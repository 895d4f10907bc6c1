/*
 * Writes one OOXML math element with no attributes around its stored children, which are written
 * in insertion order. acceptsChild accepts CT_Char, CT_TopBot and CT_CtrlPr instances, with
 * CT_Char being the type that carries a required val attribute when written.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupChrPr extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}

	public void addMember(OfficeElement value){
		this.members.add(value);
	}

	/**
	 * A null candidate is not accepted.
	 */
	public boolean acceptsChild(OfficeElement candidate) {
			// Checks run in order and return at the first match; a CT_Char candidate, for example,
			// returns true on this first test.
			if(CT_Char.class.isInstance(candidate))
			return true;

			if(CT_TopBot.class.isInstance(candidate))
			return true;

			if(CT_TopBot.class.isInstance(candidate))
			return true;

			if(CT_CtrlPr.class.isInstance(candidate))
			return true;

		// Reached for a non-null candidate of any other type.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_GroupChrPr el = (CT_GroupChrPr)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// A failure is printed to stderr and not passed on.
			System.err.println("CT_GroupChrPr");
			System.err.println(e);
		}
	}

}
