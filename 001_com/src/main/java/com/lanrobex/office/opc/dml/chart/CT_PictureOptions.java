/*
 * Writes a chart-namespace container element with no attributes, only its members in insertion
 * order, each serialized under its own tag name. acceptsChild names the permitted child types,
 * CT_Boolean, CT_PictureFormat and CT_PictureStackUnit. addMember adds any element without
 * checking it.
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
public class CT_PictureOptions extends OfficeElement {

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
		// Subclasses of the listed types also pass, since isInstance tests assignability. A null e
		// gives false.
		return CT_Boolean.class.isInstance(e) || (CT_Boolean.class.isInstance(e)) || (CT_Boolean.class.isInstance(e)) || (CT_PictureFormat.class.isInstance(e)) || (CT_PictureStackUnit.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_PictureOptions obj = (CT_PictureOptions) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			// The error is printed and not passed on, so the caller returns normally.
			System.err.println("CT_PictureOptions");
			System.err.println(e);
		}
	}
}
