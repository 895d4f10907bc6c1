/*
 * Models a DrawingML element with a rad attribute that defaults to "0" and an ordered child list.
 * It writes them as one element in the drawingml main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AlphaOutsetEffect extends OfficeElement {

    private static final long serialVersionUID = -1L;
    public String rad = ITypeFormatter.STRING.parse("0");
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_AlphaOutsetEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	@Override
	public void serialize(OfficeElement element,XmlSerializer docWriter,String tagName) {
		try {
			CT_AlphaOutsetEffect self = (CT_AlphaOutsetEffect) element;
			docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			// rad is written as stored text with no check that it is numeric; a null rad throws
			// here, and the catch below prints it to stderr without rethrowing, so no end tag
			// follows.
			docWriter.attribute("","rad", self.rad.toString());

			Iterator<OfficeElement> it = self.iterateMembers();

			while (it.hasNext()) {
				OfficeElement member = it.next();

				member.serialize(member,docWriter,member.getTagName());
			}
			docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		} catch (Exception e) {
			System.err.println("CT_AlphaOutsetEffect");
			System.err.println(e);
		}
	}
}
