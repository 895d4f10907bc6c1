/*
 * Collects gradient stops for one drawingml list element. addMember appends every child to members
 * and each CT_GradientStop also to gs, so gs is a typed view in the same order. serialize writes
 * from members only, so each stop appears once per time it was added.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GradientStopList extends OfficeElement {
	private static final long serialVersionUID = -1L;
	private List<OfficeElement>members = new LinkedList<OfficeElement>();
	public List<CT_GradientStop> gs = new ArrayList<CT_GradientStop>();
	
	public Iterator<OfficeElement> memberIterator(){
		return members.iterator();
	}

	/**
	 * Adding the same stop twice puts it twice in both lists, and it is then written twice.
	 */
	public void addMember(OfficeElement member) {
		members.add(member);
		if(CT_GradientStop.class.isInstance(member)){
			gs.add((CT_GradientStop)member);
		}
	}
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String tagName) {
		CT_GradientStopList CtGradientStopList = null;
		OfficeElement CtGradientStopListMember = null;
		try {
			CtGradientStopList = (CT_GradientStopList) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			
			Iterator<OfficeElement> CtGradientStopListMembers = CtGradientStopList.memberIterator();
			while (CtGradientStopListMembers.hasNext()) {
				CtGradientStopListMember = CtGradientStopListMembers
						.next();
				// Each stop writes itself under its own getTagName, not a name fixed here.
				CtGradientStopListMember.serialize(CtGradientStopListMember,
						serializer, CtGradientStopListMember.getTagName());
			}

			serializer.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception e) {
			// Errors are printed and the method returns, so a failing stop cuts the list short and
			// the end tag is not written.
			System.err.println("CT_GradientStopList");
			System.err.println(e);
		}
	}
}
