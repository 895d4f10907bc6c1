/*
 * Represents a DrawingML element carrying name and fmla attributes that accepts no child types.
 * serialize writes the start tag, the two attributes with name first and fmla second, any members
 * already added, and the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GeomGuide extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidMember(OfficeElement member) {
		Class<?> c = member.getClass();
		// Rejects every member; addMember still appends without consulting this, so members added
		// anyway are written out.
		return false;
	}

	/**
	 * Both fmla and name are always written. If either is null, writeXml stops at that attribute,
	 * the error goes to standard error and is then thrown to the caller.
	 */
	@Nonnull
	public String fmla;
	@Nonnull
	public String name;

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GeomGuide type = (CT_GeomGuide) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			// name is written before fmla, so when both are null the failure is reported for name.
			serializer.attribute("", "name", type.name.toString());
			serializer.attribute("", "fmla", type.fmla.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			System.err.println("CT_GeomGuide");
			System.err.println(ex);
			// The caught exception becomes the cause of the RuntimeException, so its stack trace
			// stays available to the caller.
			throw new RuntimeException(ex);
		}
	}
}
