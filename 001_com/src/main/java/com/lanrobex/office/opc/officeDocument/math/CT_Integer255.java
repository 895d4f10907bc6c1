/*
 * Serializes to one OOXML math element carrying a val attribute taken from a BigInteger field,
 * then the members added through addMember, then the closing tag. Any exception during this is
 * printed and passed on wrapped in RuntimeException.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Integer255 extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Written as decimal text, so BigInteger.valueOf(12) appears as "12"; serialize requires it to
	 * be set.
	 */
	@Nonnull
	public BigInteger val;
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}

	public void addMember(OfficeElement value){
		this.members.add(value);
	}

	public boolean acceptsChild(OfficeElement candidate) {
		// fails on a null candidate
		candidate.getClass();
		// Returns false whenever the candidate is not null.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			// Casting elem rather than using this lets one instance write another of the same
			// type.
			CT_Integer255 el = (CT_Integer255)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			xt.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", el.val.toString());
			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// The failure is printed and passed on to the caller.
			System.err.println("CT_Integer255");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
