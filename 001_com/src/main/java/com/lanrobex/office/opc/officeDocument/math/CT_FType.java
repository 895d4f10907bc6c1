/*
 * Writes one OOXML math element whose val attribute comes from the public val field, followed by
 * any child elements in the order addMember stored them.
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
public class CT_FType extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Required by serialize, which calls toString() on it.
	 */
	@Nonnull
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
		// False for every non-null candidate, so this element accepts no child type.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			// The cast uses elem, not this, so a different element type fails here and is rethrown
			// by the catch.
			CT_FType el = (CT_FType)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			// A null val throws after startTag, and the catch passes the error on.
			xt.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", el.val.toString());
			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				// Each member writes itself under its own getTagName(), not under rootName.
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// The failure is printed to stderr and passed on to the caller.
			System.err.println("CT_FType");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
