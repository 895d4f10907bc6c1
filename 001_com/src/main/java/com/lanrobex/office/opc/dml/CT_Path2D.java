/*
 * Models one path of a custom geometry: five attributes (w, h, fill, stroke, extrusionOk) plus an
 * ordered list of commands such as moveTo, lineTo, arcTo, Bézier curves and close. serialize opens
 * the caller-named tag and writes the five attributes in that fixed order. It then lets each
 * command write itself in the order it was added, so the order of members is the order of commands
 * in the output.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_Path2D extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public Long w = ITypeFormatter.LONG.parse("0");

	@Nullable
	public Long h = ITypeFormatter.LONG.parse("0");

	@Nullable
	public String fill = ITypeFormatter.STRING.parse("norm");

	@Nullable
	public Boolean stroke = ITypeFormatter.BOOLEAN.parse("true");

	@Nullable
	public Boolean extrusionOk = ITypeFormatter.BOOLEAN.parse("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_Path2D() {
		super();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public void addMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean accepts(OfficeElement obj) {
		return (CT_Path2DClose.class.isInstance(obj)
				|| CT_Path2DMoveTo.class.isInstance(obj)
				|| CT_Path2DLineTo.class.isInstance(obj)
				|| CT_Path2DArcTo.class.isInstance(obj)
				|| CT_Path2DQuadBezierTo.class.isInstance(obj)
				|| CT_Path2DCubicBezierTo.class.isInstance(obj));
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer s,
			String tagName) {
		try {
			CT_Path2D self = (CT_Path2D) element;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Values go out via toString: w set to 914400L becomes w="914400", and stroke set to
			// Boolean.FALSE becomes stroke="false".
			s.attribute("", "w", self.w.toString());

			s.attribute("", "h", self.h.toString());

			s.attribute("", "fill", self.fill.toString());

			s.attribute("", "stroke", self.stroke.toString());

			s.attribute("", "extrusionOk", self.extrusionOk.toString());
			for (Iterator<OfficeElement> it = self.memberIterator(); it
					.hasNext();) {
				OfficeElement child = it.next();
				child.serialize(child, s, child.getTagName());
			}

			s.endTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

		} catch (Exception ex) {
			System.err.println("CT_Path2D");
			System.err.println(ex);
		}
	}
}
