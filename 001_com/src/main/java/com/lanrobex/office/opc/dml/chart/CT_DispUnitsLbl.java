/*
 * Represents a display-units label element whose content is a list of layout, text, shape-property
 * and text-body children, written as XML. The members list is filled by addMember in the order
 * children arrive, and serialize replays that order inside one start and end tag pair in the chart
 * namespace, using each child's own getTagName as its tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * dispUnitsLbl (Display Units Label Display)
 * 
 * This element specifies that the label for a units specification will be
 * displayed on the chart.
 */
@NotThreadSafe
public class CT_DispUnitsLbl extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_DispUnitsLbl() {
		// Start Attribute Construction

		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Appends without consulting acceptsChild, so a caller that wants only permitted children must
	 * check before calling.
	 */
	public void addMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean acceptsChild(OfficeElement newChild) {
		return CT_Layout.class.isInstance(newChild) || CT_Tx.class.isInstance(newChild)
				|| CT_ShapeProperties.class.isInstance(newChild) || CT_TextBody.class.isInstance(newChild);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_DispUnitsLbl ctd = (CT_DispUnitsLbl) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			// A failure, such as a ClassCastException when element is not a CT_DispUnitsLbl, is
			// printed here and not rethrown.
			System.err.println("CT_DispUnitsLbl");
			System.err.println(e);
		}

	}

}
