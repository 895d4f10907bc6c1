package com.lanrobex.office.powerpoint;

public class LineSpacing
{
	private Integer explicitSpacing;

	private int leftMargin;

	private int rightMargin;

	private int indent;

	private int spacing;

	private int extent;

	/**
	 * The three metrics are read once here and are not refreshed if the paragraph changes later.
	 */
	public LineSpacing(Paragraph2 para)
	{
		// The paragraph's left margin, right margin and first-line indent, in EMU.
		this.leftMargin = para.getLeftMargin();
		this.rightMargin = para.getRightMargin();
		this.indent = para.getIndent();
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
	 * Example with left margin 10, right margin 3 and indent 2: explicit 5 gives 5+10+3 = 18,
	 * explicit 1 gives 10+2+3 = 15. With indent -4, explicit 6 gives 6+10-4+3 = 15 and explicit 2
	 * gives 10+3 = 13.
	 */
	private void updateSpacing()
	{
		if (this.explicitSpacing != null)
		{
			int lineSpacing = this.explicitSpacing;
			if (lineSpacing <= this.indent)
			{
				// An explicit spacing no larger than the indent falls back to the margins and
				// the indent.
				this.spacing = (this.leftMargin + this.indent + this.rightMargin);
			}
			else
			{
				if (this.indent >= 0)
				{
					this.spacing = (lineSpacing + this.leftMargin + this.rightMargin);
				}
				else if (this.indent + lineSpacing >= 0)
				{
					this.spacing = (lineSpacing + this.leftMargin + this.indent + this.rightMargin);
				}
				else
				{
					this.spacing = (this.leftMargin + this.rightMargin);
				}

			}
		}
		else
		{
			this.spacing = (this.leftMargin + this.indent + this.rightMargin);
		}
		// extent never includes the indent or explicit spacing.
		this.extent = (this.leftMargin + this.rightMargin);
	}

	public float alignTop(float offset, TextMetrics2 metrics)
	{
		return offset - metrics.getAscent(this.spacing);
	}

	public float getTopOffset(TextMetrics2 metrics)
	{
		return metrics.getAscent(this.spacing - this.rightMargin);
	}

	public float alignBottom(float offset, TextMetrics2 metrics)
	{
		return offset - metrics.getAscent(this.extent);
	}

	public float getBottomOffset(TextMetrics2 metrics)
	{
		return metrics.getAscent(this.extent - this.rightMargin);
	}

}
