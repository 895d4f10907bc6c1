package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * Tab stop whose val and pos attributes are written unconditionally and leader only when set; it
 * accepts no child types.
 */
@NotThreadSafe
public class CT_TabStop extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	@Nonnull
	public String val;

	@Nullable
	public String leader;

	@Nonnull
	public String pos;

	private static final long serialVersionUID = -1;

	public CT_TabStop() {
	}

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	/**
	 * Always false for a non-null element.
	 */
	public boolean isAllowedChild(OfficeElement e) {
		// Fails on a null element
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem,
			XmlSerializer serializer,
			String name) {
		try {
			CT_TabStop stop = (CT_TabStop) elem;
			String runame = name;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
			// val and pos must be non-null; leader is optional. A null val or pos throws here, and the
			// remaining output of this element is not written.
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", stop.val.toString());

			if (stop.leader != null) {
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader", stop.leader.toString());
			}

			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos", stop.pos.toString());

			Iterator<OfficeElement> iterator = stop.memberIterator();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child,
						serializer,
						child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", runame);
		} catch (Exception e) {
			System.err.println("CT_TabStop");
			System.err.println(e);
		}
	}

}
