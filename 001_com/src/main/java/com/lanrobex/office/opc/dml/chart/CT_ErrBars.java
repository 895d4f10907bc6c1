/*
 * Builds the error-bars element of a chart series: an ordered set of direction, type, value-type,
 * boolean, numeric data-source, double, shape-property and extension children, written to XML by
 * serialize. Children arrive through addMember, acceptsChild gates them by type, and serialize
 * nests each child's output between this element's chart-namespace start and end tags.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * errBars (Error Bars)
 * 
 * This element specifies that error bars shall be shown for this series.
 */
@NotThreadSafe
public class CT_ErrBars extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_ErrBars() {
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
	 * A child passes if it is an instance of any listed type; subclasses of those types pass too,
	 * because isInstance checks assignability.
	 */
	public boolean acceptsChild(OfficeElement newChild) {
		return CT_ErrDir.class.isInstance(newChild) || CT_ErrBarType.class.isInstance(newChild)
				|| CT_ErrValType.class.isInstance(newChild) || CT_Boolean.class.isInstance(newChild)
				|| CT_NumDataSource.class.isInstance(newChild) || CT_NumDataSource.class.isInstance(newChild)
				|| CT_Double.class.isInstance(newChild) || CT_ShapeProperties.class.isInstance(newChild)
				|| CT_ExtensionList.class.isInstance(newChild);
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_ErrBars ctd = (CT_ErrBars) element;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);

			Iterator<OfficeElement> iterator = ctd.getMembers();

			while (iterator.hasNext()) {
				OfficeElement member = iterator.next();

				// Each child chooses its own tag through getTagName, so this element never names
				// its children.
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch (Exception e) {
			System.err.println("CT_ErrBars");
			System.err.println(e);
		}

	}

}
