/*
 * Writes a WordprocessingML element with a single required val string, followed by any children in
 * the order addMember received them. canContain admits no child type. Errors during output are
 * logged and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MultiLevelType extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	public boolean canContain(OfficeElement element) {
		// Returns false for any element. A null argument throws NullPointerException from
		// getClass.
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_MultiLevelType o = (CT_MultiLevelType) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// A null val throws here, after the start tag has been emitted.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val",o.val.toString());

			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// The exception is printed and dropped, so the caller proceeds as if serialization
			// succeeded.
			System.err.println("CT_MultiLevelType");
			System.err.println(e);
		}
	}
}
