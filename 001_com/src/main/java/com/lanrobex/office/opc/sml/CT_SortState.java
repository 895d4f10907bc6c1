/*
 * Holds a required ref and three defaulted settings, and writes them as one element in the
 * SpreadsheetML main namespace, followed by its CT_SortCondition and extension-list children.
 * Failures are printed and then rethrown wrapped in RuntimeException. A failing child condition
 * therefore shows up twice on standard error and reaches the caller doubly wrapped.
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
public class CT_SortState extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Defaults are columnSort false, caseSensitive false and sortMethod "none". All four
	 * attributes are written every time.
	 */
	@Nullable
	public Boolean columnSort = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public Boolean caseSensitive = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable
	public String sortMethod = ITypeFormatter.STRING.parse("none");
	/**
	 * Required with no default. If it is null, serialize throws after the three defaulted
	 * attributes are written.
	 */
	@Nonnull
	public String ref;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * True for CT_SortCondition or CT_ExtensionList instances and their subclasses. Null gives
	 * false.
	 */
	public boolean canContain(OfficeElement e) {
		boolean r = com.lanrobex.office.opc.sml.CT_SortCondition.class
				.isInstance(e)
				|| com.lanrobex.office.opc.sml.CT_ExtensionList.class
						.isInstance(e);
		return r;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xs, String name) {
		try {
			CT_SortState element = (CT_SortState) e;
			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
			xs.attribute("", "columnSort", element.columnSort.toString());
			xs.attribute("", "caseSensitive", element.caseSensitive.toString());
			xs.attribute("", "sortMethod", element.sortMethod.toString());
			xs.attribute("", "ref", element.ref.toString());

			// Children are written in the order added, so conditions come out in the sequence they
			// were added to this list.
			Iterator<OfficeElement> itor = element.memberIterator();
			while (itor.hasNext()) {
				OfficeElement ple = itor.next();
				ple.serialize(ple, xs, ple.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", name);
		} catch (Exception ex) {
			System.err.println(CT_SortState.class.getSimpleName());
			System.err.println(ex);
			// Example: a child condition with a null ref prints "CT_SortCondition" and its
			// exception, then this handler prints "CT_SortState" and the wrapped exception, then
			// wraps it again.
			throw new RuntimeException(ex);
		}
	}
}
