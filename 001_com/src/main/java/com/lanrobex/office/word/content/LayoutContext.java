/*
 * Adapts a document model and its text store into a layout-facing Position that starts at 0 and
 * spans the whole text, and whose length cannot be set. Layout code asks it for the extents of
 * tables, rows, cells and paragraphs, and builds Paragraph and Table objects from resolved
 * properties. It reads per-run character properties into RunProperties through one resolver held
 * in a field, so each getCharacterInfo call replaces the span state left by the previous one. It
 * also answers bookmark, field, image and font queries by forwarding them to the text store or the
 * document, and keeps a list of wrap objects that callers add and clear.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.ListElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyResolver;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.units.FieldCodeParser;
import com.lanrobex.office.wio.units.ListNumberFormatter;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.view.ViewRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LayoutContext extends Position
{
	/**
	 * Wrap objects collected for layout; addFloatables replaces equal entries, and getFloatables
	 * hands out a read-only view of this list.
	 */
	private List<WrapObject> floatables = new ArrayList<WrapObject>();
	/**
	 * Each getCharacterInfo call begins a new span on this resolver and then reads from it, so its
	 * state belongs to the most recent call.
	 */
	private SpanPropertyResolver charProperties = new SpanPropertyResolver();
	private PersistentUndoModel document;
	/**
	 * Text store that all positions, lengths and element queries refer to; the one-argument
	 * constructor uses the document's main text.
	 */
	private DocumentStore textModel;

	public static LayoutContext fromDocument(PersistentUndoModel document)
	{
		return new LayoutContext(document);
	}

	public static LayoutContext fromDocumentAndModel(PersistentUndoModel document, DocumentStore textModel)
	{
		return new LayoutContext(document, textModel);
	}

	/**
	 * Leaves document and textModel null; getLength and the text queries dereference textModel.
	 */
	protected LayoutContext()
	{
	}

	protected LayoutContext(PersistentUndoModel document, DocumentStore textModel)
	{
		this.document = document;
		this.textModel = textModel;
	}

	protected LayoutContext(PersistentUndoModel document)
	{
		this(document, document.getMainDocument());
	}

	/**
	 * The context covers the whole text, so it always starts at the first character.
	 */
	@Override
	public int getStart()
	{
		return 0;
	}

	@Override
	public int getLength()
	{
		return textModel.length();
	}

	/**
	 * Whether a character lies at position: from 0 up to, but not including, the length.
	 */
	public boolean isValidPosition(int position)
	{
		return position >= 0 && position < getLength();
	}

	/**
	 * Length comes from the text store, so setting it is refused.
	 */
	@Override
	public void setLength(int length)
	{
		throw new UnsupportedOperationException();
	}

	public PersistentUndoModel getDocument()
	{
		return document;
	}

	/**
	 * Returns null when the store is some other DocumentStore implementation.
	 */
	public TextDocument getTextModel()
	{
		return textModel instanceof TextDocument ? (TextDocument)textModel : null;
	}

	public int getLengthAt(int charPosition)
	{
		return textModel.getRunEnd(charPosition);
	}

	int getTableSize(int start, int level)
	{
		return getPropertySize(start, level, ElementPropertiesType.tableProperties);
	}

	int getTableRowSize(int start, int level)
	{
		return getPropertySize(start, level, ElementPropertiesType.tableRowProperties);
	}

	int getCellSize(int start, int level)
	{
		return getPropertySize(start, level, ElementPropertiesType.cellProperties);
	}

	public int getParagraphSize(int start)
	{
		return getPropertySize(start, 0, ElementPropertiesType.paragraphProperties);
	}

	/**
	 * Level 0 asks the store for lastIndexOfProperty and deeper levels ask for indexOfProperty at
	 * that level; callers add the result to start to get the element's end, as createRange and
	 * getParagraph do.
	 */
	private int getPropertySize(int start, int level, ElementPropertiesType type)
	{
		return level == 0 ? textModel.lastIndexOfProperty(start, type) : textModel.indexOfProperty(start, level, type);
	}

	/**
	 * Falls back to a fresh default TableProperties when the store returns null or another
	 * property type, so callers never get null.
	 */
	TableProperties getTableProperties(int start, int level)
	{
		ElementProperties properties = textModel.getPropertiesInRange(start, level, ElementPropertiesType.tableProperties);
		if (!(properties instanceof TableProperties))
		{
			return new TableProperties();
		}
		return (TableProperties)properties;
	}
	/**
	 * Same fallback as getTableProperties: a default TableRowProperties for null or another type.
	 */
	TableRowProperties getTableRowProperties(int start, int level)
	{
		ElementProperties properties = textModel.getPropertiesInRange(start, level, ElementPropertiesType.tableRowProperties);
		if (!(properties instanceof TableRowProperties))
		{
			return new TableRowProperties();
		}
		return (TableRowProperties)properties;
	}
	/**
	 * Same fallback: a default CellProperties for null or another type.
	 */
	CellProperties getCellProperties(int start, int level)
	{
		ElementProperties properties = textModel.getPropertiesInRange(start, level, ElementPropertiesType.cellProperties);
		if (!(properties instanceof CellProperties))
		{
			return new CellProperties();
		}
		return (CellProperties)properties;
	}

	/**
	 * Checks the position and level, measures the table at that level, then lays it out against
	 * this context before returning it. For example, start 10 with a measured size of 40 gives a
	 * table covering 10 to 50.
	 */
	public Table createRange(int start, int level)
	{
		if (!isValidPosition(start))
		{
			throw new IllegalArgumentException("bad character position: " + start);
		}
		if (level < 0)
		{
			throw new IllegalArgumentException("bad nesting level: " + level);
		}
		int length = getTableSize(start, level);
		Table result = new Table(start, start + length, level);
		result.layout(this);
		return result;
	}


	/**
	 * Builds a paragraph from position to position plus its measured size, then copies the
	 * resolved numbering properties onto its alignment, indents, spacing, line spacing and outline
	 * level.
	 */
	public Paragraph getParagraph(int position)
	{
		if (!isValidPosition(position))
		{
			throw new IllegalArgumentException("bad character position: " + position);
		}
		int end = position + getParagraphSize(position);
		Paragraph result = new Paragraph(position, end);
		ParagraphNumberingProperties props = new ParagraphNumberingProperties();
		props.update(document, textModel, position);

		// The level indent value picks the alignment by index, and any value at or above the array
		// length falls back to LEFT; for example, 3 gives BOTH and 7 gives LEFT.
		Paragraph.Align[] align = {Paragraph.Align.LEFT, Paragraph.Align.CENTER, Paragraph.Align.RIGHT,
				Paragraph.Align.BOTH, Paragraph.Align.DISTRIBUTE};
		int idx = props.getLevelIndent();
		result.align = align[idx < align.length ? idx : 0];
		result.leftIndent = props.getLeftIndent();
		result.rightIndent = props.getNumberAlignment();
		result.firstLineIndent = props.getHangingIndent();
		result.spaceBefore = props.getSpacingAfterAdjusted();
		result.spaceAfter = props.getSpacingBeforeAdjusted();
		// A number suffix of 0 selects multiplier line spacing, and any other value selects fixed
		// spacing.
		result.lineSpacingRule = props.getNumberSuffix() == 0 ? Paragraph.LineSpacingRule.MULTIPLIER : Paragraph.LineSpacingRule.FIXED;
		result.lineSpacing = props.getTabStop();
		result.outlineLevel = props.getListId();

		// List level, numbering types and the numbering run are filled in only for paragraphs that
		// have an outline level.
		if (result.hasOutlineLevel())
		{
			result.listLevel = props.getListOffset();
			ListElementProperties def = props.getListProperties();
			// Holds one numbering type per entry of ListProperties.LIST_IDS, read by index from
			// the list definition.
			int[] fmt = new int[ListProperties.LIST_IDS.length];
			for (int i = 0; i < fmt.length; ++i)
			{
				fmt[i] = def.getNumberingType(i);
			}
			result.tabStops = fmt;
			RunProperties ri = new RunProperties();
			ri.fontSize = def.getLevelIndex();
			ri.color = 0xFF000000;
			result.numbering = ri;
		}

		return result;
	}


	/**
	 * Resolves the numbering properties at the position and lets the formatter turn the number
	 * array into text.
	 */
	public String getListText(int position, int[] number)
	{
		ParagraphNumberingProperties props = new ParagraphNumberingProperties();
		props.update(document, textModel, position);
		return ListNumberFormatter.formatNumberText(
				document,
				number,
				props);
	}

	/**
	 * The run starts at position and ends at the resolver's span end plus one. The store's run
	 * start cuts it short when that value is above 0 and below the run length. Example: position 5
	 * with span end 14 gives length 10; a run start of 4 shrinks the length to 4, so the run
	 * covers 5 to 9.
	 */
	public RunProperties getCharacterInfo(int position)
	{
		charProperties.beginSpan(document, textModel, position);
		RunProperties ri = new RunProperties();
		ri.start = position;
		int end = charProperties.getSpanEnd() + 1 - position;
		int endPosition = textModel.getRunStart(position);
		end = endPosition > 0 && endPosition < end ? endPosition : end;
		ri.end = position + end;
		fillCharacterInfo(ri, charProperties);
		return ri;
	}

	/**
	 * Copies values from the resolver field by field, then sets at most one marker group, chosen
	 * by the first test that matches: hidden text, field separator, field start, numbering, tab
	 * stops.
	 */
	private void fillCharacterInfo(RunProperties ri, SpanPropertyResolver props)
	{
		ri.fontNameIndex = props.getFontFamily();
		ri.fontSize = props.getFontSpacing();
		ri.color = props.getForegroundColor();
		ri.highlightColor = props.getHighlightColor();
		ri.bold = props.isBold();
		ri.italic = props.isUnderline();
		ri.emphasisMark = props.getVerticalAlign();
		ri.emboss = props.isAlignLeft();
		ri.shadow = props.isAlignCenter();
		ri.engrave = props.isAlignRight();
		ri.outline = props.isAlignJustify();
		ri.allCaps = props.isOutline();
		ri.smallCaps = props.isAllCaps();

		ri.unused = props.hasDrawing();
		ri.unusedShadow = props.hasPicture();
		ri.hidden = props.hasNonRevisionChanges() && !props.isRevisionNeutral();
		// True when the store's property iterator at the run start yields at least one element.
		ri.unusedOutline = textModel.getPropertyIterator(ri.start).hasNext();

		// A font size value of 1 marks superscript and 2 marks subscript; any other value sets
		// neither.
		int baseGlyphSize = props.getFontSize();
		ri.superscript = baseGlyphSize == 1;
		ri.subscript = baseGlyphSize == 2;

		ri.underlineType = props.getFontKerning();
		// Character spacing is taken only when an underline type is present.
		if (ri.hasUnderlineType())
		{
			ri.characterSpacing = props.getBackgroundColor();
		}

		// Reads the run's text and branches on its first character, so this relies on the run
		// holding at least one character.
		if (props.isHiddenText())
		{
			CharSequence content = getText(ri.getStart(), ri.getEnd());
			// the first character is checked against private-use marker characters
			char ch = content.charAt(0);
			if (ch == 0xe001)
			{
				ri.framed = true;
			}
			else if (ch == 0xe002)
			{
				ri.boxed = true;
			}
			else if (ch == 0xe000)
			{
				ri.strikethrough = true;
				ri.separator = " ";
			}
			else
			{
				// Any other first character sets the underline flag with a space separator.
				ri.hasUnderlineFlag = true;
				ri.separator = " ";
			}
		}
		else if (props.hasFieldSeparator())
		{
			ri.underlined = true;
			ri.separator = "[*]";
		}
		else if (props.hasFieldStart())
		{
			ri.wavyUnderline = true;
			ri.separator = "[*]";
		}
		else if (props.hasNumbering())
		{
			ri.dirty = true;
			ri.unusedHidden = props.getNumberingId();
			ri.rangeStartRaw = props.getHeight();
			ri.rangeEndRaw = props.getWidth();
		}
		else if (props.hasTabStops())
		{
			ri.rtl = true;
			ri.groupId = props.getTabLeader();
		}
	}

	public List<String> getBookmarkNames()
	{
		List<String> result = new ArrayList<String>();

		if (!textModel.isEmpty())
			return result;

		// Copies the bookmark ranges, sorts them by start position and reads property 400 of each,
		// with an empty string as the default. Collections.sort is stable, so bookmarks with equal
		// starts keep the store's order.
		Collection<RangesTree.Range<BookmarkProperties>> c = textModel.getBookmarks();

		List<RangesTree.Range<BookmarkProperties>> sortedList = new ArrayList<RangesTree.Range<BookmarkProperties>>();
		sortedList.addAll(c);
		Collections.sort(sortedList, new Comparator<RangesTree.Range<BookmarkProperties>>()
		{
			@Override
			public int compare(RangesTree.Range<BookmarkProperties> o1, RangesTree.Range<BookmarkProperties> o2)
			{
				return compareByStart(o1, o2);
			}

			private int compareByStart(RangesTree.Range<BookmarkProperties> o1, RangesTree.Range<BookmarkProperties> o2)
			{
				return o1.getStartPosition() - o2.getStartPosition();
			}
		});
		for (RangesTree.Range<BookmarkProperties> bookmark : sortedList)
		{
			String name = ((ElementProperties)bookmark.getProperties()).getString(400, "");
			result.add(name);
		}
		return result;
	}

	/**
	 * Returns null when no bookmark has that name; otherwise returns a view range with the
	 * bookmark's start and end.
	 */
	public Position findBookmark(String name)
	{
		RangesTree.Range<BookmarkProperties> bookmark = textModel.findBookmark(name);
		if (bookmark == null)
		{
			return null;
		}
		int start = bookmark.getStartPosition();
		int end = bookmark.getEndPosition();
		return new ViewRange(start, end);
	}

	public int getImageCount()
	{
		return document.getImageCount();
	}

	public ImageSource getImageSource(int imageIndex)
	{
		return document.getImage(imageIndex);
	}

	/**
	 * Turns an end-exclusive pair into a start and a length; for example, 3 to 8 asks for 5
	 * characters.
	 */
	public CharSequence getText(int start, int end)
	{
		return textModel.getText(start, end - start);
	}

	public String getFontName(int fontIndex)
	{
		return document.getFontName(fontIndex);
	}

	/**
	 * Removes entries equal to any of the new ones before appending, so re-adding an object moves
	 * it to the end instead of duplicating it. Duplicates inside the passed list are still all
	 * appended.
	 */
	public void addFloatables(List<WrapObject> floats)
	{
		floatables.removeAll(floats);
		floatables.addAll(floats);
		DebugLog.logFormatted(this, "addFloatables", "size>>" + floatables.size());
	}

	public void clearFloatables()
	{
		floatables.clear();
	}

	/**
	 * The view is backed by the list, so later adds and clears show through it.
	 */
	public List<WrapObject> getFloatables()
	{
		return Collections.unmodifiableList(floatables);
	}

	public boolean isRangeStart(int index)
	{
		return textModel.isBoundary(index);
	}

	/**
	 * Depends on the hyperlink target from getFieldCode being non-empty as judged by
	 * StringUtils.isEmpty.
	 */
	public boolean isVisibleField(int index)
	{
		return !StringUtils.isEmpty(getFieldCode(index));
	}

	/**
	 * Takes the first field at index whose property 700, once trimmed, starts with
	 * HYPERLINK. Returns null when none matches.
	 */
	public String getFieldCode(int index)
	{
		ElementListIterator<FieldProperties> iterator = textModel.getFieldIterator(index);
		ElementProperties field = null;
		// The loop stops at the first matching field, so later hyperlink fields at the same index
		// are ignored.
		while (iterator.hasNext() && field == null)
		{
			ElementProperties next = iterator.next();
			if (next.getString(700, "").trim().startsWith(FieldProperties.HYPERLINK))
			{
				field = next;
			}
		}
		if (field != null)
		{
			// The parser loads the matched field and supplies its full target as the result.
			FieldCodeParser parser = new FieldCodeParser();
			parser.load(field);
			return parser.getFullTarget();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Builds full run properties each call; the underlined flag is set only for a field separator
	 * run that is not hidden text.
	 */
	public boolean isSymbolAt(int start)
	{
		return getCharacterInfo(start).underlined;
	}

	/**
	 * The wavyUnderline flag is set only for a field start run that is neither hidden text nor a
	 * field separator.
	 */
	public boolean isPictureAt(int start)
	{
		return getCharacterInfo(start).wavyUnderline;
	}

	public boolean hasSectionBreak(int endPosition)
	{
		// Uses its own resolver, so the shared charProperties state stays untouched.
		SpanPropertyResolver props = new SpanPropertyResolver();
		props.beginSpan(document, textModel, endPosition);
		return props.hasNonRevisionChanges();
	}

	/**
	 * Returns one range per field the iterator yields at the position, in iterator order.
	 */
	public RangesTree.Range[] getFieldRanges(int position)
	{
		List<RangesTree.Range> result = new ArrayList<RangesTree.Range>();
		ElementListIterator<FieldProperties> iterator = textModel.getFieldIterator(position);
		while (iterator.hasNext())
		{
			FieldProperties propertyElement = iterator.next();
			result.add(textModel.findFieldRange(propertyElement, position));
		}
		return result.toArray(new RangesTree.Range[0]);
	}

}
