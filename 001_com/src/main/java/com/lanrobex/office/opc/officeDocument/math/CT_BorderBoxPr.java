/*
 * Holds an ordered list of child elements and writes them as one element in the OOXML math
 * namespace, with no attributes of its own. Children are added through addMember and written in
 * that order by serialize, each under the tag name it reports itself.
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
public class CT_BorderBoxPr extends OfficeElement{
	private static final long serialVersionUID = -1;

	/**
	 * LinkedList keeps insertion order; getMembers hands out an iterator over this same list.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}

	/**
	 * Appends without consulting acceptsChild, so any element type can be stored.
	 */
	public void addMember(OfficeElement value){
		this.members.add(value);
	}

	public boolean acceptsChild(OfficeElement candidate) {
			// A null candidate throws NullPointerException at getClass() before any check returns.
			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OnOff.class.isInstance(candidate.getClass()))
			return true;

			if(CT_CtrlPr.class.isInstance(candidate.getClass()))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_BorderBoxPr el = (CT_BorderBoxPr)elem;
			// rootName, not getTagName(), names this element.
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// Errors, including a ClassCastException when elem is another type, are printed to
			// stderr and not rethrown.
			System.err.println("CT_BorderBoxPr");
			System.err.println(e);
		}
	}

}
