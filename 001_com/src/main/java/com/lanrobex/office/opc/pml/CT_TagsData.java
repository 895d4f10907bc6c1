package com.lanrobex.office.opc.pml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a CT_TagsData pml complex type.
 */
@NotThreadSafe
public class CT_TagsData extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * id is written in the relationships namespace rather than unqualified, so the serializer must
	 * produce a prefix for it; a null id fails the write.
	 */
	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over all available members as:
	 * <p>
	 * OfficeElement member
	 * 
	 * @return members
	 */
	public Iterator<OfficeElement> membersIterator() {
		return this.members.iterator();
	}

	/**
	 * Add the given OfficeElement to members.
	 * 
	 * @param member
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean canContain(OfficeElement elem) {
		// fails on a null element
		elem.getClass();
		// This always returns false, so no child type is accepted.
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser,
			String defaultNsName) {
		try {
			CT_TagsData obj = (CT_TagsData) elem;
			// A wrong elem type throws ClassCastException, printed below.
			ser.startTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);

			// write attributes id
			ser.attribute(
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
					"id", obj.id.toString());

			// write members
			{
				Iterator<OfficeElement> it = obj.membersIterator();
				while (it.hasNext()) {
					OfficeElement child = it.next();
					child.serialize(child, ser, child.getTagName());
				}
			}

			ser.endTag(
					"http://schemas.openxmlformats.org/presentationml/2006/main",
					defaultNsName);
		} catch (Exception ex) {
			// The failure is not rethrown, and a tag already started is left open.
			System.err.println("CT_TagsData");
			System.err.println(ex);
		}
	}
}
