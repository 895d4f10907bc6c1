/*
 * Writes a chart-namespace container element with no attributes of its own. serialize emits the
 * start tag, then every member added through addMember in insertion order, each by its own
 * serialize and tag name, and then the end tag. acceptsChild reports which child types belong
 * here, but addMember does not consult it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Pie3DChart extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean acceptsChild(OfficeElement e) {
		// Returns true for instances or subclasses of CT_Boolean, CT_PieSer, CT_DLbls or
		// CT_ExtensionList. A null e gives false.
		return CT_Boolean.class.isInstance(e) || (CT_PieSer.class.isInstance(e)) || (CT_DLbls.class.isInstance(e)) || (CT_ExtensionList.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_Pie3DChart obj = (CT_Pie3DChart) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			// Errors are printed and swallowed.
			System.err.println("CT_Pie3DChart");
			System.err.println(e);
		}
	}
}
