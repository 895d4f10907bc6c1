/*
 * Describes a shared items element: Boolean flags about the kinds of values present, optional
 * numeric and date bounds, a count and an ordered list of value children. acceptsChild admits six
 * child types: CT_Missing, CT_Number, CT_Boolean, CT_Error, CT_String and CT_DateTime. serialize
 * opens the tag in the spreadsheetml main namespace and writes the flags in a fixed order, then
 * the bounds and count that are set, then longText. It then writes each member through its own
 * serialize and tag name and closes the tag. Exceptions are printed to stderr.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SharedItems extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	/**
	 * Flag defaults are parsed from "true" or "false" text through ITypeFormatter. A new instance
	 * takes containsSemiMixedTypes, containsNonDate and containsString from "true" and the other
	 * five contains flags from "false".
	 */
	@Nullable public Boolean containsSemiMixedTypes = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable public Boolean containsNonDate = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable public Boolean containsDate = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable public Boolean containsString = ITypeFormatter.BOOLEAN.parse("true");
	@Nullable public Boolean containsBlank = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable public Boolean containsMixedTypes = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable public Boolean containsNumber = ITypeFormatter.BOOLEAN.parse("false");
	@Nullable public Boolean containsInteger = ITypeFormatter.BOOLEAN.parse("false");
	/**
	 * The bounds and count have no default and stay null until set, which is how serialize knows
	 * to leave them out.
	 */
	@Nullable public Double minValue;
	@Nullable public Double maxValue;
	@Nullable public Date minDate;
	@Nullable public Date maxDate;
	@Nullable public Long count;
	@Nullable public Boolean longText = ITypeFormatter.BOOLEAN.parse("false");

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Each check is OR-ed into result, so an element matching any one of the six types is
	 * accepted; the order of the checks does not change the answer.
	 */
	public boolean acceptsChild(OfficeElement ele) {
		boolean result = false;
		result = result || (CT_Missing.class.isInstance(ele));
		result = result || (CT_Number.class.isInstance(ele));
		result = result || (CT_Boolean.class.isInstance(ele));
		result = result || (CT_Error.class.isInstance(ele));
		result = result || (CT_String.class.isInstance(ele));
		result = result || (CT_DateTime.class.isInstance(ele));
		return result;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer serializer, String serializeElementName) {
		try {
			CT_SharedItems element = (CT_SharedItems) ele;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
			// The five null-default fields are written only when they have been set.
			serializer.attribute("", "containsSemiMixedTypes", element.containsSemiMixedTypes.toString());
			serializer.attribute("", "containsNonDate", element.containsNonDate.toString());
			serializer.attribute("", "containsDate", element.containsDate.toString());
			serializer.attribute("", "containsString", element.containsString.toString());
			serializer.attribute("", "containsBlank", element.containsBlank.toString());
			serializer.attribute("", "containsMixedTypes", element.containsMixedTypes.toString());
			serializer.attribute("", "containsNumber", element.containsNumber.toString());
			serializer.attribute("", "containsInteger", element.containsInteger.toString());
			if (element.minValue != null) serializer.attribute("", "minValue", element.minValue.toString());
			if (element.maxValue != null) serializer.attribute("", "maxValue", element.maxValue.toString());
			// Dates are written in xsd dateTime form, in UTC.
			if (element.minDate != null) serializer.attribute("", "minDate", formatDateTime(element.minDate));
			if (element.maxDate != null) serializer.attribute("", "maxDate", formatDateTime(element.maxDate));
			if (element.count != null) serializer.attribute("", "count", element.count.toString());
			// longText is the last attribute, after count, and like the flags it is written
			// without a null check.
			serializer.attribute("", "longText", element.longText.toString());

			for (Iterator<OfficeElement> it = element.memberIterator(); it.hasNext();) {
				OfficeElement member = it.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", serializeElementName);
		} catch (Exception ex) {
			System.err.println("CT_SharedItems");
			System.err.println(ex);
		}
	}
}
