/*
 * Models a diagram shape element: seven attributes, each given a default in the constructor by
 * parsing a literal through ITypeFormatter, plus an ordered list of child elements. serialize
 * writes the attributes onto one element in the DrawingML diagram namespace and then has each
 * child write itself under the tag name it reports.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shape extends OfficeElement {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	@Nullable
	public Double rot;
	@Nullable
	public String type;
	@Nullable
	public String blip;
	@Nullable
	public Integer zOrderOff;
	@Nullable
	public Boolean hideGeom;
	@Nullable
	public Boolean lkTxEntry;
	@Nullable
	public Boolean blipPhldr;

	public CT_Shape() {
		super();
		members = new LinkedList<OfficeElement>();
		rot = ITypeFormatter.DOUBLE.parse("0");
		type = ITypeFormatter.STRING.parse("none");
		blip = ITypeFormatter.STRING.parse("");
		zOrderOff = ITypeFormatter.INTEGER.parse("0");
		hideGeom = ITypeFormatter.BOOLEAN.parse("false");
		lkTxEntry = ITypeFormatter.BOOLEAN.parse("false");
		blipPhldr = ITypeFormatter.BOOLEAN.parse("false");

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without calling isAllowedChild and without a duplicate check; a member added twice
	 * is written twice, in insertion order.
	 */
	public void addMember(OfficeElement memb) {
		members.add(memb);
	}

	/**
	 * True only for CT_AdjLst or CT_OfficeArtExtensionList instances, subclasses included; null
	 * gives false.
	 */
	public boolean isAllowedChild(OfficeElement child) {
		if (CT_AdjLst.class.isInstance(child)) {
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

			// Fields are read from obj, not this; passing another type throws ClassCastException,
			// which the catch wraps.
			CT_Shape docObj = (CT_Shape) obj;

			// The prefix argument becomes the element's local name, so the caller picks the tag.
			xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);

			// Attributes must be written after startTag and before any child tag. None of the
			// seven fields may be null here, since each is dereferenced, and only blip carries the
			// relationships namespace.
			xs.attribute("", "rot", docObj.rot.toString());
			xs.attribute("", "type", docObj.type.toString());
			xs.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "blip", docObj.blip.toString());
			xs.attribute("", "zOrderOff", docObj.zOrderOff.toString());
			xs.attribute("", "hideGeom", docObj.hideGeom.toString());
			xs.attribute("", "lkTxEntry", docObj.lkTxEntry.toString());
			xs.attribute("", "blipPhldr", docObj.blipPhldr.toString());

			Iterator<OfficeElement> it = docObj.getMembers();
			while (it.hasNext()) {
				OfficeElement nxt = it.next();
				nxt.serialize(nxt, xs, nxt.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", prefix);
		} catch (Exception ex) {
			// The exception is printed and rethrown unchecked, so the caller sees the failure.
			System.err.println("CT_Shape");
			System.err.println(ex);
			throw new RuntimeException(ex);
		}
	}



}
