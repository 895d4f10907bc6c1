/*
 * Models an office-namespace element with an optional vml ext attribute, an optional colors string
 * and ordered children. It serializes them through an XmlSerializer in that order: start tag,
 * attributes, children, end tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColorMru extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String ext;

	@Nullable
	public String colors;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	public void addChild(OfficeElement child) {
		this.members.add(child);
	}

	/**
	 * Returns false for every non-null child; a null child throws NullPointerException from
	 * getClass.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> typeCheck = child.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_ColorMru theObject = (CT_ColorMru) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "urn:schemas-microsoft-com:vml";
			// ext and colors are optional; a null one is not written.
			if (theObject.ext != null)
				out.attribute(namespace, "ext", theObject.ext.toString());
			namespace = "";
			if (theObject.colors != null)
				out.attribute(namespace, "colors", theObject.colors.toString());

			// Children are written after the attributes, each under its own tag name, in insertion
			// order.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_ColorMru");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
