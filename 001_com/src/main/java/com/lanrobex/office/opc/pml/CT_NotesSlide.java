/*
 * Models a notes-slide element with two boolean display flags and up to three kinds of child, and
 * writes it as XML through an XmlPull serializer. addMember appends children and keeps them in
 * insertion order. acceptsChild reports whether a child's class is allowed, but nothing in this
 * class calls it. serialize writes the start tag and then both flags as unprefixed attributes. It
 * then asks each child to write itself under its own tag name and closes the tag.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ColorMappingOverride;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_NotesSlide extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Both flags start from parsing "true". Setting either to null makes serialize throw before
	 * any child is written.
	 */
	@Nullable()
	public java.lang.Boolean showMasterSp = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable()
	public java.lang.Boolean showMasterPhAnim = ITypeFormatter.BOOLEAN.parse("true");
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Matching is by assignability, so subclasses of the three listed types are accepted too, and
	 * the order of the checks does not change the result.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> c;
		c = child.getClass();
		if (CT_CommonSlideData.class.isAssignableFrom(c))
			return true;
		if (CT_ColorMappingOverride.class.isAssignableFrom(c))
			return true;
		if (CT_ExtensionListModify.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			// This writes the argument, not this. Another type throws ClassCastException, which
			// the catch prints and rethrows.
			CT_NotesSlide t = (CT_NotesSlide) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			// An XmlSerializer takes attributes only after startTag and before any child content,
			// so these two lines must stay ahead of the loop.
			serializer.attribute("", "showMasterSp", t.showMasterSp.toString());
			serializer.attribute("", "showMasterPhAnim",
					t.showMasterPhAnim.toString());

			// Each child supplies its own tag name through getTagName and is passed as both
			// receiver and argument.
			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			System.err.println("CT_NotesSlide");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
