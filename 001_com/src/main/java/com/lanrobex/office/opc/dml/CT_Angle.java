/*
 * Models a DrawingML element with an Integer val attribute and an ordered child list, written
 * inside the drawingml main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Angle extends OfficeElement {

    private static final long serialVersionUID = -1L;
    /**
     * val has no default, so it must be set before serialize; Integer.toString writes it in
     * decimal, e.g. 5400000 as "5400000".
     */
    public Integer val;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_Angle() {
	}

	// Serialize this Object to the given XML XmlSerializer
	@Override
	public void serialize(OfficeElement element,XmlSerializer docWriter,String tagName) {
		try{
			CT_Angle self = (CT_Angle)element;
			docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			// A null val throws here. The catch prints to stderr and rethrows.
			docWriter.attribute("","val", self.val.toString());

			Iterator<OfficeElement> it = self.iterateMembers();

			while (it.hasNext()) {
				OfficeElement member = it.next();

				member.serialize(member,docWriter,member.getTagName());
			}
			docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		}
		catch (Exception e) {
			System.err.println("CT_Angle");
			System.err.println(e);
			// Wrapping in RuntimeException passes the failure on even though serialize declares no
			// checked exceptions, and it keeps the original as the cause.
			throw new RuntimeException(e);
		}

	}
}
