/*
 * Writes the file version element: five optional string attributes, each written as is when
 * non-null, then any child elements. Nothing is parsed or checked, so the values appear in the
 * output exactly as the caller set them. A failure prints its stack trace and is swallowed, so
 * serialize returns normally even if the tag was left open.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_FileVersion extends OfficeElement {
	private static final long serialVersionUID = -1;

	/**
	 * All five fields are plain strings with no defaults; while null, an attribute is left out.
	 */
	public String appName;
	public String lastEdited;
	public String lowestEdited;
	public String rupBuild;
	public String codeName;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String tagName) {
		try {
			CT_FileVersion x = (CT_FileVersion) element;
			s.startTag(null, tagName);
			if (null != appName)
				s.attribute("", "appName", x.appName.toString());
			if (null != lastEdited)
				s.attribute("", "lastEdited", x.lastEdited.toString());
			if (null != lowestEdited)
				s.attribute("", "lowestEdited", x.lowestEdited.toString());
			if (null != rupBuild)
				s.attribute("", "rupBuild", x.rupBuild.toString());
			if (null != codeName)
				s.attribute("", "codeName", x.codeName.toString());
			Iterator<OfficeElement> memberIterator = x.memberIterator();
			while (memberIterator.hasNext()) {
				OfficeElement m = memberIterator.next();
				// Children come after all five attributes, since attributes must be written before
				// any child content.
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(null, tagName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
