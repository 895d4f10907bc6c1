/*
 * Models a dynamic filter as one SpreadsheetML element with a required type and optional numeric
 * and date bounds. serialize writes type, then val, valIso, maxVal and maxValIso when they are not
 * null, with Doubles through toString and Dates through formatDateTime. Members follow, then the
 * end tag. Failures are printed and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_DynamicFilter extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	/**
	 * Required: serialize calls type.toString with no null check, so type must be set before
	 * serializing.
	 */
	@Nonnull
	public String				type;
	/**
	 * Written with Double.toString, so 1.5 becomes "1.5" and 10000000.0 becomes "1.0E7". maxVal is
	 * written the same way.
	 */
	@Nullable
	public Double				val;
	@Nullable
	public Date					valIso;
	@Nullable
	public Double				maxVal;
	@Nullable
	public Date					maxValIso;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts no child type. getClass makes a null argument throw NullPointerException.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_DynamicFilter self = (CT_DynamicFilter) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			ser.attribute("", "type", self.type.toString());
			if (self.val != null) {
				ser.attribute("", "val", self.val.toString());
			}
			// Dates are written as xsd:dateTime text in UTC.
			if (self.valIso != null) {
				ser.attribute("", "valIso", formatDateTime(self.valIso));
			}
			if (self.maxVal != null) {
				ser.attribute("", "maxVal", self.maxVal.toString());
			}
			if (self.maxValIso != null) {
				ser.attribute("", "maxValIso", formatDateTime(self.maxValIso));
			}

			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DynamicFilter");
			System.err.println(e);
			// Rethrowing as RuntimeException surfaces the error to the caller, and the stderr
			// lines only add a trace.
			throw new RuntimeException(e);
		}

	}
}
