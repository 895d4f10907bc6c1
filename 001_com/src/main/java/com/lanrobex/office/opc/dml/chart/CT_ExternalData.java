package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * externalData (External Data Reference)
 * 
 * This element allows the development of charts linked against external
 * workbooks.
 */
@NotThreadSafe
public class CT_ExternalData extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * id (External Data Identifier)
	 * 
	 * This attribute specifies the relationship id of the external data part for
	 * this instance.
	 */
	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * id has no default. While it is null, serialize writes the start tag, fails on id.toString()
	 * and only logs the error.
	 */
	public CT_ExternalData() {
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
		return CT_Boolean.class.isInstance(newChild);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		final String getURI = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		final String getValue = "id";
		try {
			CT_ExternalData ctd = (CT_ExternalData) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// id is qualified with the relationships namespace URI, not the empty namespace used
			// for val elsewhere. Like any attribute, it must precede the members.
			s.attribute(getURI, getValue, ctd.id.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// The exception is logged and swallowed, so the output may hold an unclosed element.
			System.err.println("CT_ExternalData");
			System.err.println(e);
		}

	}

}
