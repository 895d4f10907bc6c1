/*
 * Models a DrawingML element that has public fields for six kinds of color child plus a generic
 * member list. serialize writes the start tag, each member under its own tag name, and the end
 * tag. It prints any exception to stderr instead of passing it on.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AlphaInverseEffect extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public CT_ScRgbColor scrgbClr;
	public CT_HslColor hslClr;
	public CT_SRgbColor srgbClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_AlphaInverseEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	@Override
	public void serialize(OfficeElement element,XmlSerializer docWriter,String tagName) {
		try{
			CT_AlphaInverseEffect self = (CT_AlphaInverseEffect) element;
			docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			Iterator<OfficeElement> it = self.iterateMembers();

			while (it.hasNext()) {
				OfficeElement member = it.next();

				// The member is passed as itself because each shown serialize casts its first
				// argument to its own class.
				member.serialize(member,docWriter,member.getTagName());
			}
			docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		} catch (Exception e) {
			System.err.println("CT_AlphaInverseEffect");
			System.err.println(e);
		}

	}
}
