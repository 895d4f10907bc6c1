/*
 * Groups a list of child elements under one OOXML math element with no attributes. acceptsChild
 * reports whether a candidate is a CT_RPr, CT_MathCtrlIns or CT_MathCtrlDel; addMember stores
 * children without that check, and serialize writes them in insertion order under their own tag
 * names.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.wml.CT_MathCtrlDel;
import com.lanrobex.office.opc.wml.CT_MathCtrlIns;
import com.lanrobex.office.opc.wml.CT_RPr;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CtrlPr extends OfficeElement{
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
			// isInstance tests the candidate object, so subclasses of these types also match; the
			// first matching check returns true.
			if(CT_RPr.class.isInstance(candidate))
			return true;

			if(CT_MathCtrlIns.class.isInstance(candidate))
			return true;

			if(CT_MathCtrlDel.class.isInstance(candidate))
			return true;

		// Reached for any other type.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_CtrlPr el = (CT_CtrlPr)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// The exception is printed and dropped; serialize returns normally.
			System.err.println("CT_CtrlPr");
			System.err.println(e);
		}
	}

}
