/*
 * Describes a scale animation and writes it as a PresentationML element with an optional
 * zoomContents flag, followed by child elements. Children are kept in a private list that
 * addMember fills and serialize reads back through iterateMembers in the same order.
 * canContainScaleChild reports the accepted child classes, but the list does not check them.
 * Failures are printed to standard error and not rethrown.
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
 * Animate Scale Behavior 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimateScaleBehavior extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Optional. Boolean.toString writes TRUE as "true" and FALSE as "false", and null omits the
	 * attribute.
	 */
	@Nullable
	public Boolean zoomContents;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts CT_TLCommonBehaviorData or CT_TLPoint, including their subclasses, and rejects
	 * everything else. A null child throws from getClass.
	 */
	public boolean canContainScaleChild(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (CT_TLCommonBehaviorData.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_TLPoint.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_TLPoint.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_TLPoint.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * With the list empty, serialize writes only the tag and any set zoomContents.
	 */
	public CT_TLAnimateScaleBehavior() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimateScaleBehavior castInput = (CT_TLAnimateScaleBehavior) input;
			// zoomContents is written only when set, before any child, because XmlSerializer
			// refuses attributes once content has begun.
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			if (castInput.zoomContents != null) {
				String i0Value = castInput.zoomContents.toString();
				out.attribute("", "zoomContents", i0Value);
			}
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Each child is written in insertion order under its own reported tag name.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// The exception goes to standard error only, so serialize still returns normally.
			System.err.println("CT_TLAnimateScaleBehavior");
			System.err.println(e);
		}
	}
	
}
