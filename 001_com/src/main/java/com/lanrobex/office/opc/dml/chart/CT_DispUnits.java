/*
 * Holds a value-axis display-units element as an ordered list of child elements and writes it to
 * XML through an XmlSerializer. Children are appended with addMember, acceptsChild reports which
 * types may be children, and serialize emits the start tag, then each child in insertion order
 * under its own tag name, then the end tag.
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
 * dispUnits (Display Units of Value Axis)
 * 
 * This element specifies the scale on a value axis.
 */
@NotThreadSafe
public class CT_DispUnits extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_DispUnits() {
		// Start Attribute Construction

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true for instances of the four listed types, and false for null because
	 * isInstance(null) is false.
	 */
	public boolean acceptsChild(OfficeElement newChild) {
		return CT_Double.class.isInstance(newChild) || CT_BuiltInUnit.class.isInstance(newChild)
				|| CT_DispUnitsLbl.class.isInstance(newChild) || CT_ExtensionList.class.isInstance(newChild);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_DispUnits ctd = (CT_DispUnits) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// The error is printed and not rethrown, so the caller returns normally and the end
			// tag may never have been written.
			System.err.println("CT_DispUnits");
			System.err.println(e);
		}

	}

}
