/*
 * Holds the attributes and child elements of a VML shapetype and writes them back as XML through
 * an XmlPull serializer. Children arrive through addMember, which appends each one to an ordered
 * list and also stores recognised types in typed fields for direct access. serialize binds the
 * VML, Office, relationships, Word, Excel and PowerPoint prefixes. It then writes each non-null
 * attribute under its namespace and hands every child, in insertion order, to that child's own
 * serialize before closing the tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Complex;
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

public class CT_Shapetype extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
	public String id;
	public String style;
	public String href;
	public String target;
	/**
	 * Carries the XML class attribute, and serialize writes it under the name class, which a Java
	 * field cannot use because it is a keyword.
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
	public BigInteger regroupid;
	public String doubleclicknotify;
	public String button;
	public String userhidden;
	public String bullet;
	public String hr;
	public String hrstd;
	public String hrnoshade;
	public Float hrpct;
	public String hralign;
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
	public String insetmode;
	public String chromakey;
	public String filled;
	public String fillcolor;
	public String opacity;
	public String stroked;
	public String strokecolor;
	public String strokeweight;
	public String insetpen;
	/**
	 * Stored as a Float, though serialize writes it as a whole number.
	 */
	public Float spt;
	public String connectortype;
	public String bwmode;
	public String bwpure;
	public String bwnormal;
	public String forcedash;
	public String oleicon;
	public String ole;
	public String preferrelative;
	public String cliptowrap;
	public String clip;
	public String adj;
	public String path;
	public String master;
	
	/**
	 * Every child in the order it was added, including children that also fill a typed field
	 * below; serialize walks only this list, so it alone decides which children are written and in
	 * what order.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Shortcuts that addMember sets to the most recent child of each type. They point into members
	 * and are never written on their own, so a value assigned here directly, without addMember,
	 * does not appear in the output.
	 */
	public CT_AnchorLock ct_anchorLock;
	public CT_Border ct_borderLeft;
	public CT_Border ct_borderTop;
	public CT_Border ct_borderRight;
	public CT_Border ct_borderBottom;
	public CT_ClientData ct_clientData;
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
	public CT_Callout ct_callout;
	public CT_Complex ct_complex;
	public CT_ClipPath ct_clipPath;

	/**
	 * Iterates the live list, so children come back in the order they were added.
	 */
	public Iterator<OfficeElement> memberIterator() { return members.iterator(); }

	/**
	 * Appends the child first, then checks the types in a fixed order and assigns the first match
	 * to its field. A second child of the same type replaces the field, yet both stay in members
	 * and both are serialized. A type not in the chain is kept in members only.
	 */
	public void addMember(OfficeElement e) {
		members.add(e);
		
		if (CT_Path.class.isInstance(e)) ct_path = (CT_Path) e;
		else if(CT_Formulas.class.isInstance(e)) ct_formulas = (CT_Formulas) e;
		else if(CT_Handles.class.isInstance(e)) ct_handles = (CT_Handles) e;
		else if(CT_Fill.class.isInstance(e)) ct_fill = (CT_Fill) e;
		else if(CT_Stroke.class.isInstance(e)) ct_stroke = (CT_Stroke) e;
		else if(CT_Shadow.class.isInstance(e)) ct_shadow = (CT_Shadow) e;
		else if(CT_Textbox.class.isInstance(e)) ct_textbox = (CT_Textbox) e;
		else if(CT_TextPath.class.isInstance(e)) ct_textPath = (CT_TextPath) e;
		else if(CT_ImageData.class.isInstance(e)) ct_imageData = (CT_ImageData) e;
		else if(CT_Skew.class.isInstance(e)) ct_skew = (CT_Skew) e;
		else if(CT_Extrusion.class.isInstance(e)) ct_extrusion = (CT_Extrusion) e;
		else if(CT_Callout.class.isInstance(e)) ct_callout = (CT_Callout) e;
		else if(CT_Lock.class.isInstance(e)) ct_lock =  (CT_Lock) e;
		else if(CT_ClipPath.class.isInstance(e)) ct_clipPath = (CT_ClipPath) e;
		else if(CT_SignatureLine.class.isInstance(e)) ct_signatureLine =(CT_SignatureLine) e;
		else if(CT_Wrap.class.isInstance(e)) ct_wrap = (CT_Wrap) e;
		else if(CT_AnchorLock.class.isInstance(e)) ct_anchorLock = (CT_AnchorLock) e;
		else if(CT_Border.class.isInstance(e)) { 
			// Borders share one type, so borderPosition picks the field: a border whose position
			// is top fills ct_borderTop. Any value other than left, top, right or bottom leaves
			// all four fields as they were, while the border still stays in members.
			CT_Border ct_border = (CT_Border) e;
			
			if(ct_border.borderPosition.compareTo("left") == 0) ct_borderLeft = ct_border;
			else if(ct_border.borderPosition.compareTo("top") == 0) ct_borderTop = ct_border;
			else if(ct_border.borderPosition.compareTo("right") == 0) ct_borderRight = ct_border;
			else if(ct_border.borderPosition.compareTo("bottom") == 0) ct_borderBottom = ct_border;
		}
		else if(CT_ClientData.class.isInstance(e)) ct_clientData = (CT_ClientData) e;
		else if(CT_Rel.class.isInstance(e)) ct_rel = (CT_Rel) e;
		else if(CT_Complex.class.isInstance(e)) ct_complex = (CT_Complex) e;

	}
	
	/**
	 * Writes e, not this, so the caller passes the instance to write, and tag gives the local name
	 * in the VML namespace. Any exception, including a ClassCastException when e is not a
	 * CT_Shapetype, is caught and printed to standard error with the class name, so nothing
	 * reaches the caller.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tag) { 
		try {
			CT_Shapetype sp = (CT_Shapetype) e;
			
			// XmlPull binds these prefixes for the next start tag, so they must be set before
			// startTag. The declarations then appear on this element and stay in scope for the
			// children written inside it, which lets nested elements such as CT_Stroke use the o
			// and r prefixes without binding them.
			s.setPrefix("v", "urn:schemas-microsoft-com:vml");
			s.setPrefix("o", "urn:schemas-microsoft-com:office:office");
			s.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			s.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
			s.setPrefix("x", "urn:schemas-microsoft-com:office:excel");
			s.setPrefix("p", "urn:schemas-microsoft-com:office:powerpoint");
			
			// Writes out any pending serializer output before this element begins.
			s.flush();
			s.startTag("urn:schemas-microsoft-com:vml", tag);

			// XmlPull accepts attributes only between startTag and the first child, so every
			// attribute is written here before members. An empty namespace leaves a name
			// unprefixed, while the Office namespace gives it the o prefix bound above. A null
			// field is skipped, so the attribute is absent rather than empty.
			if(sp.id != null) s.attribute("", "id", sp.id.toString());
			if(sp.style != null) s.attribute("", "style", sp.style.toString());
			if(sp.href != null) s.attribute("", "href", sp.href.toString());
			if(sp.target != null) s.attribute("", "target", sp.target.toString());
			if(sp.class2 != null) s.attribute("", "class", sp.class2.toString());
			if(sp.title != null) s.attribute("", "title", sp.title.toString());
			if(sp.alt != null) s.attribute("", "alt", sp.alt.toString());
			if(sp.coordsize != null) s.attribute("", "coordsize", sp.coordsize.toString());
			if(sp.coordorigin != null) s.attribute("", "coordorigin", sp.coordorigin.toString());
			if(sp.wrapcoords != null) s.attribute("", "wrapcoords", sp.wrapcoords.toString());
			if(sp.print != null) s.attribute("", "print", sp.print.toString());
			if(sp.spid != null) s.attribute("urn:schemas-microsoft-com:office:office", "spid", sp.spid.toString());
			if(sp.oned != null) s.attribute("urn:schemas-microsoft-com:office:office", "oned", sp.oned.toString());
			if(sp.regroupid != null) s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", sp.regroupid.toString());
			if(sp.doubleclicknotify != null) s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", sp.doubleclicknotify.toString());
			if(sp.button != null) s.attribute("urn:schemas-microsoft-com:office:office", "button", sp.button.toString());
			if(sp.userhidden != null) s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", sp.userhidden.toString());
			if(sp.bullet != null) s.attribute("urn:schemas-microsoft-com:office:office", "bullet", sp.bullet.toString());
			if(sp.hr != null) s.attribute("urn:schemas-microsoft-com:office:office", "hr", sp.hr.toString());
			if(sp.hrstd != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", sp.hrstd.toString());
			if(sp.hrnoshade != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", sp.hrnoshade.toString());
			// Float.toString keeps the decimal point, so an hrpct of 50 is written as 50.0, unlike
			// spt below.
			if(sp.hrpct != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", sp.hrpct.toString());
			if(sp.hralign != null) s.attribute("urn:schemas-microsoft-com:office:office", "hralign", sp.hralign.toString());
			if(sp.allowincell != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", sp.allowincell.toString());
			if(sp.allowoverlap != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", sp.allowoverlap.toString());
			if(sp.userdrawn != null) s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", sp.userdrawn.toString());
			if(sp.bordertopcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", sp.bordertopcolor.toString());
			if(sp.borderleftcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", sp.borderleftcolor.toString());
			if(sp.borderbottomcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", sp.borderbottomcolor.toString());
			if(sp.borderrightcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", sp.borderrightcolor.toString());
			if(sp.dgmlayout != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", sp.dgmlayout.toString());
			if(sp.dgmnodekind != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", sp.dgmnodekind.toString());
			if(sp.dgmlayoutmru != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", sp.dgmlayoutmru.toString());
			if(sp.insetmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", sp.insetmode.toString());
			if(sp.chromakey != null) s.attribute("", "chromakey", sp.chromakey.toString());
			if(sp.filled != null) s.attribute("", "filled", sp.filled.toString());
			if(sp.fillcolor != null) s.attribute("", "fillcolor", sp.fillcolor.toString());
			if(sp.opacity != null) s.attribute("", "opacity", sp.opacity.toString());
			if(sp.stroked != null) s.attribute("", "stroked", sp.stroked.toString());
			if(sp.strokecolor != null) s.attribute("", "strokecolor", sp.strokecolor.toString());
			if(sp.strokeweight != null) s.attribute("", "strokeweight", sp.strokeweight.toString());
			if(sp.insetpen != null) s.attribute("", "insetpen", sp.insetpen.toString());
			// The float is narrowed with an int cast, which drops any fraction toward zero: 136.7
			// is written as 136 and 202.0 as 202.
			if(sp.spt != null) s.attribute("urn:schemas-microsoft-com:office:office", "spt", Integer.valueOf((int)sp.spt.floatValue()).toString());
			if(sp.connectortype != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", sp.connectortype.toString());
			if(sp.bwmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", sp.bwmode.toString());
			if(sp.bwpure != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", sp.bwpure.toString());
			if(sp.bwnormal != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", sp.bwnormal.toString());
			if(sp.forcedash != null) s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", sp.forcedash.toString());
			if(sp.oleicon != null) s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", sp.oleicon.toString());
			if(sp.ole != null) s.attribute("urn:schemas-microsoft-com:office:office", "ole", sp.ole.toString());
			if(sp.preferrelative != null) s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", sp.preferrelative.toString());
			if(sp.cliptowrap != null) s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", sp.cliptowrap.toString());
			if(sp.clip != null) s.attribute("urn:schemas-microsoft-com:office:office", "clip", sp.clip.toString());
			if(sp.adj != null) s.attribute("", "adj", sp.adj.toString());
			if(sp.path != null) s.attribute("", "path", sp.path.toString());
			if(sp.master != null) s.attribute("urn:schemas-microsoft-com:office:office", "master", sp.master.toString());
			
			// Children follow all the attributes in the order addMember received them, and each
			// one writes itself under the tag name it reports.
			Iterator<OfficeElement> i = sp.memberIterator();
			while (i.hasNext()) { 
				OfficeElement member = i.next();
				member.serialize(member, s, member.getTagName());
			}			
			// Closes the element with the same namespace and tag passed to startTag, then flushes
			// so the finished element reaches the output.
			s.endTag("urn:schemas-microsoft-com:vml", tag);
			s.flush();
			
		} catch (Exception ex) {
			System.err.println("CT_Shapetype");
			System.err.println(ex);
		}
	}
}
