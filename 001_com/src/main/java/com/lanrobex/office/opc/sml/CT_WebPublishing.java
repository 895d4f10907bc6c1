/*
 * Holds web-publishing settings as nine attributes: five flags, a target screen size, a dpi value,
 * a code page and a character set. No children are accepted, because canContain always returns
 * false. serialize writes every attribute in a fixed order, then walks the member list, then
 * closes the tag, all in the SpreadsheetML main namespace.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WebPublishing extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * The first seven fields start from values parsed by the shared formatters: css, thicket and
	 * longFileNames from "true", vml and allowPng from "false", targetScreenSize from "800x600"
	 * and dpi from "96".
	 */
	@Nullable
	public Boolean css = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean thicket = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean longFileNames = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean vml = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean allowPng = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public String targetScreenSize = ITypeFormatter.STRING.parse("800x600");
	@Nullable
	public Long dpi = ITypeFormatter.LONG.parse("96");
	/**
	 * codePage and characterSet have no starting value and stay null until set.
	 */
	@Nullable
	public Long codePage;
	@Nullable
	public String characterSet;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_WebPublishing() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_WebPublishing obj = (CT_WebPublishing) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// All nine attributes are written unconditionally in declaration order, and each
			// field's toString supplies the text, so a Boolean appears as true or false and dpi as
			// its decimal digits, for example 96.
			serializer.attribute("", "css", obj.css.toString());
			serializer.attribute("", "thicket", obj.thicket.toString());
			serializer.attribute("", "longFileNames",
					obj.longFileNames.toString());
			serializer.attribute("", "vml", obj.vml.toString());
			serializer.attribute("", "allowPng", obj.allowPng.toString());
			serializer.attribute("", "targetScreenSize",
					obj.targetScreenSize.toString());
			serializer.attribute("", "dpi", obj.dpi.toString());
			serializer.attribute("", "codePage", obj.codePage.toString());
			serializer.attribute("", "characterSet",
					obj.characterSet.toString());

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				// Members are serialized in insertion order even though canContain rejects every
				// element.
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_WebPublishing");
			System.err.println(e);
		}

	}
}
