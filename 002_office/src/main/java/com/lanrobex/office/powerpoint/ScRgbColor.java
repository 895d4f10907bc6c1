/*
 * Holds a color given as three integer attributes r, g and b, plus an ordered list of transform
 * handlers built from its child elements. readAttributes fills the channels. createChild maps each
 * recognized child name to a new handler carrying the matching ColorTransform2 constant, appends
 * it to transforms and returns it. transforms therefore keeps children in the order createChild
 * was called, and repeats are allowed. Any other child name raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ScRgbColor extends ElementHandler {
	public int red;
	public int green;
	public int blue;
	/**
	 * A raw list in call order. Its entries are ElementHandler instances of several classes, so
	 * readers must cast them. Repeated children, such as two tint elements, both stay in the list.
	 */
	public List transforms = new ArrayList();
	/**
	 * All three attributes are required. A missing one passes null to Integer.parseInt, which
	 * throws NumberFormatException, and so does a non-integer value such as 0.5.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		red = Integer.parseInt(attributes.getValue("r"));
		green = Integer.parseInt(attributes.getValue("g"));
		blue = Integer.parseInt(attributes.getValue("b"));
	}
	/**
	 * Chooses the handler class by child name. Most names use ColorComponentTransform; the rest
	 * use ColorTransform, ComplementTransform, HueTransform, ModulationTransform or other
	 * dedicated classes. Each handler is given the ColorTransform2 constant that matches its name.
	 */
	@Override
	public ElementHandler createChild(String child) {
		// Every branch either assigns handler or throws, so the return below never sees it unset.
		ElementHandler handler;
		if ("tint".equals(child)) {
			handler = new ColorTransform(ColorTransform2.Tint);
			transforms.add(handler);
		}
		else
		if ("shade".equals(child)) {
			handler = new ColorTransform(ColorTransform2.Shade);
			transforms.add(handler);
		}
		else
		if ("comp".equals(child)) {
			handler = new ComplementTransform(ColorTransform2.Complement);
			transforms.add(handler);
		}
		else
		if ("inv".equals(child)) {
			handler = new InverseTransformElement(ColorTransform2.Inverse);
			transforms.add(handler);
		}
		else
		if ("gray".equals(child)) {
			handler = new GrayscaleTransformElement(ColorTransform2.Gray);
			transforms.add(handler);
		}
		else
		if ("alpha".equals(child)) {
			handler = new ColorTransform(ColorTransform2.Alpha);
			transforms.add(handler);
		}
		else
		if ("alphaOff".equals(child)) {
			handler = new AlphaOffsetTransform(ColorTransform2.AlphaOffset);
			transforms.add(handler);
		}
		else
		if ("alphaMod".equals(child)) {
			handler = new ModulationTransform(ColorTransform2.AlphaModulation);
			transforms.add(handler);
		}
		else
		if ("hue".equals(child)) {
			handler = new HueTransform(ColorTransform2.Hue);
			transforms.add(handler);
		}
		else
		if ("hueOff".equals(child)) {
			// hueOff is the one branch that builds an Angle rather than a transform class. It is
			// still appended to transforms like the others.
			handler = new Angle(ColorTransform2.HueOffset);
			transforms.add(handler);
		}
		else
		if ("hueMod".equals(child)) {
			handler = new ModulationTransform(ColorTransform2.HueModulation);
			transforms.add(handler);
		}
		else
		if ("sat".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.Saturation);
			transforms.add(handler);
		}
		else
		if ("satOff".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.SaturationOffset);
			transforms.add(handler);
		}
		else
		if ("satMod".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.SaturationModulation);
			transforms.add(handler);
		}
		else
		if ("lum".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.Luminance);
			transforms.add(handler);
		}
		else
		if ("lumOff".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.LuminanceOffset);
			transforms.add(handler);
		}
		else
		if ("lumMod".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.LuminanceModulation);
			transforms.add(handler);
		}
		else
		if ("red".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.Red);
			transforms.add(handler);
		}
		else
		if ("redOff".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.RedOffset);
			transforms.add(handler);
		}
		else
		if ("redMod".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.RedModulation);
			transforms.add(handler);
		}
		else
		if ("green".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.Green);
			transforms.add(handler);
		}
		else
		if ("greenOff".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.GreenOffset);
			transforms.add(handler);
		}
		else
		if ("greenMod".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.GreenModulation);
			transforms.add(handler);
		}
		else
		if ("blue".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.Blue);
			transforms.add(handler);
		}
		else
		if ("blueOff".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.BlueOffset);
			transforms.add(handler);
		}
		else
		if ("blueMod".equals(child)) {
			handler = new ColorComponentTransform(ColorTransform2.BlueModulation);
			transforms.add(handler);
		}
		else
		if ("gamma".equals(child)) {
			handler = new GammaTransformElement(ColorTransform2.Gamma);
			transforms.add(handler);
		}
		else
		if ("invGamma".equals(child)) {
			handler = new InverseGammaTransformElement(ColorTransform2.InverseGamma);
			transforms.add(handler);
		}
		else {
			// Matching uses String.equals, so it is exact and case-sensitive: a child named Tint,
			// for example, lands here. Nothing is added to transforms before the throw.
			throw new RuntimeException("Element 'CT_ScRgbColor' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
