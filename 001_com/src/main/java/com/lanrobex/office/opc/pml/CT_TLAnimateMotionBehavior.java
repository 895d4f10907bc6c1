/*
 * Describes a motion animation and writes it as a PresentationML element with five optional
 * attributes, four strings and one Integer, followed by child elements. Children are appended
 * through addMember and read back in the same order by serialize through iterateMembers.
 * canContainMotionChild reports which child classes fit, though the list accepts anything. A
 * failure while writing is printed to standard error and not propagated.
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
 * Behavior Flyout Animation 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimateMotionBehavior extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Optional, like the other string fields below. null omits the attribute, and any other value
	 * is written exactly as held.
	 */
	@Nullable
	public String origin;

	@Nullable
	public String path;

	@Nullable
	public String pathEditMode;

	/**
	 * Optional integer. A non-null value is written in decimal through Integer.toString, so 90
	 * gives rAng="90" and -90 gives rAng="-90".
	 */
	@Nullable
	public Integer rAng;

	@Nullable
	public String ptsTypes;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for CT_TLCommonBehaviorData or CT_TLPoint, or a subclass of either. Any
	 * other non-null child gives false, and a null child throws from getClass.
	 */
	public boolean canContainMotionChild(OfficeElement child) {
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
		if (CT_TLPoint.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * Starts with no children, so only set attributes appear until members are added.
	 */
	public CT_TLAnimateMotionBehavior() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimateMotionBehavior castInput = (CT_TLAnimateMotionBehavior) input;
			// origin, path, pathEditMode, rAng and ptsTypes are written, when set, in that
			// order. They all come before any child because XmlSerializer refuses attributes once
			// content has begun.
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			if (castInput.origin != null) {
				String i0Value = castInput.origin.toString();
				out.attribute("", "origin", i0Value);
			}
		
			

			// attributes
			
			if (castInput.path != null) {
				String i1Value = castInput.path.toString();
				out.attribute("", "path", i1Value);
			}
		
			

			// attributes
			
			if (castInput.pathEditMode != null) {
				String i2Value = castInput.pathEditMode.toString();
				out.attribute("", "pathEditMode", i2Value);
			}
		
			

			// attributes
			
			if (castInput.rAng != null) {
				String i3Value = castInput.rAng.toString();
				out.attribute("", "rAng", i3Value);
			}
		
			

			// attributes
			
			if (castInput.ptsTypes != null) {
				String i4Value = castInput.ptsTypes.toString();
				out.attribute("", "ptsTypes", i4Value);
			}
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Each child writes itself under its own reported tag name. The order of addMember
			// calls is the order in the output.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// Printed and swallowed, so serialize returns normally and out may be left with this
			// element open.
			System.err.println("CT_TLAnimateMotionBehavior");
			System.err.println(e);
		}
	}
	
}
