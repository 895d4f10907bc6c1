/*
 * Holds the attributes of one VML handle element and writes them as a start tag with attributes,
 * any members, and an end tag in the VML namespace. Every attribute is a plain string emitted in
 * no namespace and skipped when null.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_H extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Attribute values as text; serialize writes each one under its own name and omits it when
	 * null.
	 */
	public String position;
	public String polar;
	public String map;
	public String invx;
	public String invy;
	public String switch2;
	public String xrange;
	public String yrange;
	public String radiusrange;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(final OfficeElement ele, XmlSerializer xs,
			String tagname) {
		try {
			// The element written is ele, cast to CT_H, not this object, so ele must be a CT_H.
			CT_H h = (CT_H) ele;
			// flush pushes any pending serializer output before this element's tag begins.
			xs.flush();
			xs.startTag("urn:schemas-microsoft-com:vml", tagname);

			if (h.position != null)
				xs.attribute("", "position", h.position.toString());
			if (h.polar != null)
				xs.attribute("", "polar", h.polar.toString());
			if (h.map != null)
				xs.attribute("", "map", h.map.toString());
			if (h.invx != null)
				xs.attribute("", "invx", h.invx.toString());
			if (h.invy != null)
				xs.attribute("", "invy", h.invy.toString());
			if (h.switch2 != null)
				xs.attribute("", "switch2", h.switch2.toString());
			if (h.xrange != null)
				xs.attribute("", "xrange", h.xrange.toString());
			if (h.yrange != null)
				xs.attribute("", "yrange", h.yrange.toString());
			if (h.radiusrange != null)
				xs.attribute("", "radiusrange", h.radiusrange.toString());

			// Members are written after all attributes, each serializing itself under its own tag
			// name.
			Iterator<OfficeElement> members = h.memberIterator();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, xs, member.getTagName());
			}
			xs.endTag("urn:schemas-microsoft-com:vml", tagname);
		} catch (Exception e) {
			// Errors are printed to stderr and passed on to the caller, since this element's start
			// tag may be left unclosed.
			System.err.println("CT_H");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
