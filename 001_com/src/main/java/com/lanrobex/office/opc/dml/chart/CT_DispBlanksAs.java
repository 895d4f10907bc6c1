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
 * dispBlanksAs (Display Blanks As)
 * 
 * This element specifies how blank cells are plotted on the chart.
 */
@NotThreadSafe
public class CT_DispBlanksAs extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * val (Display Blanks As Setting), "zero" by default.
	 */
	@Nullable
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * The constructor sets val to its documented default, so a new instance can be serialized
	 * without assigning val first.
	 */
	public CT_DispBlanksAs() {
		// Start Attribute Construction

		this.val = ITypeFormatter.STRING.parse("zero");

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
			CT_DispBlanksAs ctd = (CT_DispBlanksAs) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// The attribute has to be written right after startTag and before any child content,
			// so val goes out ahead of the members.
			s.attribute("", getValue, ctd.val.toString());

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// A failure is printed to standard error and then rethrown, so the caller learns
			// that the end tag may never have been written.
			System.err.println("CT_DispBlanksAs");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}

}
