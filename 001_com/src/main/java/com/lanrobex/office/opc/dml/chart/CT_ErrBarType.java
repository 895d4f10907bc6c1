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
 * errBarType (Error Bar Type)
 * 
 * This element specifies whether error bars are drawn in both directions,
 * positive directions only, or negative directions only.
 */
@NotThreadSafe
public class CT_ErrBarType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (Error Bar Type), "both" by default.
	 */
	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * The constructor sets val to the documented default, so an unconfigured error bar type still
	 * serializes with a value.
	 */
	public CT_ErrBarType() {
		// Start Attribute Construction

		this.val = ITypeFormatter.STRING.parse("both");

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
			CT_ErrBarType ctd = (CT_ErrBarType) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// val must be written before any member, because attributes are only allowed right
			// after startTag.
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// The exception is only printed. Nothing is rethrown, so a half-written element can be
			// left open in the output.
			System.err.println("CT_ErrBarType");
			System.err.println(e);
		}

	}

}
