/*
 * Models a VML oval shape: public attribute fields, plus child elements collected by addMember,
 * which are written back out as XML by serialize. addMember keeps every child in an ordered list
 * and also points a typed field at it by class, or by border position for CT_Border children.
 * serialize opens one VML-namespace element, writes the non-null attributes as unqualified or
 * office-namespace attributes, lets each listed child write itself in insertion order, and closes
 * the element. Only the list decides which children appear in the output.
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
 * The instance is mutable and unsynchronized; addMember and serialize touch the same list, so
 * concurrent use needs locking by the caller.
 */
public class CT_Oval extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public String id;
	public String style;
	public String href;
	public String target;
	/**
	 * Holds the attribute that serialize writes as class, a name Java reserves as a keyword.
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
	 * regroupid and the three dgm fields are BigInteger and appear in decimal through toString, so
	 * a value of 7 is written as 7.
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
	 * Float.toString gives 25.0 for 25f and exponent form such as 1.0E-4 for 0.0001f.
	 */
	public Float hrpct;
	/**
	 * Initialized through ITypeFormatter.STRING.parse and written unconditionally, so a null here
	 * stops serialize at this attribute.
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
	 * Also written unconditionally with an initial value, so it must not be set to null.
	 */
	public String insetmode = ITypeFormatter.STRING.parse("custom");
	public String chromakey;
	/**
	 * Written as given in the office namespace; no encoding or decoding happens in this class.
	 */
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
	 * Third attribute with an initial value that is always written.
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
	 * Quick-access references to children, filled only by addMember; setting one directly leaves
	 * it out of members, and therefore out of the output.
	 */
	public CT_AnchorLock ct_anchorLock;
	/**
	 * All four border fields hold CT_Border, so addMember fills the one that matches the child's
	 * borderPosition.
	 */
	public CT_Border ct_borderBottom;
	public CT_Border ct_borderLeft;
	public CT_Border ct_borderRight;
	public CT_Border ct_borderTop;
	public CT_Callout ct_callout;
	public CT_ClientData ct_clientData;
	public CT_ClipPath ct_clipPath;
	public CT_Extrusion ct_extrusion;
	public CT_Fill ct_fill;
	public CT_Formulas ct_formulas;
	public CT_Handles ct_handles;
	public CT_ImageData ct_imageData;
	public CT_Lock ct_lock;
	public CT_Path ct_path;
	public CT_Rel ct_rel;
	public CT_Shadow ct_shadow;
	public CT_SignatureLine ct_signatureLine;
	public CT_Skew ct_skew;
	public CT_Stroke ct_stroke;
	public CT_TextPath ct_textPath;
	public CT_Textbox ct_textbox;
	public CT_Wrap ct_wrap;

	/**
	 * Every added child, in insertion order, which serialize uses as the order of the child
	 * elements.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The iterator is live and fail-fast, so adding a member while iterating throws
	 * ConcurrentModificationException on the next step.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Always appends v first, so every child is written even if it fits no typed field. A later
	 * child of the same class overwrites the typed field while the earlier one stays listed and is
	 * still written: with two CT_Stroke children, ct_stroke refers to the second and both are
	 * written. A null v is listed and sets nothing.
	 */
	public void addMember(OfficeElement v) {
		members.add(v);
		// First match wins, so the order of these isInstance tests matters if any listed class is
		// a subclass of another.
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
			// compareTo throws if borderPosition is null. Only the exact strings left, top, right
			// and bottom set a field; for example, Bottom sets none, though the border is still
			// listed and written.
			CT_Border tmp = (CT_Border) v;
			if (tmp.borderPosition.compareTo("left") == 0) {
				this.ct_borderLeft = tmp;
			} else if (tmp.borderPosition.compareTo("top") == 0) {
				this.ct_borderTop = tmp;
			} else if (tmp.borderPosition.compareTo("right") == 0) {
				this.ct_borderRight = tmp;
			} else if (tmp.borderPosition.compareTo("bottom") == 0) {
				this.ct_borderBottom = tmp;
			}
		} else if (CT_ClientData.class.isInstance(v)) {
			this.ct_clientData = (CT_ClientData) v;
		} else if (CT_Rel.class.isInstance(v)) {
			this.ct_rel = (CT_Rel) v;
		}

	}

	/**
	 * Serializes the argument rather than this, so officeElement must be a CT_Oval or the cast
	 * fails. Attribute fields left null are not written, except hralign, insetmode and
	 * connectortype, which have defaults and are always written.
	 */
	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer xmlSerializer, String tagName) {
		// Everything is wrapped so that any failure, including the cast, a null defaulted
		// attribute or a failing child, is caught below, with output already written left in
		// place.
		try {
			// The parameter, not this, supplies the data; anything other than a CT_Oval fails here
			// before the start tag.
			CT_Oval ct_Oval = (CT_Oval) officeElement;
			// The tag name comes from the caller, and the endTag at the bottom must repeat this
			// namespace and name.
			xmlSerializer.startTag("urn:schemas-microsoft-com:vml", tagName);

			// The empty namespace gives unqualified attributes for id through print.
			if (ct_Oval.id != null)
				xmlSerializer.attribute("", "id", ct_Oval.id.toString());
			if (ct_Oval.style != null)
				xmlSerializer.attribute("", "style", ct_Oval.style.toString());
			if (ct_Oval.href != null)
				xmlSerializer.attribute("", "href", ct_Oval.href.toString());
			if (ct_Oval.target != null)
				xmlSerializer.attribute("", "target", ct_Oval.target.toString());
			if (ct_Oval.class2 != null)
				xmlSerializer.attribute("", "class", ct_Oval.class2.toString());
			if (ct_Oval.title != null)
				xmlSerializer.attribute("", "title", ct_Oval.title.toString());
			if (ct_Oval.alt != null)
				xmlSerializer.attribute("", "alt", ct_Oval.alt.toString());
			if (ct_Oval.coordsize != null)
				xmlSerializer.attribute("", "coordsize",
						ct_Oval.coordsize.toString());
			if (ct_Oval.coordorigin != null)
				xmlSerializer.attribute("", "coordorigin",
						ct_Oval.coordorigin.toString());
			if (ct_Oval.wrapcoords != null)
				xmlSerializer.attribute("", "wrapcoords",
						ct_Oval.wrapcoords.toString());
			if (ct_Oval.print != null)
				xmlSerializer.attribute("", "print", ct_Oval.print.toString());
			// spid and the attributes after it are qualified with the office namespace unless
			// noted, with the prefix taken from the serializer's bindings.
			if (ct_Oval.spid != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "spid",
						ct_Oval.spid.toString());
			if (ct_Oval.oned != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "oned",
						ct_Oval.oned.toString());
			if (ct_Oval.regroupid != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "regroupid",
						ct_Oval.regroupid.toString());
			if (ct_Oval.doubleclicknotify != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"doubleclicknotify",
						ct_Oval.doubleclicknotify.toString());
			if (ct_Oval.button != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "button",
						ct_Oval.button.toString());
			if (ct_Oval.userhidden != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "userhidden",
						ct_Oval.userhidden.toString());
			if (ct_Oval.bullet != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bullet",
						ct_Oval.bullet.toString());
			if (ct_Oval.hr != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hr",
						ct_Oval.hr.toString());
			if (ct_Oval.hrstd != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrstd",
						ct_Oval.hrstd.toString());
			if (ct_Oval.hrnoshade != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrnoshade",
						ct_Oval.hrnoshade.toString());
			if (ct_Oval.hrpct != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrpct",
						ct_Oval.hrpct.toString());
			// Written without a null check.
			xmlSerializer.attribute(
					"urn:schemas-microsoft-com:office:office", "hralign",
					ct_Oval.hralign.toString());
			if (ct_Oval.allowincell != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "allowincell",
						ct_Oval.allowincell.toString());
			if (ct_Oval.allowoverlap != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "allowoverlap",
						ct_Oval.allowoverlap.toString());
			if (ct_Oval.userdrawn != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "userdrawn",
						ct_Oval.userdrawn.toString());
			if (ct_Oval.bordertopcolor != null)
				xmlSerializer.attribute("urn:schemas-microsoft-com:office:office",
						"bordertopcolor", ct_Oval.bordertopcolor.toString());
			if (ct_Oval.borderleftcolor != null)
				xmlSerializer.attribute("urn:schemas-microsoft-com:office:office",
						"borderleftcolor", ct_Oval.borderleftcolor.toString());
			if (ct_Oval.borderbottomcolor != null)
				xmlSerializer.attribute("urn:schemas-microsoft-com:office:office",
						"borderbottomcolor", ct_Oval.borderbottomcolor.toString());
			if (ct_Oval.borderrightcolor != null)
				xmlSerializer.attribute("urn:schemas-microsoft-com:office:office",
						"borderrightcolor", ct_Oval.borderrightcolor.toString());
			if (ct_Oval.dgmlayout != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmlayout",
						ct_Oval.dgmlayout.toString());
			if (ct_Oval.dgmnodekind != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmnodekind",
						ct_Oval.dgmnodekind.toString());
			if (ct_Oval.dgmlayoutmru != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmlayoutmru",
						ct_Oval.dgmlayoutmru.toString());
			// Written without a null check, like hralign.
			xmlSerializer.attribute(
					"urn:schemas-microsoft-com:office:office", "insetmode",
					ct_Oval.insetmode.toString());
			// chromakey is unqualified, while gfxdata right after it uses the office namespace.
			if (ct_Oval.chromakey != null)
				xmlSerializer.attribute("", "chromakey",
						ct_Oval.chromakey.toString());
			if (ct_Oval.gfxdata != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "gfxdata",
						ct_Oval.gfxdata.toString());
			if (ct_Oval.filled != null)
				xmlSerializer.attribute("", "filled", ct_Oval.filled.toString());
			if (ct_Oval.fillcolor != null)
				xmlSerializer.attribute("", "fillcolor",
						ct_Oval.fillcolor.toString());
			if (ct_Oval.opacity != null)
				xmlSerializer.attribute("", "opacity", ct_Oval.opacity.toString());
			if (ct_Oval.stroked != null)
				xmlSerializer.attribute("", "stroked", ct_Oval.stroked.toString());
			if (ct_Oval.strokecolor != null)
				xmlSerializer.attribute("", "strokecolor",
						ct_Oval.strokecolor.toString());
			if (ct_Oval.strokeweight != null)
				xmlSerializer.attribute("", "strokeweight",
						ct_Oval.strokeweight.toString());
			if (ct_Oval.insetpen != null)
				xmlSerializer.attribute("", "insetpen",
						ct_Oval.insetpen.toString());
			if (ct_Oval.spt != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "spt",
						ct_Oval.spt.toString());
			// Always written; the remaining attributes up to clip are optional office-namespace
			// ones.
			xmlSerializer.attribute(
					"urn:schemas-microsoft-com:office:office",
					"connectortype", ct_Oval.connectortype.toString());
			if (ct_Oval.bwmode != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bwmode",
						ct_Oval.bwmode.toString());
			if (ct_Oval.bwpure != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bwpure",
						ct_Oval.bwpure.toString());
			if (ct_Oval.bwnormal != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bwnormal",
						ct_Oval.bwnormal.toString());
			if (ct_Oval.forcedash != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "forcedash",
						ct_Oval.forcedash.toString());
			if (ct_Oval.oleicon != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "oleicon",
						ct_Oval.oleicon.toString());
			if (ct_Oval.ole != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "ole",
						ct_Oval.ole.toString());
			if (ct_Oval.preferrelative != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"preferrelative", ct_Oval.preferrelative.toString());
			if (ct_Oval.cliptowrap != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"cliptowrap", ct_Oval.cliptowrap.toString());
			// clip is the last attribute; anything written after this must be child content.
			if (ct_Oval.clip != null)
				xmlSerializer.attribute(
						"urn:schemas-microsoft-com:office:office", "clip",
						ct_Oval.clip.toString());
			// Attributes must all come before this loop, because XmlSerializer rejects attributes
			// once content has started. Each child is passed itself and its own getTagName, so it
			// chooses its own element name.
			Iterator<OfficeElement> memberIterator = ct_Oval.memberIterator();
			OfficeElement officeElement2;
			while (memberIterator.hasNext()) {
				officeElement2 = memberIterator.next();
				officeElement2.serialize(officeElement2,
						xmlSerializer, officeElement2.getTagName());
			}
			// Reached only when nothing above threw.
			xmlSerializer.endTag("urn:schemas-microsoft-com:vml", tagName);
		} catch (Exception e) {
			// Errors go only to standard error as the class name and exception text; nothing is
			// rethrown, so callers cannot tell the element was cut short.
			System.err.println("CT_Oval");
			System.err.println(e);
		}
	}
}
