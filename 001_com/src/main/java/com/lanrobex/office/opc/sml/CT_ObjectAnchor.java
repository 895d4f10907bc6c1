/*
 * Models an object-anchor element with two boolean attributes and a list of child elements, and
 * writes it to an XmlSerializer. serialize always writes both attributes, then each child in the
 * order added under its own getTagName, all inside one start and end tag pair.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.spreadsheetDrawing.CT_Marker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

/**
 * <pre>
 * &lt;complexType name="CT_ObjectAnchor">
 * &lt;attribute name="moveWithCells" default="false" type="xsd:boolean" />
 * &lt;attribute name="sizeWithCells" default="false" type="xsd:boolean" />
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_ObjectAnchor extends OfficeElement {
	private static final long serialVersionUID = -1;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Both flags start from the schema default text parsed by ITypeFormatter.BOOLEAN and are
	 * written on every call. If either is set to null, toString throws, and the catch turns that
	 * into a RuntimeException.
	 */
	@Nullable
	public Boolean moveWithCells = ITypeFormatter.BOOLEAN.parse("false");

	@Nullable
	public Boolean sizeWithCells = ITypeFormatter.BOOLEAN.parse("false");

	public CT_ObjectAnchor() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> iterateMembers() {
		return members.iterator();
	}

	public void addMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * Accepts only CT_Marker instances from the spreadsheet drawing package. A null argument
	 * returns false, because isInstance is false for null. addMember does not consult this method.
	 */
	public boolean canContain(OfficeElement obj) {
		if (CT_Marker.class.isInstance(obj))
			return true;
		if (CT_Marker.class.isInstance(obj))
			return true;
		return false;
	}
	
	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String nodeName) {
		try {
			CT_ObjectAnchor objectAnchor = (CT_ObjectAnchor) element;
			out.startTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
			out.attribute("", "moveWithCells", objectAnchor.moveWithCells.toString());
			out.attribute("", "sizeWithCells", objectAnchor.sizeWithCells.toString());
			for (Iterator<OfficeElement> it = objectAnchor.iterateMembers(); it
					.hasNext();) {
				OfficeElement ele = it.next();
				ele.serialize(ele, out, ele.getTagName());
			}
			out.endTag(
					"http://schemas.openxmlformats.org/spreadsheetml/2006/main",
					nodeName);
		} catch (Exception e) {
			// Failures are printed to stderr and rethrown unchecked.
			System.err.println("CT_ObjectAnchor");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
