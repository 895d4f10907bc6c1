/*
 * Models a style definition element holding uniqueId, an optional minVer and an ordered list of
 * children such as names, descriptions, categories, a 3D scene and style labels. The constructor
 * gives uniqueId a default parsed through ITypeFormatter and leaves minVer null. serialize opens
 * one element in the DrawingML diagram namespace, named by its third argument, writes the
 * attributes, then lets each child write itself in insertion order.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Scene3D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_StyleDefinition extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	@Nullable
	public String uniqueId;
	@Nullable
	public String minVer;

	public CT_StyleDefinition() {
		super();
		members = new LinkedList<OfficeElement>();
		uniqueId = ITypeFormatter.STRING.parse("");

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No isAllowedChild check or duplicate check is made here.
	 */
	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	/**
	 * Accepts exactly six types, subclasses included: CT_SDName, CT_SDDescription,
	 * CT_SDCategories, CT_Scene3D, CT_StyleLabel and CT_OfficeArtExtensionList.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		if (CT_SDName.class.isInstance(child)) {
			return true;
		}
		if (CT_SDDescription.class.isInstance(child)) {
			return true;
		}
		if (CT_SDCategories.class.isInstance(child)) {
			return true;
		}
		if (CT_Scene3D.class.isInstance(child)) {
			return true;
		}
		if (CT_StyleLabel.class.isInstance(child)) {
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

			// A non-CT_StyleDefinition obj throws ClassCastException here, which is wrapped below.
			CT_StyleDefinition docObj = (CT_StyleDefinition) obj;

			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			// uniqueId is written on every call; minVer only once it has been assigned.
			xs.attribute("", "uniqueId", docObj.uniqueId.toString());
			if (docObj.minVer != null) {
				xs.attribute("", "minVer", docObj.minVer.toString());
			}

			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				// Each child is handed itself as obj and its own tag name as the element name.
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			// Failures are printed and rethrown.
			System.err.println("CT_StyleDefinition");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}



}
