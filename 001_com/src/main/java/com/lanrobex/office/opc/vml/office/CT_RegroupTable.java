/*
 * Models an office-namespace regroup table holding a vml ext attribute and a list of children, and
 * writes it through an XmlSerializer. The last CT_Entry child added is also kept in ct_entry.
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
public class CT_RegroupTable extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String ext;

	public CT_Entry ct_entry;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * ct_entry tracks only the most recent CT_Entry. Earlier ones remain in members and are still
	 * serialized.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
		if (CT_Entry.class.isInstance(child))
			this.ct_entry = (CT_Entry) child;
	}

	/**
	 * True only for CT_Entry instances; null and other types give false.
	 */
	public boolean acceptsEntryChild(OfficeElement child) {
		if (CT_Entry.class.isInstance(child))
			return true;
		else
			return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_RegroupTable theObject = (CT_RegroupTable) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "urn:schemas-microsoft-com:vml";
			// ext is written without a null check, so it must be set before serialize. Otherwise
			// the NullPointerException is caught, printed and not rethrown.
			out.attribute(namespace, "ext", theObject.ext.toString());

			// Each child, including every CT_Entry, is written in insertion order under its own
			// tag name.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_RegroupTable");
			System.err.println(e);
		}
	}

}
