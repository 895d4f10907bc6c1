/*
 * Writes one OOXML math element whose val attribute is the decimal text of a BigInteger, followed
 * by any stored children and the closing tag.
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
public class CT_Integer2 extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Must be non-null when serialize runs; BigInteger.toString() gives base-10 text, so a value
	 * of 1 is written as "1".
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
		// No non-null candidate is accepted as a child.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_Integer2 el = (CT_Integer2)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			// Written before the member loop, while the start tag can still take attributes.
			xt.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", el.val.toString());
			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				// Children are written in the order addMember appended them.
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// The exception is logged to stderr and rethrown to the caller.
			System.err.println("CT_Integer2");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
