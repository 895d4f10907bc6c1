/*
 * Writes a relation element in the office namespace through an XmlPull serializer. It carries four
 * string attributes, followed by the members list serialized in order, each under its own tag
 * name. None of the attributes is null-checked, so ext, idsrc, iddest and idcntr must all be set
 * before serializing. Any exception ends the output early and is only printed to standard error.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Relation extends OfficeElement {

	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator for the members of CT_Relation
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public String ext;

	public String idsrc;

	public String iddest;

	public String idcntr;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String ele_name) {
		try {
			CT_Relation childObj = (CT_Relation) obj;
			s.startTag("urn:schemas-microsoft-com:office:office", ele_name);

			// ext is qualified with the vml namespace and the other three are unqualified. All
			// attributes must be written after startTag and before any child, because XmlPull
			// accepts no attributes once content has begun.
			s.attribute("urn:schemas-microsoft-com:vml", "ext", childObj.ext.toString());
			s.attribute("", "idsrc", childObj.idsrc.toString());
			s.attribute("", "iddest", childObj.iddest.toString());
			s.attribute("", "idcntr", childObj.idcntr.toString());

			Iterator<OfficeElement> itr = childObj.memberIterator();
			while (itr.hasNext()) {
				OfficeElement ele = itr.next();
				ele.serialize(ele, s, ele.getTagName());
			}

			s.endTag("urn:schemas-microsoft-com:office:office", ele_name);
		} catch (Exception ex) {
			System.err.println("CT_Relation");
			System.err.println(ex);
		}
	}
}
