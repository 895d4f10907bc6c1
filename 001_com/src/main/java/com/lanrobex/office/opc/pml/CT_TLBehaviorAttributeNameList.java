/*
 * Writes a PresentationML element that has no attributes of its own and only wraps a sequence of
 * child elements. Callers add the children with addMember, and serialize writes them in that order
 * through iterateMembers. canContainStringChild reports whether a child is a stringType. Failures
 * are printed and rethrown as unchecked exceptions.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Behavior Attribute Name List 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLBehaviorAttributeNameList extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Returns an iterator over the live internal list. Calling addMember while iterating makes the
	 * LinkedList iterator throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * True for stringType or any subclass of it, false for other classes. A null child throws
	 * NullPointerException from getClass.
	 */
	public boolean canContainStringChild(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (stringType.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * The list starts empty, so a new instance serializes as an element with no children.
	 */
	public CT_TLBehaviorAttributeNameList() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLBehaviorAttributeNameList castInput = (CT_TLBehaviorAttributeNameList) input;
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children are written in insertion order, each under the name its getTagName returns.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// Failures are printed to standard error and rethrown to the caller.
			System.err.println("CT_TLBehaviorAttributeNameList");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
}
