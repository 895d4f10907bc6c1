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
 * errValType (Error Value Type)
 * 
 * This element specifies the type of values to use for specific error bars.
 */
@NotThreadSafe
public class CT_ErrValType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (Error Value Type), "fixedVal" by default.
	 */
	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * The constructor sets val to the documented default, so a new instance has a value to write
	 * without being configured.
	 */
	public CT_ErrValType() {
		// Start Attribute Construction

		this.val = ITypeFormatter.STRING.parse("fixedVal");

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
			CT_ErrValType ctd = (CT_ErrValType) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// This is an unqualified attribute, and it has to be written before any child content.
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// The failure is logged and swallowed, and the end tag may be missing from the output.
			System.err.println("CT_ErrValType");
			System.err.println(e);
		}

	}

}
