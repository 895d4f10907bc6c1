/*
 * Holds an sRGB colour: the val attribute kept as bytes, plus an ordered list of colour transforms
 * built from its children. Each allowed child name builds a handler tagged with its
 * ColorTransform2 constant and appends it, so repeats and document order are both kept. Any other
 * name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class SrgbColor extends ElementHandler {
	/**
	 * The val text encoded by getBytes with the platform default charset, not decoded into colour
	 * numbers; under any ASCII-compatible default, six hex characters give six bytes.
	 */
	public byte[] value;
	/**
	 * One entry per transform child in document order; each repeat of the same name adds another
	 * entry.
	 */
	public List colorTransforms = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
		String strValue = attrs.getValue("val");
		value = new String(strValue).getBytes();
	}

	@Override
	public ElementHandler createChild(String strURI) {
		// Exactly one branch runs per call; each creates a new handler, appends it and returns it,
		// so the returned object is always the list's last entry.
		ElementHandler elementHandler;

		if ("tint".equals(strURI)) {
			// tint, shade and alpha all use the generic ColorTransform and differ only by their
			// constant.
			elementHandler = new ColorTransform(ColorTransform2.Tint);
			colorTransforms.add(elementHandler);
		}
		else if ("shade".equals(strURI)) {
			elementHandler = new ColorTransform(ColorTransform2.Shade);
			colorTransforms.add(elementHandler);
		}
		else if ("comp".equals(strURI)) {
			// Several transform names share a handler class, ColorComponentTransform most of all.
			// The ColorTransform2 passed in, not the class, tells such entries apart.
			elementHandler = new ComplementTransform(ColorTransform2.Complement);
			colorTransforms.add(elementHandler);
		}
		else if ("inv".equals(strURI)) {
			// inv and gray each have a dedicated handler class, as comp does.
			elementHandler = new InverseTransformElement(ColorTransform2.Inverse);
			colorTransforms.add(elementHandler);
		}
		else if ("gray".equals(strURI)) {
			elementHandler = new GrayscaleTransformElement(ColorTransform2.Gray);
			colorTransforms.add(elementHandler);
		}
		else if ("alpha".equals(strURI)) {
			elementHandler = new ColorTransform(ColorTransform2.Alpha);
			colorTransforms.add(elementHandler);
		}
		else if ("alphaOff".equals(strURI)) {
			elementHandler = new AlphaOffsetTransform(ColorTransform2.AlphaOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("alphaMod".equals(strURI)) {
			// alphaMod and hueMod both use ModulationTransform and differ only by constant.
			elementHandler = new ModulationTransform(ColorTransform2.AlphaModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("hue".equals(strURI)) {
			elementHandler = new HueTransform(ColorTransform2.Hue);
			colorTransforms.add(elementHandler);
		}
		else if ("hueOff".equals(strURI)) {
			// hue, hueOff and hueMod each use a different class, HueTransform, Angle and
			// ModulationTransform, so these entries differ in class as well as in constant.
			elementHandler = new Angle(ColorTransform2.HueOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("hueMod".equals(strURI)) {
			elementHandler = new ModulationTransform(ColorTransform2.HueModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("sat".equals(strURI)) {
			// The sat, lum, red, green and blue families, base, Off and Mod alike, all use
			// ColorComponentTransform with fifteen distinct constants.
			elementHandler = new ColorComponentTransform(ColorTransform2.Saturation);
			colorTransforms.add(elementHandler);
		}
		else if ("satOff".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.SaturationOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("satMod".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.SaturationModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("lum".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.Luminance);
			colorTransforms.add(elementHandler);
		}
		else if ("lumOff".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.LuminanceOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("lumMod".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.LuminanceModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("red".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.Red);
			colorTransforms.add(elementHandler);
		}
		else if ("redOff".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.RedOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("redMod".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.RedModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("green".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.Green);
			colorTransforms.add(elementHandler);
		}
		else if ("greenOff".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.GreenOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("greenMod".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.GreenModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("blue".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.Blue);
			colorTransforms.add(elementHandler);
		}
		else if ("blueOff".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.BlueOffset);
			colorTransforms.add(elementHandler);
		}
		else if ("blueMod".equals(strURI)) {
			elementHandler = new ColorComponentTransform(ColorTransform2.BlueModulation);
			colorTransforms.add(elementHandler);
		}
		else if ("gamma".equals(strURI)) {
			// gamma and invGamma each get a class of their own.
			elementHandler = new GammaTransformElement(ColorTransform2.Gamma);
			colorTransforms.add(elementHandler);
		}
		else if ("invGamma".equals(strURI)) {
			elementHandler = new InverseGammaTransformElement(ColorTransform2.InverseGamma);
			colorTransforms.add(elementHandler);
		}
		else {
			// Names are matched exactly and case-sensitively, so "Tint" lands here and throws.
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
