/*
 * Writes one OOXML math element with no attributes that contains the stored children in insertion
 * order. acceptsChild recognises CT_FuncPr and CT_OMathArg instances; addMember stores whatever it
 * is given, and serialize writes each member under the tag name it reports.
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
public class CT_Func extends OfficeElement{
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
			// Matches by runtime type, so subclasses pass too; the check says nothing about
			// position or count.
			if(CT_FuncPr.class.isInstance(candidate))
			return true;

			if(CT_OMathArg.class.isInstance(candidate))
			return true;

			if(CT_OMathArg.class.isInstance(candidate))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_Func el = (CT_Func)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// Exceptions are printed and swallowed, so the caller is not told the write failed.
			System.err.println("CT_Func");
			System.err.println(e);
		}
	}

}
