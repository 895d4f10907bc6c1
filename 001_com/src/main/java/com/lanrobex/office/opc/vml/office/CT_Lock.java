/*
 * Writes an office-namespace lock element whose twelve optional string fields become attributes of
 * the same names. ext goes in the VML namespace and the rest are unprefixed, each written only
 * when non-null. Member elements are then nested inside in list order, and any error is printed
 * instead of reaching the caller.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Lock extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Each field holds attribute text as-is; leaving one null omits that attribute.
	 */
	public String ext;
	public String position;
	public String selection;
	public String grouping;                             
	public String ungrouping;
	public String rotation;
	public String cropping;
	public String verticies;
	public String adjusthandles;
	public String text;
	public String aspectratio;
	public String shapetype;
	private List<OfficeElement> members;

	/**
	 * A new lock has no children and no attributes, so it serializes to an empty element in the
	 * office namespace.
	 */
	public CT_Lock() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			CT_Lock ct_Lock = (CT_Lock) element;
			// flush() closes any start tag still pending and writes buffered output before this
			// element opens.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			if (ct_Lock.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",
						ct_Lock.ext.toString());
			// Attributes follow the order of these checks; for example, position always comes
			// before selection when both are set.
			if (ct_Lock.position != null)
				serializer.attribute("", "position", ct_Lock.position.toString());
			if (ct_Lock.selection != null)
				serializer.attribute("", "selection", ct_Lock.selection.toString());
			if (ct_Lock.grouping != null)
				serializer.attribute("", "grouping", ct_Lock.grouping.toString());
			if (ct_Lock.ungrouping != null)
				serializer.attribute("", "ungrouping", ct_Lock.ungrouping.toString());
			if (ct_Lock.rotation != null)
				serializer.attribute("", "rotation", ct_Lock.rotation.toString());
			if (ct_Lock.cropping != null)
				serializer.attribute("", "cropping", ct_Lock.cropping.toString());
			if (ct_Lock.verticies != null)
				serializer.attribute("", "verticies", ct_Lock.verticies.toString());
			if (ct_Lock.adjusthandles != null)
				serializer.attribute("", "adjusthandles", ct_Lock.adjusthandles.toString());
			if (ct_Lock.text != null)
				serializer.attribute("", "text", ct_Lock.text.toString());
			if (ct_Lock.aspectratio != null)
				serializer.attribute("", "aspectratio", ct_Lock.aspectratio.toString());
			if (ct_Lock.shapetype != null)
				serializer.attribute("", "shapetype", ct_Lock.shapetype.toString());

			Iterator<OfficeElement> elementIterator = ct_Lock
					.memberIterator();
			// Each child writes its own start and end tags here, so its output stays nested inside
			// this element.
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			System.err.println("CT_Lock");
			System.err.println(e);
		}
	}

}
