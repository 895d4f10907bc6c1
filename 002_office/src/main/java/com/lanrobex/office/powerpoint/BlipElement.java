/*
 * Parses an image reference element: its attributes give relationship ids for an embedded or
 * linked image plus a compression state, and its children are image effects. startChild maps each
 * of seventeen effect tags to a new handler, appends it to that tag's own list and returns it, so
 * effects of one kind keep document order. The relative order across different kinds is not
 * recorded anywhere. An extLst child is stored singly, and any other tag throws a RuntimeException
 * naming it.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class BlipElement extends ElementHandler {
	public String embedRelId;
	public String linkRelId;
	/**
	 * Each of these lists holds one kind of effect handler and is filled only by startChild; a
	 * list stays empty when its tag never appears.
	 */
	public List alphaBiLevelEffects = new ArrayList();
	public List alphaCeilingEffects = new ArrayList();
	public List alphaFloorEffects = new ArrayList();
	public List alphaInverseEffects = new ArrayList();
	public List alphaModEffects = new ArrayList();
	public List alphaModFixEffects = new ArrayList();
	public List alphaReplEffects = new ArrayList();
	public List biLevelEffects = new ArrayList();
	public List blurEffects = new ArrayList();
	public List clrChangeEffects = new ArrayList();
	public List clrReplEffects = new ArrayList();
	public List duotoneEffects = new ArrayList();
	public List fillOverlayEffects = new ArrayList();
	public List grayscaleEffects = new ArrayList();
	public List hslEffects = new ArrayList();
	public List lumEffects = new ArrayList();
	public List tintEffects = new ArrayList();
	public ExtensionList extLst;
	/**
	 * Kept as none when cstate is absent.
	 */
	public String compressionState = "none";

	public BlipElement() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		// embed and link are looked up by namespace URI plus local name, so they are found only
		// when qualified with the relationships namespace; either field stays null if its
		// attribute is absent.
		String embed = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"embed");
		if (embed != null) {
			embedRelId = new String(embed);
		}
		String link = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"link");
		if (link != null) {
			linkRelId = new String(link);
		}
		String cstate = attributes.getValue("cstate");
		if (cstate != null) {
			compressionState = new String(cstate);
		}
	}

	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		// For example, children blur, tint, blur leave blurEffects with 2 entries and tintEffects
		// with 1, so the interleaving of the two kinds is lost.
		if ("alphaBiLevel".equals(localName)) {
			final AlphaBiLevelEffect elem = new AlphaBiLevelEffect();
			this.alphaBiLevelEffects.add(elem);
			handler = elem;
		} else if ("alphaCeiling".equals(localName)) {
			final AlphaCeilingEffect elem2 = new AlphaCeilingEffect();
			this.alphaCeilingEffects.add(elem2);
			handler = elem2;
		} else if ("alphaFloor".equals(localName)) {
			final AlphaFloorEffect elem3 = new AlphaFloorEffect();
			this.alphaFloorEffects.add(elem3);
			handler = elem3;
		} else if ("alphaInv".equals(localName)) {
			final AlphaInverseEffect elem4 = new AlphaInverseEffect();
			this.alphaInverseEffects.add(elem4);
			handler = elem4;
		} else if ("alphaMod".equals(localName)) {
			final AlphaModulateEffect elem5 = new AlphaModulateEffect();
			this.alphaModEffects.add(elem5);
			handler = elem5;
		} else if ("alphaModFix".equals(localName)) {
			final AlphaModulateFixedEffect elem6 = new AlphaModulateFixedEffect();
			this.alphaModFixEffects.add(elem6);
			handler = elem6;
		} else if ("alphaRepl".equals(localName)) {
			final AlphaReplaceEffect elem7 = new AlphaReplaceEffect();
			this.alphaReplEffects.add(elem7);
			handler = elem7;
		} else if ("biLevel".equals(localName)) {
			final BiLevelEffect elem8 = new BiLevelEffect();
			this.biLevelEffects.add(elem8);
			handler = elem8;
		} else if ("blur".equals(localName)) {
			final BlurEffect elem9 = new BlurEffect();
			this.blurEffects.add(elem9);
			handler = elem9;
		} else if ("clrChange".equals(localName)) {
			final ColorChangeEffect elem10 = new ColorChangeEffect();
			this.clrChangeEffects.add(elem10);
			handler = elem10;
		} else if ("clrRepl".equals(localName)) {
			final ColorReplaceEffect elem11 = new ColorReplaceEffect();
			this.clrReplEffects.add(elem11);
			handler = elem11;
		} else if ("duotone".equals(localName)) {
			final DuotoneEffect elem12 = new DuotoneEffect();
			this.duotoneEffects.add(elem12);
			handler = elem12;
		} else if ("fillOverlay".equals(localName)) {
			final FillOverlayEffect elem13 = new FillOverlayEffect();
			this.fillOverlayEffects.add(elem13);
			handler = elem13;
		} else if ("grayscl".equals(localName)) {
			final GrayscaleEffectElement elem14 = new GrayscaleEffectElement();
			this.grayscaleEffects.add(elem14);
			handler = elem14;
		} else if ("hsl".equals(localName)) {
			final HslEffect elem15 = new HslEffect();
			this.hslEffects.add(elem15);
			handler = elem15;
		} else if ("lum".equals(localName)) {
			final LuminanceEffect elem16 = new LuminanceEffect();
			this.lumEffects.add(elem16);
			handler = elem16;
		} else if ("tint".equals(localName)) {
			final TintEffect elem17 = new TintEffect();
			this.tintEffects.add(elem17);
			handler = elem17;
		} else {
			// extLst is checked only after all effect tags; a second extLst replaces the first.
			if (!"extLst".equals(localName)) {
				throw new RuntimeException("Element 'CT_Blip' sholdn't have child element '" + localName + "'!");
			}
			handler = (this.extLst = new ExtensionList());
		}
		return handler;
	}
}
