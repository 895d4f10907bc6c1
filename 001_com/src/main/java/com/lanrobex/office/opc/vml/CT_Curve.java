/*
 * Models a VML curve shape in memory and writes it back out as XML. addMember keeps each child in
 * one list, in arrival order. It also records the latest child of each known kind in a typed
 * field, or the latest border for each position. serialize opens a tag in the VML namespace,
 * writes every attribute field and then has each listed child serialize itself before closing the
 * tag.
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
 * Most attribute fields are strings that are written through toString. regroupid, dgmlayout,
 * dgmnodekind and dgmlayoutmru are BigInteger, and hrpct and spt are Float, so they print in those
 * types' own form: a Float of 50, for example, is written as 50.0.
 */
public class CT_Curve extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public String  id;
	public String  style;
	public String  href;
	public String  target;
	public String  class2;
	public String  title;
	public String  alt;
	public String  coordsize;
	public String  coordorigin;
	public String  wrapcoords;
	public String  print;
	public String  spid;
	public String  oned;
	public BigInteger regroupid;
	public String  doubleclicknotify;
	public String  button;
	public String  userhidden;
	public String  bullet;
	public String  hr;
	public String  hrstd;
	public String  hrnoshade;
	public Float   hrpct;
	public String  hralign;
	public String  allowincell;
	public String  allowoverlap;
	public String  userdrawn;
	public String  bordertopcolor;
	public String  borderleftcolor;
	public String  borderbottomcolor;
	public String  borderrightcolor;
	public BigInteger dgmlayout;
	public BigInteger dgmnodekind;
	public BigInteger dgmlayoutmru;
	public String  insetmode;
	public String  chromakey;
	public String  filled;
	public String  fillcolor; 
	public String  opacity;
	public String  stroked;
	public String  strokecolor;
	public String  strokeweight;
	public String  insetpen;
	public Float   spt;
	public String  connectortype;
	public String  bwmode;
	public String  bwpure;
	public String  bwnormal;
	public String  forcedash;
	public String  oleicon;
	public String  ole;
	public String  preferrelative;
	public String  cliptowrap;
	public String  clip;
	public String  gfxdata;
	public String  from;
	public String  control1;
	public String  control2;
	public String  to;

	/**
	 * Typed shortcuts to children, set only by addMember. Each one refers to the same object that
	 * also sits in members, so changing that object changes the output. Assigning a new object to
	 * one of these fields does not change the output, because serialize walks members only.
	 */
	public CT_Path	            ct_path;
	public CT_Formulas	        ct_formulas;
	public CT_Handles	        ct_handles;
	public CT_ImageData         ct_imageData;
	public CT_Fill		        ct_fill;
	public CT_Shadow	        ct_shadow;
	public CT_Textbox	        ct_textbox;
	public CT_TextPath		    ct_textPath;
	public CT_Stroke 		    ct_stroke;
	public CT_Skew	            ct_skew;
	public CT_Extrusion 		ct_extrusion;
	public CT_Callout	        ct_callout;
	public CT_Lock	            ct_lock;
	public CT_ClipPath 		    ct_clipPath;
	public CT_SignatureLine     ct_signatureLine;
	public CT_Wrap			    ct_wrap;
	public CT_AnchorLock		ct_anchorLock;
	public CT_Border            ct_leftBorder;//left
	public CT_Border            ct_topBorder;//top
	public CT_Border            ct_rightBorder;//right
	public CT_Border            ct_bottomBorder;//bottom
	public CT_ClientData		ct_clientData;
	public CT_Rel            	ct_rel;

	/**
	 * Holds every child passed to addMember in arrival order, including repeated kinds and kinds
	 * with no typed field; it is the only source of child output.
	 */
	private List<OfficeElement> members;
	
	/**
	 * Returns a fail-fast iterator over the live list, so calling addMember while iterating makes
	 * the next step throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> memberIterator() {
		return members.iterator();
	}
		
	/**
	 * Seeds three attributes with defaults by passing literals through the STRING formatter's
	 * parse; every other attribute field starts as null.
	 */
	public CT_Curve(){
		members = new LinkedList<OfficeElement>();
		hralign=ITypeFormatter.STRING.parse("left");
		insetmode=ITypeFormatter.STRING.parse("custom");
		connectortype=ITypeFormatter.STRING.parse("straight");
	}
	
	/**
	 * Appends first, then tests the member against the known kinds in order and stores it in the
	 * first matching field. A second child of the same kind replaces the field, but both stay in
	 * members and both are written.
	 */
	public void addMember(OfficeElement  member) {
		members.add(member);
		if(CT_Path.class.isInstance(member))
			this.ct_path = (CT_Path)member;
		else if(CT_Formulas.class.isInstance(member))
			this.ct_formulas = (CT_Formulas)member;
		else if(CT_Handles.class.isInstance(member))
			this.ct_handles = (CT_Handles)member;
		else if(CT_Fill.class.isInstance(member))
			this.ct_fill = (CT_Fill)member;
		else if(CT_Stroke.class.isInstance(member))
			this.ct_stroke = (CT_Stroke)member;
		else if(CT_Shadow.class.isInstance(member)){
			this.ct_shadow = (CT_Shadow)member;
		}else if (CT_Textbox.class.isInstance(member))
			this.ct_textbox = (CT_Textbox)member;
		else if (CT_TextPath.class.isInstance(member))
			this.ct_textPath = (CT_TextPath)member;
		else if(CT_ImageData.class.isInstance(member))
			this.ct_imageData = (CT_ImageData)member;
		else if(CT_Skew.class.isInstance(member))
			this.ct_skew = (CT_Skew)member;
		else if(CT_Extrusion.class.isInstance(member))
			this.ct_extrusion = (CT_Extrusion)member;
		else if(CT_Callout.class.isInstance(member))
			this.ct_callout = (CT_Callout)member;
		else if(CT_Lock.class.isInstance(member))
			this.ct_lock = (CT_Lock)member;
		else if(CT_ClipPath.class.isInstance(member))
			this.ct_clipPath = (CT_ClipPath)member;
		else if(CT_SignatureLine.class.isInstance(member))
			this.ct_signatureLine = (CT_SignatureLine)member;
		else if(CT_Wrap.class.isInstance(member))
			this.ct_wrap = (CT_Wrap)member;
		else if(CT_AnchorLock.class.isInstance(member))
			this.ct_anchorLock = (CT_AnchorLock)member;
		else if(CT_Border.class.isInstance(member)){
			// Borders are routed by comparing borderPosition exactly, case included, against left,
			// top, right and bottom. Any other value fills no field, but the border stays in
			// members. A null borderPosition throws NullPointerException out of addMember after
			// the append has already happened.
			CT_Border t=(CT_Border)member;
			if(t.borderPosition.compareTo("left")==0)
				this.ct_leftBorder = t;//left
			else if(t.borderPosition.compareTo("top")==0)
				this.ct_topBorder = t;//top
			else if(t.borderPosition.compareTo("right")==0)
				this.ct_rightBorder = t;
			else if(t.borderPosition.compareTo("bottom")==0)
				this.ct_bottomBorder = t;
		}else if(CT_ClientData.class.isInstance(member))
			this.ct_clientData = (CT_ClientData)member;
		else if(CT_Rel.class.isInstance(member))
			this.ct_rel = (CT_Rel)member;
	}

	/**
	 * Writes elem rather than this. An elem that is not a CT_Curve fails the cast, and like every
	 * exception in this block it is caught and printed; nothing is rethrown.
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String nodeName) {
		CT_Curve ele;
		try{
			ele = CT_Curve.class.cast(elem);
			serializer.startTag("urn:schemas-microsoft-com:vml", nodeName);
			// These attributes are written unconditionally, so every field must be non-null; the
			// opening tag is already written at this point. A freshly constructed curve still has
			// a null id, so it throws NullPointerException right here and none of the later
			// attributes, children or the end tag are written.
			serializer.attribute("", "id", ele.id.toString());
			serializer.attribute("", "style", ele.style.toString());
			serializer.attribute("", "href", ele.href.toString());
			serializer.attribute("", "target", ele.target.toString());
			serializer.attribute("", "class2", ele.class2.toString());
			serializer.attribute("", "title", ele.title.toString());
			serializer.attribute("", "alt", ele.alt.toString());
			serializer.attribute("", "coordsize",ele.coordsize.toString());
			serializer.attribute("", "coordorigin",ele.coordorigin.toString());
			serializer.attribute("", "wrapcoords",ele.wrapcoords.toString());
			serializer.attribute("",  "print", ele.print.toString());
			// Attributes given the office namespace URI are written as qualified names, while
			// those with an empty namespace stay unqualified. The two groups are interleaved:
			// chromakey and filled below, for example, go back to the empty namespace.
			serializer.attribute("urn:schemas-microsoft-com:office:office", "spid", ele.spid.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "oned", ele.oned.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "regroupid", ele.regroupid.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", ele.doubleclicknotify.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "button", ele.button.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "userhidden", ele.userhidden.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "bullet", ele.bullet.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "hr", ele.hr.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "hrstd", ele.hrstd.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", ele.hrnoshade.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "hrpct", ele.hrpct.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "hralign", ele.hralign.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "allowincell", ele.allowincell.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", ele.allowoverlap.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", ele.userdrawn.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", ele.bordertopcolor.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", ele.borderleftcolor.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", ele.borderbottomcolor.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", ele.borderrightcolor.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", ele.dgmlayout.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", ele.dgmnodekind.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", ele.dgmlayoutmru.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "insetmode", ele.insetmode.toString());
			serializer.attribute("",  "chromakey", ele.chromakey.toString());
			serializer.attribute("", "filled", ele.filled.toString());
			serializer.attribute("",  "fillcolor", ele.fillcolor.toString());
			serializer.attribute("",  "opacity", ele.opacity.toString());
			serializer.attribute("",  "stroked", ele.stroked.toString());
			serializer.attribute("",  "strokecolor", ele.strokecolor.toString());
			serializer.attribute("", "strokeweight", ele.strokeweight.toString());
			serializer.attribute("", "insetpen", ele.insetpen.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "spt", ele.spt.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "connectortype", ele.connectortype.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "bwmode", ele.bwmode.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "bwpure", ele.bwpure.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", ele.bwnormal.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "forcedash", ele.forcedash.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "oleicon", ele.oleicon.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "ole", ele.ole.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", ele.preferrelative.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", ele.cliptowrap.toString());
			serializer.attribute("urn:schemas-microsoft-com:office:office", "clip",    ele.clip.toString());
			serializer.attribute("", "from", ele.from.toString());
			serializer.attribute("", "control1", ele.control1.toString());
			serializer.attribute("", "control2", ele.control2.toString());
			serializer.attribute("", "to", ele.to.toString());
			
			// Children come after all attributes because XmlSerializer rejects attributes once
			// element content has started. Each child supplies its own tag name through
			// getTagName, so output order equals addMember order.
			for (Iterator<OfficeElement> it = ele.memberIterator();it.hasNext();){
				OfficeElement elem1 = it.next();
				elem1.serialize(elem1, serializer, elem1.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", nodeName);
		}catch(Exception e){
			// Only the class name and the exception text go to standard error. The caller gets no
			// signal, and whatever part of this element was already written stays in the output.
			System.err.println("CT_Curve");
			System.err.println(e);
	    }
	}

}
