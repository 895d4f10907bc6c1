/*
 * Serializes an office-namespace entry element through an XmlSerializer. Its two optional Integer
 * attributes are held in public fields and are followed by any children added through addChild.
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

/**
 * Office-namespace entry with two Integer attributes, new and old. The field new2 is written as the
 * attribute new.
 */
@NotThreadSafe
public class CT_Entry extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Integer rather than int, so null can mark an absent attribute, which is distinct from zero.
	 */
	@Nullable
	public Integer new2;

	@Nullable
	public Integer old;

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
			CT_Entry theObject = (CT_Entry) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "";
			// Integers are written through toString in decimal, so 7 becomes "7". A null field
			// is left out.
			if (theObject.new2 != null) {
				out.attribute(namespace, "new", theObject.new2.toString());
			}
			namespace = "";
			if (theObject.old != null) {
				out.attribute(namespace, "old", theObject.old.toString());
			}

			// Children, if any, are written after both attributes in the order addChild received
			// them.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_Entry");
			System.err.println(e);
		}
	}

}
