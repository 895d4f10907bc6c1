/*
 * Writes a font reference as a drawingml element with an idx attribute, then up to six color
 * children taken from typed fields, then the members list. The color fields and members are
 * independent, and nothing here keeps them in step.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * serialize writes each of the six color fields that is set, followed by the entries in
 * members.
 */
public class CT_FontReference extends OfficeElement{
	private static final long serialVersionUID = -1L;
	/**
	 * idx has no default and must be assigned before serialize is called.
	 */
	public String idx;
	public CT_ScRgbColor scrgbClr;		
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;	
	public CT_PresetColor prstClr;

	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	/**
	 * element must be a CT_FontReference. Children are written in members order, each naming its own
	 * tag.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_FontReference fontReference = null;
		OfficeElement fontReferenceMember = null;
		try {
			fontReference = (CT_FontReference) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			// idx is written unconditionally. A null throws after startTag, is printed by the
			// catch and is not rethrown.
			serializer.attribute("", "idx", fontReference.idx.toString());

			// Colors are written in this fixed order, scrgbClr through prstClr. Each one uses the
			// tag name given here rather than its own getTagName.
			serializeChild(fontReference.scrgbClr, serializer, "scrgbClr");
			serializeChild(fontReference.srgbClr, serializer, "srgbClr");
			serializeChild(fontReference.hslClr, serializer, "hslClr");
			serializeChild(fontReference.sysClr, serializer, "sysClr");
			serializeChild(fontReference.schemeClr, serializer, "schemeClr");
			serializeChild(fontReference.prstClr, serializer, "prstClr");

			Iterator<OfficeElement> fontReferenceMembers = fontReference.memberIterator();
			while (fontReferenceMembers.hasNext()) {
				fontReferenceMember = fontReferenceMembers
						.next();
				fontReferenceMember.serialize(fontReferenceMember, serializer,
						fontReferenceMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// Once the catch runs, no endTag is written and the caller returns normally.
			System.err.println("CT_FontReference");
			System.err.println(e);
		}
	}
}
