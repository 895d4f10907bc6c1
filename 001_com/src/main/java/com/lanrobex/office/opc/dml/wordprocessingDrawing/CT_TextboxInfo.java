/*
 * Writes textbox information in the wordprocessingDrawing namespace as an id attribute followed by
 * child elements from three sources: the generic member list, the public txbxContent list and the
 * optional extLst.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_TextboxInfo extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * The default comes from the shared formatter parsing "0", and the value must be non-null at
	 * serialize time because toString is called on it.
	 */
	public Integer id = ITypeFormatter.INTEGER.parse("0");
	/**
	 * Each entry is written in list order under the fixed tag txbxContent, whatever tag name the
	 * entry itself reports.
	 */
	public List<CT_TxbxContent> txbxContent = new ArrayList<CT_TxbxContent>();
	public CT_OfficeArtExtensionList extLst;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer s, String tagName) {
		try {
			CT_TextboxInfo o = (CT_TextboxInfo) content;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tagName);

			s.attribute("", "id", o.id.toString());

			// The member list is written first, children in the order they were added, then the textbox
			// content and extLst when set.
			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}
			for (CT_TxbxContent t : o.txbxContent) {
				t.serialize(t, s, "txbxContent");
			}
			serializeChild(o.extLst, s, "extLst");

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tagName);
		} catch (Exception exc) {
			System.err.println("CT_TextboxInfo");
			System.err.println(exc);
		}
	}
}
