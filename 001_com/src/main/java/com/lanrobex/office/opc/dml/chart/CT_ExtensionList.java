/*
 * Holds an extension-list element that wraps CT_Extension children and writes them to XML in the
 * order they were added. acceptsChild admits CT_Extension alone, addMember appends to a
 * LinkedList, and serialize opens the tag in the chart namespace, lets each child serialize
 * itself, then closes the tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * extLst (Extension List)
 * 
 * This element contains a listing of extension elements.
 */
@NotThreadSafe
public class CT_ExtensionList extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ExtensionList() {
		// Start Attribute Construction

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsChild(OfficeElement newChild) {
		// Null yields false here, unlike the leaf elements such as CT_Extension, whose
		// acceptsChild throws on null.
		return CT_Extension.class.isInstance(newChild);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_ExtensionList ctd = (CT_ExtensionList) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			// An empty list still produces a start and an end tag with nothing between them.
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			System.err.println("CT_ExtensionList");
			System.err.println(e);
		}

	}

}
