/*
 * Describes a generic attribute animation and writes it as a PresentationML element. Up to five
 * optional string attributes are written, followed by the child elements held in a private list.
 * Callers fill the list with addMember, and serialize reads it back through iterateMembers in
 * insertion order. canContainBehaviorChild reports which child types the element accepts, but
 * addMember does not enforce it. Failures are printed to standard error and not rethrown.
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
 * Generic Attribute Animation 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimateBehavior extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * This field and the four below it are optional. A null value leaves its attribute out
	 * entirely, and any other value is written through toString unchanged, for example from = "0"
	 * gives from="0".
	 */
	@Nullable
	public String by;

	@Nullable
	public String from;

	@Nullable
	public String to;

	@Nullable
	public String calcmode;

	@Nullable
	public String valueType;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Uses isAssignableFrom, so subclasses of CT_TLCommonBehaviorData and
	 * CT_TLTimeAnimateValueList are accepted too. Any other class gives false. A null child throws
	 * NullPointerException from getClass.
	 */
	public boolean canContainBehaviorChild(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (CT_TLCommonBehaviorData.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_TLTimeAnimateValueList.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * The list starts empty, so a new instance written with no fields set produces only the bare
	 * start and end tags.
	 */
	public CT_TLAnimateBehavior() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimateBehavior castInput = (CT_TLAnimateBehavior) input;
			// Each of the five attributes is written only when set, in the fixed order by, from, to,
			// calcmode, valueType. They all come before any child because XmlSerializer refuses
			// attributes once content has begun.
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
		
			

			// attributes
			
			if (castInput.calcmode != null) {
				String i3Value = castInput.calcmode.toString();
				out.attribute("", "calcmode", i3Value);
			}
		
			

			// attributes
			
			if (castInput.valueType != null) {
				String i4Value = castInput.valueType.toString();
				out.attribute("", "valueType", i4Value);
			}
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children are written in the order they were added. Each passes itself as input and
			// its own getTagName as the element name, so the list order is the document order.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// A child's exception reaches this point only if that child rethrows it, and here it
			// is printed rather than propagated.
			System.err.println("CT_TLAnimateBehavior");
			System.err.println(e);
		}
	}
	
}
