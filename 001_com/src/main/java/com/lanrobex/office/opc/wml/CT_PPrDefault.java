/*
 * Wraps the document-default paragraph properties. Its only accepted child is a CT_PPrGeneral, and
 * it has no attributes. serialize opens the tag, has each member write itself, and closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PPrDefault extends OfficeElement {

	@Nonnull
	private List<OfficeElement> members;

	public CT_PPrDefault() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Accepts anything. acceptsChild is a separate check callers can apply.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
	}

	private static final long serialVersionUID = -1;

	public boolean acceptsChild(OfficeElement e) {
		Class<? extends OfficeElement> c = e.getClass();
		// True only for CT_PPrGeneral or subclasses.
		return CT_PPrGeneral.class.isAssignableFrom(c);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String elemName) {
		try {
			CT_PPrDefault v = (CT_PPrDefault) o;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
			Iterator<OfficeElement> iter = v.getMembers();
			while (iter.hasNext()) {
				OfficeElement child = iter.next();
				// A CT_PPrGeneral child catches its own exceptions, so failures inside it never
				// reach this catch block.
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elemName);
		} catch (Exception e) {
			// Failures print and propagate, so the caller does not keep writing into an unfinished element.
			System.err.println("CT_PPrDefault");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
