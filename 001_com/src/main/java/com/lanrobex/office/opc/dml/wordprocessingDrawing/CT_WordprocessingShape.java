/*
 * Models a word-processing shape. addMember appends a child to an ordered list and also stores it
 * in the typed field that matches its class, which gives named access to parts such as spPr or
 * txbx. serialize writes only the normalEastAsianFlow attribute and the member list, so the typed
 * fields mirror the list, and anything assigned only to a field is not written.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;
import com.lanrobex.office.opc.dml.CT_TextBodyProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_WordprocessingShape extends OfficeElement {
	private static final long serialVersionUID = -1;
	/**
	 * This flag is serialized with toString, so it appears as true or false rather than the 1 or 0
	 * used by the flags in the spreadsheet elements; a null value throws once the tag is open, and
	 * the error is only printed.
	 */
	public Boolean normalEastAsianFlow = ITypeFormatter.BOOLEAN.parse("false");
	public CT_NonVisualDrawingProps cNvPr;
	public CT_NonVisualDrawingShapeProps cNvSpPr;
	public CT_NonVisualConnectorProperties cNvCnPr;
	public CT_ShapeProperties spPr;
	public CT_ShapeStyle style;
	public CT_OfficeArtExtensionList extLst;
	public CT_TextboxInfo txbx;
	public CT_LinkedTextboxInformation linkedTxbx;
	public CT_TextBodyProperties bodyPr;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement m) {
		members.add(m);

		// The checks run in this order and the first match wins. A second member of the same type
		// replaces the field while both stay in the list, and a member that matches none of the
		// listed types is kept only in the list.
		if (CT_NonVisualDrawingProps.class.isInstance(m)) {
			cNvPr = (CT_NonVisualDrawingProps) m;
		} else if (CT_NonVisualDrawingShapeProps.class.isInstance(m)) {
			cNvSpPr = (CT_NonVisualDrawingShapeProps) m;
		} else if (CT_NonVisualConnectorProperties.class.isInstance(m)) {
			cNvCnPr = (CT_NonVisualConnectorProperties) m;
		} else if (CT_ShapeProperties.class.isInstance(m)) {
			spPr = (CT_ShapeProperties) m;
		} else if (CT_ShapeStyle.class.isInstance(m)) {
			style = (CT_ShapeStyle) m;
		} else if (CT_OfficeArtExtensionList.class.isInstance(m)) {
			extLst = (CT_OfficeArtExtensionList) m;
		} else if (CT_TextboxInfo.class.isInstance(m)) {
			txbx = (CT_TextboxInfo) m;
		} else if (CT_LinkedTextboxInformation.class.isInstance(m)) {
			linkedTxbx = (CT_LinkedTextboxInformation) m;
		} else if (CT_TextBodyProperties.class.isInstance(m)) {
			bodyPr = (CT_TextBodyProperties) m;
		}
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer s, String tagName) {
		try {
			CT_WordprocessingShape o = (CT_WordprocessingShape) content;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tagName);

			s.attribute("", "normalEastAsianFlow", o.normalEastAsianFlow.toString());

			Iterator<OfficeElement> ite = o.getMembers();
			while (ite.hasNext()) {
				OfficeElement e = ite.next();
				e.serialize(e, s, e.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tagName);
		} catch (Exception exc) {
			System.err.println("CT_WordprocessingShape");
			System.err.println(exc);
		}
	}
}
