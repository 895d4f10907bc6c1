/*
 * Models XML column properties holding a mapId, an xpath string, an xmlDataType string and a
 * denormalized flag. Only CT_ExtensionList children pass canContain. serialize writes the four
 * attributes in a fixed order, then the children in insertion order, inside start and end tags in
 * the SpreadsheetML main namespace.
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
public class CT_XmlColumnPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long mapId;
	@Nonnull
	public String xpath;
	@Nullable
	public Boolean denormalized = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	public String xmlDataType;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_XmlColumnPr() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		return CT_ExtensionList.class.isInstance(_obj);

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_XmlColumnPr obj = (CT_XmlColumnPr) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// All four attributes are written unconditionally; for mapId 3 and xpath "/a/b", the
			// tag carries mapId="3" xpath="/a/b", followed by denormalized and xmlDataType.
			serializer.attribute("", "mapId", obj.mapId.toString());
			serializer.attribute("", "xpath", obj.xpath.toString());
			serializer.attribute("", "denormalized",
					obj.denormalized.toString());
			serializer.attribute("", "xmlDataType", obj.xmlDataType.toString());

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			// Failures are printed with the class name and swallowed, so the caller sees no
			// exception.
			System.err.println("CT_XmlColumnPr");
			System.err.println(e);
		}

	}
}
