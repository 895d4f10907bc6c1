/*
 * Parse handler for group shape properties: keeps the bwMode attribute as a string and, for each
 * recognized child, creates the matching handler and stores it in its own field. Fill kinds (none,
 * solid, gradient, picture, pattern, group) are separate fields, so the fill that applies is the
 * one that is non-null. Effects, the 3D scene and extensions are stored the same way.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GroupShapePropsElement extends ElementHandler {
	public String blackWhiteMode;

	public GroupTransform2D transform;

	public NoFillProperties noFill;

	public SolidColorFill solidFill;

	public GradientFill gradientFill;

	public BlipFill blipFill;

	public PatternFill pattern;

	public GroupFillPropertiesElement groupFill;

	public EffectListHandler effectList;

	public BlendContainer effectDag;

	public Scene3D scene3d;

	public ExtensionList extensions;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts.getValue("bwMode");
		if (tempString != null) {
			// Stored as text without checking its value; stays null when bwMode is absent.
			blackWhiteMode = new String(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler = null;
		// Each branch stores the new handler and returns it. A repeated child replaces the earlier
		// handler, and two different fill children leave both fields set.
		if ("xfrm".equals(name)) {
			handler = transform = new GroupTransform2D();
		} else if ("noFill".equals(name)) {
			handler = noFill = new NoFillProperties();
		} else if ("solidFill".equals(name)) {
			handler = solidFill = new SolidColorFill();
		} else if ("gradFill".equals(name)) {
			handler = gradientFill = new GradientFill();
		} else if ("blipFill".equals(name)) {
			handler = blipFill = new BlipFill();
		} else if ("pattFill".equals(name)) {
			handler = pattern = new PatternFill();
		} else if ("grpFill".equals(name)) {
			handler = groupFill = new GroupFillPropertiesElement();
		} else if ("effectLst".equals(name)) {
			handler = effectList = new EffectListHandler();
		} else if ("effectDag".equals(name)) {
			handler = effectDag = new BlendContainer();
		} else if ("scene3d".equals(name)) {
			handler = scene3d = new Scene3D();
		} else if ("extLst".equals(name)) {
			handler = extensions = new ExtensionList();
		} else {
			// Any child name not listed above throws and ends the parse.
			throw new RuntimeException(
					"Element 'CT_GroupShapeProperties' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
