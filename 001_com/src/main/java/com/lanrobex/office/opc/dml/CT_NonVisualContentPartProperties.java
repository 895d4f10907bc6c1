/*
 * Holds a public isComment flag plus a list of child elements, and writes them as one DrawingML
 * main-namespace element with an isComment attribute followed by the children in insertion order.
 * canContain admits content part locking and an extension list. serialize has to write the
 * attribute before any child, since XmlSerializer accepts attributes only directly after startTag.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_NonVisualContentPartProperties extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Starts from ITypeFormatter.BOOLEAN's parse of "true"; being public and nullable, it may be
	 * set to null by callers.
	 */
	@Nullable
	public Boolean isComment = ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {

		return members.iterator();
	}

	
	public void addMember(OfficeElement value) {
		members.add(value);

	}

	public boolean canContain(OfficeElement member) {

		return CT_ContentPartLocking.class.isInstance(member)
				|| CT_OfficeArtExtensionList.class.isInstance(member);

	}
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String name) {
		CT_NonVisualContentPartProperties mem = null;
		try {
			mem = (CT_NonVisualContentPartProperties) o;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);

			// A null isComment throws NullPointerException here, which the catch prints, leaving
			// the start tag open and no children written.
			serializer.attribute("", "isComment", mem.isComment.toString());

			Iterator<OfficeElement> it = mem.getMembers();
			while (it.hasNext()) {
				OfficeElement d = it.next();
				d.serialize(d, serializer, d.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					name);
		} catch (Exception e) {
			System.err.println("CT_NonVisualContentPartProperties");
			System.err.println(e);
		}
	}
}
