/*
 * Models a container of OLE-item elements with no attributes of its own. serialize writes a start
 * tag with no attributes, each child in the order added through addMember under the child's
 * getTagName, and then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OleItems extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_OleItems()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Accepts only CT_OleItem instances and returns false for null; addMember does not call it.
	 */
	public boolean canContain(OfficeElement obj) {
		return (CT_OleItem.class.isInstance(obj));
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			CT_OleItems oleItems = (CT_OleItems) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			for (Iterator<OfficeElement> it = oleItems.iterateMembers(); it
					.hasNext();) {
				OfficeElement ele = it.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			// Errors are printed and not rethrown, so a failing child leaves this element without
			// its end tag while the caller returns normally.
			System.err.println("CT_OleItems");
			System.err.println(e);
		}
	}
}
