/*
 * Indents or outdents every paragraph that a range touches: list items move one list level, and
 * other paragraphs shift their left indent by 360 twips. canApply first widens start and end to
 * whole lines. apply and undo share applyIndent, which walks the range paragraph by paragraph
 * inside one undo group and differs only in direction. undo does not replay a recorded group; it
 * applies the opposite change.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.util.UnitConverter;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.view.TextRange;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

public class IndentCommand extends EditCommand {
	
	private static final int VERSION = 1;

	private int start;
	private int end;
	/**
	 * Keyed by paragraph start offset. apply clears and refills it and undo reads it, so it
	 * reflects only the most recent apply.
	 */
	private final Set<Integer> unchangedItems = new HashSet<>();
	
	IndentCommand() {
	}
	
	IndentCommand(int start, int end) {
		this.start = start;
		this.end = end;
	}
	
	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		// An empty range becomes one character, e.g. start 12 and end 12 give end 13, so the line
		// at the caret is included.
		end = Math.max(start + 1, end);
		top.layoutInto(new TextRange(start, end));
		start = top.getLineAt(start).getStart();
		// end - 1 is the last character in the range, and the end of its line becomes the new
		// exclusive end.
		end = top.getLineAt(end - 1).getEnd();
		return true;
	}

	@Override
	public void apply(ContentSource source) {
		applyIndent(source, false);
	}

	@Override
	public void undo(ContentSource source) {
		applyIndent(source, true);
	}
	
	private void applyIndent(ContentSource source, boolean back) {
		LoggedDocumentModel documentModel = source.getDocument();
		documentModel.beginUndoGroup();
		TextDocument document = source.getTextDocument();
		if (!back) {
			unchangedItems.clear();
		}
		// Each pass covers from i to the end of the paragraph holding i, then jumps to that end,
		// so no paragraph is visited twice.
		for (int i = start; i < end; ) {
			Paragraph paragraph = source.getParagraph(i);
			int pend = paragraph.getEnd();
			int len = pend - i;
			if (paragraph.isListItem()) {
				// List items change level by one, but only where hasListLevelInRange allows that
				// move. Otherwise the paragraph is left as it is, and undo leaves it too.
				int delta = back ? -1 : 1;
				if (!(back && unchangedItems.contains(i)) && document.hasListLevelInRange(i, pend, delta)) {
					document.changeParagraphLevel(i, len, delta);
				} else if (!back) {
					unchangedItems.add(i);
				}
			} else {
				int indent = UnitConverter.toTwips(paragraph.getLeftIndentPx());
				// 360 twips is a quarter inch; e.g. 720 twips becomes 1080 on apply and goes back
				// to 720 on undo.
				indent = indent + (back ? -360 : 360);
				ParagraphProperties properties = new ParagraphProperties();
				properties.putProperty(200, IntProperty.of(indent));
				document.setParagraphProperties(i, len, properties);
			}
			i = pend;
		}
		// The recorded undo group is not kept, because undo reverses the edit by applying it in
		// the other direction.
		documentModel.endUndoGroup();
		int len = end - start;
		setRange(new Span(start, len, len));
	}
	
	@Override
	public boolean isPersistent() {
		return false;
	}
	
	@Override
	protected String serialize() {
		return String.format("%d %d %d", VERSION, start, end);
	}
	
	@Override
	protected void parse(String data) {
		Scanner scanner = new Scanner(data);
		int v = scanner.nextInt();
		if (v != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
		start = scanner.nextInt();
		end = scanner.nextInt();
	}
}
