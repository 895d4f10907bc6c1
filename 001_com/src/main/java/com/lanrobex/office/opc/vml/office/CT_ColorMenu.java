/*
 * Models an office-namespace color menu element with an optional vml ext attribute, four optional
 * color attributes and an ordered list of children, and writes it through an XmlSerializer.
 * serialize opens the tag, emits the non-null attributes, serializes every child in the order
 * addChild received them and closes the tag.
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
public class CT_ColorMenu extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String strokecolor;

	@Nullable
	public String fillcolor;

	@Nullable
	public String shadowcolor;

	@Nullable
	public String extrusioncolor;

	@Nullable
	public String ext;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * Appends in order with no type check; serialize later emits children in this same order.
	 */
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
			CT_ColorMenu theObject = (CT_ColorMenu) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "urn:schemas-microsoft-com:vml";
			// ext is written first and in the vml namespace, and the color attributes follow
			// unqualified. Attributes that are null are omitted.
			if (theObject.ext != null)
				out.attribute(namespace, "ext", theObject.ext.toString());
			namespace = "";
			if (theObject.strokecolor != null)
				out.attribute(namespace, "strokecolor",
						theObject.strokecolor.toString());
			namespace = "";
			if (theObject.fillcolor != null)
				out.attribute(namespace, "fillcolor",
						theObject.fillcolor.toString());
			namespace = "";
			if (theObject.shadowcolor != null)
				out.attribute(namespace, "shadowcolor",
						theObject.shadowcolor.toString());
			namespace = "";
			if (theObject.extrusioncolor != null)
				out.attribute(namespace, "extrusioncolor",
						theObject.extrusioncolor.toString());

			// Each child writes itself with its own tag name, nested inside this element after all
			// attributes.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_ColorMenu");
			System.err.println(e);
		}
	}

}
