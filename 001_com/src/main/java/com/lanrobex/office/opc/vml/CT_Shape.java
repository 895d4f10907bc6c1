/*
 * Models a VML shape element: its attributes as public fields, its child elements in an ordered
 * list with a typed shortcut field for each kind of child, and a serializer that writes it all
 * back as XML. addMember keeps each child for output and also points the matching typed field at
 * it for direct access. serialize writes the attributes, some in no namespace and some in the
 * office namespace, then replays the child list in insertion order. The typed fields are only for
 * lookups and never decide what gets written.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_EquationXml;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Ink;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Empty;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Shape extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	// ATTRIBUTE MEMBERS
	
	public String id;
	
	public String style;
	
	public String href;
	
	public String target;
	
	/**
	 * Written under the attribute name "class", which cannot be used as a Java field name.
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
	 * Written with BigInteger.toString, so the value comes out as plain decimal digits; for
	 * example, 12 is written as "12".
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
	 * Written with Float.toString, so 0.5f appears as "0.5" and a whole number such as 100f
	 * appears as "100.0".
	 */
	public Float hrpct;
	
	/**
	 * Must stay non-null because serialize writes it without a null check; a null here throws
	 * inside serialize and stops output at this attribute.
	 */
	public String hralign  = ITypeFormatter.STRING.parse("left");
	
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
	 * Like hralign, this is always written, so it must not be set to null.
	 */
	public String insetmode  = ITypeFormatter.STRING.parse("custom");
	
	public String chromakey;
	
	public String filled; 
	
	public String fillcolor; 
	
	public String opacity;
	
	public String stroked;
	
	public String strokecolor;
	
	public String strokeweight;
	
	public String insetpen;
	
	/**
	 * A Float like hrpct, so a value of 75f is written as "75.0".
	 */
	public Float spt;
	
	/**
	 * Follows the same unconditional write and non-null rule as hralign and insetmode.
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
	
	public String type;
	
	public String adj;
	
	public String path;
	
	public String gfxdata;
	
	public String equationxml;
	
	// ELEMENT MEMBERS
	
	public CT_Path ct_path;
	
	/**
	 * Only addMember sets the typed element fields here, and each points at an element that is
	 * also in members. If two elements of one kind are added, the field keeps the later one, while
	 * both stay in the list and both get written.
	 */
	public CT_Formulas ct_formulas;
	
	public CT_Handles ct_handles;
	
	public CT_Fill ct_fill;
	
	public CT_Stroke ct_stroke;
	
	public CT_Shadow ct_shadow;
	
	public CT_Textbox ct_textbox;
	
	public CT_TextPath ct_textPath;
	
	public CT_ImageData ct_imageData;
	
	public CT_Skew ct_skew;
	
	public CT_Extrusion ct_extrusion;
	
	public CT_Callout ct_callout;
	
	public CT_Lock ct_lock;
	
	public CT_ClipPath ct_clipPath;
	
	public CT_SignatureLine ct_signatureLine;
	
	public CT_Wrap ct_wrap;
	
	public CT_AnchorLock ct_anchorLock;

	/**
	 * The four border fields are chosen by the borderPosition value of a CT_Border, not by its
	 * class alone.
	 */
	public CT_Border ct_borderLeft;

	public CT_Border ct_borderTop;
	
	public CT_Border ct_borderRight;
	
	public CT_Border ct_borderBottom;
	
	public CT_ClientData ct_clientData;
	
	public CT_Rel ct_rel;
	
	public CT_Ink ct_ink;
	
	public CT_Empty ct_empty;
	
	public CT_EquationXml ct_equationXml;
	
	/**
	 * Holds every added child in insertion order, and it is the only source serialize uses when
	 * writing child elements.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	// GETTERS AND SETTERS
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}
	
	/**
	 * Appends first, so every element passed in is serialized even when no typed field matches it,
	 * such as an unlisted element type or a border with an unrecognized position. The first
	 * isInstance test in the chain that matches decides which field is set, and at most one field
	 * is set per call.
	 */
	public void addMember(OfficeElement oe) {
		members.add(oe);
		if (CT_Path.class.isInstance(oe))
			ct_path = (CT_Path) oe;
		else if (CT_Formulas.class.isInstance(oe))
			ct_formulas = (CT_Formulas) oe;
		else if (CT_Handles.class.isInstance(oe))
			ct_handles = (CT_Handles) oe;
		else if (CT_Fill.class.isInstance(oe))
			ct_fill = (CT_Fill) oe;
		else if (CT_Stroke.class.isInstance(oe))
			ct_stroke = (CT_Stroke) oe;
		else if (CT_Shadow.class.isInstance(oe))
			ct_shadow = (CT_Shadow) oe;
		else if (CT_Textbox.class.isInstance(oe))
			ct_textbox = (CT_Textbox) oe;
		else if (CT_TextPath.class.isInstance(oe))
			ct_textPath = (CT_TextPath) oe;
		else if (CT_ImageData.class.isInstance(oe))
			ct_imageData = (CT_ImageData) oe;
		else if (CT_Skew.class.isInstance(oe))
			ct_skew = (CT_Skew) oe;
		else if (CT_Extrusion.class.isInstance(oe))
			ct_extrusion = (CT_Extrusion) oe;
		else if (CT_Callout.class.isInstance(oe))
			ct_callout = (CT_Callout) oe;
		else if (CT_Lock.class.isInstance(oe))
			ct_lock = (CT_Lock) oe;
		else if (CT_ClipPath.class.isInstance(oe))
			ct_clipPath = (CT_ClipPath) oe;
		else if (CT_SignatureLine.class.isInstance(oe))
			ct_signatureLine = (CT_SignatureLine) oe;
		else if (CT_Wrap.class.isInstance(oe))
			ct_wrap = (CT_Wrap) oe;
		else if (CT_AnchorLock.class.isInstance(oe))
			ct_anchorLock = (CT_AnchorLock) oe;
		else if (CT_Border.class.isInstance(oe)) {
			// The border's position string picks the field: "top" sets ct_borderTop, and any value
			// other than the four names leaves all four border fields as they were.
			CT_Border tmp = (CT_Border) oe;
			// compareTo is called on borderPosition, so a border whose position is null throws
			// NullPointerException here, after it has already been added to members.
			if (tmp.borderPosition.compareTo("left") == 0)
				ct_borderLeft = tmp;
			else if (tmp.borderPosition.compareTo("top") == 0)
				ct_borderTop = tmp;
			else if (tmp.borderPosition.compareTo("right") == 0)
				ct_borderRight = tmp;
			else if (tmp.borderPosition.compareTo("bottom") == 0)
				ct_borderBottom = tmp;
		}
		else if (CT_ClientData.class.isInstance(oe))
			ct_clientData = (CT_ClientData) oe;
		else if (CT_Rel.class.isInstance(oe))
			ct_rel = (CT_Rel) oe;
		else if (CT_Ink.class.isInstance(oe))
			ct_ink = (CT_Ink) oe;
		else if (CT_Empty.class.isInstance(oe))
			ct_empty = (CT_Empty) oe;
		else if (CT_EquationXml.class.isInstance(oe))
			ct_equationXml = (CT_EquationXml) oe;
	}


	
	// SERIALIZERS
	
	@Override
	public void serialize(OfficeElement oe, XmlSerializer s, String tagName) {
		// As in CT_Shadow, unset attributes are left out, but no flush happens before the start
		// tag.
		try {
			// The argument is cast instead of using this, and a wrong type throws
			// ClassCastException, which the catch below absorbs.
			CT_Shape ct = (CT_Shape) oe;
			// The element itself goes in the VML namespace, while its tag name comes from the
			// caller.
			s.startTag("urn:schemas-microsoft-com:vml", tagName);
			// An attribute field left null is not written. hralign, insetmode and connectortype
			// have defaults and are always written.
			if (ct.id != null)
				s.attribute("", "id", ct.id.toString());
			if (ct.style != null)
				s.attribute("", "style", ct.style.toString());
			if (ct.href != null)
				s.attribute("", "href", ct.href.toString());
			if (ct.target != null)
				s.attribute("", "target", ct.target.toString());
			if (ct.class2 != null)
				s.attribute("", "class", ct.class2.toString());
			if (ct.title != null)
				s.attribute("", "title", ct.title.toString());
			if (ct.alt != null)
				s.attribute("", "alt", ct.alt.toString());
			if (ct.coordsize != null)
				s.attribute("", "coordsize", ct.coordsize.toString());
			if (ct.coordorigin != null)
				s.attribute("", "coordorigin", ct.coordorigin.toString());
			if (ct.wrapcoords != null)
				s.attribute("", "wrapcoords", ct.wrapcoords.toString());
			if (ct.print != null)
				s.attribute("", "print", ct.print.toString());
			// From spid on, most attributes go to the office namespace, while the ones given an
			// empty namespace URI are written with no namespace.
			if (ct.spid != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "spid", ct.spid.toString());
			if (ct.oned != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "oned", ct.oned.toString());
			if (ct.regroupid != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", ct.regroupid.toString());
			if (ct.doubleclicknotify != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", ct.doubleclicknotify.toString());
			if (ct.button != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "button", ct.button.toString());
			if (ct.userhidden != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", ct.userhidden.toString());
			if (ct.bullet != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "bullet", ct.bullet.toString());
			if (ct.hr != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "hr", ct.hr.toString());
			if (ct.hrstd != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", ct.hrstd.toString());
			if (ct.hrnoshade != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", ct.hrnoshade.toString());
			if (ct.hrpct != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", ct.hrpct.toString());
			// There is no null check here: hralign is written even when no caller ever set it,
			// using its field default.
			s.attribute("urn:schemas-microsoft-com:office:office", "hralign", ct.hralign.toString());
			if (ct.allowincell != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", ct.allowincell.toString());
			if (ct.allowoverlap != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", ct.allowoverlap.toString());
			if (ct.userdrawn != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", ct.userdrawn.toString());
			if (ct.bordertopcolor != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", ct.bordertopcolor.toString());
			if (ct.borderleftcolor != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", ct.borderleftcolor.toString());
			if (ct.borderbottomcolor != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", ct.borderbottomcolor.toString());
			if (ct.borderrightcolor != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", ct.borderrightcolor.toString());
			if (ct.dgmlayout != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", ct.dgmlayout.toString());
			if (ct.dgmnodekind != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", ct.dgmnodekind.toString());
			if (ct.dgmlayoutmru != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", ct.dgmlayoutmru.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", ct.insetmode.toString());
			// chromakey through insetpen, and later type, adj, path and equationxml, are written
			// with no namespace, interleaved with the office attributes.
			if (ct.chromakey != null)
				s.attribute("", "chromakey", ct.chromakey.toString());
			if (ct.filled != null)
				s.attribute("", "filled", ct.filled.toString());
			if (ct.fillcolor != null)
				s.attribute("", "fillcolor", ct.fillcolor.toString());
			if (ct.opacity != null)
				s.attribute("", "opacity", ct.opacity.toString());
			if (ct.stroked != null)
				s.attribute("", "stroked", ct.stroked.toString());
			if (ct.strokecolor != null)
				s.attribute("", "strokecolor", ct.strokecolor.toString());
			if (ct.strokeweight != null)
				s.attribute("", "strokeweight", ct.strokeweight.toString());
			if (ct.insetpen != null)
				s.attribute("", "insetpen", ct.insetpen.toString());
			if (ct.spt != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "spt", ct.spt.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", ct.connectortype.toString());
			if (ct.bwmode != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", ct.bwmode.toString());
			if (ct.bwpure != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", ct.bwpure.toString());
			if (ct.bwnormal != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", ct.bwnormal.toString());
			if (ct.forcedash != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", ct.forcedash.toString());
			if (ct.oleicon != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", ct.oleicon.toString());
			if (ct.ole != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "ole", ct.ole.toString());
			if (ct.preferrelative != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", ct.preferrelative.toString());
			if (ct.cliptowrap != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", ct.cliptowrap.toString());
			if (ct.clip != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "clip", ct.clip.toString());
			if (ct.type != null)
				s.attribute("", "type", ct.type.toString());
			if (ct.adj != null)
				s.attribute("", "adj", ct.adj.toString());
			if (ct.path != null)
				s.attribute("", "path", ct.path.toString());
			if (ct.gfxdata != null)
				s.attribute("urn:schemas-microsoft-com:office:office", "gfxdata", ct.gfxdata.toString());
			if (ct.equationxml != null)
				s.attribute("", "equationxml", ct.equationxml.toString());
			// Children come from members in insertion order, so the order of the addMember calls
			// sets the order of the child tags in the output.
			Iterator<OfficeElement> it = ct.getMembers();
			while (it.hasNext()) {
				OfficeElement o = it.next();
				// Each child writes itself under its own tag name, with itself as the element
				// argument.
				o.serialize(o, s, o.getTagName());
			}
			s.endTag("urn:schemas-microsoft-com:vml", tagName);
		} catch (Exception e) {
			// Failures here are only printed, and the method returns normally, so callers are not
			// told and a start tag may be left without its end tag.
			System.err.println("CT_Shape");
			System.err.println(e);
		}
	}

}
