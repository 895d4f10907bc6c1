/*
 * Holds the consolidation settings, a function name and four label or link flags, and writes them
 * as attributes of one spreadsheetml element that wraps any CT_DataRefs children. Every field
 * starts from a default parsed from literal text and is written even when unchanged.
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
public class CT_DataConsolidate extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * function is a free string written verbatim; nothing here checks it against a set of allowed
	 * names.
	 */
	@Nullable
	public String function = ITypeFormatter.STRING.parse("sum");

	@Nullable
	public Boolean startLabels = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean leftLabels = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean topLabels = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean link = ITypeFormatter.BOOLEAN.parse("false");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Only CT_DataRefs members pass, and a null member yields false; addMember skips this check.
	 */
	public boolean acceptsMember(OfficeElement member) {
		if (CT_DataRefs.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer doc, String elementName) {
		try {
			CT_DataConsolidate obj = (CT_DataConsolidate) element;

			doc.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
			doc.attribute("", "function", obj.function.toString());
			doc.attribute("", "startLabels", obj.startLabels.toString());
			doc.attribute("", "leftLabels", obj.leftLabels.toString());
			doc.attribute("", "topLabels", obj.topLabels.toString());
			doc.attribute("", "link", obj.link.toString());
			Iterator<OfficeElement> objs = obj.iterateMembers();
			while (objs.hasNext()) {
				OfficeElement o = objs.next();
				// Each child is passed as its own element and named by its own getTagName. A
				// CT_DataRefs therefore writes its CT_DataRef items nested inside this element.
				o.serialize(o, doc, o.getTagName());
			}
			doc.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_DataConsolidate");
			System.err.println(e);
		}
	}
}
