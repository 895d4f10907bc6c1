package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with one Double val and no default, so val must be assigned before serialize. No child
 * element is accepted.
 */
@NotThreadSafe
public class CT_PictureStackUnit extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public Double val;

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
			CT_PictureStackUnit obj = (CT_PictureStackUnit) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// Double.toString writes 2 as "2.0". A null val throws here, and the exception is printed
			// and passed on to the caller.
			s.attribute("", "val", obj.val.toString());
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			// Members added anyway are still emitted, in order.
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			System.err.println("CT_PictureStackUnit");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
