/*
 * Describes a gradient fill through a type string and five Double fields, all with defaults, plus
 * CT_GradientStop members. serialize writes the six values as attributes in a fixed order, then
 * each stop in the order addMember appended them, then the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GradientFill extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public boolean acceptsChild(OfficeElement child) {
		boolean accept = false;
		accept = accept || CT_GradientStop.class.isInstance(child);
		return accept;
	}

	public void addMember(OfficeElement member) {
		members.add(member);
	}

	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String name) {
		try {
			CT_GradientFill gradientFill = (CT_GradientFill) elem;
			String prefix = "";
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, name);
			// All six attributes are written unconditionally, even when they still hold their
			// defaults. Setting any of them to null makes its toString call throw, and the catch
			// prints the error without rethrowing.
			serializer.attribute(prefix, "type", gradientFill.type.toString());
			serializer.attribute(prefix, "degree", gradientFill.degree.toString());
			serializer.attribute(prefix, "left", gradientFill.left.toString());
			serializer.attribute(prefix, "right", gradientFill.right.toString());
			serializer.attribute(prefix, "top", gradientFill.top.toString());
			serializer.attribute(prefix, "bottom", gradientFill.bottom.toString());
			// Stops are emitted in insertion order and nothing here sorts by position. A caller
			// that adds a stop at position 1 and then one at position 0 gets them in that order.
			Iterator<OfficeElement> it = gradientFill.memberIterator();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag(ns, name);
		} catch (Exception e) {
			System.err.println("CT_GradientFill");
			System.err.println(e);
		}
		return;
	}

	@Nullable
	public String type = ITypeFormatter.STRING.parse("linear");

	@Nullable
	public Double degree = ITypeFormatter.DOUBLE.parse("0");

	@Nullable
	public Double left = ITypeFormatter.DOUBLE.parse("0");

	@Nullable
	public Double right = ITypeFormatter.DOUBLE.parse("0");

	@Nullable
	public Double top = ITypeFormatter.DOUBLE.parse("0");

	@Nullable
	public Double bottom = ITypeFormatter.DOUBLE.parse("0");

	// group element
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
