/*
 * Writes a linked textbox reference in the wordprocessingDrawing namespace. The output holds the
 * id and seq attributes, then the optional extLst child, then any elements in the member list.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LinkedTextboxInformation extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * id and seq have no default, so both must be set before serialize runs; if either is null,
	 * toString throws after the tag is opened, and the exception is only printed.
	 */
	public Integer id;
	public Integer seq;
	public CT_OfficeArtExtensionList extLst;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer s, String tagName) {
		try {
			CT_LinkedTextboxInformation o = (CT_LinkedTextboxInformation) content;

			// This tag is qualified with the wordprocessingDrawing namespace, and the tagName argument
			// is only the element name. The same pair must close the tag.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tagName);

			s.attribute("", "id", o.id.toString());
			s.attribute("", "seq", o.seq.toString());

			// extLst goes to the inherited serializeChild under the name extLst, so it is written
			// ahead of the member list.
			serializeChild(o.extLst, s, "extLst");

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tagName);
		} catch (Exception exc) {
			System.err.println("CT_LinkedTextboxInformation");
			System.err.println(exc);
		}
	}
}
