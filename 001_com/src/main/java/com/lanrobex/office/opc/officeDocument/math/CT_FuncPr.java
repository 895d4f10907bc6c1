/*
 * Wraps an ordered list of child elements in one OOXML math element with no attributes.
 * acceptsChild recognises only CT_CtrlPr instances, while serialize writes whatever addMember
 * stored, in insertion order.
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
public class CT_FuncPr extends OfficeElement{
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
			// The only accepted type; any subclass of CT_CtrlPr matches as well.
			if(CT_CtrlPr.class.isInstance(candidate))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_FuncPr el = (CT_FuncPr)elem;
			// rootName, not getTagName(), names this element; children use their own names.
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// Printed to stderr only; the method still returns normally.
			System.err.println("CT_FuncPr");
			System.err.println(e);
		}
	}

}
