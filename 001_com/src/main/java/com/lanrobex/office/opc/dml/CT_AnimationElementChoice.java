/*
 * Attribute-less DrawingML element whose acceptsMember check admits CT_AnimationDgmElement and
 * CT_AnimationChartElement instances. serialize writes the start tag, each stored child in
 * insertion order under the child's own tag name, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AnimationElementChoice extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_AnimationElementChoice() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Subclasses of either type pass as well, since isAssignableFrom checks the candidate's
	 * runtime class; addMember stores any element regardless.
	 */
	public boolean acceptsMember(OfficeElement o) {
		Class<? extends OfficeElement> oc = o.getClass();
		boolean result = false;
		result |= CT_AnimationDgmElement.class.isAssignableFrom(oc);
		result |= CT_AnimationChartElement.class.isAssignableFrom(oc);
		return result;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs, String tagName) {
		try {
			CT_AnimationElementChoice classObj = (CT_AnimationElementChoice) obj;
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			Iterator<OfficeElement> iterOfficeElement = classObj.memberIterator();
			while (iterOfficeElement.hasNext()) {
				OfficeElement part = iterOfficeElement.next();
				// The two accepted child types catch their own exceptions, so a failing child is
				// printed and the loop moves on to the next one.
				part.serialize(part, xs, part.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationElementChoice");
			System.err.println(e);
		}
	}
}
