/*
 * Writes a grayscale effect as a drawingml element with no attributes. Its only content is the
 * members list, with each entry serializing itself under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GrayscaleEffect extends OfficeElement {
	private static final long serialVersionUID = -1L;
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	
	/**
	 * Any failure, including an element of the wrong type, is printed to stderr under this class name
	 * and swallowed.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GrayscaleEffect grayscaleEffect = null;
		OfficeElement grayscaleEffectMember = null;
		try {
			grayscaleEffect = (CT_GrayscaleEffect) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
			Iterator<OfficeElement> grayscaleEffectMembers = grayscaleEffect.memberIterator();
			while (grayscaleEffectMembers.hasNext()) {
				grayscaleEffectMember = grayscaleEffectMembers
						.next();
				// Each member is both receiver and argument, so its own serialize casts it to its
				// class. A nested failure is handled by that member's catch and reaches this one
				// only if the member rethrows.
				grayscaleEffectMember.serialize(grayscaleEffectMember,
						serializer, grayscaleEffectMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// The class name is printed first so the error line can be traced to this element.
			System.err.println("CT_GrayscaleEffect");
			System.err.println(e);
		}		
	}
}
