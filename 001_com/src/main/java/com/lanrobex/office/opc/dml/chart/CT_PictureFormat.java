package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element whose String val has no default, so it must be set before serialize.
 */
@NotThreadSafe
public class CT_PictureFormat extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String val;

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
			CT_PictureFormat obj = (CT_PictureFormat) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// If val is null, toString throws and the catch prints the class name and exception, then rethrows it.
			// Neither the children nor the end tag are then written.
			s.attribute("", "val", obj.val.toString());
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			// Members go out in the order addMember received them.
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			System.err.println("CT_PictureFormat");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
