/*
 * Writes a chart-namespace list element whose members are written in insertion order between this
 * element's start and end tags, each by its own serialize under its own tag name.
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
public class CT_PivotFmts extends OfficeElement {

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
		// Only CT_PivotFmt instances, including subclasses, pass, and null gives false. addMember
		// does not call this check.
		return CT_PivotFmt.class.isInstance(e);
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_PivotFmts obj = (CT_PivotFmts) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			System.err.println("CT_PivotFmts");
			System.err.println(e);
			// A failure rethrown by a member's serialize arrives here, is printed, and is wrapped
			// once more before it reaches the caller.
			throw new RuntimeException(e);
		}
	}
}
