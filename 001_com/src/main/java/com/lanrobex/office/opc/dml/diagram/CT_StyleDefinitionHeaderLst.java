/*
 * Models a list element whose only accepted children are CT_StyleDefinitionHeader instances. It
 * has no attributes; serialize opens one DrawingML diagram element named by its third argument and
 * lets each added header write itself in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_StyleDefinitionHeaderLst extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_StyleDefinitionHeaderLst() {
		super();
		members = new LinkedList<OfficeElement>();

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without calling isAllowedChild, so any OfficeElement can end up in the list.
	 */
	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	public boolean isAllowedChild(OfficeElement child) {
		if (CT_StyleDefinitionHeader.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs,
			String prefix) {
		try {

			// Fields come from obj; a different type throws ClassCastException, which reaches the
			// catch below.
			CT_StyleDefinitionHeaderLst docObj = (CT_StyleDefinitionHeaderLst) obj;

			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			System.err.println("CT_StyleDefinitionHeaderLst");
			System.err.println(ex);
		}
	}



}
