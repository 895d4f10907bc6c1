/*
 * Represents a bar-gap element carrying a single val attribute and no permitted children, and
 * writes it as one XML element. The constructor fills val from its default text through
 * ITypeFormatter.STRING, and serialize writes val as an unprefixed attribute right after the start
 * tag and before any members, since an XmlSerializer takes attributes only before content.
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
 * gapWidth (Gap Width)
 * 
 * This element specifies the gap width that is placed between bar clusters.
 */
@NotThreadSafe
public class CT_GapAmount extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (Gap Width), "150%" by default.
	 */
	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_GapAmount() {
		// Start Attribute Construction

		this.val = ITypeFormatter.STRING.parse("150%");

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Still appends even though acceptsChild returns false for every non-null child; serialize
	 * then writes such members after the val attribute.
	 */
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
			CT_GapAmount ctd = (CT_GapAmount) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// If val was set to null, its toString call fails after the start tag is written and
			// the error lands here, leaving the element unclosed.
			System.err.println("CT_GapAmount");
			System.err.println(e);
		}

	}

}
