/*
 * Holds a required string value v, seven optional attributes without defaults and four defaulted
 * flags, and writes them as one element in the SpreadsheetML main namespace. Any CT_Tuples or CT_X
 * children stored with addMember are written after the attributes. Failures are printed to
 * standard error and swallowed, not rethrown.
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
public class CT_String extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Required and unconditionally written. A null v stops serialize before any other attribute.
	 */
	@Nonnull
	public String v;
	@Nullable
	public Boolean u;
	@Nullable
	public Boolean f;
	@Nullable
	public String c;
	@Nullable
	public Long cp;
	@Nullable
	public Long in;
	@Nullable
	public String bc;
	@Nullable
	public String fc;
	/**
	 * These four flags start false and are written every time, after whichever optional attributes
	 * are set.
	 */
	@Nullable
	public Boolean i = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean un = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean st = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean b = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Children are kept in insertion order, and that order is kept in the output.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Stores any element; canContain is not checked here.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	public boolean canContain(OfficeElement e) {
		// Accepts CT_Tuples or CT_X instances, subclasses included. Null gives false.
		boolean r = com.lanrobex.office.opc.sml.CT_Tuples.class
				.isInstance(e)
				|| com.lanrobex.office.opc.sml.CT_X.class.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_String element = (CT_String) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			// Attributes are written in this order. The value v must be set; the seven optional
			// attributes without a default are skipped when they are null.
			xs.attribute("", "v", element.v.toString());
			// Example: with v set to abc and only u also set, to true, the tag starts v="abc"
			// u="true" and then goes straight on to i, un, st and b.
			if (element.u != null) xs.attribute("", "u", element.u.toString());
			if (element.f != null) xs.attribute("", "f", element.f.toString());
			if (element.c != null) xs.attribute("", "c", element.c.toString());
			if (element.cp != null) xs.attribute("", "cp", element.cp.toString());
			if (element.in != null) xs.attribute("", "in", element.in.toString());
			if (element.bc != null) xs.attribute("", "bc", element.bc.toString());
			if (element.fc != null) xs.attribute("", "fc", element.fc.toString());
			xs.attribute("", "i", element.i.toString());
			xs.attribute("", "un", element.un.toString());
			xs.attribute("", "st", element.st.toString());
			xs.attribute("", "b", element.b.toString());

			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			// The exception is printed with the class name and not rethrown, so the caller
			// continues as if the element were written.
			System.err.println(CT_String.class.getSimpleName());
			System.err.println(ex);
		}
	}
}
