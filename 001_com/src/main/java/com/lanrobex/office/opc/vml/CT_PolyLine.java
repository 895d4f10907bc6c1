/*
 * Models a VML polyline shape: string, Float and BigInteger fields hold its attributes, and a list
 * holds its child elements. Children enter through addMember, which appends them to that list and
 * also stores the latest child of each known type in a matching typed field, sorting borders by
 * their position. serialize then writes one element in the VML namespace under the caller's tag
 * name: non-null attributes first, either unprefixed or in the Office namespace, then each child
 * in insertion order, then the end tag. The typed fields are a lookup aid only; output comes from
 * the list.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Ink;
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

public class CT_PolyLine extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * addMember sets each of these typed shortcuts to the most recently added child of that type;
	 * serialize ignores them, so a child assigned here directly without addMember is not written.
	 */
	public CT_Stroke ct_stroke;

	public CT_Formulas ct_formulas;

	public CT_Path ct_path;

	public CT_Textbox ct_textbox;

	public CT_TextPath ct_textPath;

	public CT_ImageData ct_imageData;

	public CT_Handles ct_handles;

	public CT_Fill ct_fill;

	public CT_Shadow ct_shadow;

	public CT_Skew ct_skew;

	public CT_Extrusion ct_extrusion;

	public CT_Callout ct_callout;

	public CT_Lock ct_lock;

	public CT_ClipPath ct_clipPath;

	public CT_SignatureLine ct_signatureLine;

	public CT_Wrap ct_wrap;

	public CT_AnchorLock ct_anchorLock;

	/**
	 * The four border fields share one type; addMember picks among them by the border's
	 * borderPosition.
	 */
	public CT_Border ct_borderTop;

	public CT_Border ct_borderBottom;

	public CT_Border ct_borderLeft;

	public CT_Border ct_borderRight;

	public CT_ClientData ct_clientData;

	public CT_Rel ct_rel;

	public CT_Ink ct_ink;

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

	public String opacity;

	public String stroked;

	public String strokecolor;

	public String strokeweight;

	/**
	 * Written with BigInteger.toString in decimal, so a value of 3 appears as "3".
	 */
	public BigInteger dgmlayout;

	public BigInteger dgmnodekind;

	public BigInteger dgmlayoutmru;

	/**
	 * insetmode, hralign and connectortype start from these ITypeFormatter parses and serialize
	 * writes them without a null check, so setting one to null makes serialize throw
	 * NullPointerException, which its catch swallows after the start tag and earlier attributes
	 * are already out.
	 */
	public String insetmode = ITypeFormatter.STRING.parse("custom");

	public String chromakey;

	public String userdrawn;

	public String bordertopcolor;

	public String borderleftcolor;

	public String borderbottomcolor;

	public String borderrightcolor;

	public BigInteger regroupid;

	public String doubleclicknotify;

	public String button;

	public String userhidden;

	public String bullet;

	public String hr;

	public String hrstd;

	public String hrnoshade;

	/**
	 * Written with Float.toString, so 50f appears as "50.0" rather than "50".
	 */
	public Float hrpct;

	public String hralign = ITypeFormatter.STRING.parse("left");

	public String allowincell;

	public String allowoverlap;

	public String filled;

	public String fillcolor;

	public String gfxdata;

	public Float spt;

	public String connectortype = ITypeFormatter.STRING.parse("straight");

	public String points;

	public String bwmode;

	public String bwpure;

	public String bwnormal;

	public String forcedash;

	public String oleicon;

	public String ole;

	public String preferrelative;

	public String cliptowrap;

	public String clip;
	
	public String insetpen;

	public String spid;
	
	public String oned;

	/**
	 * Every added child in insertion order, duplicates included; this order is the output order.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Live iterator over the child list; removing through it drops the child from output but
	 * leaves any typed field still pointing at it.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}

	/**
	 * Adds a child element and keeps a typed reference to it.
	 * 
	 * @param e
	 */
	public void addMember(OfficeElement e) {

		// Appending happens before the type checks, so every element is kept and written even if
		// it matches no branch below, or if the border branch throws.
		members.add(e);

		// The first matching branch wins; a second child of the same type replaces the typed
		// reference while both copies stay in members.
		if (CT_Path.class.isInstance(e)) {
			ct_path = (CT_Path) e;
		} else if (CT_Formulas.class.isInstance(e)) {
			ct_formulas = (CT_Formulas) e;
		} else if (CT_Handles.class.isInstance(e)) {
			ct_handles = (CT_Handles) e;
		} else if (CT_Fill.class.isInstance(e)) {
			ct_fill = (CT_Fill) e;
		} else if (CT_Stroke.class.isInstance(e)) {
			ct_stroke = (CT_Stroke) e;
		} else if (CT_Shadow.class.isInstance(e)) {
			ct_shadow = (CT_Shadow) e;
		} else if (CT_Textbox.class.isInstance(e)) {
			ct_textbox = (CT_Textbox) e;
		} else if (CT_TextPath.class.isInstance(e)) {
			ct_textPath = (CT_TextPath) e;
		} else if (CT_ImageData.class.isInstance(e)) {
			ct_imageData = (CT_ImageData) e;
		} else if (CT_Skew.class.isInstance(e)) {
			ct_skew = (CT_Skew) e;
		} else if (CT_Extrusion.class.isInstance(e)) {
			ct_extrusion = (CT_Extrusion) e;
		} else if (CT_Callout.class.isInstance(e)) {
			ct_callout = (CT_Callout) e;
		} else if (CT_Lock.class.isInstance(e)) {
			ct_lock = (CT_Lock) e;
		} else if (CT_ClipPath.class.isInstance(e)) {
			ct_clipPath = (CT_ClipPath) e;
		} else if (CT_SignatureLine.class.isInstance(e)) {
			ct_signatureLine = (CT_SignatureLine) e;
		} else if (CT_Wrap.class.isInstance(e)) {
			ct_wrap = (CT_Wrap) e;
		} else if (CT_AnchorLock.class.isInstance(e)) {
			ct_anchorLock = (CT_AnchorLock) e;
		} else if (CT_Border.class.isInstance(e)) {
			CT_Border ct_b = (CT_Border)e;
			// Position is matched exactly and case-sensitively: "top" sets ct_borderTop, "Top"
			// matches none and sets no field; a null borderPosition throws NullPointerException
			// out of addMember after the border is already in members.
			if(ct_b.borderPosition.compareTo("left") == 0){
				ct_borderLeft = ct_b;
			}else
				if(ct_b.borderPosition.compareTo("top") == 0){
					ct_borderTop = ct_b;
				}else
					if(ct_b.borderPosition.compareTo("right") == 0){
						ct_borderRight = ct_b;
					}else
						if(ct_b.borderPosition.compareTo("bottom") == 0){
							ct_borderBottom = ct_b;
						}

		} else if (CT_ClientData.class.isInstance(e)) {
			// Client data, rel and ink children each get their own field; a child of any other
			// type is only kept in members.
			ct_clientData = (CT_ClientData) e;
		} else if (CT_Rel.class.isInstance(e)) {
			ct_rel = (CT_Rel) e;
		} else if (CT_Ink.class.isInstance(e)) {
			ct_ink = (CT_Ink) e;
		}
	}

	/**
	 * Serialization method for CT_PolyLine
	 * 
	 * @param e
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String forceTag) {
		try {
			// Serializes the argument, not this; a non-CT_PolyLine argument throws
			// ClassCastException, which is caught below. Unlike CT_Path, no flush comes first.
			CT_PolyLine element = (CT_PolyLine) e;
			// The start tag must precede every attribute call below; forceTag, not a name held by
			// this class, sets the element's local name.
			serializer.startTag("urn:schemas-microsoft-com:vml", forceTag);
			// An attribute field left null is not written. hralign, insetmode and connectortype
			// have defaults and are always written.
			if (element.id != null)
				serializer.attribute("", "id", element.id.toString());
			if (element.style != null)
				serializer.attribute("", "style", element.style.toString());
			if (element.href != null)
				serializer.attribute("", "href", element.href.toString());
			if (element.target != null)
				serializer.attribute("", "target", element.target.toString());
			if (element.class2 != null)
				serializer.attribute("", "class", element.class2.toString());
			if (element.title != null)
				serializer.attribute("", "title", element.title.toString());
			if (element.alt != null)
				serializer.attribute("", "alt", element.alt.toString());
			if (element.coordsize != null)
				serializer.attribute("", "coordsize", element.coordsize.toString());
			if (element.coordorigin != null)
				serializer.attribute("", "coordorigin",
						element.coordorigin.toString());
			if (element.wrapcoords != null)
				serializer.attribute("", "wrapcoords",
						element.wrapcoords.toString());
			if (element.print != null)
				serializer.attribute("", "print", element.print.toString());
			// From spid onward most attributes go into the Office namespace; chromakey through
			// insetpen, and points, carry no namespace.
			if (element.spid != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "spid",
						element.spid.toString());
			if (element.oned != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "oned",
						element.oned.toString());
			if (element.regroupid != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "regroupid",
						element.regroupid.toString());
			if (element.doubleclicknotify != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"doubleclicknotify", element.doubleclicknotify.toString());
			if (element.button != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "button",
						element.button.toString());
			if (element.userhidden != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "userhidden",
						element.userhidden.toString());
			if (element.bullet != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bullet",
						element.bullet.toString());
			if (element.hr != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hr",
						element.hr.toString());
			if (element.hrstd != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrstd",
						element.hrstd.toString());
			if (element.hrnoshade != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrnoshade",
						element.hrnoshade.toString());
			if (element.hrpct != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "hrpct",
						element.hrpct.toString());
			// The attribute order is fixed by these calls, not by field declaration order; hralign
			// lands between hrpct and allowincell.
			serializer.attribute(
					"urn:schemas-microsoft-com:office:office", "hralign",
					element.hralign.toString());
			if (element.allowincell != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "allowincell",
						element.allowincell.toString());
			if (element.allowoverlap != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "allowoverlap",
						element.allowoverlap.toString());
			if (element.userdrawn != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "userdrawn",
						element.userdrawn.toString());
			if (element.bordertopcolor != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "bordertopcolor",
						element.bordertopcolor.toString());
			if (element.borderleftcolor != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "borderleftcolor",
						element.borderleftcolor.toString());
			if (element.borderbottomcolor != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "borderbottomcolor",
						element.borderbottomcolor.toString());
			if (element.borderrightcolor != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "borderrightcolor",
						element.borderrightcolor.toString());
			if (element.dgmlayout != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmlayout",
						element.dgmlayout.toString());
			if (element.dgmnodekind != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmnodekind",
						element.dgmnodekind.toString());
			if (element.dgmlayoutmru != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "dgmlayoutmru",
						element.dgmlayoutmru.toString());
			// insetmode sits between the diagram attributes and chromakey, so it is written even
			// when every neighbouring field is null.
			serializer.attribute(
					"urn:schemas-microsoft-com:office:office", "insetmode",
					element.insetmode.toString());
			if (element.chromakey != null)
				serializer.attribute("", "chromakey", element.chromakey.toString());
			if (element.filled != null)
				serializer.attribute("", "filled", element.filled.toString());
			if (element.fillcolor != null)
				serializer
						.attribute("", "fillcolor", element.fillcolor.toString());
			if (element.opacity != null)
				serializer.attribute("", "opacity", element.opacity.toString());
			if (element.stroked != null)
				serializer.attribute("", "stroked", element.stroked.toString());
			if (element.strokecolor != null)
				serializer.attribute("", "strokecolor",
						element.strokecolor.toString());
			if (element.strokeweight != null)
				serializer.attribute("", "strokeweight",
						element.strokeweight.toString());
			if (element.insetpen != null)
				serializer.attribute("", "insetpen", element.insetpen.toString());
			if (element.spt != null)
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office", "spt",
						element.spt.toString());
			// connectortype is likewise written on every call, after spt and before the
			// black-and-white mode attributes.
			serializer.attribute(
					"urn:schemas-microsoft-com:office:office", "connectortype",
					element.connectortype.toString());
			if (element.bwmode != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bwmode", element.bwmode.toString());
			if (element.bwpure != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bwpure", element.bwpure.toString());
			if (element.bwnormal != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bwnormal", element.bwnormal.toString());
			if (element.forcedash != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"forcedash", element.forcedash.toString());
			if (element.oleicon != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"oleicon", element.oleicon.toString());
			if (element.ole != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"ole", element.ole.toString());
			if (element.preferrelative != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"preferrelative", element.preferrelative.toString());
			if (element.cliptowrap != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"cliptowrap", element.cliptowrap.toString());
			if (element.clip != null)
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"clip", element.clip.toString());
			// points is the last attribute, unprefixed and written exactly as stored.
			if (element.points != null)
				serializer.attribute("", "points", element.points.toString());

			// Children are written after every attribute because XmlSerializer refuses attributes
			// once content has begun; each child serializes itself under its own getTagName.
			Iterator<OfficeElement> iter = element.memberIterator();
			while (iter.hasNext()) {
				OfficeElement obj = iter.next();
				obj.serialize(obj, serializer, obj.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", forceTag);
		} catch (Exception err) {
			// Errors are printed with the class name and not rethrown; the caller continues, and
			// the output can be left with an unclosed start tag.
			System.err.println("CT_PolyLine");
			System.err.println(err);
		}
	}
}
