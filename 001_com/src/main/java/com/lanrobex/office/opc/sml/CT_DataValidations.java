/*
 * Holds the container of data validation entries and writes it as one element, with its attributes
 * followed by each stored child. disablePrompts is always written; xWindow, yWindow and count are
 * written only when non-null. acceptsChild admits CT_DataValidation instances, while addChild
 * appends whatever it is given to the members list that serialize iterates.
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
public class CT_DataValidations extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Boolean disablePrompts = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Long xWindow;
	@Nullable
	public Long yWindow;
	/**
	 * Not derived from members. serialize writes whatever value is assigned, so nothing keeps it
	 * in step with the number of children added.
	 */
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		return CT_DataValidation.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DataValidations ct_DataValidations = (CT_DataValidations) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			// Written without a null check, so a null disablePrompts throws NullPointerException
			// and reaches the catch below before any other attribute is written.
			serializer.attribute("", "disablePrompts",
					ct_DataValidations.disablePrompts.toString());
			if (ct_DataValidations.xWindow != null) {
				serializer.attribute("", "xWindow",
						ct_DataValidations.xWindow.toString());
			}
			if (ct_DataValidations.yWindow != null) {
				serializer.attribute("", "yWindow",
						ct_DataValidations.yWindow.toString());
			}
			if (ct_DataValidations.count != null) {
				serializer.attribute("", "count",
						ct_DataValidations.count.toString());
			}

			Iterator<OfficeElement> iter = ct_DataValidations.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// Children are written in insertion order, each under the tag name returned by its
				// own getTagName.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// Failures are printed and rethrown.
			System.err.println("CT_DataValidations");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
