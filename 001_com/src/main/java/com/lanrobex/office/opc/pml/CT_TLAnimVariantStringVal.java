/*
 * Holds one string animation value and writes it as a PresentationML element whose val attribute
 * carries that string, followed by any children added through addMember, in the order they were
 * added. serialize reads the children through iterateMembers. A failure is printed to standard
 * error and swallowed, so the caller sees a normal return.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Animation Value Stored as String 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimVariantStringVal extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required and never set by the constructor. String.toString returns the same string, so the
	 * attribute carries the text exactly as assigned.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Every non-null child yields false, and a null child makes getClass throw. addMember does not
	 * consult this method.
	 */
	public boolean canContainNothing(OfficeElement child) {
		Class<?> childClass = child.getClass();
		return false;
	}

	public CT_TLAnimVariantStringVal() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimVariantStringVal castInput = (CT_TLAnimVariantStringVal) input;
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			String i0Value = castInput.val.toString();
			out.attribute("", "val", i0Value);
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Each child serializes itself under its own getTagName result, in list order.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// Printing without rethrowing means a null val or a child failure only shows up on
			// standard error.
			System.err.println("CT_TLAnimVariantStringVal");
			System.err.println(e);
		}
	}
	
}
