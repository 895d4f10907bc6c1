/*
 * Models a DrawingML element with cstate, embed and link values and a list of child effect
 * elements. It writes its tag with an empty namespace and adds an xmlns:r attribute for the
 * relationships namespace, so the r: prefix used in its attribute names resolves in the output.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Blip extends OfficeElement {
    private static final long serialVersionUID = -1L;
    /**
     * embed defaults to an empty string, which is still written as r:embed; link also defaults to
     * empty and is written only when non-empty.
     */
    public String embed = ITypeFormatter.STRING.parse("");
	public String link = ITypeFormatter.STRING.parse("");
	public String cstate = ITypeFormatter.STRING.parse("none");
	public CT_AlphaBiLevelEffect alphaBiLevel;
	public CT_AlphaCeilingEffect alphaCeiling;
	public CT_AlphaFloorEffect alphaFloor;
	public CT_AlphaInverseEffect alphaInv;
	public CT_AlphaModulateEffect alphaMod;
	public CT_AlphaModulateFixedEffect alphaModFix;
	public CT_AlphaReplaceEffect alphaRepl;
	public CT_BiLevelEffect biLevel;
	public CT_BlurEffect blur;
	public CT_ColorChangeEffect clrChange;
	public CT_ColorReplaceEffect clrRepl;
	public CT_DuotoneEffect duotone;
	public CT_FillOverlayEffect fillOverlay;
	public CT_GrayscaleEffect grayscl;
	public CT_HSLEffect hsl;
	public CT_LuminanceEffect lum;
	public CT_TintEffect tint;
	public CT_OfficeArtExtensionList extLst;
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> iterateMembers() {
		return this.members.iterator();
	}

	public CT_Blip() {
	}

	// Serialize this Object to the given XML XmlSerializer
	@Override
	public void serialize(OfficeElement element,XmlSerializer
			docWriter,String tagName) {
		try{
			CT_Blip self = (CT_Blip)element;
			docWriter.startTag("",tagName);
			docWriter.attribute("","cstate", self.cstate.toString());
			docWriter.attribute("","r:embed", self.embed.toString());
			// Only link is guarded against null and empty; a null cstate or embed throws, and the
			// catch below prints it and returns without the end tag.
			if (self.link != null && self.link.length() > 0) {
				docWriter.attribute("","r:link", self.link);
			}

			docWriter.attribute("", "xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

			Iterator<OfficeElement> it = self.iterateMembers();

			while (it.hasNext()) {
				OfficeElement member = it.next();

				member.serialize(member,docWriter,member.getTagName());
			}
			docWriter.endTag("",tagName);
		}
		catch (Exception e) {
			System.err.println("CT_Blip");
			System.err.println(e);
		}

	}
}
