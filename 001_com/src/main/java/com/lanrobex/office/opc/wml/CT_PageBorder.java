/*
 * Describes one side of a page border as a WordprocessingML element made only of attributes.
 * serialize writes val first, then each optional attribute that is non-null, ending with the
 * relationship id, and then closes the tag. acceptsChild accepts nothing, so the child loop
 * normally writes nothing.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PageBorder extends OfficeElement {

	/**
	 * Required border style. serialize calls toString() on it without a null check, so null aborts
	 * the element after its start tag.
	 */
	@Nonnull
	public java.lang.String val;
	/**
	 * Optional relationship reference. It is declared second but written last, under the
	 * relationships namespace.
	 */
	@Nullable
	public java.lang.String id;
	@Nullable
	public java.lang.String color;
	@Nullable
	public java.lang.String themeColor;
	@Nullable
	public java.lang.String themeTint;
	@Nullable
	public java.lang.String themeShade;
	/**
	 * Both are written as decimal BigInteger text; for example, sz 24 gives sz="24" and space 0
	 * gives space="0".
	 */
	@Nullable
	public BigInteger sz;
	@Nullable
	public BigInteger space;
	/**
	 * Passed through as strings, so the caller supplies the exact attribute text, such as an
	 * on/off token.
	 */
	@Nullable
	public java.lang.String shadow;
	@Nullable
	public java.lang.String frame;
	@Nonnull
	private List<OfficeElement> members;

	public CT_PageBorder() {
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
	 * Rejects every element; a null argument throws through getClass().
	 */
	public boolean acceptsChild(OfficeElement e) {
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_PageBorder v = (CT_PageBorder) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			// Attribute order follows these lines, not the field declarations. All of them must
			// precede the child loop for XmlPull.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", v.val.toString());
			if (v.color != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color", v.color.toString());
			if (v.themeColor != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor", v.themeColor.toString());
			if (v.themeTint != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint", v.themeTint.toString());
			if (v.themeShade != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade", v.themeShade.toString());
			if (v.sz != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz", v.sz.toString());
			if (v.space != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space", v.space.toString());
			if (v.shadow != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow", v.shadow.toString());
			if (v.frame != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame", v.frame.toString());
			if (v.id != null) serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", v.id.toString());
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// Printed and swallowed. A parent element keeps serializing after a border side fails.
			System.err.println("CT_PageBorder");
			System.err.println(e);
		}
	}
}
