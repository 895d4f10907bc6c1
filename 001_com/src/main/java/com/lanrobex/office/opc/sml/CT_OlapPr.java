/*
 * Models an OLAP-properties element: booleans with schema defaults plus an optional connection
 * string and an optional drill count. serialize writes the attributes in schema order, skipping
 * localConnection and rowDrillCount while they are null. It then writes any children stored
 * through addMember, followed by the end tag. Exceptions are printed to stderr and not rethrown,
 * so a failure leaves partial output and a normal return.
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

/**
 * <pre>
 * &lt;complexType name="CT_OlapPr">
 * &lt;attribute name="local" default="false" type="xsd:boolean" />
 * &lt;attribute name="localConnection" type="ST_Xstring" />
 * &lt;attribute name="localRefresh" default="true" type="xsd:boolean" />
 * &lt;attribute name="sendLocale" default="false" type="xsd:boolean" />
 * &lt;attribute name="rowDrillCount" type="xsd:unsignedInt" />
 * &lt;attribute name="serverFill" default="true" type="xsd:boolean" />
 * &lt;attribute name="serverNumberFormat" default="true" type="xsd:boolean" />
 * &lt;attribute name="serverFont" default="true" type="xsd:boolean" />
 * &lt;attribute name="serverFontColor" default="true" type="xsd:boolean" />
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_OlapPr extends OfficeElement {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * local and sendLocale start from "false"; localRefresh and the four server flags start from
	 * "true". All seven are written on every serialize call.
	 */
	@Nullable
	public Boolean local = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * localConnection and rowDrillCount start null and are written only when set.
	 */
	@Nullable
	public String localConnection;

	@Nullable
	public Boolean localRefresh = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean sendLocale = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Held as a Long, so any xsd:unsignedInt value up to 4294967295 can be stored; toString writes
	 * it in decimal.
	 */
	@Nullable
	public Long rowDrillCount;

	@Nullable
	public Boolean serverFill = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean serverNumberFormat = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean serverFont = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean serverFontColor = ITypeFormatter.BOOLEAN.parse("true");

	public CT_OlapPr() {

		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * obj.getClass() makes a null argument throw NullPointerException. Every non-null object gets
	 * false, so no child type is accepted here.
	 */
	public boolean canContain(OfficeElement obj) {
		obj.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			CT_OlapPr olapPr = (CT_OlapPr) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			out.attribute("", "local", olapPr.local.toString());
			if (olapPr.localConnection != null) {
				out.attribute("", "localConnection", olapPr.localConnection.toString());
			}
			out.attribute("", "localRefresh", olapPr.localRefresh.toString());
			out.attribute("", "sendLocale", olapPr.sendLocale.toString());
			if (olapPr.rowDrillCount != null) {
				out.attribute("", "rowDrillCount", olapPr.rowDrillCount.toString());
			}
			out.attribute("", "serverFill", olapPr.serverFill.toString());
			out.attribute("", "serverNumberFormat", olapPr.serverNumberFormat.toString());
			out.attribute("", "serverFont", olapPr.serverFont.toString());
			out.attribute("", "serverFontColor", olapPr.serverFontColor.toString());
			// Children stored by addMember are written here whatever canContain says, in insertion
			// order, each under its own getTagName.
			for (Iterator<OfficeElement> it = olapPr.iterateMembers(); it
					.hasNext();) {
				OfficeElement ele = it.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_OlapPr");
			System.err.println(e);
		}
	}
}
