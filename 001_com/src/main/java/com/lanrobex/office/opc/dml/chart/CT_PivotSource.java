package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element without attributes whose content is its members.
 */
@NotThreadSafe
public class CT_PivotSource extends OfficeElement {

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
		// ST_XstringType comes from the shared types package, and the other two accepted types are
		// chart types. A null e yields false.
		return ST_XstringType.class.isInstance(e) || (CT_UnsignedInt.class.isInstance(e)) || (CT_ExtensionList.class.isInstance(e));
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String node) {
		try {
			CT_PivotSource obj = (CT_PivotSource) o;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
			// ---to add the leaf nodes under the current node----
			Iterator<OfficeElement> it1 = obj.memberIterator();
			// Members are written in insertion order. An exception escaping one stops the rest and
			// the end tag, and is printed with this class name and passed on to the caller.
			while (it1.hasNext()) {
				OfficeElement e1 = it1.next();
				e1.serialize(e1, s, e1.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", node);
		} catch (Exception e) {
			System.err.println("CT_PivotSource");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
