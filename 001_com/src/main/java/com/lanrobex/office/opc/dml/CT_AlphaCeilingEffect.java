/*
 * Models a DrawingML element with no attributes, whose output is only its child list. It writes a
 * start tag in the drawingml main namespace, lets each member serialize itself under its own tag
 * name in list order, then writes the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_AlphaCeilingEffect extends OfficeElement {
    private static final long serialVersionUID = -1L;
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_AlphaCeilingEffect() {
	}

	// Serialize this Object to the given XML XmlSerializer
	@Override
	public void serialize(OfficeElement element,XmlSerializer docWriter,String tagName) {
		try{
			CT_AlphaCeilingEffect self = (CT_AlphaCeilingEffect) element;
			docWriter.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);

			Iterator<OfficeElement> it = self.iterateMembers();

			while (it.hasNext()) {
				OfficeElement member = it.next();

				// An exception that escapes a member's serialize is caught below, printed to
				// stderr and not rethrown, so this element's end tag is skipped.
				member.serialize(member,docWriter,member.getTagName());
			}
			docWriter.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
		} catch (Exception e) {
			System.err.println("CT_AlphaCeilingEffect");
			System.err.println(e);
		}

	}
}
