/*
 * Holds an ordered list of child elements and writes them out as one element in the OOXML math
 * namespace. serialize opens the tag under the caller's name, lets each child write itself under
 * its own tag name, then closes the tag.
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
public class CT_BorderBox extends OfficeElement{
	private static final long serialVersionUID = -1;

	/**
	 * Kept in insertion order, which is the order serialize writes the children.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}

	public void addMember(OfficeElement value){
		this.members.add(value);
	}

	public boolean acceptsChild(OfficeElement candidate) {
			// candidate.getClass() is called before any test, so a null candidate throws
			// NullPointerException.
			if(CT_BorderBoxPr.class.isInstance(candidate.getClass()))
			return true;

			if(CT_OMathArg.class.isInstance(candidate.getClass()))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer xt, String rootName){
		try{
			CT_BorderBox el = (CT_BorderBox)elem;
			xt.startTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);

			Iterator<OfficeElement> itrMembers = el.getMembers();
			while(itrMembers.hasNext()){
				OfficeElement tmpElem = itrMembers.next();
				// Each child is passed itself as elem, so its own serialize casts and writes that
				// same object.
				tmpElem.serialize(tmpElem, xt, tmpElem.getTagName());
			}

			xt.endTag("http://schemas.openxmlformats.org/officeDocument/2006/math", rootName);
		}catch(Exception e){
			// Errors are printed to stderr and not rethrown.
			System.err.println("CT_BorderBox");
			System.err.println(e);
		}
	}

}
