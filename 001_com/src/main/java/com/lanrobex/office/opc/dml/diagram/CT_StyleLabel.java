/*
 * Models a named style label carrying a required name attribute and an ordered list of 3D scene,
 * 3D shape, text property, shape style and extension children. name has no default and stays null
 * after construction, so it must be set before serialize. serialize writes one DrawingML diagram
 * element named by its third argument, the name attribute, then each child in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Scene3D;
import com.lanrobex.office.opc.dml.CT_Shape3D;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_StyleLabel extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	@Nonnull
	public String name;

	public CT_StyleLabel() {
		super();
		members = new LinkedList<OfficeElement>();

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	/**
	 * Accepts exactly five types, subclasses included; null gives false since isInstance(null) is
	 * false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		if (CT_Scene3D.class.isInstance(child)) {
			return true;
		}
		if (CT_Shape3D.class.isInstance(child)) {
			return true;
		}
		if (CT_TextProps.class.isInstance(child)) {
			return true;
		}
		if (CT_ShapeStyle.class.isInstance(child)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer xs,
			String prefix) {
		try {

			CT_StyleLabel docObj = (CT_StyleLabel) obj;

			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			// A null name throws NullPointerException here, which the catch wraps in
			// RuntimeException.
			xs.attribute("", "name", docObj.name.toString());

			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				// Each child receives itself as obj and its own tag name.
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			// Failures are printed and passed on to the caller.
			System.err.println("CT_StyleLabel");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}



}
