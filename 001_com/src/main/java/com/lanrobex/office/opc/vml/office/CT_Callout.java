/*
 * Writes an office-namespace callout element. Of the fourteen string fields, ext goes out in the
 * VML namespace and the other thirteen are unprefixed, each written only when non-null and in the
 * order the checks appear. Member elements are then written inside the tag in list order, and the
 * tag is closed with the same namespace and name it was opened with.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Callout extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Each field holds the attribute text exactly as it should appear; toString() on a String
	 * returns the same value, so nothing is converted.
	 */
	public String ext;
	public String on;
	public String type;
	public String gap;
	public String angle;
	public String dropauto;
	public String drop;
	public String distance;
	public String lengthspecified;
	public String length;
	public String accentbar;
	public String textborder;
	public String minusx;
	public String minusy;
	private List<OfficeElement> members;

	public CT_Callout() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			// Fields are read from element, not from this; the child loop passes each item as
			// both, so they are the same object there. A non-callout argument throws
			// ClassCastException before anything is written.
			CT_Callout ct_Callout = (CT_Callout) element;
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			// ext is the only attribute placed in the VML namespace; the rest use an empty
			// namespace and so carry no prefix.
			if (ct_Callout.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",
						ct_Callout.ext.toString());
			if (ct_Callout.on != null)
				serializer.attribute("", "on", ct_Callout.on.toString());
			if (ct_Callout.type != null)
				serializer.attribute("", "type", ct_Callout.type.toString());
			if (ct_Callout.gap != null)
				serializer.attribute("", "gap", ct_Callout.gap.toString());
			if (ct_Callout.angle != null)
				serializer.attribute("", "angle", ct_Callout.angle.toString());
			if (ct_Callout.dropauto != null)
				serializer.attribute("", "dropauto",
						ct_Callout.dropauto.toString());
			if (ct_Callout.drop != null)
				serializer.attribute("", "drop", ct_Callout.drop.toString());
			if (ct_Callout.distance != null)
				serializer.attribute("", "distance",
						ct_Callout.distance.toString());
			if (ct_Callout.lengthspecified != null)
				serializer.attribute("", "lengthspecified",
						ct_Callout.lengthspecified.toString());
			if (ct_Callout.length != null)
				serializer.attribute("", "length", ct_Callout.length.toString());
			if (ct_Callout.accentbar != null)
				serializer.attribute("", "accentbar",
						ct_Callout.accentbar.toString());
			if (ct_Callout.textborder != null)
				serializer.attribute("", "textborder",
						ct_Callout.textborder.toString());
			if (ct_Callout.minusx != null)
				serializer.attribute("", "minusx", ct_Callout.minusx.toString());
			if (ct_Callout.minusy != null)
				serializer.attribute("", "minusy", ct_Callout.minusy.toString());

			Iterator<OfficeElement> elementIterator = ct_Callout
					.memberIterator();
			// Children come after every attribute because the serializer closes the start tag once
			// content begins, and attributes can no longer be added after that.
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			// Any exception stops output at the failing point. It is printed with the class name
			// and rethrown, since the element may lack its end tag.
			System.err.println("CT_Callout");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
