/*
 * Colour given by a preset constant, whose base ARGB comes from the constant's value. Two
 * instances match when they hold the same constant, whatever their transforms.
 */
package com.lanrobex.office.powerpoint;

public class PresetColor2 extends ColorValue
{
	private PresetColor preset;

	PresetColor2(PresetColor pc)
	{
		this(pc, null);
	}

	PresetColor2(PresetColor pc, RecordListBase transforms)
	{
		super(transforms);
		preset = pc;
	}

	@Override
	public boolean matches(PropertyValue patternType)
	{
		return (PresetColor2.class.isInstance(patternType)) && (((PresetColor2) patternType).preset == preset);
	}

	@Override
	protected int computeRgb(ThemeColorProvider colorProvider)
	{
		return preset.getValue();
	}
}
