/*
 * Models an extension element identified by a uri attribute and writes it as one SpreadsheetML
 * element followed by any members. serialize writes the start tag, then uri, then each member
 * through its own serialize in insertion order, then the end tag. Exceptions are printed to
 * standard error and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Extension extends OfficeElement {
	private static final long	serialVersionUID	= -1L;
	@Nonnull
	private List<OfficeElement>	members				= new LinkedList<OfficeElement>();
	@Nullable
	public String				uri;

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Accepts no child type. The getClass call turns a null argument into a NullPointerException.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer ser, String tagName) {
		try {
			CT_Extension self = (CT_Extension) elem;
			ser.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			ser.attribute("", "uri", self.uri.toString());

			// serialize walks the list as it is, so members added despite isAllowedChild are still
			// written.
			for (Iterator<OfficeElement> iterator = self.memberIterator(); iterator.hasNext();) {
				OfficeElement child = iterator.next();
				child.serialize(child, ser, child.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// The error is printed and swallowed, so the caller gets a normal return.
			System.err.println("CT_Extension");
			System.err.println(e);
		}

	}
}
