package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class Paragraph2 extends PropertyAccessor
{
	private int startOffset;

	private int endOffset;

	private ShapeAttributeRegistry properties;

	private StyleHierarchy styleResolver;

	private SpanStyle2 bulletInfo;

	public Paragraph2(StyleHierarchy styleResolver)
	{
		this.styleResolver = styleResolver;
		this.bulletInfo = new SpanStyle2(styleResolver);
	}

	/**
	 * properties is assigned before setSpan, which receives this paragraph. endOffset is the start
	 * plus the length of the paragraph-properties run.
	 */
	public void load(TextSource source, int startIndex)
	{
		this.properties = (ShapeAttributeRegistry) source.getRunAt(startIndex, ParagraphTarget.ParagraphProperties);
		this.bulletInfo.setSpan(source, this, startIndex);
		this.startOffset = source.getNextIndex(startIndex, ParagraphTarget.ParagraphProperties);
		this.endOffset = this.startOffset + source.getRunLength(this.startOffset, ParagraphTarget.ParagraphProperties);
	}

	/**
	 * Direct properties win. Otherwise the level from key 0xcb picks the inherited style; an
	 * absent or negative level counts as 0; then the defaults. load must have run, or properties
	 * is null.
	 */
	@Override
	protected PropertyValue getRecord(int propertyId)
	{
		PropertyValue record = this.properties.getProperty(propertyId);
		if (record == null)
		{
			int level = 0;
			IntProperty2 levelRecord = (IntProperty2) this.properties.getProperty(0xcb);
			if (levelRecord != null)
			{
				level = levelRecord.getValue();
				if (level < 0)
				{
					level = 0;
				}
			}
			record = this.styleResolver.findProperty(level, propertyId);
		}
		// As for spans, the text-shape defaults are the final fallback (the .ppt paragraphs set no
		// right margin, 202).
		return record != null ? record : ShapeAttributeRegistry.INSTANCE.get(propertyId);
	}

	/**
	 * The bullet colour (entry 215), resolved with the theme's text colour standing for the colour
	 * of the run at the index the paragraph was loaded at.
	 */
	public int getBulletColor(ThemeColorProvider theme)
	{
		theme = new TextColorOverride(theme, ColorValue.argbHex(this.bulletInfo.getColor(theme)));
		return this.resolveColor(theme);
	}

	/**
	 * When isBulletSizeAuto is false, type 3 returns the value as is. Type 1 scales with integer
	 * division, e.g. 24*50000/1000/100 = 12. Any other type throws IllegalArgumentException.
	 */
	public int getBulletSize()
	{
		if (this.isBulletSizeAuto())
		{
			return this.bulletInfo.getFontSize2();
		}
		else
		{
			int sizeType = this.getBulletSizeType();
			if (sizeType == 3)
			{
				return this.getBulletSizeValue();
			}
			else if (sizeType == 1)
			{
				return this.bulletInfo.getFontSize2() * this.getBulletSizeValue() / 1000 / 0x64;
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
	}

	public String getBulletFontName()
	{
		return this.isDefaultFont() ? this.bulletInfo.getLatinFontName2() : this.getFontName();
	}

	/**
	 * Sets every attribute explicitly, so the result does not depend on what the state held
	 * before.
	 */
	public void fillBulletInfo(TextMetrics2 metrics, ThemeColorProvider theme)
	{
		TextMeasurer state = metrics.getTextState();
		state.setScriptScale(0.0);
		state.setBold(false);
		state.setCapsMode(CapsType.None);
		state.setItalic(false);
		state.setStrikeMode(StrikeType.None);
		state.setColor(this.getBulletColor(theme));
		state.setTextSize(metrics.getWidth(this.getBulletSize()));
		state.setFontName(this.getBulletFontName());
		state.setEffectType(LineDashType.NONE);
		state.setHighlightColor(0);
	}

	/**
	 * Returns the gap from offset to the next stop. Without tabs it steps from 0 by defaultStep;
	 * if getAscent returned its argument, step 100 and offset 250 would stop at 300 and give 50.
	 * The loop only ends if getAscent grows with pos.
	 */
	private float findBreakOffsetWithStep(float offset, TextMetrics2 metrics, int defaultStep)
	{
		int pos = 0;
		float heightBefore = 0;
		List<OrderedItem> tabs = (ArrayList<OrderedItem>) this.getTabStops().getItems();
		if (tabs == null)
		{
			while (offset > heightBefore)
			{
				pos += defaultStep;
				heightBefore = metrics.getAscent(pos);
			}
			return heightBefore - offset;
		}
		else
		{
			int count = tabs.size();
			OrderedItem tab;
			// past the last tab stop, advance by the default step
			do
			{
				if (pos >= count)
				{
					tab = null;
					heightBefore += metrics.getAscent(defaultStep);
				}
				else
				{
					tab = tabs.get(pos);
					heightBefore = metrics.getAscent(tab.getOrder());
				}
				pos++;
			}
			while (offset > heightBefore);
			// Only past the last tab, or at a Center tab, can the real gap replace the
			// default-size minimum, and only when it is not smaller. Every other case returns the
			// minimum.
			float nextHeight = heightBefore - offset;
			float minHeight = metrics.getAscent(ShapeAttributeRegistry.getDefaultSize());
			if ((tab == null || tab.getItem() == TabAlignment.Center) && !(nextHeight < minHeight))
			{
				minHeight = nextHeight;
			}
			return minHeight;
		}
	}

	public float findBreakOffset(float offset, TextMetrics2 metrics)
	{
		return this.findBreakOffsetWithStep(offset, metrics, ShapeAttributeRegistry.getDefaultSize());
	}

	public int getStartOffset()
	{
		return this.startOffset;
	}

	public boolean startsAt(int offset)
	{
		return this.startOffset == offset;
	}
}
