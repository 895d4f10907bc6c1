/*
 * Holds an ordered list of child elements for a chart string reference and writes them out as one
 * element in the DrawingML chart namespace. Children are appended in insertion order through
 * addMember. acceptsChild limits them to string, string-data and extension-list types, but
 * addMember itself does not check. serialize opens the tag under the given name, lets each child
 * write itself under its own tag name, then closes the tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_StrRef extends OfficeElement {
	private static final long serialVersionUID = -1L;
	private List<OfficeElement> members;

	public CT_StrRef() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement el) {
		this.members.add(el);
	}

	/**
	 * Returns true for just these three child types; any other type, and null (isInstance gives
	 * false for null), yields false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		if (stringType.class.isInstance(child))
			return(true);
		if (CT_StrData.class.isInstance(child))
			return(true);
		if (CT_ExtensionList.class.isInstance(child))
			return(true);
		return(false);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.opc.OfficeElement#serialize(com.lanrobex.office.opc.OfficeElement, org.xmlpull.v1.XmlSerializer, java.lang.String)
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name) {
		try {
			CT_StrRef node = (CT_StrRef)element;
			// The tag name comes from the caller, so the same node can be written under whatever
			// element name its parent uses.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

				for (Iterator<OfficeElement> iterator = node.iterateMembers(); iterator.hasNext();) {
					// Each member passes itself as element, matching the cast at the top of
					// serialize in these classes.
					OfficeElement member = iterator.next();
					member.serialize(member, serializer, member.getTagName());
				}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		} catch(Exception e) {
			System.err.println("CT_StrRef");
			System.err.println(e);
		}
	}

}
