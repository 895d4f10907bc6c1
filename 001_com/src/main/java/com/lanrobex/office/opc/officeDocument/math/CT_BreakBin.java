/*
 * Writes one element in the OOXML math namespace carrying a single val attribute, followed by any
 * stored children and the closing tag. The attribute value comes straight from the public val
 * field, and children come from addMember in insertion order.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BreakBin extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Written as the namespaced val attribute by serialize.
	 */
	@Nullable
	public String val;
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}

	public void addMember(OfficeElement value){
		this.members.add(value);
	}

	public boolean acceptsChild(OfficeElement candidate) {
		// fails on a null candidate
		candidate.getClass();
		// Returns false for every non-null candidate.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_BreakBin el = (CT_BreakBin)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			// Emitted right after startTag, since XmlSerializer accepts attributes only before the
			// tag's content begins; String.toString() returns the string itself.
			xt.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", el.val.toString());
			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			System.err.println("CT_BreakBin");
			System.err.println(e);
		}
	}

}
