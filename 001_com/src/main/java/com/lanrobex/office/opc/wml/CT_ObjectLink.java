/*
 * Models a WordprocessingML linked-object element and serializes it with XmlPull. The public
 * fields are the attributes; members holds child elements in the order addMember received them.
 * serialize writes the start tag, then the non-null optional attributes along with the two
 * required ones (id and updateMode), then each child under its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ObjectLink extends OfficeElement {

	@Nullable
	public java.lang.String drawAspect;
	@Nullable
	public java.lang.String fieldCodes;
	@Nullable
	public java.lang.String progId;
	@Nullable
	public java.lang.String shapeId;
	/**
	 * Required like id. It is written unconditionally, so leaving it null makes toString() throw
	 * inside serialize.
	 */
	@Nonnull
	public java.lang.String updateMode;
	@Nullable
	public java.lang.String lockedField;
	/**
	 * Referenced through the relationships namespace, unlike the other attributes.
	 */
	@Nonnull
	public java.lang.String id;
	@Nonnull
	private List<OfficeElement> members;

	public CT_ObjectLink() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	/**
	 * Always returns false after a getClass() call, which throws on null. addMember does not
	 * consult this method.
	 */
	public boolean acceptsChild(OfficeElement e) {
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_ObjectLink v = (CT_ObjectLink) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			if (v.drawAspect != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "drawAspect", v.drawAspect.toString());
			// Written second, between drawAspect and progId. Attributes are emitted in this code
			// order, not field order.
			serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", v.id.toString());
			if (v.progId != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "progId", v.progId.toString());
			if (v.shapeId != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeId", v.shapeId.toString());
			if (v.fieldCodes != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fieldCodes", v.fieldCodes.toString());
			// No null guard here. A missing updateMode aborts the element after the earlier
			// attributes are out.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "updateMode", v.updateMode.toString());
			if (v.lockedField != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lockedField", v.lockedField.toString());
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// The exception is printed and not rethrown, so an enclosing element's serialize keeps
			// going after this one fails.
			System.err.println("CT_ObjectLink");
			System.err.println(e);
		}
	}
}
