/*
 * Models an office-namespace shape defaults element: eight attribute fields, ten typed slots for
 * child elements such as stroke, textbox, shadow and the color MRU and menu, and an ordered list
 * of all children. addChild appends each child and also routes it to the matching slot, and
 * acceptsChild answers the same type question. serialize writes the tag, all eight attributes,
 * every child in insertion order and the end tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_Textbox;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeDefaults extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written through BigInteger.toString in decimal, so a value of 1025 becomes the text 1025.
	 */
	@Nullable
	public BigInteger spidmax;

	@Nullable
	public String style;

	@Nullable
	public String fill;

	@Nullable
	public String fillcolor;

	@Nullable
	public String stroke;

	@Nullable
	public String strokecolor;

	@Nullable
	public String allowincell;

	@Nullable
	public String ext;

	public CT_FillExt ct_fillExt;

	public CT_Stroke ct_stroke;

	public CT_Textbox ct_textbox;

	public CT_Shadow ct_shadow;

	public CT_Skew ct_skew;

	public CT_Extrusion ct_extrusion;

	public CT_Callout ct_callout;

	public CT_Lock ct_lock;

	public CT_ColorMru ct_colorMru;

	public CT_ColorMenu ct_colorMenu;

	/**
	 * Holds all children in arrival order; the ten typed fields only reference entries of this
	 * list.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> childIterator() {
		return this.members.iterator();
	}

	/**
	 * A child is stored in the first slot in this chain whose class it matches, which matters only
	 * when it is an instance of more than one listed class. A later child of the same type
	 * replaces the slot, but both remain in members and both are written.
	 */
	public void addChild(OfficeElement child) {
		this.members.add(child);
		if (CT_FillExt.class.isInstance(child))
			this.ct_fillExt = (CT_FillExt) child;
		else if (CT_Stroke.class.isInstance(child))
			this.ct_stroke = (CT_Stroke) child;
		else if (CT_Textbox.class.isInstance(child))
			this.ct_textbox = (CT_Textbox) child;
		else if (CT_Shadow.class.isInstance(child))
			this.ct_shadow = (CT_Shadow) child;
		else if (CT_Skew.class.isInstance(child))
			this.ct_skew = (CT_Skew) child;
		else if (CT_Extrusion.class.isInstance(child))
			this.ct_extrusion = (CT_Extrusion) child;
		else if (CT_Callout.class.isInstance(child))
			this.ct_callout = (CT_Callout) child;
		else if (CT_Lock.class.isInstance(child))
			this.ct_lock = (CT_Lock) child;
		else if (CT_ColorMru.class.isInstance(child))
			this.ct_colorMru = (CT_ColorMru) child;
		else if (CT_ColorMenu.class.isInstance(child))
			this.ct_colorMenu = (CT_ColorMenu) child;
	}

	/**
	 * Uses the same ten classes in the same order as addChild and returns true at the first match;
	 * null and any other type give false.
	 */
	public boolean acceptsChild(OfficeElement child) {
		Class<?> typeCheck = CT_FillExt.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Stroke.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Textbox.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Shadow.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Skew.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Extrusion.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Callout.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_Lock.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_ColorMru.class;
		if (typeCheck.isInstance(child))
			return true;
		typeCheck = CT_ColorMenu.class;
		if (typeCheck.isInstance(child))
			return true;
		else
			return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer out, String name) {
		try {
			CT_ShapeDefaults theObject = (CT_ShapeDefaults) element;
			String namespace;
			namespace = "urn:schemas-microsoft-com:office:office";
			out.startTag(namespace, name);
			namespace = "urn:schemas-microsoft-com:vml";
			// None of the eight attributes is null-checked, so every field must be set before
			// serialize. One null field throws NullPointerException and stops the output after the
			// attributes already written, and the catch then prints the error and returns.
			out.attribute(namespace, "ext", theObject.ext.toString());
			namespace = "";
			out.attribute(namespace, "spidmax", theObject.spidmax.toString());
			namespace = "";
			out.attribute(namespace, "style", theObject.style.toString());
			namespace = "";
			out.attribute(namespace, "fill", theObject.fill.toString());
			namespace = "";
			out.attribute(namespace, "fillcolor",
					theObject.fillcolor.toString());
			namespace = "";
			out.attribute(namespace, "stroke", theObject.stroke.toString());
			namespace = "";
			out.attribute(namespace, "strokecolor",
					theObject.strokecolor.toString());
			namespace = "urn:schemas-microsoft-com:office:office";
			out.attribute(namespace, "allowincell",
					theObject.allowincell.toString());

			// Children are written after all attributes, each under its own tag name, in insertion
			// order.
			for (Iterator<OfficeElement> it = theObject.childIterator(); it
					.hasNext();) {
				OfficeElement o = it.next();
				o.serialize(o, out, o.getTagName());
			}
			namespace = "urn:schemas-microsoft-com:office:office";
			out.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println("CT_ShapeDefaults");
			System.err.println(e);
		}
	}

}
