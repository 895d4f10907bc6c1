/*
 * Parse handler for an HSL color: reads the hue, sat and lum attributes as integers and collects
 * each color transform child into transforms, in document order. Each transform element name maps
 * to one ColorTransform2 kind and to a handler class that parses it. The same name may appear more
 * than once, and each occurrence adds another entry. A name outside the listed set throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class HslColor extends ElementHandler {
	public int hue;

	public int saturation;

	public int luminance;

	/**
	 * Raw list of the transform handlers in the order their elements appear. It starts empty and
	 * is never cleared here.
	 */
	public List transforms;

	public HslColor() {
		super();
		transforms = new ArrayList<>();
	}

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		// All three attributes are required: a missing one passes null to Integer.parseInt, which
		// throws NumberFormatException, so a color without hue, sat or lum fails the parse.
		tempString = atts.getValue("hue");
		hue = Integer.parseInt(tempString);

		tempString = atts.getValue("sat");
		saturation = Integer.parseInt(tempString);

		tempString = atts.getValue("lum");
		luminance = Integer.parseInt(tempString);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ElementHandler createChild(String name) {
		// Every branch creates a handler tagged with its ColorTransform2 kind, appends it to
		// transforms and returns that same object.
		ElementHandler handler = null;
		if ("tint".equals(name)) {
			// tint, shade and alpha share the plain ColorTransform class and differ only by the
			// kind passed in.
			handler = new ColorTransform(ColorTransform2.Tint);
			transforms.add(handler);
		} else if ("shade".equals(name)) {
			handler = new ColorTransform(ColorTransform2.Shade);
			transforms.add(handler);
		} else if ("comp".equals(name)) {
			// comp, inv and gray each get their own handler class, still tagged with their kind.
			handler = new ComplementTransform(ColorTransform2.Complement);
			transforms.add(handler);
		} else if ("inv".equals(name)) {
			handler = new InverseTransformElement(ColorTransform2.Inverse);
			transforms.add(handler);
		} else if ("gray".equals(name)) {
			handler = new GrayscaleTransformElement(ColorTransform2.Gray);
			transforms.add(handler);
		} else if ("alpha".equals(name)) {
			handler = new ColorTransform(ColorTransform2.Alpha);
			transforms.add(handler);
		} else if ("alphaOff".equals(name)) {
			handler = new AlphaOffsetTransform(ColorTransform2.AlphaOffset);
			transforms.add(handler);
		} else if ("alphaMod".equals(name)) {
			handler = new ModulationTransform(ColorTransform2.AlphaModulation);
			transforms.add(handler);
		} else if ("hue".equals(name)) {
			handler = new HueTransform(ColorTransform2.Hue);
			transforms.add(handler);
		} else if ("hueOff".equals(name)) {
			// hueOff is parsed by Angle, unlike hue, which uses HueTransform, and hueMod, which
			// uses ModulationTransform.
			handler = new Angle(ColorTransform2.HueOffset);
			transforms.add(handler);
		} else if ("hueMod".equals(name)) {
			handler = new ModulationTransform(ColorTransform2.HueModulation);
			transforms.add(handler);
		} else if ("sat".equals(name)) {
			// The value, offset and modulation variants for saturation, luminance, red, green and
			// blue all use ColorComponentTransform. Only the kind tells them apart, so code
			// reading transforms must check the kind, not the class.
			handler = new ColorComponentTransform(ColorTransform2.Saturation);
			transforms.add(handler);
		} else if ("satOff".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.SaturationOffset);
			transforms.add(handler);
		} else if ("satMod".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.SaturationModulation);
			transforms.add(handler);
		} else if ("lum".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.Luminance);
			transforms.add(handler);
		} else if ("lumOff".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.LuminanceOffset);
			transforms.add(handler);
		} else if ("lumMod".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.LuminanceModulation);
			transforms.add(handler);
		} else if ("red".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.Red);
			transforms.add(handler);
		} else if ("redOff".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.RedOffset);
			transforms.add(handler);
		} else if ("redMod".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.RedModulation);
			transforms.add(handler);
		} else if ("green".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.Green);
			transforms.add(handler);
		} else if ("greenOff".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.GreenOffset);
			transforms.add(handler);
		} else if ("greenMod".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.GreenModulation);
			transforms.add(handler);
		} else if ("blue".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.Blue);
			transforms.add(handler);
		} else if ("blueOff".equals(name)) {
			handler = new ColorComponentTransform(ColorTransform2.BlueOffset);
			transforms.add(handler);
		} else if ("blueMod".equals(name)) {
			handler = new ColorComponentTransform(
					ColorTransform2.BlueModulation);
			transforms.add(handler);
		} else if ("gamma".equals(name)) {
			// gamma and invGamma each use a dedicated handler class.
			handler = new GammaTransformElement(ColorTransform2.Gamma);
			transforms.add(handler);
		} else if ("invGamma".equals(name)) {
			handler = new InverseGammaTransformElement(ColorTransform2.InverseGamma);
			transforms.add(handler);
		} else {
			// An unlisted child name throws, so an unexpected transform ends the parse instead of
			// being skipped.
			throw new RuntimeException(
					"Element 'CT_ScRgbColor' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
