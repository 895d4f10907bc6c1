/*
 * Models photo-album settings with two boolean and two string attributes plus optional
 * extension-list children, and writes them as XML. All four attribute fields start from parsed
 * defaults and are always written. They appear in the order bw, showCaptions, layout, frame,
 * before any child added through addMember.
 */
package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe()
public class CT_PhotoAlbum extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable()
	public java.lang.Boolean bw = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable()
	public java.lang.Boolean showCaptions = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * layout and frame are free strings here, and any text set is written unchanged with no check
	 * against allowed values.
	 */
	@Nullable()
	public String layout = ITypeFormatter.STRING.parse("fitToSlide");
	@Nullable()
	public String frame = ITypeFormatter.STRING.parse("frameStyle1");
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean acceptsChild(OfficeElement child) {
		Class<?> c;
		c = child.getClass();
		if (CT_ExtensionList.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_PhotoAlbum t = (CT_PhotoAlbum) officeElement;

			serializer.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
			// A null in any of the four fields throws at its toString, before any child is
			// written.
			serializer.attribute("", "bw", t.bw.toString());
			serializer.attribute("", "showCaptions", t.showCaptions.toString());
			serializer.attribute("", "layout", t.layout.toString());
			serializer.attribute("", "frame", t.frame.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					elementName);
		} catch (Exception e) {
			// The error is printed and not rethrown, so serialize returns normally.
			System.err.println("CT_PhotoAlbum");
			System.err.println(e);
		}
	}
}
