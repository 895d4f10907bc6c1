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
 * firstSliceAng (First Slice Angle)
 * 
 * This element specifies the angle of the first pie or doughnut slice, in
 * clockwise degrees from up/north.
 */
@NotThreadSafe
public class CT_FirstSliceAng extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (First Slice Angle), 0 by default.
	 */
	@Nullable
	public Integer val;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * The constructor starts val at the documented default of 0 degrees, so a new instance
	 * serializes without further setup.
	 */
	public CT_FirstSliceAng() {
		// Start Attribute Construction

		this.val = ITypeFormatter.INTEGER.parse("0");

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
			CT_FirstSliceAng ctd = (CT_FirstSliceAng) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// Integer.toString gives the text, so 90 is written as "90" and -30 as "-30". No range
			// check happens here.
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// Errors, including a null val, are printed to standard error and swallowed.
			System.err.println("CT_FirstSliceAng");
			System.err.println(e);
		}

	}

}
