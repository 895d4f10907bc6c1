/*
 * Models an office-namespace rules element with a vml ext attribute and ordered children, and
 * serializes it through an XmlSerializer. The last CT_R child added is also kept in ct_r.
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
public class CT_Rules extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String ext;

	public CT_R ct_r;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * Appends every child; a CT_R also replaces whatever ct_r held, while earlier ones stay in
	 * members.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
		if (CT_R.class.isInstance(child))
			this.ct_r = (CT_R) child;
	}

	/**
	 * True only for CT_R instances; null and all other types give false.
	 */
	public boolean acceptsRuleChild(OfficeElement child) {
		if (CT_R.class.isInstance(child))
			return true;
		else
			return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_Rules theObject = (CT_Rules) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "urn:schemas-microsoft-com:vml";
			// ext has no null check and must be set first. A null value throws inside the try, and
			// the catch prints it without rethrowing.
			out.attribute(namespace, "ext", theObject.ext.toString());

			// Children are emitted after the attribute, in the order they were added.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_Rules");
			System.err.println(e);
		}
	}

}
