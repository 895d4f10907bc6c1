/*
 * Holds the length bounds and value-visibility flag of a data bar and writes them as attributes of
 * one spreadsheetml element. Nested CT_Cfvo and CT_Color children follow in the order they were
 * added. The three attributes start from defaults parsed from literal text and are always written.
 * A null in any of them therefore stops output right after the start tag, and the exception is
 * only printed.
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
public class CT_DataBar extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * minLength and maxLength are set independently; nothing here checks that minLength stays at
	 * or below maxLength.
	 */
	@Nullable
	public Long minLength = ITypeFormatter.LONG.parse("10");

	@Nullable
	public Long maxLength = ITypeFormatter.LONG.parse("90");

	@Nullable
	public Boolean showValue = ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsMember(OfficeElement member) {
		// Either child type is accepted, in any mix or number. Nothing reorders them, so the order
		// of addMember calls is the order written.
		if ((CT_Cfvo.class.isInstance(member)) || (CT_Color.class.isInstance(member)))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			CT_DataBar obj = (CT_DataBar) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			doc.attribute("", "minLength", obj.minLength.toString());
			doc.attribute("", "maxLength", obj.maxLength.toString());
			doc.attribute("", "showValue", obj.showValue.toString());
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_DataBar");
			System.err.println(e);
		}
	}
}
