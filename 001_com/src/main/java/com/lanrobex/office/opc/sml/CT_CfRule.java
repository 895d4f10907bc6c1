/*
 * Models one conditional-formatting rule as public attribute fields plus an ordered list of child
 * elements, written as a single XML element in the spreadsheet main namespace. Callers set the
 * fields, add children with addMember, then call serialize. serialize writes the attributes in a
 * fixed order and then each child in insertion order. acceptsChild names the five allowed child
 * types, but addMember adds whatever it is given.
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
public class CT_CfRule
		extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nullable
	public String type;

	@Nullable
	public Long dxfId;

	/**
	 * priority has no initial value, and serialize calls toString on it without a check, so it has
	 * to be set before serializing or output stops after the start tag.
	 */
	@Nonnull
	public Integer priority;

	/**
	 * These four flags and equalAverage start as the parsed "false" or "true" strings and are
	 * written every time, even at that starting value. Setting one to null makes serialize fail at
	 * that attribute.
	 */
	@Nullable
	public Boolean stopIfTrue = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean aboveAverage = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean percent = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean bottom = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public String operator;

	@Nullable
	public String text;

	@Nullable
	public String timePeriod;

	@Nullable
	public Long rank;

	@Nullable
	public Integer stdDev;

	@Nullable
	public Boolean equalAverage = ITypeFormatter.BOOLEAN.parse("false");

	/**
	 * Children are kept in insertion order, and serialize writes them in that order after all
	 * attributes.
	 */
	@Nonnull
	private List<OfficeElement> members;


	public CT_CfRule()
	{
		super();
		members = new LinkedList<OfficeElement>();
	}


	public Iterator<OfficeElement> iterateMembers()
	{
		return members.iterator();
	}


	public void addMember(OfficeElement member)
	{
		members.add(member);
	}


	/**
	 * The test uses isInstance, so subclasses of the listed types are accepted too, and a null
	 * child yields false.
	 */
	public boolean acceptsChild(OfficeElement child)
	{
		if (ST_FormulaType.class.isInstance(child)) {
			return true;
		}
		else if (CT_ColorScale.class.isInstance(child)) {
			return true;
		}
		else if (CT_DataBar.class.isInstance(child)) {
			return true;
		}
		else if (CT_IconSet.class.isInstance(child)) {
			return true;
		}
		else if (CT_ExtensionList.class.isInstance(child)) {
			return true;
		}

		return false;
	}
	@Override
	public void serialize(OfficeElement element,XmlSerializer serializer,String tagName)
	{
		try {
			CT_CfRule object = (CT_CfRule) element;
			// Optional attributes without a default are written only when set; a null field such
			// as dxfId or operator is skipped. The required priority attribute and the Boolean
			// flags, which have defaults, are written unconditionally.
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			if (object.type != null) serializer.attribute("", "type", object.type.toString());
			if (object.dxfId != null) serializer.attribute("", "dxfId", object.dxfId.toString());
			serializer.attribute("", "priority", object.priority.toString());
			serializer.attribute("", "stopIfTrue", object.stopIfTrue.toString());
			serializer.attribute("", "aboveAverage", object.aboveAverage.toString());
			serializer.attribute("", "percent", object.percent.toString());
			serializer.attribute("", "bottom", object.bottom.toString());
			if (object.operator != null) serializer.attribute("", "operator", object.operator.toString());
			if (object.text != null) serializer.attribute("", "text", object.text.toString());
			if (object.timePeriod != null) serializer.attribute("", "timePeriod", object.timePeriod.toString());
			if (object.rank != null) serializer.attribute("", "rank", object.rank.toString());
			if (object.stdDev != null) serializer.attribute("", "stdDev", object.stdDev.toString());
			serializer.attribute("", "equalAverage", object.equalAverage.toString());

			for(Iterator<OfficeElement> it = object.iterateMembers(); it.hasNext();) {
				OfficeElement e = it.next();
				// Each child writes itself under the tag name it reports, nested inside this
				// element's open tag.
				e.serialize(e,serializer,e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}catch (Exception e) {
			// The exception is printed and not rethrown, so a caller cannot tell that the output
			// stopped partway.
			System.err.println("CT_CfRule");
			System.err.println(e);
		}
	}

}
