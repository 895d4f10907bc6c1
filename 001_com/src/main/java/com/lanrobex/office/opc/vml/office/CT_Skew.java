/*
 * Writes a skew element in the office namespace with up to six optional string attributes,
 * skipping any that are null, then serializes its members in list order under their own tag names.
 * ext is qualified with the vml namespace and the others are unqualified. The serializer is
 * flushed before the tag starts. Any exception is printed to standard error instead of being
 * rethrown.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Skew extends OfficeElement {

	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator for the members of CT_Skew
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public String ext;

	public String id;

	public String on;

	public String offset;

	public String origin;

	public String matrix;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String ele_name) {
		try {
			CT_Skew childObj = (CT_Skew) obj;
			// flush closes any parent start tag still pending and pushes buffered output before
			// this element opens.
			s.flush();

			s.startTag("urn:schemas-microsoft-com:office:office", ele_name);

			// Attribute order in the output follows the order of these checks, not the order in
			// which the fields were assigned.
			if (childObj.ext != null) {
				s.attribute("urn:schemas-microsoft-com:vml", "ext", childObj.ext.toString());
			}

			if (childObj.id != null) {
				s.attribute("", "id", childObj.id.toString());
			}

			if (childObj.on != null) {
				s.attribute("", "on", childObj.on.toString());
			}

			if (childObj.offset != null) {
				s.attribute("", "offset", childObj.offset.toString());
			}

			if (childObj.origin != null) {
				s.attribute("", "origin", childObj.origin.toString());
			}

			if (childObj.matrix != null) {
				s.attribute("", "matrix", childObj.matrix.toString());
			}

			// The iterator is taken from childObj, so children come from the element passed in,
			// not necessarily from this instance.
			Iterator<OfficeElement> itr = childObj.memberIterator();
			while (itr.hasNext()) {
				OfficeElement ele = itr.next();
				ele.serialize(ele, s, ele.getTagName());
			}

			s.endTag("urn:schemas-microsoft-com:office:office", ele_name);
		} catch (Exception ex) {
			System.err.println("CT_Skew");
			System.err.println(ex);
		}
	}
}
