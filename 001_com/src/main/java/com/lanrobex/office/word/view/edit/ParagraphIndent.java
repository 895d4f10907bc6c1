/*
 * Indents every paragraph in a selection by one step, or takes that step back on undo, within one
 * document command per call. canExecute widens the range to whole paragraph layouts. applyIndent
 * then walks the paragraphs, moving outline paragraphs by one level and shifting the left indent
 * of the others by 360 twips. The unchangedOutline set is filled by execute and read by undo. Undo
 * works out the reverse change again rather than replaying a recorded command.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.view.ViewRange;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

public class ParagraphIndent extends EditCommand {

	private int start;
	private int end;
	/**
	 * Holds the start offsets of outline paragraphs that the last execute left unchanged; it is
	 * cleared at each execute so it matches only that run.
	 */
	private final Set<Integer> unchangedOutline = new HashSet<>();

	ParagraphIndent() {
	}

	ParagraphIndent(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public boolean canExecute(LayoutContext context, Block block) {
		// A collapsed selection is widened to one position, then snapped to the bounds of the
		// first and last paragraph layouts.
		this.end = Math.max(this.start + 1, this.end);
		block.expandRange(new ViewRange(this.start, this.end));
		ParagraphLayout first = block.getLayoutAt(this.start);
		ParagraphLayout last = block.getLayoutAt(this.end - 1);
		if (first == null || last == null) {
			return false;
		}
		this.start = first.getStart();
		this.end = last.getEnd();
		return true;
	}

	@Override
	public void execute(LayoutContext context) {
		applyIndent(context, false);
	}

	@Override
	public void undo(LayoutContext context) {
		applyIndent(context, true);
	}

	private void applyIndent(LayoutContext context, boolean undo) {
		PersistentUndoModel document = context.getDocument();
		document.beginCommand();
		TextDocument textDocument = context.getTextModel();
		// The set is cleared only on execute, because undo has to see what the execute before it
		// recorded.
		if (!undo) {
			this.unchangedOutline.clear();
		}

		int index = this.start;
		while (index < this.end) {

			Paragraph element = context.getParagraph(index);
			int elementEnd = element.getEnd();
			int length = elementEnd - index;

			if (element.hasOutlineLevel()) {
				// An outline paragraph moves by one level. adjustParagraphLevel runs only when
				// hasIndentInRange reports a change, and undo skips paragraphs execute left as they were.
				int indent = undo ? -1 : +1;
				// On undo, a recorded paragraph short-circuits before hasIndentInRange is asked,
				// so an outline paragraph at 40 that execute could not move is not moved back
				// either.
				boolean changed = !(undo && this.unchangedOutline.contains(index))
						&& textDocument.hasIndentInRange(index, elementEnd, indent);
				if (changed) {
					textDocument.adjustParagraphLevel(index, length, indent);
				} else if (!undo) {
					this.unchangedOutline.add(index);
				}
			} else {
				// Plain paragraphs shift by 360 added to the current left indent in twips: 720
				// becomes 1080 on execute and returns to 720 on undo.
				int increment = undo ? -360 : +360;

				// The current indent is read from the paragraph at each call, so the result is
				// relative, and undo lands on the old value only if the indent is unchanged since
				// execute.
				int backupIndent = UnitConverter
						.marginToTwips(element.getLeftIndent());

				int shiftAmount = increment + backupIndent;

				ParagraphProperties p = new ParagraphProperties();
				// The absolute new indent is written under key 200; it replaces the stored value
				// rather than adding to it.
				p.putProperty(200,
						IntProperty.of(shiftAmount));
				textDocument.applyParagraphProperties(index, length, p);
			}

			index = elementEnd;
		}

		document.endCommand();

		int oldLength = this.end - this.start;
		// The lengths are equal because indenting moves no text.
		setSnapshot(new EditCommand.Snapshot(this.start, oldLength, oldLength));
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	protected String serialize() {
		return String.format("%d %d %d", 1, this.start, this.end);
	}

	@Override
	protected void deserialize(String text) {
		Scanner scanner = new Scanner(text);
		int version = scanner.nextInt();
		if (version != 1) {
			throw new UnsupportedOperationException("unknown version: "
					+ version);
		}
		this.start = scanner.nextInt();
		this.end = scanner.nextInt();
	}
}
