/*
 * Describes an effect animation and writes it as a PresentationML element with up to three
 * optional string attributes, followed by child elements. Children are held in a private list that
 * addMember appends to, and serialize reads it through iterateMembers in insertion order.
 * canContainEffectChild reports the accepted child types but is not applied by addMember. Failures
 * are printed to standard error and swallowed.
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
 * Effect Behavior 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimateEffectBehavior extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Optional, and the same holds for filter and prLst below. A null value omits the attribute,
	 * and any other value is written through toString unchanged.
	 */
	@Nullable
	public String transition;

	@Nullable
	public String filter;

	@Nullable
	public String prLst;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts CT_TLCommonBehaviorData and CT_TLAnimVariant, including their subclasses, via
	 * isAssignableFrom. Every other class gives false, and a null child throws
	 * NullPointerException.
	 */
	public boolean canContainEffectChild(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (CT_TLCommonBehaviorData.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_TLAnimVariant.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * The empty starting list means serialize writes no children until addMember has been called.
	 */
	public CT_TLAnimateEffectBehavior() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimateEffectBehavior castInput = (CT_TLAnimateEffectBehavior) input;
			// transition, filter and prLst are written when set, in that order, before any
			// child, because XmlSerializer refuses attributes once content has begun.
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			if (castInput.transition != null) {
				String i0Value = castInput.transition.toString();
				out.attribute("", "transition", i0Value);
			}
		
			

			// attributes
			
			if (castInput.filter != null) {
				String i1Value = castInput.filter.toString();
				out.attribute("", "filter", i1Value);
			}
		
			

			// attributes
			
			if (castInput.prLst != null) {
				String i2Value = castInput.prLst.toString();
				out.attribute("", "prLst", i2Value);
			}
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children are serialized in list order, each using the name from its own getTagName.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// The exception is printed, not rethrown, so the caller cannot tell from the return
			// that writing stopped early.
			System.err.println("CT_TLAnimateEffectBehavior");
			System.err.println(e);
		}
	}
	
}
