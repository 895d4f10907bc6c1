package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Leaf element whose content is the val attribute. acceptsChild rejects every child.
 */
public class CT_ErrDir extends OfficeElement {
	private static final long serialVersionUID = -1L;

	public boolean acceptsChild(OfficeElement p_child) {
		return false;
	}

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement p_child) {
		members.add(p_child);
	}

	/**
	 * Specifies the direction that the error bars shall be displayed.
	 */
	public String val;

	@Override
	public void serialize(OfficeElement element, XmlSerializer p_serializer,
			String p_name) {
		try {
			CT_ErrDir errDir = (CT_ErrDir) element;
			p_serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", p_name);
			// val has no default, so it must be set before serializing. A null val throws here,
			// and the exception is printed to standard error and rethrown unchecked.
			p_serializer.attribute("", "val", errDir.val.toString());
			for (Iterator<OfficeElement> iter = errDir.memberIterator(); iter
					.hasNext();) {
				OfficeElement child = iter.next();
				child.serialize(child, p_serializer, child.getTagName());

			}
			p_serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", p_name);
		} catch (Exception e) {
			System.err.println("CT_ErrDir");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}

}
