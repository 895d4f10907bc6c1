/*
 * Models a doughnut-chart plot element: a container of series, data-label, slice-angle, hole-size,
 * boolean and extension children that writes itself as XML. No attributes are kept; all content
 * lives in the members list, which serialize walks in insertion order, letting each child write
 * its own subtree through its serialize method.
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
 * doughnutChart (Doughnut Chart)
 * 
 * This element represents the rendering of a doughnut chart onto the overall
 * chart.
 */
@NotThreadSafe
public class CT_DoughnutChart extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_DoughnutChart() {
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
	 * Tests type only: any number of children in any order pass, and every CT_Boolean passes
	 * whatever its tag name.
	 */
	public boolean acceptsChild(OfficeElement newChild) {
		return CT_Boolean.class.isInstance(newChild) || CT_PieSer.class.isInstance(newChild)
				|| CT_DLbls.class.isInstance(newChild) || CT_FirstSliceAng.class.isInstance(newChild)
				|| CT_HoleSize.class.isInstance(newChild) || CT_ExtensionList.class.isInstance(newChild);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			// serialize reads from element, not from this; element must be a CT_DoughnutChart or
			// the cast fails and the catch block prints the error.
			CT_DoughnutChart ctd = (CT_DoughnutChart) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			System.err.println("CT_DoughnutChart");
			System.err.println(e);
		}

	}

}
