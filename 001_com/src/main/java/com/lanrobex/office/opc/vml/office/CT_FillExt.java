/*
 * Writes an office-namespace fill-extension element with two optional attributes, ext in the VML
 * namespace and an unprefixed type, followed by any member elements nested inside.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FillExt extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String ext;
	public String type;
	private List<OfficeElement> members;

	public CT_FillExt() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_FillExt ct_FillExt = (CT_FillExt) element;
			// flush() closes a parent start tag still pending and writes buffered output before
			// this element opens.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			// When both fields are null, the start tag carries no attributes at all.
			if (ct_FillExt.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",
						ct_FillExt.ext.toString());
			if (ct_FillExt.type != null)
				serializer.attribute("", "type", ct_FillExt.type.toString());

			Iterator<OfficeElement> elementIterator = ct_FillExt
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			// Failures are printed and swallowed; the caller is not told, and the end tag may be
			// missing from the output.
			System.err.println("CT_Fill");
			System.err.println(e);
		}
	}

}
