/*
 * Models a diagram-namespace element with meth and hueDir string attributes and an ordered list of
 * children drawn from six DrawingML color types. serialize writes both attributes, then writes
 * each color child in insertion order through its own serialize. The order of the list is
 * therefore the order in which the colors appear in the output.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_SystemColor;

import java.util.Iterator;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Colors extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Initialised by parsing "span" through ITypeFormatter.STRING; it is written with toString, so
	 * it must be non-null at serialize time.
	 */
	@Nullable
	public String meth = ITypeFormatter.STRING.parse("span");

	/**
	 * Initialised from "cw" in the same way; serialize writes it second, after meth.
	 */
	@Nullable
	public String hueDir = ITypeFormatter.STRING.parse("cw");

	@Nonnull
	private java.util.List<OfficeElement> members;

	public CT_Colors() {
		super();
		members = new java.util.LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement member) {
		members.add(member);
		return;
	}

	public boolean isValidMember(OfficeElement member) {
		// Each of the six color classes, or a subclass of one, is accepted; for example, a
		// CT_SchemeColor member matches the fifth entry.
		final Class<?>[] _validClasses = {
		CT_ScRgbColor.class,
				CT_SRgbColor.class,
				CT_HslColor.class,
				CT_SystemColor.class,
				CT_SchemeColor.class,
				CT_PresetColor.class,
		};
		final Class<?> memberClz = member.getClass();
		for (final Class<?> clz : _validClasses) {
			if (clz.isAssignableFrom(memberClz))
				return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement et, XmlSerializer s, String nodeName) {
		try {
			CT_Colors src = (CT_Colors) et;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
			{
				s.attribute("", "meth", src.meth.toString());
				s.attribute("", "hueDir", src.hueDir.toString());
			}
			for (Iterator<OfficeElement> i = src.memberIterator(); i.hasNext();) {
				final OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nodeName);
		} catch (Exception e) {
			// Failures are printed and swallowed, leaving any partly written output in the
			// serializer.
			System.err.println("CT_Colors");
			System.err.println(e);
		}
	}
}
