/*
 * Models one web-publish object element with required id, divId and destinationFile, optional
 * sourceObject and title, and an autoRepublish flag. canContain always returns false, yet the
 * class keeps a member list that serialize still walks. serialize writes the start tag, the six
 * attributes in a fixed order, any members, and the end tag, all in the SpreadsheetML main
 * namespace.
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
public class CT_WebPublishObject extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long id;
	@Nonnull
	public String divId;
	@Nullable
	public String sourceObject;
	@Nonnull
	public String destinationFile;
	@Nullable
	public String title;
	@Nullable
	public Boolean autoRepublish = ITypeFormatter.BOOLEAN.parse("false");
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Container子元素
	 */
	public CT_WebPublishObject() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement _member) {
		this.members.add(_member);
	}

	public boolean canContain(OfficeElement _obj) {
		// Returns false for every input, so a builder relying on this check adds no children here.
		return false;

	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String nodeNameString) {
		try {
			CT_WebPublishObject obj = (CT_WebPublishObject) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
			// Each attribute is written whether or not its field is annotated nullable, and the
			// order of these calls fixes the attribute order in the output.
			serializer.attribute("", "id", obj.id.toString());
			serializer.attribute("", "divId", obj.divId.toString());
			serializer.attribute("", "sourceObject",
					obj.sourceObject.toString());
			serializer.attribute("", "destinationFile",
					obj.destinationFile.toString());
			serializer.attribute("", "title", obj.title.toString());
			serializer.attribute("", "autoRepublish",
					obj.autoRepublish.toString());

			Iterator<OfficeElement> iterator = obj.iterateMembers();
			while (iterator.hasNext()) {
				OfficeElement tempObj = iterator.next();
				tempObj.serialize(tempObj, serializer, tempObj.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_WebPublishObject");
			System.err.println(e);
		}

	}
}
