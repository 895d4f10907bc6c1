/*
 * Writes a stroke child element in the office namespace from a flat set of optional stroke
 * attributes, skipping any whose field is null, then serializes member elements in list order.
 * Attributes appear in the order of the checks, which follows the field declarations. ext is
 * qualified with the vml namespace, and href, althref, title and forcedash with the office
 * namespace; all others are unqualified. Failures are printed to standard error rather than
 * thrown, and unlike the skew and signature-line writers there is no flush before the tag starts.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_StrokeChild extends OfficeElement {

	private static final long serialVersionUID = -1;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator for the members of CT_StrokeChild
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	public String ext;

	public String on;

	public String weight;

	public String color;

	public String color2;

	public String opacity;

	public String linestyle;

	/**
	 * miterlimit is the only non-string attribute. BigDecimal.toString may use exponent notation:
	 * a value built from "1E+3" is written as "1E+3", not "1000".
	 */
	public BigDecimal miterlimit;

	public String joinstyle;

	public String endcap;

	public String dashstyle;

	public String insetpen;

	public String filltype;

	public String src;

	public String imageaspect;

	public String imagesize;

	public String imagealignshape;

	public String startarrow;

	public String startarrowwidth;

	public String startarrowlength;

	public String endarrow;

	public String endarrowwidth;

	public String endarrowlength;

	public String href;

	public String althref;

	public String title;

	public String forcedash;

	public String strokeChildType;

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String ele_name) {
		try {
			// The values come from obj, not this. An argument of another type throws
			// ClassCastException before any output, and the catch below reports it.
			CT_StrokeChild childObj = (CT_StrokeChild) obj;
			s.startTag("urn:schemas-microsoft-com:office:office", ele_name);

			// Every attribute is optional, so a freshly built object with no fields set produces
			// an element with no attributes at all.
			if (childObj.ext != null) {
				s.attribute("urn:schemas-microsoft-com:vml", "ext", childObj.ext.toString());
			}

			if (childObj.on != null) {
				s.attribute("", "on", childObj.on.toString());
			}

			if (childObj.weight != null) {
				s.attribute("", "weight", childObj.weight.toString());
			}

			if (childObj.color != null) {
				s.attribute("", "color", childObj.color.toString());
			}

			if (childObj.color2 != null) {
				s.attribute("", "color2", childObj.color2.toString());
			}

			if (childObj.opacity != null) {
				s.attribute("", "opacity", childObj.opacity.toString());
			}

			if (childObj.linestyle != null) {
				s.attribute("", "linestyle", childObj.linestyle.toString());
			}

			// The null rule applies to the BigDecimal too, so an unset limit is omitted rather
			// than written as zero.
			if (childObj.miterlimit != null) {
				s.attribute("", "miterlimit", childObj.miterlimit.toString());
			}

			if (childObj.joinstyle != null) {
				s.attribute("", "joinstyle", childObj.joinstyle.toString());
			}

			if (childObj.endcap != null) {
				s.attribute("", "endcap", childObj.endcap.toString());
			}

			if (childObj.dashstyle != null) {
				s.attribute("", "dashstyle", childObj.dashstyle.toString());
			}

			if (childObj.insetpen != null) {
				s.attribute("", "insetpen", childObj.insetpen.toString());
			}

			if (childObj.filltype != null) {
				s.attribute("", "filltype", childObj.filltype.toString());
			}

			if (childObj.src != null) {
				s.attribute("", "src", childObj.src.toString());
			}

			if (childObj.imageaspect != null) {
				s.attribute("", "imageaspect", childObj.imageaspect.toString());
			}

			if (childObj.imagesize != null) {
				s.attribute("", "imagesize", childObj.imagesize.toString());
			}

			if (childObj.imagealignshape != null) {
				s.attribute("", "imagealignshape", childObj.imagealignshape.toString());
			}

			if (childObj.startarrow != null) {
				s.attribute("", "startarrow", childObj.startarrow.toString());
			}

			if (childObj.startarrowwidth != null) {
				s.attribute("", "startarrowwidth", childObj.startarrowwidth.toString());
			}

			if (childObj.startarrowlength != null) {
				s.attribute("", "startarrowlength", childObj.startarrowlength.toString());
			}

			if (childObj.endarrow != null) {
				s.attribute("", "endarrow", childObj.endarrow.toString());
			}

			if (childObj.endarrowwidth != null) {
				s.attribute("", "endarrowwidth", childObj.endarrowwidth.toString());
			}

			if (childObj.endarrowlength != null) {
				s.attribute("", "endarrowlength", childObj.endarrowlength.toString());
			}

			if (childObj.href != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "href", childObj.href.toString());
			}

			if (childObj.althref != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "althref", childObj.althref.toString());
			}

			if (childObj.title != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "title", childObj.title.toString());
			}

			if (childObj.forcedash != null) {
				s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", childObj.forcedash.toString());
			}

			// Children must follow the attributes, because XmlPull refuses attribute calls once
			// element content has started.
			Iterator<OfficeElement> itr = childObj.memberIterator();
			while (itr.hasNext()) {
				OfficeElement ele = itr.next();
				ele.serialize(ele, s, ele.getTagName());
			}

			// endTag must use the same namespace and name passed to startTag, which XmlPull
			// requires in order to close the element.
			s.endTag("urn:schemas-microsoft-com:office:office", ele_name);
		} catch (Exception ex) {
			// The catch prints the class name and then the exception. The caller receives no
			// signal, and whatever was already written stays in the serializer's output.
			System.err.println("CT_StrokeChild");
			System.err.println(ex);
		}
	}
}
