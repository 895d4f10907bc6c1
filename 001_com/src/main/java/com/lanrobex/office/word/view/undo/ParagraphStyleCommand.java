/*
 * Sets the same paragraph properties on every paragraph that a range touches, as one undo group.
 * canApply widens start and end to whole lines, the same way IndentCommand does. apply then walks
 * the range paragraph by paragraph. undo replays the recorded group, steps the document revision
 * back and reports the same span.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.view.ParagraphInfo;
import com.lanrobex.office.word.view.TextRange;

import java.util.Scanner;

public class ParagraphStyleCommand extends EditCommand {
	
	private static final int VERSION = 1;

	private int start;
	private int end;
	private CombinedUndoCommand undoCommand;
	private ParagraphInfo style;
	
	ParagraphStyleCommand() {
	}
	
	ParagraphStyleCommand(int start, int end, ParagraphInfo style) {
		this.start = start;
		this.end = end;
		this.style = style;
	}

	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		// A caret with no selection is treated as one character, e.g. start 30 and end 30 give end
		// 31.
		end = Math.max(start + 1, end);
		top.layoutInto(new TextRange(start, end));
		start = top.getLineAt(start).getStart();
		// The new end is the end of the line holding the last character, end - 1.
		end = top.getLineAt(end - 1).getEnd();
		return true;
	}

	@Override
	public void apply(ContentSource source) {
		ElementProperties properties = style.getProperties();
		TextDocument document = source.getTextDocument();
		source.getDocument().beginUndoGroup();
		// Each call covers from i to the end of the paragraph holding i; e.g. start 5 in a
		// paragraph ending at 20 sets 5..20, then the loop continues at 20.
		for (int i = start; i < end; ) {
			Paragraph paragraph = source.getParagraph(i);
			int pend = paragraph.getEnd();
			int len = pend - i;
			document.setParagraphProperties(i, len, properties);
			i = pend;
		}
		undoCommand = source.getDocument().endUndoGroup();
		int len = end - start;
		// The length is reported as both removed and inserted, since only properties change.
		setRange(new Span(start, len, len));
	}
	
	@Override
	public void redo(ContentSource source) {
	}
	
	@Override
	public void undo(ContentSource source) {
		undoCommand.undo();
		LoggedDocumentModel document = source.getDocument();
		document.decrementRevision();
		int len = end - start;
		setRange(new Span(start, len, len));
	}
	
	@Override
	public boolean isPersistent() {
		return false;
	}
	
	@Override
	protected String serialize() {
		return String.format("%d", VERSION);
	}
	
	@Override
	protected void parse(String data) {
		Scanner scanner = new Scanner(data);
		int v = scanner.nextInt();
		if (v != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
	}

}
