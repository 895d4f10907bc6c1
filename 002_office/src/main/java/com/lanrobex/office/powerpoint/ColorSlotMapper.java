/*
 * Chooses series fill colours and their level numbers by the owning ColorScheme's style index.
 * Foreground, background and muted fills all resolve through resolveForeground. That method either
 * hands a mode number with position and count to a ColorRamp, or picks an accent and shades it by
 * position. The level getters are plain range tables over the same index.
 */
package com.lanrobex.office.powerpoint;

class ColorSlotMapper {

	final ColorScheme owner;
	private ColorRamp transformer;

	ColorSlotMapper(ColorScheme owner) {
		this.owner = owner;
		transformer = new ColorRamp(owner);
	}

	/**
	 * Returns 3 for indices 17 to 32 and 41 to 48, and 1 for all others.
	 */
	public int getTintLevel() {
		int tintLevel = 1;
		if (owner.index > 16) {
			if (owner.index <= 32) {
				tintLevel = 3;
			} else if (owner.index > 40) {
				tintLevel = 3;
			}
		}

		return tintLevel;
	}

	/**
	 * Returns 3 only for indices 18, 26 and 42, and 1 otherwise.
	 */
	public int getAlternateLevel() {
		int alternateLevel = 1;
		if (owner.index == 18 || owner.index == 26 || owner.index == 42) {
			alternateLevel = 3;
		}

		return alternateLevel;
	}

	/**
	 * Index and count are the series position and total, passed on to the ramp or to
	 * computeLuminance.
	 */
	public ColorValue resolveForeground(int index, int count) {

		ColorValue foreground;
		switch (owner.index) {
		case 1:
		case 9:
		case 17:
		case 25:
		case 33:
			foreground = transformer.transform(1, index, count);
			break;
		case 2:
		case 10:
		case 18:
		case 26:
		case 34:
		case 42:
			foreground = transformer.transform(2, index, count);
			break;
		case 41:
			foreground = transformer.transform(4, index, count);
			break;
		default:
			// accent color picked from the style index, shaded by position
			ColorValue graph = ColorValue.schemeColor(owner
					.accentForIndex((owner.index - 1) % 8 - 2), RecordListBase
					.of(owner.computeLuminance(index, count)));

			foreground = graph;
		}

		return foreground;
	}

	public ColorValue resolveBackground(int index, int count) {
		return this.resolveForeground(index, count);
	}

	/**
	 * Returns 1 for indices 9 to 16 and 33 to 40, and 0 otherwise.
	 */
	public int getDarkLevel() {
		int darkLevel = 0;
		if (owner.index > 8) {
			if (owner.index <= 16) {
				darkLevel = 1;
			} else if (owner.index > 32 && owner.index <= 40) {
				darkLevel = 1;
			}
		}

		return darkLevel;
	}

	/**
	 * Gives Light1 for 9 to 16, Dark1 scaled to 0.5 for 33, and ramp mode 3 for 34. Every other
	 * index yields null, which callers must accept.
	 */
	public ColorValue resolveStrongDark(int index, int count) {
		ColorValue dark;
		if (owner.index >= 9 && owner.index <= 16) {
			dark = owner.lookupSchemeColor(ThemeColorSlot.Light1);
		} else if (owner.index == 33) {
			dark = owner.makeColor(ThemeColorSlot.Dark1, 1, 0.5F);
		} else if (owner.index == 34) {
			dark = transformer.transform(3, index, count);
		} else {
			if (owner.index >= 35 && owner.index <= 40) {
				owner.makeColor(owner.accentForIndex(owner.index - 35), 1, 0.5F);
			}

			dark = null;
		}

		return dark;
	}

	public ColorValue resolveMuted(int index, int count) {
		return this.resolveForeground(index, count);
	}

	/**
	 * Returns 3 for indices 1 to 8, 7 for 25 to 32, and 5 for the rest.
	 */
	public int getMutedLevel() {
		int hilite = 5;
		if (owner.index <= 8) {
			hilite = 3;
		} else if (owner.index > 24 && owner.index <= 32) {
			hilite = 7;
		}

		return hilite;
	}
}
