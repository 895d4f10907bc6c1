/*
 * Parses a shape-properties element: parseAttributes reads the black-and-white mode, and
 * createChild builds a handler for each recognised child, stores it in the matching field and
 * returns it to the caller. Any child name it does not list stops the parse with a
 * RuntimeException. PresetGeometry follows the same pattern for a preset geometry, whose only
 * allowed child is its adjust-value list.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Shape properties (p:spPr, c:spPr): transform, geometry, fill, line, effects, 3D scene and shape,
 * and extensions. Each recognised child gets its own field; a repeated child replaces the earlier
 * handler.
 */
public class ShapePropertiesElement extends ElementHandler {
	/**
	 * Raw "bwMode" value, or null when the attribute is absent.
	 */
	public String blackWhiteMode;

	public Transform2D transform;

	public CustomGeometryHandler customGeometry;

	public PresetGeometry presetGeometry;

	/**
	 * The fill fields are set independently and nothing here clears one when another arrives, so
	 * more than one of them can be non-null.
	 */
	public NoFillProperties noFill;

	public SolidColorFill solidFill;

	public GradientFill gradFill;

	public BlipFill blipFill;

	public PatternFill pattFill;

	public GroupFillPropertiesElement grpFill;

	public LineStyle2 line;

	public EffectListHandler effectList;

	public BlendContainer effectDag;

	public Scene3D scene3d;

	public Shape3DHandler shape3d;

	public ExtensionList extensions;

	@Override
	public void parseAttributes(Attributes atts) {
		blackWhiteMode = atts.getValue("bwMode");
	}

	@Override
	public ElementHandler createChild(String name) {
		// Names are matched exactly, without a prefix, so a name passed as "a:xfrm" would not
		// match and would throw.
		if ("xfrm".equals(name)) {
			// The assignment's value is what is returned, so the stored field and the handler the
			// caller fills are one object.
			return transform = new Transform2D();
		} else if ("custGeom".equals(name)) {
			return customGeometry = new CustomGeometryHandler();
		} else if ("prstGeom".equals(name)) {
			return presetGeometry = new PresetGeometry();
		} else if ("noFill".equals(name)) {
			return noFill = new NoFillProperties();
		} else if ("solidFill".equals(name)) {
			return solidFill = new SolidColorFill();
		} else if ("gradFill".equals(name)) {
			return gradFill = new GradientFill();
		} else if ("blipFill".equals(name)) {
			return blipFill = new BlipFill();
		} else if ("pattFill".equals(name)) {
			return pattFill = new PatternFill();
		} else if ("grpFill".equals(name)) {
			return grpFill = new GroupFillPropertiesElement();
		} else if ("ln".equals(name)) {
			return line = new LineStyle2();
		} else if ("effectLst".equals(name)) {
			return effectList = new EffectListHandler();
		} else if ("effectDag".equals(name)) {
			return effectDag = new BlendContainer();
		} else if ("scene3d".equals(name)) {
			return scene3d = new Scene3D();
		} else if ("sp3d".equals(name)) {
			return shape3d = new Shape3DHandler();
		} else if ("extLst".equals(name)) {
			return extensions = new ExtensionList();
		}
		// Unchecked, so nothing on the way up has to declare it.
		throw new RuntimeException("Element 'CT_ShapeProperties' sholdn't have child element '" + name + "'!");
	}

	/** a:prstGeom: the preset's name and its adjust values. */
	public static class PresetGeometry extends ElementHandler {
		public String preset;

		public GeomGuideListElement adjustValues;

		@Override
		public void parseAttributes(Attributes atts) {
			// Null when "prst" is absent.
			preset = atts.getValue("prst");
		}

		@Override
		public ElementHandler createChild(String name) {
			if ("avLst".equals(name)) {
				return adjustValues = new GeomGuideListElement();
			}
			throw new RuntimeException("Element 'CT_PresetGeometry2D' sholdn't have child element '" + name + "'!");
		}
	}
}
