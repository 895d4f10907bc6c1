/*
 * Writes a WordprocessingML element with one required val string and any children in insertion
 * order. canContain rejects all children, and addMember accepts any element without checking.
 * Errors are printed to standard error and swallowed.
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
public class CT_NumRestart extends OfficeElement {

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
		// Always false. A null element still throws NullPointerException from getClass.
		element.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer emitter,
			String tagName) {
		try {
			CT_NumRestart o = (CT_NumRestart) elem;
			emitter.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			// A null val throws NullPointerException once the start tag is already written.
			emitter.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main","val",o.val.toString());

			Iterator<OfficeElement> it = o.getMembers();
			while (it.hasNext()) {
				OfficeElement child = it.next();
				child.serialize(child, emitter, child.getTagName());
			}

			emitter.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// No rethrow, so a failed write is visible only on standard error.
			System.err.println("CT_NumRestart");
			System.err.println(e);
		}
	}
}
