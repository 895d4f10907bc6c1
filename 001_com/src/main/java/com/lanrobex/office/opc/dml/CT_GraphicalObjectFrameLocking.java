/*
 * Models a DrawingML element carrying six Boolean flags as attributes and an optional list of
 * extension members. serialize opens the tag named by the caller, writes all six flags
 * unconditionally in a fixed order, then the members, then closes the tag. Any failure, including
 * a flag set to null, is printed to standard error and swallowed.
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
public class CT_GraphicalObjectFrameLocking extends OfficeElement {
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
		// Only CT_OfficeArtExtensionList and its subclasses qualify.
		return CT_OfficeArtExtensionList.class.isAssignableFrom(c);
	}

	/**
	 * Each flag starts from the text "false" parsed by ITypeFormatter, so every attribute is
	 * present in the output even when never changed.
	 */
	@Nullable
	public Boolean noGrp = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noDrilldown = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noSelect = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noChangeAspect = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noMove = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean noResize = ITypeFormatter.BOOLEAN.parse("false");

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String localName) {
		try {
			CT_GraphicalObjectFrameLocking type = (CT_GraphicalObjectFrameLocking) e;
			serializer.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
			// Despite @Nullable, each flag is dereferenced with toString; a null flag ends output
			// at that attribute with the tag left open.
			serializer.attribute("", "noGrp", type.noGrp.toString());
			serializer.attribute("", "noDrilldown", type.noDrilldown.toString());
			serializer.attribute("", "noSelect", type.noSelect.toString());
			serializer.attribute("", "noChangeAspect",
					type.noChangeAspect.toString());
			serializer.attribute("", "noMove", type.noMove.toString());
			serializer.attribute("", "noResize", type.noResize.toString());
			for (Iterator<OfficeElement> iter = type.getMembers(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					localName);
		} catch (Exception ex) {
			System.err.println("CT_GraphicalObjectFrameLocking");
			System.err.println(ex);
		}
	}
}
