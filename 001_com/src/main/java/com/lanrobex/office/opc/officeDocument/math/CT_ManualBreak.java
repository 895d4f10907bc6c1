/*
 * Writes one OOXML math element with an optional alnAt attribute, then any children in insertion
 * order, then the closing tag.
 */
package com.lanrobex.office.opc.officeDocument.math;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ManualBreak extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Any non-null BigInteger is written as is, including zero or negatives, since serialize only
	 * tests for null.
	 */
	@Nullable
	public BigInteger alnAt;
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}

	public void addMember(OfficeElement value){
		this.members.add(value);
	}

	public boolean acceptsChild(OfficeElement candidate) {
		// fails on a null candidate
		candidate.getClass();
		// Rejects every non-null candidate.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_ManualBreak el = (CT_ManualBreak)elem;
			// The start tag must be open before the optional attribute, which in turn must precede
			// the member loop.
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			// The attribute goes in the math namespace, so it gets a prefix. BigInteger 2 is
			// written as "2". A null alnAt is left out.
			if(el.alnAt != null){
				xt.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt", el.alnAt.toString());
			}
			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// Errors are printed to stderr and not rethrown, so serialize returns normally.
			System.err.println("CT_ManualBreak");
			System.err.println(e);
		}
	}

}
