/*
 * Models a date grouping item and writes it as one element in the SpreadsheetML main namespace.
 * Year, month and grouping are required; day, hour, minute and second are optional. acceptsChild
 * accepts no child type. serialize's child loop therefore writes only what addChild stored
 * directly. Any failure in serialize is printed and rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * writeXml emits year, month and dateTimeGrouping as attributes, so those must be non-null first;
 * day, hour, minute and second are written only when set.
 */
@NotThreadSafe
public class CT_DateGroupItem extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Integer year;
	@Nonnull
	public Integer month;
	@Nullable
	public Integer day;
	@Nullable
	public Integer hour;
	@Nullable
	public Integer minute;
	@Nullable
	public Integer second;
	@Nonnull
	public String dateTimeGrouping;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		// child.getClass() throws NullPointerException for a null child. Any other child gets
		// false.
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		try {
			// A ClassCastException from an element of the wrong type is wrapped and rethrown by
			// the catch below.
			CT_DateGroupItem ct_DateGroupItem = (CT_DateGroupItem) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			serializer.attribute("", "year",
					ct_DateGroupItem.year.toString());
			serializer.attribute("", "month",
					ct_DateGroupItem.month.toString());
			// Each optional part is tested on its own, so day can be omitted while hour is
			// written. No check ties the four together.
			if (ct_DateGroupItem.day != null) {
				serializer.attribute("", "day", ct_DateGroupItem.day.toString());
			}
			if (ct_DateGroupItem.hour != null) {
				serializer.attribute("", "hour", ct_DateGroupItem.hour.toString());
			}
			if (ct_DateGroupItem.minute != null) {
				serializer.attribute("", "minute",
						ct_DateGroupItem.minute.toString());
			}
			if (ct_DateGroupItem.second != null) {
				serializer.attribute("", "second",
						ct_DateGroupItem.second.toString());
			}
			serializer.attribute("", "dateTimeGrouping",
					ct_DateGroupItem.dateTimeGrouping.toString());

			// members normally stays empty because acceptsChild refuses everything. addChild
			// appends regardless, and anything stored that way is written here.
			Iterator<OfficeElement> iter = ct_DateGroupItem.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// Exceptions are printed to stderr and rethrown.
			System.err.println("CT_DateGroupItem");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
