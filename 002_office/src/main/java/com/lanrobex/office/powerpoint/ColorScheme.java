/*
 * Maps a chart style index from 1 to 48 to theme colours for background, text, muted text and
 * series fills, as a PaintProvider. Four helpers each keep a back reference to this object and
 * read its package-visible index field. Each getter wraps a resolved ColorValue with a level
 * number, and the level also depends on the index. The shared helpers makeColor,
 * lookupSchemeColor, computeLuminance and accentForIndex are what those helpers use to build the
 * colours.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class ColorScheme implements PaintProvider {
	/**
	 * Package-visible so the helper classes can branch on it; it is not rechecked after
	 * construction.
	 */
	int index;
	private TextColorScheme textResolver;
	private BackgroundColorScheme backgroundResolver;
	private AccentColorScheme accentResolver;
	private ColorSlotMapper shadeResolver;

	public ColorScheme(int index) {
		// chart style index, 1 to 48
		Preconditions.checkArgument(index >= 1 && index <= 48);
		this.index = index;
		// The helpers are built after index is set, because they read it through this owner
		// reference.
		this.textResolver = new TextColorScheme(this);
		this.backgroundResolver = new BackgroundColorScheme(this);
		this.accentResolver = new AccentColorScheme(this);
		this.shadeResolver = new ColorSlotMapper(this);
	}

	@Override
	public PropertyReference getBackgroundColor() {
		return PropertyReference.of(1, this.backgroundResolver.resolveBackgroundAlt());
	}

	@Override
	public PropertyDescriptor getTextColor() {
		return PropertyDescriptor.of(1, this.textResolver.resolveText());
	}

	@Override
	public PropertyDescriptor getHighlightColor() {
		return PropertyDescriptor.of(1, this.textResolver.resolveTextAlt());
	}

	@Override
	public PropertyDescriptor getMutedColor() {
		return PropertyDescriptor.of(1, this.textResolver.resolveSubtle());
	}

	@Override
	public PropertyDescriptor getShadeFill(int tone, int level) {
		ColorValue color = this.shadeResolver.resolveStrongDark(tone, level);
		return PropertyDescriptor.of(this.shadeResolver.getDarkLevel(), color);
	}

	@Override
	public PropertyReference getTintFill(int tint, int alternate) {
		ColorValue color = this.shadeResolver.resolveForeground(tint, alternate);
		return PropertyReference.of(this.shadeResolver.getTintLevel(), color);
	}

	@Override
	public PropertyReference getLightFill(int hue, int chroma) {
		ColorValue color = this.shadeResolver.resolveBackground(hue, chroma);
		return PropertyReference.of(this.shadeResolver.getAlternateLevel(), color);
	}

	@Override
	public PropertyDescriptor getAccentFill(int gamma, int gain) {
		ColorValue color = this.shadeResolver.resolveMuted(gamma, gain);
		return PropertyDescriptor.of(this.shadeResolver.getMutedLevel(), color);
	}

	// spreads series colors from darker to lighter by their position
	final ColorTransform3 computeLuminance(int index, int count) {
		float percentage = (float) (index + 1) / (float) (count + 2);
		float factor = percentage * 1.4F - 0.7F;
		return factor < 0.0F ? (new ColorScaleTransform((int) ((factor + 1.0F) * 100000.0)))
				: (new ColorTintTransform((int) ((1.0F - factor) * 100000.0)));
	}

	/**
	 * Options 0 chooses a tint transform and any other value a scale transform. Scale 0.2 becomes
	 * about 20000, in units of 1/100000.
	 */
	final ColorValue makeColor(ThemeColorSlot slot, int options, float scale) {
		if (options == 0) {
			return ColorValue.schemeColor(slot,
					RecordListBase.of(new ColorTintTransform((int) (scale * 100000.0))));
		} else {
			return ColorValue.schemeColor(slot, RecordListBase.of(new ColorScaleTransform((int) (scale * 100000.0))));
		}
	}

	ColorValue lookupSchemeColor(ThemeColorSlot slot) {
		return ColorValue.schemeColor(slot);
	}

	/**
	 * Only positions 0 to 5 are valid, mapping to Accent1 to Accent6; any other position throws
	 * IllegalStateException.
	 */
	ThemeColorSlot accentForIndex(int position) {
		switch (position) {
		case 0:
			return ThemeColorSlot.Accent1;
		case 1:
			return ThemeColorSlot.Accent2;
		case 2:
			return ThemeColorSlot.Accent3;
		case 3:
			return ThemeColorSlot.Accent4;
		case 4:
			return ThemeColorSlot.Accent5;
		case 5:
			return ThemeColorSlot.Accent6;
		default:
			throw new IllegalStateException();
		}
	}
}
