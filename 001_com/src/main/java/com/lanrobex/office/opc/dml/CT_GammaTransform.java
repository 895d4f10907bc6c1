/*
 * Writes a gamma transform as a drawingml element with no attributes. Its content is only the
 * entries of members, each written under its own tag name, and with no members it is an empty
 * element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GammaTransform extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GammaTransform gammaTransform = null;
		OfficeElement gammaTransformMember = null;
		try {
			gammaTransform = (CT_GammaTransform) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			Iterator<OfficeElement> gammaTransformMembers = gammaTransform.memberIterator();
			while (gammaTransformMembers.hasNext()) {
				gammaTransformMember = gammaTransformMembers
						.next();
				// The member is passed as both receiver and element, so its serialize casts it to
				// its own class.
				gammaTransformMember.serialize(gammaTransformMember,
						serializer, gammaTransformMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// Failures are printed under the class name and not rethrown.
			System.err.println("CT_GammaTransform");
			System.err.println(e);
		}
	}
}
