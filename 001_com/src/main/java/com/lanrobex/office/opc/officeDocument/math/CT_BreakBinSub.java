/*
 * Serializes to a single OOXML math element whose val attribute is taken from the public val
 * field, with any members written inside it in the order they were added. The tag name is the
 * rootName passed to serialize, while each member is written under its own getTagName().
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
public class CT_BreakBinSub extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Copied verbatim into the val attribute; the attribute is namespace-qualified, so the
	 * serializer writes it with the math prefix.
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
		// No non-null candidate is accepted.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_BreakBinSub el = (CT_BreakBinSub)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			xt.attribute("http://schemas.openxmlformats.org/officeDocument/2006/math", "val", el.val.toString());
			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// Errors are printed to stderr and swallowed.
			System.err.println("CT_BreakBinSub");
			System.err.println(e);
		}
	}

}
