/*
 * Writes a WordprocessingML element that carries a required val string and any children added
 * through addMember. The children are emitted in insertion order between the start and end tags.
 * Each child is written under the tag name it reports itself.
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
public class CT_MailMergeSourceType extends OfficeElement {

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

	/**
	 * Accepts no child type. A null element throws NullPointerException at getClass.
	 */
	public boolean canContain(OfficeElement element) {
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_MailMergeSourceType o = (CT_MailMergeSourceType) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val",o.val.toString());

			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// The failure is printed to standard error and not rethrown. The caller therefore
			// continues, and the emitter is left wherever the failure stopped it.
			System.err.println("CT_MailMergeSourceType");
			System.err.println(e);
		}
	}
}
