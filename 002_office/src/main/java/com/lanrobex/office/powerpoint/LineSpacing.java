package com.lanrobex.office.powerpoint;

public class LineSpacing
{
	private Integer explicitSpacing;

	private int ascent;

	private int descent;

	private int leading;

	private int spacing;

	private int extent;

	/**
	 * The three metrics are read once here and are not refreshed if the paragraph changes later.
	 */
	public LineSpacing(Paragraph2 para)
	{
		// The paragraph's left margin, right margin and first-line indent, in EMU.
		this.ascent = para.getLeftMargin();
		this.descent = para.getRightMargin();
		this.leading = para.getIndent();
		this.updateSpacing();
	}

	/**
	 * Null never clears a spacing that is already set. Recomputation happens only when the value
	 * actually changes.
	 */
	public void setExplicitSpacing(Integer spacing)
	{
		if (this.explicitSpacing == null)
		{
			if (spacing != null)
			{
				this.explicitSpacing = spacing;
				this.updateSpacing();
			}
		}
		else
		{
			if (spacing != null && !this.explicitSpacing.equals(spacing))
			{
				this.explicitSpacing = spacing;
				this.updateSpacing();
			}

		}
	}

	/**
	 * Example with ascent 10, descent 3 and leading 2: explicit 5 gives 5+10+3 = 18, explicit 1
	 * gives 10+2+3 = 15. With leading -4, explicit 6 gives 6+10-4+3 = 15 and explicit 2 gives 10+3
	 * = 13.
	 */
	private void updateSpacing()
	{
		if (this.explicitSpacing != null)
		{
			int lineSpacing = this.explicitSpacing;
			if (lineSpacing <= this.leading)
			{
				// An explicit spacing no larger than leading falls back to the natural line
				// height.
				this.spacing = (this.ascent + this.leading + this.descent);
			}
			else
			{
				if (this.leading >= 0)
				{
					this.spacing = (lineSpacing + this.ascent + this.descent);
				}
				else if (this.leading + lineSpacing >= 0)
				{
					this.spacing = (lineSpacing + this.ascent + this.leading + this.descent);
				}
				else
				{
					this.spacing = (this.ascent + this.descent);
				}

			}
		}
		else
		{
			this.spacing = (this.ascent + this.leading + this.descent);
		}
		// extent never includes leading or explicit spacing.
		this.extent = (this.ascent + this.descent);
	}

	public float alignTop(float offset, TextMetrics2 metrics)
	{
		return offset - metrics.getAscent(this.spacing);
	}

	public float getTopOffset(TextMetrics2 metrics)
	{
		return metrics.getAscent(this.spacing - this.descent);
	}

	public float alignBottom(float offset, TextMetrics2 metrics)
	{
		return offset - metrics.getAscent(this.extent);
	}

	public float getBottomOffset(TextMetrics2 metrics)
	{
		return metrics.getAscent(this.extent - this.descent);
	}

}
