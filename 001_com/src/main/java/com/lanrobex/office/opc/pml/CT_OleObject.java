/*
 * Models an embedded-object element with several attributes and three kinds of allowed child, and
 * writes it as XML. Callers set the public fields directly and add children through addMember,
 * which keeps them in insertion order. serialize writes the start tag, then the attributes in the
 * order the fields are declared, then each child through its own serialize, then the end tag.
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

/**
 * OLE object: name and showAsIcon are always written; the other attributes only when set.
 */
@NotThreadSafe()
public class CT_OleObject extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * spid, id, imgW, imgH and progId start null. They are left out of the output until they
	 * are set.
	 */
	@Nullable()
	public String spid;
	/**
	 * This field starts from a parsed default rather than null, so unlike spid it is written even
	 * when never assigned. Assigning null makes serialize throw at the name attribute.
	 */
	@Nullable()
	public String name = ITypeFormatter.STRING.parse("");
	/**
	 * The same rule as name applies: it starts from the value parsed from "false", is always
	 * written, and null throws in serialize.
	 */
	@Nullable()
	public java.lang.Boolean showAsIcon = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * This is the one attribute written in the relationships namespace; the others are unprefixed.
	 */
	@Nullable()
	public String id;
	@Nullable()
	public Integer imgW;
	@Nullable()
	public Integer imgH;
	@Nullable()
	public String progId;
	@Nonnull()
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts embed, link and picture children, or their subclasses. addMember does not call this,
	 * so any check is left to the caller.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> c;
		c = child.getClass();
		if (CT_OleObjectEmbed.class.isAssignableFrom(c))
			return true;
		if (CT_OleObjectLink.class.isAssignableFrom(c))
			return true;
		if (CT_Picture.class.isAssignableFrom(c))
			return true;

		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String elementName) {
		try {
			CT_OleObject t = (CT_OleObject) officeElement;

			serializer.startTag("http://schemas.openxmlformats.org/presentationml/2006/main", elementName);
			if (t.spid != null)
				serializer.attribute("", "spid", t.spid.toString());
			serializer.attribute("", "name", t.name.toString());
			serializer.attribute("", "showAsIcon", t.showAsIcon.toString());
			if (t.id != null)
				serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", t.id.toString());
			// Integer.toString gives plain decimal text, so for example an imgW of 120 is written
			// as imgW="120".
			if (t.imgW != null)
				serializer.attribute("", "imgW", t.imgW.toString());
			if (t.imgH != null)
				serializer.attribute("", "imgH", t.imgH.toString());
			if (t.progId != null)
				serializer.attribute("", "progId", t.progId.toString());

			for (Iterator<OfficeElement> it = t.memberIterator(); it.hasNext();) {
				OfficeElement item = it.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/presentationml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_OleObject");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
