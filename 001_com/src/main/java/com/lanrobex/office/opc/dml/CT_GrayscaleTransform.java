/*
 * Writes a drawingml element with no attributes whose content is the members list, in the same way
 * as CT_GrayscaleEffect and CT_GammaTransform; only the class name printed on error differs.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GrayscaleTransform extends OfficeElement {
	private static final long serialVersionUID = -1L;
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}
	/**
	 * element must be a CT_GrayscaleTransform. Each member writes itself under its own tag name, and
	 * exceptions are only printed.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GrayscaleTransform grayscaleTransform = null;
		OfficeElement grayscaleTransformMember = null;
		try {
			grayscaleTransform = (CT_GrayscaleTransform) element;
			// The namespace passed to startTag and endTag must be the same string so that the tags
			// match.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

			Iterator<OfficeElement> grayscaleTransformMembers = grayscaleTransform.memberIterator();
			while (grayscaleTransformMembers.hasNext()) {
				grayscaleTransformMember = grayscaleTransformMembers
						.next();
				grayscaleTransformMember.serialize(grayscaleTransformMember,
						serializer, grayscaleTransformMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// The exception is dropped after printing, and the caller gets a normal return.
			System.err.println("CT_GrayscaleTransform");
			System.err.println(e);
		}	
	}
}
