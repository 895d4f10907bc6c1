/*
 * Holds one element's attributes as public fields and its children in a list, and writes them all
 * as XML through an XmlPull serializer in the SpreadsheetML main namespace. Callers set the fields
 * and add children with addMember. They can use canContain first to check that a child is a color,
 * outline or page-setup element. serialize opens the tag under the name the caller passes, writes
 * the attributes, has each child write itself in the order added, and then closes the tag.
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
public class CT_SheetPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String codeName;
	@Nullable
	public String syncRef;
	/**
	 * The Boolean fields below start from parsed defaults, so serialize has a value to write even
	 * if the caller never touches them. Setting one to null makes its toString call throw inside
	 * serialize.
	 */
	@Nullable
	public Boolean syncHorizontal = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean syncVertical = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean transitionEvaluation = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean transitionEntry = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean published = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable
	public Boolean filterMode = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean enableFormatConditionsCalculation = ITypeFormatter.BOOLEAN
			.parse("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Any element is accepted here; canContain is not consulted, so checking the child type is
	 * left to the caller.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Uses isInstance, so subclasses of the three classes also pass. A null argument gives false.
	 */
	public boolean canContain(OfficeElement e) {
		boolean r = com.lanrobex.office.opc.sml.CT_Color.class
				.isInstance(e)
				|| com.lanrobex.office.opc.sml.CT_OutlinePr.class
						.isInstance(e)
				|| com.lanrobex.office.opc.sml.CT_PageSetUpPr.class
						.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SheetPr element = (CT_SheetPr) e;
			// The tag name comes from the caller rather than from this class. The attributes below
			// pass an empty namespace, so they come out unqualified.
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// Every attribute is written, defaults included. syncRef and codeName are written
			// only when set.
			xs.attribute("", "syncHorizontal", element.syncHorizontal
					.toString());
			xs.attribute("", "syncVertical", element.syncVertical.toString());
			if (element.syncRef != null)
				xs.attribute("", "syncRef", element.syncRef.toString());
			xs.attribute("", "transitionEvaluation",
					element.transitionEvaluation.toString());
			xs.attribute("", "transitionEntry", element.transitionEntry
					.toString());
			xs.attribute("", "published", element.published.toString());
			if (element.codeName != null)
				xs.attribute("", "codeName", element.codeName.toString());
			xs.attribute("", "filterMode", element.filterMode.toString());
			xs.attribute("", "enableFormatConditionsCalculation",
					element.enableFormatConditionsCalculation.toString());

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				// Each child is handed itself and its own tag name, so deeper levels are written
				// by the children's own serialize methods.
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// Any failure, including a null defaulted field, is printed to standard error with
			// this class's name and is not rethrown. The caller carries on.
			System.err.println(CT_SheetPr.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
