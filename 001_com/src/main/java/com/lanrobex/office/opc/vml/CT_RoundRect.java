/*
 * Holds one VML shape element, with the same attributes as CT_Rect plus arcsize, and writes it
 * back as XML through an XmlPull serializer. Callers set the public attribute fields and pass
 * children to addElement, which appends each to one ordered list and points a typed field at the
 * latest child of each known kind. serialize reads the attribute fields and the list, never the
 * typed fields: it opens the tag, writes the attributes, asks each listed child to write itself in
 * insertion order, and closes the tag.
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

import org.xmlpull.v1.XmlSerializer;

public class CT_RoundRect extends OfficeElement {
	private static final long serialVersionUID = -1L;
/**
 * Attribute fields: null means absent and is skipped by serialize; values are written through
 * toString without any check here.
 */
public String id;
	public String style;
	public String href;
	public String target;
	/**
	 * Named class2 because class is a Java reserved word; serialize emits it as the attribute
	 * "class".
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
	 * Written with BigInteger.toString, so 12 comes out as "12"; the dgm fields below are written
	 * the same way.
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
	 * Written with Float.toString, so 25f comes out as "25.0"; spt is written the same way.
	 */
	public Float hrpct;
	/**
	 * With insetmode and connectortype, one of three fields given a starting value and written by
	 * serialize without a null check, so none of the three may be set to null.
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
	public String insetmode = ITypeFormatter.STRING.parse("custom");
	public String chromakey;
	public String filled;
	public String fillcolor;
	public String opacity;
	public String stroked;
	public String strokecolor;
	public String strokeweight;
	public String insetpen;
	public Float spt;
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
	public String gfxdata;
	/**
	 * Extra attribute written last among the attributes, after clip, in the empty namespace, and
	 * only when not null.
	 */
	public String arcsize;
	
	/**
	 * Typed shortcuts to children, filled only by addElement and never read by serialize, so
	 * setting one by hand does not add anything to the output.
	 */
	public CT_AnchorLock ct_anchorLock;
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
	 * Every child in the order it was added, including types with no shortcut field; serialize
	 * writes exactly these, in this order.
	 */
	private java.util.List<OfficeElement> members;
	{
		// An instance initializer runs after the superclass constructor and before the constructor
		// body, so the list is ready for the first addElement call.
		members = new java.util.LinkedList<OfficeElement>();
	}
	
	public CT_RoundRect() {
		super();
	}
	
	/**
	 * Gives an iterator over the live list; adding a child while it is in use makes its next step
	 * throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator()
	{
		return members.iterator();
	}
	/**
	 * Adds the child to members first, so an unrecognised type is still kept and written, then
	 * updates at most one typed field through the first matching branch.
	 */
	public void addElement(OfficeElement officeElement) {
		members.add(officeElement);
		// Each branch replaces the earlier value: adding two CT_Stroke children leaves ct_stroke
		// on the second, and both remain in members and in the output.
		if (CT_Path.class.isInstance(officeElement)) 
			this.ct_path = (CT_Path)officeElement;
		else if (CT_Formulas.class.isInstance(officeElement)) 
			this.ct_formulas = (CT_Formulas)officeElement;
		else if (CT_Handles.class.isInstance(officeElement)) 
			this.ct_handles = (CT_Handles)officeElement;
		else if (CT_Fill.class.isInstance(officeElement)) 
			this.ct_fill = (CT_Fill)officeElement;
		else if (CT_Stroke.class.isInstance(officeElement)) 
			this.ct_stroke = (CT_Stroke)officeElement;
		else if (CT_Shadow.class.isInstance(officeElement)) 
			this.ct_shadow = (CT_Shadow)officeElement;
		else if (CT_Textbox.class.isInstance(officeElement)) 
			this.ct_textbox = (CT_Textbox)officeElement;
		else if (CT_TextPath.class.isInstance(officeElement)) 
			this.ct_textPath = (CT_TextPath)officeElement;
		else if (CT_ImageData.class.isInstance(officeElement)) 
			this.ct_imageData = (CT_ImageData)officeElement;
		else if (CT_Skew.class.isInstance(officeElement)) 
			this.ct_skew = (CT_Skew)officeElement;
		else if (CT_Extrusion.class.isInstance(officeElement)) 
			this.ct_extrusion = (CT_Extrusion)officeElement;
		else if (CT_Callout.class.isInstance(officeElement)) 
			this.ct_callout = (CT_Callout)officeElement;
		else if (CT_Lock.class.isInstance(officeElement)) 
			this.ct_lock = (CT_Lock)officeElement;
		else if (CT_ClipPath.class.isInstance(officeElement)) 
			this.ct_clipPath = (CT_ClipPath)officeElement;
		else if (CT_SignatureLine.class.isInstance(officeElement)) 
			this.ct_signatureLine = (CT_SignatureLine)officeElement;
		else if (CT_Wrap.class.isInstance(officeElement)) 
			this.ct_wrap = (CT_Wrap)officeElement;
		else if (CT_AnchorLock.class.isInstance(officeElement)) 
			this.ct_anchorLock = (CT_AnchorLock)officeElement;
		else if (CT_Border.class.isInstance(officeElement)) {
			// All four borders are one type, routed by exact, case-sensitive matching of
			// borderPosition; any other position leaves the four border fields unchanged, so that
			// border is reachable only through members.
			CT_Border tmp = (CT_Border)officeElement;
			if(tmp.borderPosition.compareTo("left") == 0)
				this.ct_borderLeft = tmp;
			else if(tmp.borderPosition.compareTo("top") == 0)
				this.ct_borderTop = tmp;
			else if(tmp.borderPosition.compareTo("right") == 0)
				this.ct_borderRight = tmp;
			else if(tmp.borderPosition.compareTo("bottom") == 0)
				this.ct_borderBottom = tmp;
		}else if (CT_ClientData.class.isInstance(officeElement))
			this.ct_clientData = (CT_ClientData)officeElement;
		else if (CT_Rel.class.isInstance(officeElement))
			this.ct_rel = (CT_Rel)officeElement;
	}
	/**
	 * Writes the element argument, not this, so element must be a CT_RoundRect. An attribute
	 * field left null, arcsize included, is not written; the three with a starting value are
	 * always written.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tagName)
	{
		try{
			// An element that is not a CT_RoundRect throws ClassCastException here, and the catch
			// below handles it.
			CT_RoundRect me =  (CT_RoundRect)element;
			// XmlPull takes attribute calls only after startTag and before any content, so all
			// attributes, arcsize included, come before the member loop.
			xs.startTag("urn:schemas-microsoft-com:vml", tagName);
			// Attributes in the base VML set are given an empty namespace and appear without a
			// prefix.
			if (me.id != null)
				xs.attribute("", "id", me.id.toString());
			if (me.style != null)
				xs.attribute("", "style", me.style.toString());
			if (me.href != null)
				xs.attribute("", "href", me.href.toString());
			if (me.target != null)
				xs.attribute("", "target", me.target.toString());
			if (me.class2 != null)
				xs.attribute("", "class", me.class2.toString());
			if (me.title != null)
				xs.attribute("", "title", me.title.toString());
			if (me.alt != null)
				xs.attribute("", "alt", me.alt.toString());
			if (me.coordsize != null)
				xs.attribute("", "coordsize", me.coordsize.toString());
			if (me.coordorigin != null)
				xs.attribute("", "coordorigin", me.coordorigin.toString());
			if (me.wrapcoords != null)
				xs.attribute("", "wrapcoords", me.wrapcoords.toString());
			if (me.print != null)
				xs.attribute("", "print", me.print.toString());
			// Office attributes are written under the office namespace URI; the prefix used
			// depends on the serializer's bindings for it.
			if (me.spid != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "spid", me.spid.toString());
			if (me.oned != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "oned", me.oned.toString());
			if (me.regroupid != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "regroupid", me.regroupid.toString());
			if (me.doubleclicknotify != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", me.doubleclicknotify.toString());
			if (me.button != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "button", me.button.toString());
			if (me.userhidden != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "userhidden", me.userhidden.toString());
			if (me.bullet != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "bullet", me.bullet.toString());
			if (me.hr != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hr", me.hr.toString());
			if (me.hrstd != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hrstd", me.hrstd.toString());
			if (me.hrnoshade != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", me.hrnoshade.toString());
			if (me.hrpct != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "hrpct", me.hrpct.toString());
			// Unconditional: if hralign is null, toString throws NullPointerException, the catch
			// below takes it, and the element is left open after the attributes already written.
			xs.attribute("urn:schemas-microsoft-com:office:office", "hralign", me.hralign.toString());
			if (me.allowincell != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "allowincell", me.allowincell.toString());
			if (me.allowoverlap != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", me.allowoverlap.toString());
			if (me.userdrawn != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", me.userdrawn.toString());
			if (me.bordertopcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", me.bordertopcolor.toString());
			if (me.borderleftcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", me.borderleftcolor.toString());
			if (me.borderbottomcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", me.borderbottomcolor.toString());
			if (me.borderrightcolor != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", me.borderrightcolor.toString());
			if (me.dgmlayout != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", me.dgmlayout.toString());
			if (me.dgmnodekind != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", me.dgmnodekind.toString());
			if (me.dgmlayoutmru != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", me.dgmlayoutmru.toString());
			// Also unconditional, so a null insetmode stops the write in the same way.
			xs.attribute("urn:schemas-microsoft-com:office:office", "insetmode", me.insetmode.toString());
			// The fill and stroke attributes use the empty namespace again until spt, which
			// switches back to the office namespace.
			if (me.chromakey != null)
				xs.attribute("", "chromakey", me.chromakey.toString());
			if (me.filled != null)
				xs.attribute("", "filled", me.filled.toString());
			if (me.fillcolor != null)
				xs.attribute("", "fillcolor", me.fillcolor.toString());
			if (me.opacity != null)
				xs.attribute("", "opacity", me.opacity.toString());
			if (me.stroked != null)
				xs.attribute("", "stroked", me.stroked.toString());
			if (me.strokecolor != null)
				xs.attribute("", "strokecolor", me.strokecolor.toString());
			if (me.strokeweight != null)
				xs.attribute("", "strokeweight", me.strokeweight.toString());
			if (me.insetpen != null)
				xs.attribute("", "insetpen", me.insetpen.toString());
			if (me.spt != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "spt", me.spt.toString());
			// Unconditional like hralign; a null connectortype ends the write here.
			xs.attribute("urn:schemas-microsoft-com:office:office", "connectortype", me.connectortype.toString());
			if (me.bwmode != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "bwmode", me.bwmode.toString());
			if (me.bwpure != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "bwpure", me.bwpure.toString());
			if (me.bwnormal != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", me.bwnormal.toString());
			if (me.forcedash != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "forcedash", me.forcedash.toString());
			if (me.oleicon != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "oleicon", me.oleicon.toString());
			if (me.ole != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "ole", me.ole.toString());
			if (me.preferrelative != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", me.preferrelative.toString());
			if (me.cliptowrap != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", me.cliptowrap.toString());
			if (me.clip != null)
				xs.attribute("urn:schemas-microsoft-com:office:office", "clip", me.clip.toString());
			// Written after every other attribute, just before the children; if null it is left
			// out like the other optional fields.
			if (me.arcsize != null)
				xs.attribute("", "arcsize", me.arcsize.toString());
			// Children nest inside this element in addElement order; only here does the members
			// list reach the output.
			Iterator<OfficeElement> it= me.memberIterator();
			while(it.hasNext())
			{
				OfficeElement ce = it.next();
				// Each child serializes itself, passing itself as element and its own tag name.
				ce.serialize(ce, xs, ce.getTagName());
			}
			// Runs only if nothing threw before it; after an exception the element has no end tag.
			xs.endTag("urn:schemas-microsoft-com:vml", tagName);
		}catch (Exception e){
			// The class name and then the exception go to standard error, and nothing is rethrown:
			// the cast, a null default field, a child or the serializer can fail here without the
			// caller knowing, and later output may fall inside the unclosed tag.
			System.err.println("CT_RoundRect");
			System.err.println(e);
		}
	}
}
