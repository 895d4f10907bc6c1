/*
 * Writes an office-namespace clip-path element whose single optional attribute, v, is also placed
 * in the office namespace, followed by any member elements nested inside.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_ClipPath extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	/**
	 * Holds the text of the v attribute; a null value leaves the attribute out.
	 */
	public String v;
	
	private List<OfficeElement> members;

	public CT_ClipPath() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_ClipPath ct_ClipPath = (CT_ClipPath) element;
			// flush() closes any start tag still pending in the serializer and writes buffered
			// output before this tag opens.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			if (ct_ClipPath.v != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office", "v",
						ct_ClipPath.v.toString());

			Iterator<OfficeElement> elementIterator = ct_ClipPath
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				// A child that throws leaves this loop, so the remaining children and this
				// element's end tag are not written.
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			// Errors are printed and rethrown; tags already written stay in the output.
			System.err.println("CT_ClipPath");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
