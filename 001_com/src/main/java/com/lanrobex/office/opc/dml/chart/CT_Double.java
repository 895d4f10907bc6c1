package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * double (Double)
 * 
 * This element specifies a floating point value.
 */
@NotThreadSafe
public class CT_Double extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (Double Value)
	 * 
	 * This field specifies a floating point value which shall be used by the
	 * parent object.
	 */
	@Nonnull
	public Double val;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * val has no default and stays null until assigned. Serializing it then writes the start tag,
	 * fails on val.toString(), logs the error and rethrows it.
	 */
	public CT_Double() {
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
		// No child elements are accepted; a null child still throws.
		newChild.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		final String getValue = "val";
		try {
			CT_Double ctd = (CT_Double) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// Double.toString decides the text, so 1000.0 is written as "1000.0" and 1.0E7 as
			// "1.0E7".
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			System.err.println("CT_Double");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}

}
