/*
 * Writes a VML textbox element to an XmlPull serializer. The five attribute fields become optional
 * attributes, and then each child element in the member list writes itself inside the tag. id,
 * style and inset are unprefixed attributes, while singleclick and insetmode go in the office
 * namespace.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Textbox extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public String id;
	public String style;
	public String inset;
	public String singleclick;
	public String insetmode;
	private List<OfficeElement> members;

	/**
	 * Starts with an empty member list, so a new textbox serializes as a tag holding only the
	 * attributes that are set.
	 */
	public CT_Textbox() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_Textbox ct_Textbox = (CT_Textbox) element;
			// flush() closes any start tag still pending in the serializer and pushes buffered
			// output to the stream before this element begins.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:vml", string);
			if (ct_Textbox.id != null)
				serializer.attribute("", "id", ct_Textbox.id.toString());
			if (ct_Textbox.style != null)
				serializer.attribute("", "style", ct_Textbox.style.toString());
			if (ct_Textbox.inset != null)
				serializer.attribute("", "inset", ct_Textbox.inset.toString());
			if (ct_Textbox.singleclick != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"singleclick", ct_Textbox.singleclick.toString());
			if (ct_Textbox.insetmode != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"insetmode", ct_Textbox.insetmode.toString());

			Iterator<OfficeElement> elementIterator = ct_Textbox
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				// Each child is passed as both receiver and element, with its own tag name, so it
				// writes its own fields nested inside this tag.
				item.serialize(item, serializer, item.getTagName());
			}

			serializer.endTag("urn:schemas-microsoft-com:vml", string);

		} catch (Exception e) {
			System.err.println("CT_Textbox");
			System.err.println(e);
		}
	}

}
