/*
 * Breaks one paragraph of a text source into lines and inserts each line's metrics into a layout
 * node through its list iterator. layout sets up the paragraph and span styles, then layoutLines
 * walks the paragraph line by line: it decides list-item status and indent for the first line, has
 * layoutLine fill the line run by run, and adds the result. layoutLine relies on fitLine to place
 * words in the remaining width, and fitLine falls back to measurePrefix to split a word by
 * characters when it alone overflows. The list numbering of the last list line is kept between
 * calls, so numbering continues across paragraphs.
 */
package com.lanrobex.office.powerpoint;

/**
 * This class breaks the text of a paragraph in lines and adds them to a rope.
 * The rope does not get cleared before the layout operation.
 * 
 */

class TextLayouter {
	public boolean wrapped;
	/**
	 * Text which is currently analyzed.
	 */
	private TextSource sourceText;

	private SpanStyle2 lineMetrics;
	private Paragraph2 paintContext;
	private ThemeColorProvider fontContext;
	/**
	 * Style index passed to the line spacing when computing each line's available width.
	 */
	private int lineStyleIndex;
	/**
	 * layout never resets this, so numbering carries over to the next paragraph laid out by the
	 * same instance.
	 */
	private ListItemInfo lastLineInfo = null;

	private TextMetrics2 styleSource;

	public TextLayouter(TextMetrics2 styleSource) {
		this.styleSource = styleSource;
	}

	/**
	 * Lays out the given paragraph of the text in lines, which are added to the
	 * rope.
	 */
	public void layout(LayoutNode rope, ThemeColorProvider fontContext,
			StyleHierarchy cssStyles, TextSource text, int firstLineOffset,
			int paragraphPosition, int paragraphLength,
			int initialLineStyleIndex) {
		this.paintContext = new Paragraph2(cssStyles);
		this.lineMetrics = new SpanStyle2(cssStyles);
		this.fontContext = fontContext;
		this.lineStyleIndex = initialLineStyleIndex;
		this.sourceText = text;
		this.wrapped = false;
		// The paragraph style must be loaded at the paragraph start before any line is measured.
		paintContext.load(this.sourceText, paragraphPosition);
		this.layoutLines(rope, firstLineOffset, paragraphPosition,
				paragraphLength);
		// Releases the source so this instance holds no text between calls.
		this.sourceText = null;
	}

	/**
	 * Fits as many characters of the range as possible into the given width.
	 * 
	 * @return the number of characters which fit.
	 */
	private final int fitLine(CharSequence range, float width, float leftSpace,
			TextMeasurer textState,
			FloatHolder lineTextWidth, IntHolder dashes, FloatHolder trailingSpaces,
			FloatHolder headingSpace, BooleanHolder firstWord) {
		// Consumes the range word by word and returns the characters taken, trailing blanks
		// included; lineTextWidth gets their width with those blanks, while trailingSpaces and
		// dashes get the width and count of the blanks after the last word taken. Example: for "ab
		// cd" with room for "ab " only, it returns 3 with dashes 1.
		float lineWidth = 0;
		final int length = range.length();
		final CharSequence textToMeasure = range;
		int start;
		int end;
		// aux stays true until an item ends before the range end; only then may an overflowing tab
		// or word still be taken, and it is written back so later runs of the same line see it.
		boolean aux = firstWord.value;
		for (start = 0; start < length;) {
			char currentChar = range.charAt(start);

			if (currentChar == 0x09) { // a tab
				// A tab's width depends on where it starts, so the break offset is asked for at
				// the current position, counting the space used left of this range.
				float w = this.paintContext.findBreakOffset(leftSpace
						+ lineWidth, styleSource);
				end = start + 1;
				if (lineWidth + w <= width) {
					lineWidth += w;
					trailingSpaces.value = 0;
					dashes.value = 0;
				} else {
					// A tab that alone overflows is still taken with the blanks after it so the
					// line advances; otherwise the line ends before the tab.
					if (aux) {
						trailingSpaces.value = 0;
						dashes.value = 0;
						lineWidth += w;
						for (start = end; start < length; start++) {
							currentChar = range.charAt(start);
							if ((currentChar != 0x20) && (currentChar != 0x0A) && (currentChar != 0x0D))
								break;
						}
						if (start > end) {
							float spaceWidth = textState.measureWidthRange(
									textToMeasure, end, start);
							// trailing spaces are implied to have a width.
							trailingSpaces.value += spaceWidth;
							dashes.value += start - end;
							lineWidth += spaceWidth;
						} else {
							start = end;
						}
					}
					break;
				}
			} else {
				// nextBreak gives the end of the word; -1 means the word runs to the end of the
				// range.
				end = WordBreaker.nextBreak(range, start);

				if (end == -1) {
					end = length;
				}

				if (end > start) {
					float w = 0;
					// Once the line is already over width the word is not measured and cannot fit.
					if (lineWidth <= width) {
						w = textState.measureWidthRange(textToMeasure,
								start, end);
					}
					if (lineWidth + w <= width) {
						lineWidth += w;
						trailingSpaces.value = 0;
						dashes.value = 0;
					} else if (aux) {
						// A first word wider than the line is split by characters, measured from
						// the start of the range up to the word end.
						IndexedValue x = measurePrefix(//
								textState, textToMeasure, end, width);
						lineTextWidth.value = x.width;
						return x.index;
					} else {
						break;
					}
				} else {
					end = start;
				}
			}
			if (end < length) {
				aux = false;
			}
			// Spaces and line ends (the model closes each paragraph by '\r') after a word are taken
			// even past the width; their width counts as trailing.
			for (start = end; start < length; start++) {
				// skip the blanks following the word.
				final char c = range.charAt(start);
				if (!((c == 0x20) || (c == 0x0A) || (c == 0x0D))) {
					break;
				}
			}
			// These blanks stay counted as trailing until another word or tab is taken, which
			// resets both totals.
			if (start > end) {
				float spaceWidth = textState.measureWidthRange(textToMeasure,
						end, start);
				// trailing spaces are implied to have a width.
				trailingSpaces.value += spaceWidth;
				dashes.value += start - end;
				lineWidth += spaceWidth;
			} else {
				start = end;
			}
		}
		lineTextWidth.value = lineWidth;
		firstWord.value = aux;
		return start;
	}

	/**
	 * Adds characters one at a time while they fit but always takes at least one so layout
	 * advances. Example: maxWidth 10 and 4-wide characters give index 2 and width 8; a first
	 * character 12 wide gives index 1 and width 12.
	 */
	private final IndexedValue measurePrefix(TextMeasurer textState,
			CharSequence text, final int length, float maxWidth) {
		float lineWidth = 0;
		int start = 0;
		while (start < length) {
			float wordWidth = textState.measureWidthRange(text, start,
					start + 1);
			if ((lineWidth + wordWidth <= maxWidth)) {
				lineWidth += wordWidth;
				start++;
			} else {
				if (start == 0) { // allow at least one character
					lineWidth += wordWidth;
					start++;
				}
				break;
			}
		}
		return new IndexedValue(start, lineWidth);
	}

	private void layoutLines(LayoutNode rope, int firstLineOffset,
			int paragraphPosition, int paragraphLength) {
		int textPosition = paragraphPosition;
		boolean firstLineOfParagraph = true;
		ParagraphSpacing font = new ParagraphSpacing(paintContext);

		final int endParagraph = paragraphPosition + paragraphLength;
		// Positioned at the paragraph start minus firstLineOffset in length offsets; for a
		// TextRope this is before the element covering that offset.
		LayoutIterator ropeLine = rope.listIterator(paragraphPosition - firstLineOffset);
		LineSpacing previousLineSpacing = new LineSpacing(paintContext);
		while (textPosition < endParagraph) {
			final TextMetrics line = new TextMetrics();
			lineMetrics.setSpan(sourceText, this.paintContext, textPosition);
			boolean listItem = false;
			if (firstLineOfParagraph) {
				// The first line is a list item unless the paragraph is empty.
				if (paragraphLength > 1) {
					listItem = true;
				} else if (lineMetrics.getUnderline() != TextBreakType.EmptyText) {
					listItem = true;
				}
			}
			// Bullet info must be filled before the list info is built; the rounded marker indent
			// becomes the first line's explicit spacing, and later lines clear it.
			if (listItem) {
				paintContext.fillBulletInfo(styleSource, fontContext);
				lastLineInfo = this.buildLineSpacing();
				if (lastLineInfo != null) {
					line.setListItemInfo(lastLineInfo);
					float indent = ListItemMetrics.computeIndent(lastLineInfo, styleSource,
							paintContext);
					previousLineSpacing
							.setExplicitSpacing(Integer.valueOf(styleSource
									.roundToInt(indent)));
				}
			} else {
				previousLineSpacing.setExplicitSpacing((Integer) null);
			}
			this.layoutLine(line, firstLineOfParagraph, endParagraph,
					textPosition, font, previousLineSpacing);
			final int chunkLength = line.getLength();
			// The loop ends when line lengths reach the paragraph end, so each line must consume
			// at least one character.
			textPosition += chunkLength; 
			firstLineOfParagraph = false;
			// add leaves no last-returned element, so previous then next makes the new line the
			// last returned; adjustLast needs that, and with a TextIterator a nonzero width marks
			// the rope's cached width for recomputation.
			ropeLine.add(line);
			ropeLine.previous();
			ropeLine.next();
			ropeLine.adjustLast(line.getWidth(), 0);
		}
	}

	private final void layoutLine(TextMetrics line,
			boolean firstLineOfParagraph, final int endParagraph,
			int textPosition, ParagraphSpacing font, LineSpacing previousLineSpacing) {
		// Counts every character placed on the line, including a line break and trailing blanks.
		int lengthWithBoundaryChars = 0;

		float availableWidth;
		float lineOffset;
		// The first line and the following lines take their available width and starting offset
		// from different sides of the line spacing.
		if (firstLineOfParagraph) {
			availableWidth = previousLineSpacing.alignTop(lineStyleIndex,
					styleSource);
			lineOffset = previousLineSpacing.getTopOffset(styleSource);
		} else {
			availableWidth = previousLineSpacing.alignBottom(lineStyleIndex,
					styleSource);
			lineOffset = previousLineSpacing.getBottomOffset(styleSource);
		}
		IntHolder dashes = RunBreakFactory.intHolder(0);
		FloatHolder currentLineSpaceSize = RunBreakFactory
				.floatHolder(0.0f);
		FloatHolder headingSpace = RunBreakFactory
				.floatHolder(0.0f);
		// Starts true so the first word of the line may be split when it alone overflows.
		BooleanHolder lineStarted = RunBreakFactory
				.booleanHolder(true);
		float lineWidth = 0;
		float lineHeightWithoutSpaces = 0;
		float lineHeightWithSpaces = 0;
		int runLineW;
		for (; textPosition < endParagraph; textPosition += runLineW) {
			lineMetrics.setSpan(sourceText, paintContext, textPosition);

			// A run spans the style span from the current position through its end, clipped to the
			// paragraph. Example: position 10 and span end 14 give 5 characters, or 2 if the
			// paragraph ends at 12.
			runLineW = lineMetrics.getSpanEnd() - textPosition + 1;
			if (runLineW > endParagraph - textPosition) {
				runLineW = endParagraph - textPosition;
			}
			lineMetrics.applyStyle(styleSource, fontContext);
			TextMeasurer textState = styleSource.getTextState();
			// A Br span adds one character and ends the line; an otherwise empty line takes that
			// span's ascent and descent so it still has a height.
			if (lineMetrics.getUnderline() == TextBreakType.Br) {
				// a line break ends the line
				lengthWithBoundaryChars++;
				if (lineHeightWithoutSpaces == 0
						&& lineHeightWithSpaces == 0) {
					lineHeightWithoutSpaces = textState.getAscent();
					lineHeightWithSpaces = textState.getDescent();
				}
				break;
			}
			CharSequence aux = sourceText.subText(textPosition,
					textPosition + runLineW);
			FloatHolder lineLengthWithSpaces = new FloatHolder();
			// The remaining width bounds the run, and lineWidth plus the offset tells fitLine
			// where the run starts for tab positions.
			final int lengthWithoutSpaces = fitLine(aux,
					availableWidth - lineWidth, lineWidth + lineOffset,
					textState, lineLengthWithSpaces,
					dashes, currentLineSpaceSize, headingSpace, lineStarted);
			lengthWithBoundaryChars += lengthWithoutSpaces;
			lineWidth += lineLengthWithSpaces.value;
			// Only runs that placed characters raise the line's ascent (lineHeightWithoutSpaces)
			// and descent (lineHeightWithSpaces).
			if (lengthWithoutSpaces > 0) {
				lineHeightWithoutSpaces = Math.max(textState.getAscent(),
						lineHeightWithoutSpaces);
				lineHeightWithSpaces = Math.max(textState.getDescent(),
						lineHeightWithSpaces);
			}

			// A run not fully consumed means the line is full.
			if (lengthWithoutSpaces < runLineW) {
				break;
			}
		}
		final float glyphHeight = lineHeightWithSpaces + lineHeightWithoutSpaces;

		// hingePosition equals the descent, so baselineOffset is lineSpacing scaled by ascent over
		// glyph height. Example: ascent 12, descent 4 and lineSpacing 20 give 20 - 20/16 x 4 = 15.
		final float hingePosition = glyphHeight - lineHeightWithoutSpaces;

		final float lineSpacing = font.computeLineSpacing(glyphHeight,
				styleSource);
		float baselineOffset = lineSpacing - lineSpacing / glyphHeight
				* hingePosition;
		float lineHeight;
		// Space before goes into the first line's height and pushes its baseline down by the same
		// amount.
		if (firstLineOfParagraph) {
			float sb = font.computeSpaceBefore(lineSpacing, styleSource);
			lineHeight = sb + lineSpacing;
			baselineOffset += sb;
		} else {
			lineHeight = lineSpacing;
		}

		// The last line of the paragraph gets the space after it.
		if (textPosition == endParagraph) {
			lineHeight += font.computeSpaceAfter(lineSpacing,
					styleSource);
		}
		// Subtracting the trailing blank count gives the length without them.
		line.setLength(lengthWithBoundaryChars);
		// the line length without its trailing blanks
		line.setLengthWithoutSpaces(lengthWithBoundaryChars - dashes.value);
		line.setHeight((int) lineHeight);
		// Adds one to the line width and truncates, then drops the trailing blanks' width.
		// Example: lineWidth 50.3 with 5.0 of trailing blanks gives 51 - 5 + 1 = 47, and
		// widthLastSpaces 51.
		line.setWidth((int) ((int) (lineWidth + 1.0)
				- currentLineSpaceSize.value + 1.0));
		line.setWidthLastSpaces((int) (lineWidth + 1.0));
		line.setBaselineOffset((int) baselineOffset);
	}

	/**
	 * Computes the list numbering of the current line, or null if the paragraph
	 * has no list marker.
	 */
	private ListItemInfo buildLineSpacing() {
		// Returns null for IdentityMarker; other markers get a ListItemInfo, with numbering only
		// for TypedIndex markers.
		ListItemInfo lineInfo = null;
		Marker3 listStyle = paintContext.getListMarker();
		if (IdentityMarker.class.isInstance(listStyle)) {
		} else {
			lineInfo = new ListItemInfo();
			int listLevel = paintContext.getLevel();
			if (TypedIndex.class.isInstance(listStyle)) {
				int num = ((TypedIndex) listStyle)
						.getIndex();
				// One entry per level up to this paragraph's level. Going deeper copies all
				// earlier levels and starts at the marker index, leaving skipped levels 0; the
				// same or a shallower level copies the outer levels and continues one past the
				// previous number unless the index is larger. Example: previous [1,3] at level 1
				// with index 1 gives [1,4]; previous [2] gives [2,1].
				int[] numbering = new int[listLevel + 1];
				if (lastLineInfo != null) {
					if (lastLineInfo.numbering != null) {
						if (listLevel > lastLineInfo.numbering.length - 1) {
							System.arraycopy(lastLineInfo.numbering, 0, numbering, 0,
									lastLineInfo.numbering.length);
							numbering[listLevel] = num;
						} else {
							System.arraycopy(lastLineInfo.numbering, 0, numbering, 0,
									listLevel);
							numbering[listLevel] = Math.max(num,
									lastLineInfo.numbering[listLevel] + 1);
						}
					} else {
						numbering[listLevel] = num;
					}
				} else {
					numbering[listLevel] = num;
				}
				lineInfo.numbering = numbering;
			}
		}
		return lineInfo;
	}

}
