/*
 * Models a VML group element: it collects the group's child elements and attribute values, then
 * writes them back out as XML. addMember appends each child to an ordered list and also stores it
 * in the typed field that matches its class. Callers can therefore reach a child by kind, while
 * serialization keeps the original order. serialize reads the attribute fields and member list of
 * the element it is given. It emits a start tag, the attributes, every member in insertion order,
 * and the end tag, all through one shared XmlSerializer.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Diagram;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Group extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Every child passed to addMember, in arrival order. serialize writes children only from this
	 * list, so assigning a typed field directly does not put that child into the output.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Typed shortcuts to children, set by addMember. Each holds the most recently added child of
	 * its kind, so a second child of the same kind replaces the earlier reference while both stay
	 * in members.
	 */
	public CT_AnchorLock ct_anchorLock;
	public CT_Arc ct_arc;
	public CT_Callout ct_callout;
	public CT_ClientData ct_clientData;
	public CT_ClipPath ct_clipPath;
	public CT_Curve ct_curve;
	public CT_Diagram ct_diagram;
	public CT_Extrusion ct_extrusion;
	public CT_Fill ct_fill;
	public CT_Formulas ct_formulas;
	public CT_Group ct_group;
	public CT_Handles ct_handles;
	public CT_ImageData ct_imageData;
	public CT_Image ct_image;
	public CT_Line ct_line;
	public CT_Lock ct_lock;
	public CT_Oval ct_oval;
	public CT_Path ct_path;
	public CT_PolyLine ct_polyline;
	public CT_Rect ct_rect;
	public CT_RoundRect ct_roundrect;
	public CT_Shadow ct_shadow;
	public CT_Shape ct_shape;
	public CT_Shapetype ct_shapetype;
	public CT_SignatureLine ct_signatureLine;
	public CT_Skew ct_skew;
	public CT_Stroke ct_stroke;
	public CT_TextPath ct_textPath;
	public CT_Textbox ct_textbox;
	public CT_Wrap ct_wrap;
	public CT_Rel ct_rel;
	/**
	 * Attribute values kept as text or numbers; serialize skips each attribute it writes when the
	 * field is null.
	 */
	public String id;
	public String gfxdata;
	public String style;
	public String href;
	public String target;
	/**
	 * Holds the value written as the class attribute; class is a reserved word in Java.
	 */
	public String class2;
	public String title;
	public String alt;
	public String coordorigin;
	public String coordsize;
	public String wrapcoords;
	public String print;
	public String spid;
	public String oned;
	public BigInteger regroupid;
	public String doubleclicknotify;
	public String button;
	public String userhidden;
	public String bullet;
	public String hr;
	public String hrstd;
	public String hrnoshade;
	public Float hrpct;
	/**
	 * Starts with a value because serialize writes hralign without a null check; setting it to
	 * null makes serialize throw on this attribute.
	 */
	public String hralign = ITypeFormatter.STRING.parse("left");
	public String allowincell;
	public String allowoverlap;
	public String userdrawn;
	public String bordertopcolor;
	public String borderleftcolor;
	public String borderbottomcolor;
	public String borderrightcolor;
	public BigInteger dgmlayout;
	public BigInteger dgmnodekind;
	public BigInteger dgmlayoutmru;
	/**
	 * Like hralign, insetmode is written unconditionally, so it starts with a value and must stay
	 * non-null.
	 */
	public String insetmode= ITypeFormatter.STRING.parse("custom");
	public String filled;
	public String fillcolor;
	public String editas;
	public String tableproperties;
	public String tablelimits;

	/**
	 * Word border children, one per side, chosen by addMember from each border's borderPosition.
	 */
	public CT_Border ct_leftBorder;
	public CT_Border ct_rightBorder;
	public CT_Border ct_topBorder;
	public CT_Border ct_bottomBorder;

	/**
	 * Iterates members in insertion order; serialize uses it to walk the children of the element
	 * being written.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends m to members, then tests the types below in order and assigns only the first field
	 * whose class matches. A child that matches none of them is still kept in members and is still
	 * written.
	 */
	public void addMember(OfficeElement m) {
		members.add(m);
		if (CT_Path.class.isInstance(m))
			ct_path = (CT_Path) m;
		else if (CT_Formulas.class.isInstance(m))
			ct_formulas = (CT_Formulas) m;
		else if (CT_Handles.class.isInstance(m))
			ct_handles = (CT_Handles) m;
		else if (CT_Fill.class.isInstance(m))
			ct_fill = (CT_Fill) m;
		else if (CT_Stroke.class.isInstance(m))
			ct_stroke = (CT_Stroke) m;
		else if (CT_Shadow.class.isInstance(m))
			ct_shadow = (CT_Shadow) m;
		else if (CT_Textbox.class.isInstance(m))
			ct_textbox = (CT_Textbox) m;
		else if (CT_TextPath.class.isInstance(m))
			ct_textPath = (CT_TextPath) m;
		else if (CT_ImageData.class.isInstance(m))
			ct_imageData = (CT_ImageData) m;
		else if (CT_Skew.class.isInstance(m))
			ct_skew = (CT_Skew) m;
		else if (CT_Extrusion.class.isInstance(m))
			ct_extrusion = (CT_Extrusion) m;
		else if (CT_Callout.class.isInstance(m))
			ct_callout = (CT_Callout) m;
		else if (CT_Lock.class.isInstance(m))
			ct_lock = (CT_Lock) m;
		else if (CT_ClipPath.class.isInstance(m))
			ct_clipPath = (CT_ClipPath) m;
		else if (CT_SignatureLine.class.isInstance(m))
			ct_signatureLine = (CT_SignatureLine) m;
		else if (CT_Wrap.class.isInstance(m))
			ct_wrap = (CT_Wrap) m;
		else if (CT_AnchorLock.class.isInstance(m))
			ct_anchorLock = (CT_AnchorLock) m;

		// word
		else if (CT_Border.class.isInstance(m)) {
			CT_Border temp=(CT_Border) m;
			// borderPosition must be non-null here, since compareTo is called on it. A border
			// whose position is not left, top, right or bottom stays in members but gets no side
			// field.
			if (temp.borderPosition.compareTo("left")==0) {
				ct_leftBorder=(CT_Border) m;
			} else if (temp.borderPosition.compareTo("top")==0) {
				ct_topBorder=(CT_Border) m;
			} else if (temp.borderPosition.compareTo("right")==0) {
				ct_rightBorder=(CT_Border) m;
			} else if (temp.borderPosition.compareTo("bottom")==0) {
				ct_bottomBorder=(CT_Border) m;
			}
		} else if (CT_ClientData.class.isInstance(m)) {
			ct_clientData=(CT_ClientData) m;
		} else if (CT_Rel.class.isInstance(m)) {
			ct_rel=(CT_Rel) m;
		} else if (CT_Group.class.isInstance(m)) {
			// A nested group is kept here too. It writes its own attributes and children when this
			// group serializes its members.
			ct_group=(CT_Group) m;
		} else if (CT_Shape.class.isInstance(m)) {
			ct_shape=(CT_Shape) m;
		} else if (CT_Shapetype.class.isInstance(m)) {
			ct_shapetype=(CT_Shapetype) m;
		} else if (CT_Arc.class.isInstance(m)) {
			ct_arc=(CT_Arc) m;
		} else if (CT_Curve.class.isInstance(m)) {
			ct_curve=(CT_Curve) m;
		} else if (CT_Image.class.isInstance(m)) {
			ct_image=(CT_Image) m;
		} else if (CT_Line.class.isInstance(m)) {
			ct_line=(CT_Line) m;
		} else if (CT_Oval.class.isInstance(m)) {
			ct_oval=(CT_Oval) m;
		} else if (CT_PolyLine.class.isInstance(m)) {
			ct_polyline=(CT_PolyLine) m;
		} else if (CT_Rect.class.isInstance(m)) {
			ct_rect=(CT_Rect) m;
		} else if (CT_RoundRect.class.isInstance(m)) {
			ct_roundrect=(CT_RoundRect) m;
		} else if (CT_Diagram.class.isInstance(m)) {
			ct_diagram=(CT_Diagram) m;
		}

	}

	/**
	 * Writes ele, cast to CT_Group, under tagname in the VML namespace. The cast means ele must be
	 * a CT_Group, and all values are read from ele rather than from this object.
	 */
	@Override
	public void serialize(final OfficeElement ele, XmlSerializer xs,
			String tagname) {
		try {
			CT_Group ns = (CT_Group) ele;
			// Attributes must be added right after startTag and before any child, since
			// XmlSerializer only accepts them while the start tag is still open.
			xs.startTag("urn:schemas-microsoft-com:vml", tagname);

			// Core attributes go in no namespace and are written in this fixed order, with
			// coordsize before coordorigin.
			if (ns.id != null)
				xs.attribute("", "id", ns.id.toString());
			if (ns.style != null)
				xs.attribute("", "style", ns.style.toString());
			if (ns.href != null)
				xs.attribute("", "href", ns.href.toString());
			if (ns.target != null)
				xs.attribute("", "target", ns.target.toString());
			if (ns.class2 != null)
				xs.attribute("", "class", ns.class2.toString());
			if (ns.title != null)
				xs.attribute("", "title", ns.title.toString());
			if (ns.alt != null)
				xs.attribute("", "alt", ns.alt.toString());
			if (ns.coordsize != null)
				xs.attribute("", "coordsize", ns.coordsize.toString());
			if (ns.coordorigin != null)
				xs.attribute("", "coordorigin", ns.coordorigin.toString());
			if (ns.wrapcoords != null)
				xs.attribute("", "wrapcoords", ns.wrapcoords.toString());
			if (ns.print != null)
				xs.attribute("", "print", ns.print.toString());
			// Office-specific attributes are placed in the office namespace URI rather than in no
			// namespace.
			if (ns.spid != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "spid",
						ns.spid.toString());
			if (ns.oned != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "oned",
						ns.oned.toString());
			if (ns.regroupid != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"regroupid", ns.regroupid.toString());
			if (ns.doubleclicknotify != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"doubleclicknotify", ns.doubleclicknotify.toString());
			if (ns.button != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "button",
						ns.button.toString());
			if (ns.userhidden != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"userhidden", ns.userhidden.toString());
			if (ns.bullet != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "bullet",
						ns.bullet.toString());
			if (ns.hr != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hr",
						ns.hr.toString());
			if (ns.hrstd != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hrstd",
						ns.hrstd.toString());
			if (ns.hrnoshade != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"hrnoshade", ns.hrnoshade.toString());
			if (ns.hrpct != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hrpct",
						ns.hrpct.toString());
			// Written with no null check, as is insetmode below; the defaults from the field
			// declarations keep these calls from throwing.
			xs.attribute("urn:schemas-microsoft-com:office:office", "hralign",
					ns.hralign.toString());
			if (ns.allowincell != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"allowincell", ns.allowincell.toString());
			if (ns.allowoverlap != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"allowoverlap", ns.allowoverlap.toString());
			if (ns.userdrawn != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"userdrawn", ns.userdrawn.toString());
			if (ns.bordertopcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"bordertopcolor", ns.bordertopcolor.toString());
			if (ns.borderleftcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"borderleftcolor", ns.borderleftcolor.toString());
			if (ns.borderbottomcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"borderbottomcolor", ns.borderbottomcolor.toString());
			if (ns.borderrightcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"borderrightcolor", ns.borderrightcolor.toString());
			if (ns.dgmlayout != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"dgmlayout", ns.dgmlayout.toString());
			if (ns.dgmnodekind != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"dgmnodekind", ns.dgmnodekind.toString());
			if (ns.dgmlayoutmru != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"dgmlayoutmru",
						ns.dgmlayoutmru.toString());
			xs.attribute("urn:schemas-microsoft-com:office:office",
					"insetmode", ns.insetmode.toString());
			// filled, fillcolor and editas go back to no namespace, placed between the office
			// attributes.
			if (ns.filled != null)
				xs.attribute("", "filled",
						ns.filled.toString());
			if (ns.fillcolor != null)
				xs.attribute("", "fillcolor",
						ns.fillcolor.toString());
			if (ns.editas != null)
				xs.attribute("", "editas",
						ns.editas.toString());

			if (ns.tableproperties != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"tableproperties",
						ns.tableproperties.toString());
			if (ns.tablelimits != null)
				xs.attribute("urn:schemas-microsoft-com:office:office",
						"tablelimits",
						ns.tablelimits.toString());

			// Children are written after all attributes, in the order they were added. Each uses
			// its own tag name and the same serializer, so nested groups recurse through here.
			Iterator<OfficeElement> members = ns.memberIterator();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, xs, member.getTagName());
			}
			// Closes with the same namespace and tagname as the start tag, so the element nests
			// correctly around its children.
			xs.endTag("urn:schemas-microsoft-com:vml", tagname);
		} catch (Exception e) {
			// Any exception, including one thrown by a member, is printed to stderr and not
			// rethrown. The start tag may be left open, and the caller carries on without being
			// told.
			System.err.println("CT_Group");
			System.err.println(e);
		}
	}
}
