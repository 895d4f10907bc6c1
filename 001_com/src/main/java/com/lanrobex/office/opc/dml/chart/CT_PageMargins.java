/*
 * Writes a chart-namespace element with six numeric attributes, l, r, t, b, header and footer,
 * plus any members added through addMember. serialize writes the start tag, all six attributes in
 * that order, each member in insertion order, and then the end tag.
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
public class CT_PageMargins extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public Double l;
	@Nonnull
	public Double r;
	@Nonnull
	public Double t;
	@Nonnull
	public Double b;
	@Nonnull
	public Double header;
	@Nonnull
	public Double footer;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return this.members.iterator();
	}

	public void addMember(OfficeElement e) {
		this.members.add(e);
	}

	public boolean acceptsChild(OfficeElement e) {
		// no child elements are accepted; a null element still fails here
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_PageMargins obj = (CT_PageMargins) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			s.attribute("", "l", obj.l.toString());
			s.attribute("", "r", obj.r.toString());
			s.attribute("", "t", obj.t.toString());
			s.attribute("", "b", obj.b.toString());
			s.attribute("", "header", obj.header.toString());
			s.attribute("", "footer", obj.footer.toString());
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			// A null field throws at its toString after the start tag is already out. The
			// exception is printed and swallowed, which leaves the element open and the later
			// attributes unwritten.
			System.err.println("CT_PageMargins");
			System.err.println(e);
		}
	}
}
