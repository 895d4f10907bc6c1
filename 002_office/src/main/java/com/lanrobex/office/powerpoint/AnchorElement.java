/*
 * Parses an anchor element in two parts. readAttributes turns its distance, stacking and flag
 * attributes into longs and booleans. startChild creates a handler for each known child name,
 * stores it in the matching field and returns it so the child's content can be read into it. A
 * field stays null if its child never appears, and a repeated child replaces the earlier handler.
 * Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnchorElement extends ElementHandler {

	/**
	 * Holds the handler for the simplePos child element, which is separate from the simplePos
	 * boolean attribute of the same name.
	 */
	public Offset simplePosElement;
	public boolean simplePos;
	public PositionHElement positionH;
	public PositionVElement positionV;
	public Extent extent;
	public EffectExtent effectExtent;

	/**
	 * Each wrap mode has its own field, and nothing here prevents several of them from being set
	 * if several wrap children occur.
	 */
	public WrapNoneElement wrapNone;
	public WrapSquareElement wrapSquare;
	public WrapTightElement wrapTight;
	public WrapThroughElement wrapThrough;
	public WrapTopAndBottomElement wrapTopAndBottom;

	public DocPrElement docPr;
	public NonVisualGraphicFrameProperties cNvGraphicFramePr;
	public GraphicElement graphic;
	
	
	/**
	 * Each distance stays 0 when its attribute is absent.
	 */
	public long distT;
	public long distB;
	public long distL;
	public long distR;
	public long relativeHeight;
	public boolean behindDoc;
	public boolean locked;
	public boolean layoutInCell;
	public boolean hidden;
	public boolean allowOverlap;

	@Override
	public void readAttributes(Attributes attributes) {
		String v_distT = attributes.getValue("", "distT");
		if (v_distT != null) {
			this.distT = Long.parseLong(v_distT);
		}
		String v_distB = attributes.getValue("", "distB");
		if (v_distB != null) {
			this.distB = Long.parseLong(v_distB);
		}
		String v_distL = attributes.getValue("", "distL");
		if (v_distL != null) {
			this.distL = Long.parseLong(v_distL);
		}
		String v_distR = attributes.getValue("", "distR");
		if (v_distR != null) {
			this.distR = Long.parseLong(v_distR);
		}
		String v_simplePos = attributes.getValue("", "simplePos");
		if (v_simplePos != null) {
			// A flag is true for "true" in any letter case or for "1"; "0" or "false" give false.
			this.simplePos = Boolean.parseBoolean(v_simplePos) || "1".equals(v_simplePos);
		}
		// relativeHeight has no null check, so it is required: a missing or non-numeric value
		// makes Long.parseLong throw NumberFormatException.
		String v_relativeHeight = attributes.getValue("", "relativeHeight");
		this.relativeHeight = Long.parseLong(v_relativeHeight);
		// Unlike hidden and simplePos, these flags are assigned without a null check, but a
		// missing attribute still gives false, because Boolean.parseBoolean(null) and
		// "1".equals(null) are both false.
		String v_behindDoc = attributes.getValue("", "behindDoc");
		this.behindDoc = Boolean.parseBoolean(v_behindDoc) || "1".equals(v_behindDoc);
		String v_locked = attributes.getValue("", "locked");
		this.locked = Boolean.parseBoolean(v_locked) || "1".equals(v_locked);
		String v_layoutInCell = attributes.getValue("", "layoutInCell");
		this.layoutInCell = Boolean.parseBoolean(v_layoutInCell) || "1".equals(v_layoutInCell);
		String v_hidden = attributes.getValue("", "hidden");
		if (v_hidden != null) {
			this.hidden = Boolean.parseBoolean(v_hidden) || "1".equals(v_hidden);
		}
		String v_allowOverlap = attributes.getValue("", "allowOverlap");
		this.allowOverlap = Boolean.parseBoolean(v_allowOverlap) || "1".equals(v_allowOverlap);
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		 // Names are matched exactly and case-sensitively, so a prefixed name such as "wp:extent"
		 // matches no branch and throws.
		 if ("simplePos".equals(name)) {
			simplePosElement = new Offset();
			return simplePosElement;
		} else if ("positionH".equals(name)) {
			positionH = new PositionHElement();
			return positionH;
		} else if ("positionV".equals(name)) {
			positionV = new PositionVElement();
			return positionV;
		} else if ("extent".equals(name)) {
			extent = new Extent();
			return extent;
		} else if ("effectExtent".equals(name)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else if ("wrapNone".equals(name)) {
			wrapNone = new WrapNoneElement();
			return wrapNone;
		} else if ("wrapSquare".equals(name)) {
			wrapSquare = new WrapSquareElement();
			return wrapSquare;
		} else if ("wrapTight".equals(name)) {
			wrapTight = new WrapTightElement();
			return wrapTight;
		} else if ("wrapThrough".equals(name)) {
			wrapThrough = new WrapThroughElement();
			return wrapThrough;
		} else if ("wrapTopAndBottom".equals(name)) {
			wrapTopAndBottom = new WrapTopAndBottomElement();
			return wrapTopAndBottom;
		} else if ("docPr".equals(name)) {
			docPr = new DocPrElement();
			return docPr;
		} else if ("cNvGraphicFramePr".equals(name)) {
			cNvGraphicFramePr = new NonVisualGraphicFrameProperties();
			return cNvGraphicFramePr;
		} else if ("graphic".equals(name)) {
			graphic = new GraphicElement();
			return graphic;
		}
		throw new RuntimeException("Element 'CT_Anchor' sholdn't have child element '" + name
				+ "'!");
		
	}
}
