/*
 * Describes a rotation animation and writes it as a PresentationML element with three optional
 * integer attributes: by, from and to. These are followed by child elements added through
 * addMember and walked by serialize through iterateMembers in insertion order.
 * canContainBehaviorData reports the single accepted child type but is not enforced when adding.
 * Errors are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Animate Rotation Behavior Type 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimateRotationBehavior extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Optional, like from and to below. A non-null value is written through Integer.toString, for
	 * example by = 360 gives by="360", and null omits the attribute.
	 */
	@Nullable
	public Integer by;

	@Nullable
	public Integer from;

	@Nullable
	public Integer to;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * True only for CT_TLCommonBehaviorData or a subclass of it. A null child throws
	 * NullPointerException from getClass.
	 */
	public boolean canContainBehaviorData(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (CT_TLCommonBehaviorData.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * An empty list at construction means a fresh instance serializes with no child elements.
	 */
	public CT_TLAnimateRotationBehavior() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimateRotationBehavior castInput = (CT_TLAnimateRotationBehavior) input;
			// by, from and to are written when set, in that order, before any child, because
			// XmlSerializer refuses attributes once content has begun.
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			if (castInput.by != null) {
				String i0Value = castInput.by.toString();
				out.attribute("", "by", i0Value);
			}
		
			

			// attributes
			
			if (castInput.from != null) {
				String i1Value = castInput.from.toString();
				out.attribute("", "from", i1Value);
			}
		
			

			// attributes
			
			if (castInput.to != null) {
				String i2Value = castInput.to.toString();
				out.attribute("", "to", i2Value);
			}
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children are written in the order they were added, each under the name from its own
			// getTagName.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// The exception is printed and swallowed, so the caller receives a normal return.
			System.err.println("CT_TLAnimateRotationBehavior");
			System.err.println(e);
		}
	}
	
}
