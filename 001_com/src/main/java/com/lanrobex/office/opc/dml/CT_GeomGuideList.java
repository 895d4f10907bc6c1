/*
 * Writes a guide list element from two sources in turn. First come the members, each under its own
 * tag name, then each guide in gd under the fixed tag gd.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * serialize never writes guideListType. Members and gd reach the output.
 */
public class CT_GeomGuideList extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public String guideListType;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public List<CT_GeomGuide> gd = new ArrayList<CT_GeomGuide>();

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GeomGuideList geomGuideList = null;
		OfficeElement geomGuideListMember = null;
		try {
			geomGuideList = (CT_GeomGuideList) element;
			// startTag and endTag pass the same empty namespace argument instead of the drawingml
			// namespace used by the other classes here, and the two must stay matched.
			serializer.startTag("", tagName);

			Iterator<OfficeElement> geomGuideListMembers = geomGuideList
					.memberIterator();
			while (geomGuideListMembers.hasNext()) {
				geomGuideListMember = geomGuideListMembers
						.next();
				geomGuideListMember.serialize(geomGuideListMember, serializer,
						geomGuideListMember.getTagName());
			}
			// gd is an ArrayList, so guides keep insertion order. A null entry throws, and the
			// catch prints it and swallows it.
			for (CT_GeomGuide guide : geomGuideList.gd) {
				guide.serialize(guide, serializer, "gd");
			}

			serializer.endTag("", tagName);
		} catch (Exception e) {
			System.err.println("CT_GeomGuideList");
			System.err.println(e);
		}
	}
}
