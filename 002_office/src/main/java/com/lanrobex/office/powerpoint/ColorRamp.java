package com.lanrobex.office.powerpoint;

/**
 * Series colours of the chart styles that vary their colour by series: 1 shades of the text
 * colour, 2 the six accents in turn (darker or lighter on each further round), 3 shades of Dark1,
 * 4 shades of Light1.
 */
class ColorRamp {

	private final ColorScheme owner;

	ColorRamp(ColorScheme owner) {
		this.owner = owner;
	}

	/**
	 * The colour of series index (0-based) of count; kinds other than 1 to 4 throw.
	 */
	public ColorValue transform(int kind, int index, int count) {
		switch (kind) {
		case 1:
			return ColorValue.schemeColor(ThemeColorSlot.Text1,
					RecordListBase.of(owner.computeLuminance(index, count)));
		case 2:
			ThemeColorSlot accent = owner.accentForIndex(index % 6);
			if (index < 6) {
				return ColorValue.schemeColor(accent);
			}
			// later rounds of six: shades of the accents, spread over the rounds after the first
			return ColorValue.schemeColor(accent,
					RecordListBase.of(owner.computeLuminance(index / 6 - 1, (count - 1) / 6)));
		case 3:
			return ColorValue.schemeColor(ThemeColorSlot.Dark1,
					RecordListBase.of(owner.computeLuminance(index, count)));
		case 4:
			return ColorValue.schemeColor(ThemeColorSlot.Light1,
					RecordListBase.of(owner.computeLuminance(index, count)));
		default:
			throw new IllegalArgumentException("Unknown colour ramp: " + kind);
		}
	}
}
