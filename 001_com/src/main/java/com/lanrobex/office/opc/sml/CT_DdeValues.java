/*
 * Holds a block of DDE values with rows and cols counts and writes them as attributes before the
 * stored children. acceptsChild admits CT_DdeValue instances. rows and cols start from values
 * produced by ITypeFormatter.LONG and are written unconditionally. Errors are printed to standard
 * error and swallowed.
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
public class CT_DdeValues extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Not compared with the number of children. serialize writes rows and cols as assigned: rows 2
	 * and cols 3 are written even when members holds one value.
	 */
	@Nullable
	public Long rows = ITypeFormatter.LONG.parse("1");
	@Nullable
	public Long cols = ITypeFormatter.LONG.parse("1");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		return CT_DdeValue.class.isInstance(child);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagName) {
		try {
			CT_DdeValues ct_DdeValues = (CT_DdeValues) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			// A null rows or cols makes toString throw NullPointerException, which the catch below
			// prints without rethrowing.
			serializer.attribute("", "rows",
					ct_DdeValues.rows.toString());
			serializer.attribute("", "cols",
					ct_DdeValues.cols.toString());

			Iterator<OfficeElement> iter = ct_DdeValues.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			System.err.println("CT_DdeValues");
			System.err.println(e);
		}
	}

}
