/*
 * Writes an office-namespace extrusion element that describes its 3-D settings as attributes.
 * Thirty-three optional fields map one-to-one onto attributes of the same names. ext is placed in
 * the VML namespace and the rest are unprefixed, each written only when non-null and in the order
 * of the checks. Three fields are Float rather than String and become text through Float.toString.
 * Member elements follow inside the tag, and errors are printed rather than passed to the caller.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Extrusion extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	public String ext;
	public String on;
	public String type;
	public String render;
	public String viewpointorigin;
	public String viewpoint;
	public String plane;
	/**
	 * Float.toString writes at least one decimal digit, so a skewangle of -45 is written as
	 * "-45.0" and 0.5 as "0.5". Very large values switch to exponent form, for example 1.0E7.
	 */
	public Float skewangle;
	/**
	 * skewamt is a String even though skewangle is a Float, so its text is written exactly as
	 * stored, with no number formatting.
	 */
	public String skewamt;
	public String foredepth;
	public String backdepth;
	public String orientation;
	/**
	 * Formatted the same way as skewangle, so an orientationangle of 90 is written as "90.0".
	 */
	public Float orientationangle;
	public String lockrotationcenter;
	public String autorotationcenter;
	public String rotationcenter;
	public String rotationangle;
	public String colormode;
	public String color;
	/**
	 * shininess is the third Float field; a value of 5 is written as "5.0".
	 */
	public Float shininess;
	public String specularity;
	public String diffusity;
	public String metal;
	public String edge;
	public String facet;
	public String lightface;
	public String brightness;
	public String lightposition;
	public String lightlevel;
	public String lightharsh;
	public String lightposition2;
	public String lightlevel2;
	public String lightharsh2;
	/**
	 * Child elements, kept in insertion order by the linked list and written in that order.
	 */
	private List<OfficeElement> members;

	public CT_Extrusion() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String string) {
		try {

			// The cast decides whose fields are written. Any other OfficeElement subclass throws
			// ClassCastException, which the catch prints, before any output is produced.
			CT_Extrusion ct_Extrusion = (CT_Extrusion) element;
			// flush() closes a start tag still pending from the parent and pushes buffered text to
			// the stream first.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:office:office",
					string);
			// ext is the only attribute given the VML namespace in this element.
			if (ct_Extrusion.ext != null)
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",
						ct_Extrusion.ext.toString());
			if (ct_Extrusion.on != null)
				serializer.attribute("", "on", ct_Extrusion.on.toString());
			if (ct_Extrusion.type != null)
				serializer.attribute("", "type", ct_Extrusion.type.toString());
			if (ct_Extrusion.render != null)
				serializer.attribute("", "render",
						ct_Extrusion.render.toString());
			if (ct_Extrusion.viewpointorigin != null)
				serializer.attribute("", "viewpointorigin",
						ct_Extrusion.viewpointorigin.toString());
			if (ct_Extrusion.viewpoint != null)
				serializer.attribute("", "viewpoint",
						ct_Extrusion.viewpoint.toString());
			if (ct_Extrusion.plane != null)
				serializer.attribute("", "plane", ct_Extrusion.plane.toString());
			if (ct_Extrusion.skewangle != null)
				serializer.attribute("", "skewangle",
						ct_Extrusion.skewangle.toString());
			if (ct_Extrusion.skewamt != null)
				serializer.attribute("", "skewamt",
						ct_Extrusion.skewamt.toString());
			if (ct_Extrusion.foredepth != null)
				serializer.attribute("", "foredepth",
						ct_Extrusion.foredepth.toString());
			if (ct_Extrusion.backdepth != null)
				serializer.attribute("", "backdepth",
						ct_Extrusion.backdepth.toString());
			if (ct_Extrusion.orientation != null)
				serializer.attribute("", "orientation",
						ct_Extrusion.orientation.toString());
			if (ct_Extrusion.orientationangle != null)
				serializer.attribute("", "orientationangle",
						ct_Extrusion.orientationangle.toString());
			if (ct_Extrusion.lockrotationcenter != null)
				serializer.attribute("", "lockrotationcenter",
						ct_Extrusion.lockrotationcenter.toString());
			if (ct_Extrusion.autorotationcenter != null)
				serializer.attribute("", "autorotationcenter",
						ct_Extrusion.autorotationcenter.toString());
			if (ct_Extrusion.rotationcenter != null)
				serializer.attribute("", "rotationcenter",
						ct_Extrusion.rotationcenter.toString());
			if (ct_Extrusion.rotationangle != null)
				serializer.attribute("", "rotationangle",
						ct_Extrusion.rotationangle.toString());
			if (ct_Extrusion.colormode != null)
				serializer.attribute("", "colormode",
						ct_Extrusion.colormode.toString());
			if (ct_Extrusion.color != null)
				serializer.attribute("", "color", ct_Extrusion.color.toString());
			if (ct_Extrusion.shininess != null)
				serializer.attribute("", "shininess",
						ct_Extrusion.shininess.toString());
			if (ct_Extrusion.specularity != null)
				serializer.attribute("", "specularity",
						ct_Extrusion.specularity.toString());
			if (ct_Extrusion.diffusity != null)
				serializer.attribute("", "diffusity",
						ct_Extrusion.diffusity.toString());
			if (ct_Extrusion.metal != null)
				serializer.attribute("", "metal", ct_Extrusion.metal.toString());
			if (ct_Extrusion.edge != null)
				serializer.attribute("", "edge", ct_Extrusion.edge.toString());
			if (ct_Extrusion.facet != null)
				serializer.attribute("", "facet", ct_Extrusion.facet.toString());
			if (ct_Extrusion.lightface != null)
				serializer.attribute("", "lightface",
						ct_Extrusion.lightface.toString());
			if (ct_Extrusion.brightness != null)
				serializer.attribute("", "brightness",
						ct_Extrusion.brightness.toString());
			// The second light group (lightposition2, lightlevel2, lightharsh2) is checked field
			// by field like the first, so either group, or any single field, can be written alone.
			if (ct_Extrusion.lightposition != null)
				serializer.attribute("", "lightposition",
						ct_Extrusion.lightposition.toString());
			if (ct_Extrusion.lightlevel != null)
				serializer.attribute("", "lightlevel",
						ct_Extrusion.lightlevel.toString());
			if (ct_Extrusion.lightharsh != null)
				serializer.attribute("", "lightharsh",
						ct_Extrusion.lightharsh.toString());
			if (ct_Extrusion.lightposition2 != null)
				serializer.attribute("", "lightposition2",
						ct_Extrusion.lightposition2.toString());
			if (ct_Extrusion.lightlevel2 != null)
				serializer.attribute("", "lightlevel2",
						ct_Extrusion.lightlevel2.toString());
			if (ct_Extrusion.lightharsh2 != null)
				serializer.attribute("", "lightharsh2",
						ct_Extrusion.lightharsh2.toString());

			// Children go after all thirty-three attribute checks, because the serializer refuses
			// attributes once element content has begun.
			Iterator<OfficeElement> elementIterator = ct_Extrusion
					.memberIterator();
			while (elementIterator.hasNext()) {
				OfficeElement item = elementIterator.next();
				item.serialize(item, serializer, item.getTagName());
			}

			serializer
					.endTag("urn:schemas-microsoft-com:office:office", string);

		} catch (Exception e) {
			// The exception is printed and not rethrown, so the caller carries on; if it happened
			// after startTag, this element's end tag is never written.
			System.err.println("CT_Extrusion");
			System.err.println(e);
		}
	}

}
