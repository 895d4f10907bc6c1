/*
 * Holds the attributes and child elements of a VML line shape and writes them back out as XML
 * through an XmlPull XmlSerializer. A reader fills the public attribute fields directly and passes
 * each child element to addMember. addMember appends the child to an ordered member list and also
 * stores it in a typed field for quick access. serialize emits a start tag in the VML namespace,
 * then the non-null attributes split between unqualified names and the office namespace, then
 * every member in insertion order through that member's own serialize, then the matching end tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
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

/**
 * Nothing here is synchronized, and addMember and serialize share the member list, so filling and
 * writing one instance from different threads at once needs outside locking.
 */
public class CT_Line extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * serialize writes each attribute field under a literal name of its own, so renaming a field
	 * leaves the output unchanged, while editing the string in serialize changes it.
	 */
	public String id;
	public String style;
	public String href;
	public String target;
	/**
	 * Named class2 because class is a Java keyword; serialize writes it as the attribute class.
	 */
	public String class2;
	public String title;
	public String alt;
	public String coordsize;
	public String coordorigin;
	public String wrapcoords;
	public String print;
	public String spid;
	public String oned;
	/**
	 * Written with BigInteger.toString, which gives plain decimal digits with a leading minus for
	 * negatives, so 12 becomes 12 and -3 becomes -3.
	 */
	public BigInteger regroupid;
	public String doubleclicknotify;
	public String button;
	public String userhidden;
	public String bullet;
	public String hr;
	public String hrstd;
	public String hrnoshade;
	/**
	 * Written with Float.toString, so 50f comes out as 50.0, and very small values switch to
	 * exponent form, such as 1.0E-4 for 0.0001f.
	 */
	public Float hrpct;
	/**
	 * Starts as the result of ITypeFormatter.STRING.parse on left and is written without a null
	 * check, so setting it to null makes serialize stop at this attribute.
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
	 * Same pattern as hralign, with custom as the starting value; it must stay non-null.
	 */
	public String insetmode = ITypeFormatter.STRING.parse("custom");
	public String chromakey;
	public String gfxdata;
	public String filled;
	public String fillcolor;
	public String opacity;
	public String stroked;
	public String strokecolor;
	public String strokeweight;
	public String insetpen;
	public Float spt;
	/**
	 * Same pattern, with straight as the starting value; it is always written, right after spt.
	 */
	public String connectortype = ITypeFormatter.STRING.parse("straight");
	public String bwmode;
	public String bwpure;
	public String bwnormal;
	public String forcedash;
	public String oleicon;
	public String ole;
	public String preferrelative;
	public String cliptowrap;
	public String clip;
	/**
	 * from and to are written unqualified and last among the attributes, just before the child
	 * elements.
	 */
	public String from;
	public String to;

	/**
	 * Typed shortcuts to children, set here only by addMember. Assigning one directly does not put
	 * it in members, so serialize would not write it.
	 */
	public CT_AnchorLock ct_anchorLock;
	/**
	 * Four fields share the type CT_Border, so addMember picks among them by the child's
	 * borderPosition and not by its class.
	 */
	public CT_Border ct_bottomBorder;
	public CT_Callout ct_callout;
	public CT_ClientData ct_clientData;
	public CT_ClipPath ct_clipPath;
	public CT_Extrusion ct_extrusion;
	public CT_Fill ct_fill;
	public CT_Formulas ct_formulas;
	public CT_Handles ct_handles;
	public CT_ImageData ct_imageData;
	public CT_Border ct_leftBorder;
	public CT_Lock ct_lock;
	public CT_Path ct_path;
	public CT_Rel ct_rel;
	public CT_Border ct_rightBorder;
	public CT_Shadow ct_shadow;
	public CT_SignatureLine ct_signatureLine;
	public CT_Skew ct_skew;
	public CT_Stroke ct_stroke;
	public CT_TextPath ct_textPath;
	public CT_Textbox ct_textbox;
	public CT_Border ct_topBorder;
	public CT_Wrap ct_wrap;

	/**
	 * Ordered store of every child passed to addMember; serialize walks it front to back, so this
	 * order is the output order.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns a live iterator over the internal LinkedList; calling addMember while it is in use
	 * makes the next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Appends v, then records it in at most one typed field. A second child of the same kind
	 * replaces the field, but both stay in members: after adding two CT_Fill objects, ct_fill
	 * points at the second and serialize writes both. A null v is appended and matches no branch.
	 */
	public void addMember(OfficeElement v) {
		members.add(v);
		// The checks run in this order and the first match wins, so if one listed class extends
		// another further down, only the earlier field is set.
		if (CT_Path.class.isInstance(v)) {
			this.ct_path = (CT_Path) v;
		} else if (CT_Formulas.class.isInstance(v)) {
			this.ct_formulas = (CT_Formulas) v;
		} else if (CT_Handles.class.isInstance(v)) {
			this.ct_handles = (CT_Handles) v;
		} else if (CT_Fill.class.isInstance(v)) {
			this.ct_fill = (CT_Fill) v;
		} else if (CT_Stroke.class.isInstance(v)) {
			this.ct_stroke = (CT_Stroke) v;
		} else if (CT_Shadow.class.isInstance(v)) {
			this.ct_shadow = (CT_Shadow) v;
		} else if (CT_Textbox.class.isInstance(v)) {
			this.ct_textbox = (CT_Textbox) v;
		} else if (CT_TextPath.class.isInstance(v)) {
			this.ct_textPath = (CT_TextPath) v;
		} else if (CT_ImageData.class.isInstance(v)) {
			this.ct_imageData = (CT_ImageData) v;
		} else if (CT_Skew.class.isInstance(v)) {
			this.ct_skew = (CT_Skew) v;
		} else if (CT_Extrusion.class.isInstance(v)) {
			this.ct_extrusion = (CT_Extrusion) v;
		} else if (CT_Callout.class.isInstance(v)) {
			this.ct_callout = (CT_Callout) v;
		} else if (CT_Lock.class.isInstance(v)) {
			this.ct_lock = (CT_Lock) v;
		} else if (CT_ClipPath.class.isInstance(v)) {
			this.ct_clipPath = (CT_ClipPath) v;
		} else if (CT_SignatureLine.class.isInstance(v)) {
			this.ct_signatureLine = (CT_SignatureLine) v;
		} else if (CT_Wrap.class.isInstance(v)) {
			this.ct_wrap = (CT_Wrap) v;
		} else if (CT_AnchorLock.class.isInstance(v)) {
			this.ct_anchorLock = (CT_AnchorLock) v;
		} else if (CT_Border.class.isInstance(v)) {
			// borderPosition must be non-null here or compareTo throws. Matching is exact and case
			// sensitive: a position of Left or center sets no field, but the border stays in
			// members and is still written.
			CT_Border tmp = (CT_Border) v;
			if (tmp.borderPosition.compareTo("left") == 0) {
				this.ct_leftBorder = tmp;
			} else if (tmp.borderPosition.compareTo("top") == 0) {
				this.ct_topBorder = tmp;
			} else if (tmp.borderPosition.compareTo("right") == 0) {
				this.ct_rightBorder = tmp;
			} else if (tmp.borderPosition.compareTo("bottom") == 0) {
				this.ct_bottomBorder = tmp;
			}
		} else if (CT_ClientData.class.isInstance(v)) {
			this.ct_clientData = (CT_ClientData) v;
		} else if (CT_Rel.class.isInstance(v)) {
			this.ct_rel = (CT_Rel) v;
		}

	}

	/**
	 * Writes the element passed as officeElement, not this, and that element must be a CT_Line.
	 * Attribute fields left null are not written, except hralign, insetmode and connectortype,
	 * which have defaults and are always written.
	 */
	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer xmlSerializer, String tagName) {
		// Any exception from the cast, a null defaulted attribute, the serializer or a child is
		// caught below, and writing stops there, leaving whatever was already emitted in the
		// output.
		try {
			// The argument is cast, not this; an argument that is not a CT_Line throws
			// ClassCastException before any output.
			CT_Line ct_Line = (CT_Line) officeElement;
			// The caller supplies the element name, so the same object can be written under
			// different tag names; endTag below must use the same namespace and name.
			xmlSerializer.startTag("urn:schemas-microsoft-com:vml", tagName);

			// An empty namespace string gives an unqualified attribute; the first eleven
			// attributes, id through print, are written this way.
			if (ct_Line.id != null)
				xmlSerializer.attribute("", "id", ct_Line.id.toString());
			if (ct_Line.style != null)
				xmlSerializer.attribute("", "style", ct_Line.style.toString());
			if (ct_Line.href != null)
				xmlSerializer.attribute("", "href", ct_Line.href.toString());
			if (ct_Line.target != null)
				xmlSerializer.attribute("", "target", ct_Line.target.toString());
			if (ct_Line.class2 != null)
				xmlSerializer.attribute("", "class", ct_Line.class2.toString());
			if (ct_Line.title != null)
				xmlSerializer.attribute("", "title", ct_Line.title.toString());
			if (ct_Line.alt != null)
				xmlSerializer.attribute("", "alt", ct_Line.alt.toString());
			if (ct_Line.coordsize != null)
				xmlSerializer.attribute("", "coordsize",
						ct_Line.coordsize.toString());
			if (ct_Line.coordorigin != null)
				xmlSerializer.attribute("", "coordorigin",
						ct_Line.coordorigin.toString());
			if (ct_Line.wrapcoords != null)
				xmlSerializer.attribute("", "wrapcoords",
						ct_Line.wrapcoords.toString());
			if (ct_Line.print != null)
				xmlSerializer.attribute("", "print", ct_Line.print.toString());
			// From spid on, most attributes are qualified with the office namespace, and the
			// prefix comes from the serializer's own namespace bindings.
			if (ct_Line.spid != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "spid",
						ct_Line.spid.toString());
			if (ct_Line.oned != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "oned",
						ct_Line.oned.toString());
			if (ct_Line.regroupid != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "regroupid",
						ct_Line.regroupid.toString());
			if (ct_Line.doubleclicknotify != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"doubleclicknotify",
						ct_Line.doubleclicknotify.toString());
			if (ct_Line.button != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "button",
						ct_Line.button.toString());
			if (ct_Line.userhidden != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "userhidden",
						ct_Line.userhidden.toString());
			if (ct_Line.bullet != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bullet",
						ct_Line.bullet.toString());
			if (ct_Line.hr != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hr",
						ct_Line.hr.toString());
			if (ct_Line.hrstd != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrstd",
						ct_Line.hrstd.toString());
			if (ct_Line.hrnoshade != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrnoshade",
						ct_Line.hrnoshade.toString());
			if (ct_Line.hrpct != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrpct",
						ct_Line.hrpct.toString());
			// No null check here, unlike the optional attributes around it.
			xmlSerializer.attribute(
					"urn:schemas-microsoft-com:office:office", "hralign",
					ct_Line.hralign.toString());
			if (ct_Line.allowincell != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "allowincell",
						ct_Line.allowincell.toString());
			if (ct_Line.allowoverlap != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "allowoverlap",
						ct_Line.allowoverlap.toString());
			if (ct_Line.userdrawn != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "userdrawn",
						ct_Line.userdrawn.toString());
			if (ct_Line.bordertopcolor != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"bordertopcolor", ct_Line.bordertopcolor.toString());
			if (ct_Line.borderleftcolor != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"borderleftcolor", ct_Line.borderleftcolor.toString());
			if (ct_Line.borderbottomcolor != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"borderbottomcolor", ct_Line.borderbottomcolor.toString());
			if (ct_Line.borderrightcolor != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"borderrightcolor", ct_Line.borderrightcolor.toString());
			if (ct_Line.dgmlayout != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmlayout",
						ct_Line.dgmlayout.toString());
			if (ct_Line.dgmnodekind != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmnodekind",
						ct_Line.dgmnodekind.toString());
			if (ct_Line.dgmlayoutmru != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmlayoutmru",
						ct_Line.dgmlayoutmru.toString());
			xmlSerializer.attribute(
					"urn:schemas-microsoft-com:office:office", "insetmode",
					ct_Line.insetmode.toString());
			// chromakey through insetpen go back to unqualified attributes.
			if (ct_Line.chromakey != null)
				xmlSerializer.attribute("", "chromakey",
						ct_Line.chromakey.toString());
			if (ct_Line.filled != null)
				xmlSerializer.attribute("", "filled", ct_Line.filled.toString());
			if (ct_Line.fillcolor != null)
				xmlSerializer.attribute("", "fillcolor",
						ct_Line.fillcolor.toString());
			if (ct_Line.opacity != null)
				xmlSerializer.attribute("", "opacity", ct_Line.opacity.toString());
			if (ct_Line.stroked != null)
				xmlSerializer.attribute("", "stroked", ct_Line.stroked.toString());
			if (ct_Line.strokecolor != null)
				xmlSerializer.attribute("", "strokecolor",
						ct_Line.strokecolor.toString());
			if (ct_Line.strokeweight != null)
				xmlSerializer.attribute("", "strokeweight",
						ct_Line.strokeweight.toString());
			if (ct_Line.insetpen != null)
				xmlSerializer.attribute("", "insetpen",
						ct_Line.insetpen.toString());
			// spt is a Float, so 75f appears as 75.0.
			if (ct_Line.spt != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "spt",
						ct_Line.spt.toString());
			xmlSerializer.attribute(
					"urn:schemas-microsoft-com:office:office",
					"connectortype", ct_Line.connectortype.toString());
			if (ct_Line.bwmode != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bwmode",
						ct_Line.bwmode.toString());
			if (ct_Line.bwpure != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bwpure",
						ct_Line.bwpure.toString());
			if (ct_Line.bwnormal != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bwnormal",
						ct_Line.bwnormal.toString());
			if (ct_Line.forcedash != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "forcedash",
						ct_Line.forcedash.toString());
			if (ct_Line.oleicon != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "oleicon",
						ct_Line.oleicon.toString());
			if (ct_Line.ole != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "ole",
						ct_Line.ole.toString());
			if (ct_Line.preferrelative != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"preferrelative", ct_Line.preferrelative.toString());
			if (ct_Line.cliptowrap != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"cliptowrap", ct_Line.cliptowrap.toString());
			if (ct_Line.clip != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "clip",
						ct_Line.clip.toString());
			if (ct_Line.from != null)
				xmlSerializer.attribute("", "from", ct_Line.from.toString());
			if (ct_Line.to != null)
				xmlSerializer.attribute("", "to", ct_Line.to.toString());
			// Children come after all attributes, because XmlSerializer accepts attributes only
			// before element content. Each child writes itself, passing itself as the element and
			// its own getTagName as the tag, so nested children recurse the same way.
			Iterator<OfficeElement> memberIterator = ct_Line.memberIterator();
			OfficeElement officeElement2;
			while (memberIterator.hasNext()) {
				officeElement2 = memberIterator.next();
				officeElement2.serialize(officeElement2,
						xmlSerializer, officeElement2.getTagName());
			}
			// Closes the element opened above; after an exception this call is skipped.
			xmlSerializer.endTag("urn:schemas-microsoft-com:vml", tagName);
		} catch (Exception e) {
			// The failure is reported only as the class name and the exception text on standard
			// error and is not rethrown, so the caller returns normally.
			System.err.println("CT_Line");
			System.err.println(e);
		}
	}
}
