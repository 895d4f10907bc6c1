/*
 * Holds an ordered list of child elements and writes them inside one OOXML math element with no
 * attributes. acceptsChild recognises CT_GroupChrPr and CT_OMathArg children, but addMember does
 * not call it, so callers that want the check must run it first.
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
public class CT_GroupChr extends OfficeElement{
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
	 * Each check tests the candidate itself, so a null candidate is not
	 * accepted.
	 */
	public boolean acceptsChild(OfficeElement candidate) {
			// Neither check limits how many of each type are accepted or in what order.
			if(CT_GroupChrPr.class.isInstance(candidate))
			return true;

			if(CT_OMathArg.class.isInstance(candidate))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_GroupChr el = (CT_GroupChr)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				// Each member's own serialize writes its full content before the loop moves to the
				// next member.
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			System.err.println("CT_GroupChr");
			System.err.println(e);
		}
	}

}
