/*
 * Models an attribute-less text properties element whose children may be CT_Shape3D or CT_FlatText
 * instances. serialize opens one DrawingML diagram element named by its third argument and lets
 * each member write itself in the order addMember appended it.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_FlatText;
import com.lanrobex.office.opc.dml.CT_Shape3D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextProps extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_TextProps() {
		super();
		members = new LinkedList<OfficeElement>();

	}

	/**
	 * The iterator walks the live list; calling addMember while it is in use makes LinkedList's
	 * iterator throw ConcurrentModificationException on the next step.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No filtering happens here; isAllowedChild is a separate check left to the caller.
	 */
	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	public boolean isAllowedChild(OfficeElement child) {
		if (CT_Shape3D.class.isInstance(child)) {
			return true;
		}
		if (CT_FlatText.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs,
			String prefix) {
		try {

			CT_TextProps docObj = (CT_TextProps) obj;

			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			System.err.println("CT_TextProps");
			System.err.println(ex);
		}
	}



}
