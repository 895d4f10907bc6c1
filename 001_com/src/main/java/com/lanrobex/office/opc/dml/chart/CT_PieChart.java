/*
 * Writes a chart-namespace container element without attributes. serialize emits the start tag,
 * each member in the order addMember stored it, and the end tag. Member order is left to the
 * caller, since the list is written as is and is never sorted or checked.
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
public class CT_PieChart extends OfficeElement {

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
		// Accepts the same types as CT_Pie3DChart plus CT_FirstSliceAng. A null e gives false.
		return CT_Boolean.class.isInstance(e) || (CT_PieSer.class.isInstance(e)) || (CT_DLbls.class.isInstance(e)) || (CT_FirstSliceAng.class.isInstance(e)) || (CT_ExtensionList.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_PieChart obj = (CT_PieChart) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			// Errors are printed and not rethrown, so a failing child leaves the element unclosed
			// without the caller knowing.
			System.err.println("CT_PieChart");
			System.err.println(e);
		}
	}
}
