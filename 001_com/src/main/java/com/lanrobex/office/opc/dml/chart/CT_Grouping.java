/*
 * Represents a chart grouping element with one string val attribute, set to a default by the
 * constructor and written by serialize as an attribute with no namespace. It takes no children
 * through acceptsChild, yet keeps the same members list and iteration as the container elements,
 * so any member added directly is still written inside the tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * grouping (The Type of Grouping within a Chart)
 */
@NotThreadSafe
public class CT_Grouping extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (Grouping), "standard" by default.
	 */
	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Grouping() {
		// Start Attribute Construction

		this.val = ITypeFormatter.STRING.parse("standard");

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsChild(OfficeElement newChild) {
		// No child elements are accepted; a null child still throws.
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		final String getValue = "val";
		try {
			CT_Grouping ctd = (CT_Grouping) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// The empty namespace string puts val in no namespace, so it appears unprefixed; val
			// must be non-null here or the write fails after the start tag.
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			System.err.println("CT_Grouping");
			System.err.println(e);
		}

	}

}
