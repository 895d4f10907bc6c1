/*
 * Describes a color animation and writes it as a PresentationML element with two optional
 * attributes, clrSpc and dir, followed by the child elements added through addMember. serialize
 * walks those children via iterateMembers in insertion order. canContainColorChild answers whether
 * a child type is acceptable, though the list itself does not check. Errors are reported on
 * standard error and swallowed.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Color;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Animate Color Behavior 表示XML中的一个元素
 * 
 */
@NotThreadSafe
public class CT_TLAnimateColorBehavior extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Optional. When null the clrSpc attribute is omitted; otherwise its string is written as-is.
	 */
	@Nullable
	public String clrSpc;

	/**
	 * Optional. When null the dir attribute is omitted; otherwise its string is written as-is.
	 */
	@Nullable
	public String dir;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}
	
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true when the child is a CT_TLCommonBehaviorData, a CT_TLByAnimateColorTransform or
	 * a CT_Color, including subclasses, and false otherwise. A null child throws from getClass.
	 */
	public boolean canContainColorChild(OfficeElement child) {
		Class<?> childClass = child.getClass();
		if (CT_TLCommonBehaviorData.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_TLByAnimateColorTransform.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_Color.class.isAssignableFrom(childClass)) {
			return true;
		}
		if (CT_Color.class.isAssignableFrom(childClass)) {
			return true;
		}
		return false;
	}

	/**
	 * Begins with no children, so serializing a fresh instance writes only the start and end tags.
	 */
	public CT_TLAnimateColorBehavior() {
		this.members = new LinkedList<OfficeElement>();
	}

	@Override
	public void serialize(OfficeElement input, XmlSerializer out, String referenceName) {
		try {
			CT_TLAnimateColorBehavior castInput = (CT_TLAnimateColorBehavior) input;
			// clrSpc and then dir are written when set, before any child, because
			// XmlSerializer refuses attributes once content has begun.
			out.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
	
			// attributes
			
			if (castInput.clrSpc != null) {
				String i0Value = castInput.clrSpc.toString();
				out.attribute("", "clrSpc", i0Value);
			}
		
			

			// attributes
			
			if (castInput.dir != null) {
				String i1Value = castInput.dir.toString();
				out.attribute("", "dir", i1Value);
			}
		
			

			// elements
			Iterator<OfficeElement> it = castInput.iterateMembers();
			// Children are emitted in insertion order, each under the tag name it reports for
			// itself.
			while (it.hasNext()) {
				OfficeElement current = it.next();
				current.serialize(current, out, current.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", referenceName);
		} catch (Exception e) {
			// The exception is printed and not rethrown, so serialize returns normally even when
			// writing failed partway.
			System.err.println("CT_TLAnimateColorBehavior");
			System.err.println(e);
		}
	}
	
}
