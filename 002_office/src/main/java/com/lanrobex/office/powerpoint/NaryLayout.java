/*
 * Lays out an n-ary math operator with its base expression and optional limits. The constructor
 * resolves where the limits go, reads the sub and sup flags, builds the children and then
 * prepares. Children are built in order: the operator, then the base, then whichever limits the
 * flags allow. measure sizes the whole from them and stores upperShift and lowerShift, which
 * layout reuses to place the limits. measure and layout both pick children by index for each
 * combination of flags, so they must stay in step with buildChildren.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

/**
 * Mathematical N-ary element.
 */
public class NaryLayout extends LineLayout
{

	/**
	 * subSup puts the limits to the right of the operator; undOvr centres them on the operator and
	 * stacks them above and below.
	 */
	private LimitLocation limitLocation;

	private NaryData naryData;

	/**
	 * Read from the data's sub flag; together with hasSup it decides which limit children exist
	 * and which index each one has.
	 */
	private boolean hasSub;

	private boolean hasSup;

	/**
	 * Distance above descent at which layout places the limit built with ElementKind.Sup in subSup
	 * mode; computed in measure.
	 */
	private float upperShift;

	/**
	 * Used by layout in subSup mode to put the bottom of the ElementKind.Sub limit at descent +
	 * lowerShift; computed in measure.
	 */
	private float lowerShift;

	public NaryLayout(NaryData data, final TextMetrics2 metrics, final ThemeColorProvider colorProvider, final int level, ElementKind kind)
	{
		super(metrics, colorProvider, level, kind);
		naryData = data;
		resolveLimitLocation();
		hasSub = naryData.getSubFlag().getValue();
		hasSup = naryData.getSupFlag().getValue();
		buildChildren();
		prepare();
	}

	private void resolveLimitLocation()
	{
		// Limits default to undOvr; six operator codes, compared after toUnicode, switch them to
		// subSup, and an explicit limit location in the data overrides both. With no operator or
		// operator text, limitLocation stays null, which matches neither branch that measure and
		// layout test.
		if (naryData.getOperator() != null && naryData.getOperatorText() != null)
		{
			String op = naryData.getOperatorText().getValue();
			op = toUnicode(op);
			limitLocation = LimitLocation.undOvr;
			if (op.equals("\\u222b") || op.equals("\\u222c") || op.equals("\\u222d") || op.equals("\\u222e") || op.equals("\\u222f")
					|| op.equals("\\u2230"))
			{
				limitLocation = LimitLocation.subSup;
			}
			if (naryData.getOperator() != null && naryData.getLimitLocationValue() != null)
			{
				limitLocation = (LimitLocation) naryData.getLimitLocationValue().getValue();
			}
		}
	}

	@Override
	public void draw(float x, float y, Canvas canvas)
	{
		super.draw(x, y, canvas);
	}

	@Override
	public void measure()
	{
		// With both flags set only the operator and base exist; width is their sum, and ascent and
		// descent each take the larger of the two children's values.
		if (hasSub && hasSup)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);

			f0.prepare();
			base.prepare();

			width = f0.getWidth() + base.getWidth();
			
			if (descent < f0.getDescent())
			{
				descent = f0.getDescent();
			}
			if (descent < base.getDescent())
			{
				descent = base.getDescent();
			}
			if (ascent < f0.getAscent())
			{
				ascent = f0.getAscent();
			}
			if (ascent < base.getAscent())
			{
				ascent = base.getAscent();
			}
			height = ascent + descent;
		}
		else if (hasSub)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);
			LineLayout f1 = getChild(2);

			f0.prepare();
			f1.prepare();
			base.prepare();

			float f0Size = f0.getWidth();
			float f1Size = f1.getWidth();
			float baseSize = base.getWidth();

			float f1Height = f1.getHeight();
			// emSize is the em size times 3.5. lowerShift starts at the limit's ascent plus 0.45
			// em, is raised to at least the operator's ascent plus 0.1 em, then capped so the
			// limit's height exceeds it by at most 0.8 em. Example: em 2 (scaled 7), limit ascent
			// 3 and height 4, operator ascent 6 give 6.15, raised to 6.7; 4 - 6.7 is not above
			// 5.6, so it stays 6.7 and ascent becomes 6.7.
			if (LimitLocation.subSup == limitLocation)
			{
				if (naryData.getOperator() != null && naryData.getOperator().getType() != null)
				{
					applyStyle(naryData.getOperator().getType(), level, index, ElementKind.Bigger);
				}
				// The limit sits beside the operator, so the widths of all three children add up.
				this.width = f0Size + f1Size + baseSize;
				float emSize = this.metrics.getEmSize() * 3.5f;
				lowerShift = f1.getAscent() + 0.45f * emSize;
				if (lowerShift < f0.getAscent() + 0.1f * emSize)
				{
					lowerShift = f0.getAscent() + 0.1f * emSize;
				}
				if (f1Height - lowerShift > 0.8f * emSize)
				{
					lowerShift = f1Height - (0.8f * emSize);
				}
				this.descent = f0.getDescent();
				this.ascent = lowerShift > f0.getAscent() ? lowerShift : f0.getAscent();
				this.height = this.descent + this.ascent;
			}
			else if (LimitLocation.undOvr == this.limitLocation)
			{
				if (naryData.getOperator() != null && naryData.getOperator().getType() != null)
				{
					applyStyle(naryData.getOperator().getType(), level, index, ElementKind.Bigger);
				}
				float dis = this.metrics.getEmSize();
				// The wider of operator and limit sets the column width, and the limit stacks onto
				// the operator's ascent with a 0.55 em gap; both branches give the same ascent.
				if (f0Size >= f1Size)
				{

					this.width = f0Size + baseSize;
					this.descent = f0.getDescent();
					this.ascent = f0.getAscent() + f1Height + 0.55f * dis;

					this.height = this.descent + this.ascent;
				}
				else if (f0Size < f1Size)
				{

					this.width = f1Size + baseSize;

					this.descent = f0.getDescent();
					this.ascent = f0.getAscent() + f1Height + 0.55f * dis;
					this.height = this.descent + this.ascent;
				}
			}

		}
		else if (hasSup)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);
			LineLayout f1 = getChild(2);

			f0.prepare();
			f1.prepare();
			base.prepare();

			float f0Size = f0.getWidth();
			float f1Size = f1.getWidth();
			float baseSize = base.getWidth();

			float f1Height = f1.getHeight();
			if (LimitLocation.subSup == limitLocation)
			{
				if (naryData.getOperator() != null && naryData.getOperator().getType() != null)
				{
					applyStyle(naryData.getOperator().getType(), level, index, ElementKind.Bigger);
				}
				this.width = f0Size + f1Size + baseSize;
				float emSize = this.metrics.getEmSize() * 3.5f;
				// upperShift starts at the limit's descent plus 0.55 em and is raised to at least
				// operator descent plus limit descent minus 0.65 em. It is then raised again so it
				// exceeds the limit's height by at least 0.25 em, and descent becomes the larger
				// of upperShift and the operator's descent.
				upperShift = f1.getDescent() + 0.55f * emSize;
				if (upperShift < f0.getDescent() + f1.getDescent() - 0.65f * emSize)
				{
					upperShift = f0.getDescent() + f1.getDescent() - 0.65f * emSize;
				}
				if (upperShift - f1Height < 0.25f * emSize)
				{
					upperShift = f1Height + 0.25f * emSize;
				}
				this.descent = upperShift > f0.getDescent() ? upperShift : f0.getDescent();
				this.ascent = f0.getAscent();
				this.height = this.descent + this.ascent;
			}
			else if (LimitLocation.undOvr == this.limitLocation)
			{
				if (naryData.getOperator() != null && naryData.getOperator().getType() != null)
				{
					applyStyle(naryData.getOperator().getType(), level, index, ElementKind.Bigger);
				}
				float dis = this.metrics.getEmSize();
				if (f0Size >= f1Size)
				{

					this.width = f0Size + baseSize;
					// Here the limit's height adds to the operator's descent, less 0.15 em, while
					// ascent stays the operator's.
					this.descent = f0.getDescent() + f1Height - 0.15f * dis;
					this.ascent = f0.getAscent();

					this.height = this.descent + this.ascent;
				}
				else if (f0Size < f1Size)
				{

					this.width = f1Size + baseSize;

					this.descent = f0.getDescent() + f1Height - 0.15f * dis;
					this.ascent = f0.getAscent();
					this.height = this.descent + this.ascent;
				}
			}

		}
		else if (!hasSub && !hasSup)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);
			LineLayout f1 = getChild(2);
			LineLayout f2 = getChild(3);

			f0.prepare();
			f1.prepare();
			f2.prepare();
			base.prepare();

			float f0Size = f0.getWidth();
			float f1Size = f1.getWidth();
			float f2Size = f2.getWidth();
			float baseSize = base.getWidth();
			// baseMax is the wider of the two limits; beside the operator it adds to width, and
			// stacked it competes with the operator's width.
			float baseMax = f1Size > f2Size ? f1Size : f2Size;

			float f1Height = f1.getHeight();
			float f2Height = f2.getHeight();
			// Child 2, the Sup limit, sets upperShift and descent, and child 3, the Sub limit,
			// sets lowerShift and ascent, by the same rules as the cases with one limit.
			if (LimitLocation.subSup == limitLocation)
			{
				if (naryData.getOperator() != null && naryData.getOperator().getType() != null)
				{
					applyStyle(naryData.getOperator().getType(), level, index, ElementKind.Bigger);
				}

				this.width = baseMax + f0Size + baseSize;
				float emSize = this.metrics.getEmSize() * 3.5f;
				upperShift = f1.getDescent() + 0.55f * emSize;
				if (upperShift < f0.getDescent() + f1.getDescent() - 0.65f * emSize)
				{
					upperShift = f0.getDescent() + f1.getDescent() - 0.65f * emSize;
				}
				if (upperShift - f1Height < 0.25f * emSize)
				{
					upperShift = f1Height + 0.25f * emSize;
				}

				lowerShift = f2.getAscent() + 0.45f * emSize;
				if (lowerShift < f0.getAscent() + 0.1f * emSize)
				{
					lowerShift = f0.getAscent() + 0.1f * emSize;
				}
				if (f2Height - lowerShift > 0.8f * emSize)
				{
					lowerShift = f2Height - 0.8f * emSize;
				}
				this.descent = upperShift > f0.getDescent() ? upperShift : f0.getDescent();
				this.ascent = lowerShift > f0.getAscent() ? lowerShift : f0.getAscent();
				this.height = this.descent + this.ascent;
			}
			else if (LimitLocation.undOvr == limitLocation)
			{
				if (naryData.getOperator() != null && naryData.getOperator().getType() != null)
				{
					applyStyle(naryData.getOperator().getType(), level, index, ElementKind.Bigger);
				}
				float dis = this.metrics.getEmSize();
				if (f0Size >= baseMax)
				{

					this.width = f0Size + baseSize;
					// Child 2 adds its height to descent less 0.15 em, and child 3 adds its height
					// to ascent plus 0.45 em.
					this.descent = f0.getDescent() + f1Height - 0.15f * dis;
					this.ascent = f0.getAscent() + f2Height + 0.45f * dis;

					this.height = this.descent + this.ascent;
				}
				else if (f0Size < baseMax)
				{

					this.width = baseMax + baseSize;

					this.descent = f0.getDescent() + f1Height - 0.15f * dis;
					this.ascent = f0.getAscent() + f2Height + 0.45f * dis;
					this.height = this.descent + this.ascent;
				}
			}

		}
	}

	@Override
	public void layout()
	{
		if (hasSub && hasSup)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);

			f0.setX(this.x);
			// Operator and base are aligned the same way: each child's y is this layout's descent
			// minus the child's own descent.
			f0.setY(this.descent - f0.getDescent());

			base.setX(this.x + f0.getWidth());
			base.setY(descent - base.getDescent());
		}
		else if (hasSub)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);
			LineLayout f1 = getChild(2);

			float f0Size = f0.getWidth();
			float f1Size = f1.getWidth();

			float f1Height = f1.getHeight();
			if (LimitLocation.subSup == limitLocation)
			{

				f0.setX(this.x);
				f0.setY(this.descent - f0.getDescent());
				f1.setX(this.x + f0Size);
				// The limit goes right of the operator, with its bottom edge at descent +
				// lowerShift, and the base starts after the limit.
				f1.setY(descent + lowerShift - f1Height);

				base.setX(x + f0Size + f1Size);
				base.setY(descent - base.getDescent());
			}
			else if (LimitLocation.undOvr == limitLocation)
			{

				// The narrower of operator and limit is centred on the wider: with operator width
				// 10 and limit width 4 the limit sits at x + 5 - 2 = x + 3. The limit's bottom
				// meets this layout's height, and the base starts after the wider child.
				if (f0Size >= f1Size)
				{

					f0.setX(this.x);
					f0.setY(this.descent - f0.getDescent());
					f1.setX(this.x + f0Size / 2 - f1Size / 2);
					f1.setY(height - f1Height);

					base.setX(x + f0Size);
					base.setY(descent - base.getDescent());
				}
				else if (f0Size < f1Size)
				{
					f1.setX(this.x);
					f1.setY(height - f1Height);
					f0.setX(this.x + f1Size / 2 - f0Size / 2);
					f0.setY(descent - f0.getDescent());

					base.setX(x + f1Size);
					base.setY(descent - base.getDescent());
				}
			}

		}
		else if (hasSup)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);
			LineLayout f1 = getChild(2);

			float f0Size = f0.getWidth();
			float f1Size = f1.getWidth();

			if (LimitLocation.subSup == limitLocation)
			{

				f0.setX(this.x);
				f0.setY(this.descent - f0.getDescent());
				f1.setX(this.x + f0Size);
				// The Sup limit's y is descent minus upperShift.
				f1.setY(descent - upperShift);

				base.setX(x + f0Size + f1Size);
				base.setY(descent - base.getDescent());
			}
			else if (LimitLocation.undOvr == limitLocation)
			{

				if (f0Size >= f1Size)
				{

					f0.setX(this.x);
					f0.setY(this.descent - f0.getDescent());
					f1.setX(this.x + f0Size / 2 - f1Size / 2);
					// Stacked this way, the limit's y is this layout's own y, and it is centred on
					// the operator.
					f1.setY(y);

					base.setX(x + f0Size);
					base.setY(descent - base.getDescent());
				}
				else if (f0Size < f1Size)
				{
					f1.setX(this.x);
					f1.setY(y);
					f0.setX(this.x + f1Size / 2 - f0Size / 2);
					f0.setY(descent - f0.getDescent());

					base.setX(x + f1Size);
					base.setY(descent - base.getDescent());
				}
			}

		}
		else if (!hasSub && !hasSup)
		{
			LineLayout f0 = getChild(0);
			LineLayout base = getChild(1);
			LineLayout f1 = getChild(2);
			LineLayout f2 = getChild(3);

			float f0Size = f0.getWidth();
			float f1Size = f1.getWidth();
			float f2Size = f2.getWidth();
			float baseMax = f1Size > f2Size ? f1Size : f2Size;

			float f2Height = f2.getHeight();
			if (LimitLocation.subSup == limitLocation)
			{

				f0.setX(this.x);
				f0.setY(this.descent - f0.getDescent());
				f1.setX(this.x + f0Size);
				f1.setY(descent - upperShift);
				f2.setX(x + f0Size);
				f2.setY(descent + lowerShift - f2Height);

				base.setX(x + f0Size + baseMax);
				base.setY(descent - base.getDescent());
			}
			else if (LimitLocation.undOvr == limitLocation)
			{

				// Whichever of operator, child 2 and child 3 is widest starts at x and the others
				// are centred on it; child 2 goes at y, and child 3 ends at the bottom of the
				// layout.
				if (f0Size >= baseMax)
				{

					f0.setX(this.x);
					f0.setY(this.descent - f0.getDescent());
					f1.setX(this.x + f0Size / 2 - f1Size / 2);
					f1.setY(y);
					f2.setX(this.x + f0Size / 2 - f2Size / 2);
					f2.setY(height - f2Height);

					base.setX(x + f0Size);
					base.setY(descent - base.getDescent());
				}
				else if (f0Size < baseMax)
				{
					if (f1Size >= f2Size)
					{
						f1.setX(this.x);
						f1.setY(y);
						f2.setX(this.x + f1Size / 2 - f2Size / 2);
						f2.setY(height - f2Height);
						f0.setX(f1Size / 2 + x - f0Size / 2);
						f0.setY(descent - f0.getDescent());

						base.setX(baseMax + x);
						base.setY(descent - base.getDescent());
					}
					else if (f2Size > f1Size)
					{

						f2.setX(this.x);
						f2.setY(height - f2Height);
						f1.setX(this.x + f2Size / 2 - f1Size / 2);
						f1.setY(y);
						f0.setX(this.x + f2Size / 2 - f0Size / 2);
						f0.setY(descent - f0.getDescent());

						base.setX(baseMax + x);
						base.setY(descent - base.getDescent());
					}
				}
			}

		}
	}

	public void buildChildren()
	{
		if (naryData.getOperator() != null && naryData.getOperatorText() != null)
		{
			String op = naryData.getOperatorText().getValue();
			// The operator text is built as Bigger when this layout is Normal and as SBigger
			// otherwise.
			if (ElementKind.Normal == kind)
			{
				addChild(new TextLayout(new NamedType(op, naryData.getOperator().getType()), colorProvider, level, index, ElementKind.Bigger));
			}
			else
			{
				addChild(new TextLayout(new NamedType(op, naryData.getOperator().getType()), colorProvider, level, index, ElementKind.SBigger));
			}
		}
		if (naryData.getBase() != null && naryData.getBase().getContent() != null)
		{
			addChild(new BorderSegment(naryData.getBase().getContent(), colorProvider, level, index, kind));
		}

		// No limits are added when both flags are set. Otherwise the pre-increment gives the first
		// limit the next index, and when neither flag is set the Sub limit shares that index with
		// the Sup limit added before it.
		if (!hasSub || !hasSup)
		{

			if (hasSub)
			{
				if (naryData.getSub() != null && naryData.getSub().getContent() != null)
				{
					addChild(new BorderSegment(naryData.getSub().getContent(), colorProvider, level, ++index, ElementKind.Sub));
				}
			}
			else if (hasSup)
			{
				if (naryData.getSup() != null && naryData.getSup().getContent() != null)
				{
					addChild(new BorderSegment(naryData.getSup().getContent(), colorProvider, level, ++index, ElementKind.Sup));
				}
			}
			else if (!hasSub && !hasSup)
			{
				if (naryData.getSup() != null && naryData.getSup().getContent() != null)
				{
					addChild(new BorderSegment(naryData.getSup().getContent(), colorProvider, level, ++index, ElementKind.Sup));
				}
				if (naryData.getSub() != null && naryData.getSub().getContent() != null)
				{
					addChild(new BorderSegment(naryData.getSub().getContent(), colorProvider, level, index, ElementKind.Sub));
				}
			}

		}
	}
}
