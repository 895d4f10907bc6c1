package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.a.c;
import javax.annotation.g;
import javax.annotation.h;

import org.xmlpull.v1.XmlSerializer;

/**
 * No field has a default, so all five attributes must be set before writeXml calls toString on
 * them.
 */
@c
public class CT_DateTime extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@g
	public Date v;
	@h
	public Boolean u;
	@h
	public Boolean f;
	@h
	public String c;
	@h
	public Long cp;

	@g
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getChildren() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	public boolean acceptsChild(OfficeElement child) {
		Class<?> childClass = child.getClass();
		// Children are written in insertion order after the attributes.
		return CT_X.class.isInstance(childClass);
	}

	@Override
	public void serialize(OfficeElement element,
			XmlSerializer serializer, String tagName) {
		try {
			CT_DateTime ct_DateTime = (CT_DateTime) element;
			serializer.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);
			// Date.toString uses the JVM's default zone and a form like "Mon Jan 05 10:00:00 UTC
			// 2015", not ISO 8601.
			serializer.attribute("", "v",
					ct_DateTime.v.toString());
			serializer.attribute("", "u", ct_DateTime.u.toString());
			serializer.attribute("", "f", ct_DateTime.f.toString());
			serializer.attribute("", "c", ct_DateTime.c.toString());
			serializer.attribute("", "cp",
					ct_DateTime.cp.toString());

			Iterator<OfficeElement> iter = ct_DateTime.getChildren();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					tagName);

		} catch (Exception e) {
			// A failure is only printed, and the element is left unterminated.
			System.err.println("CT_DateTime");
			System.err.println(e);
		}
	}

}
