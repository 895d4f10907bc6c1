/*
 * Applies a set of font formats as span properties over start to end, inside one undo group. apply
 * converts the formats to SpanProperties and keeps the recorded group. undo replays that group,
 * steps the document revision back and reports the same span.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.view.FontFormatSet;

import java.util.Scanner;

public class FormatCommand extends EditCommand {

	private static final int VERSION = 1;
	
	private int start;
	private int end;
	private FontFormatSet formats;
	/**
	 * Set by apply and used by undo, so undo needs an earlier apply.
	 */
	private CombinedUndoCommand undoCommand;
	
	FormatCommand() {
	}
	
	FormatCommand(int start, int end, FontFormatSet formats) {
		this.start = start;
		this.end = end;
		this.formats = formats;
	}
	
	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		// Requires at least one character; e.g. start 4 and end 4 are refused.
		return start < end;
	}
	
	@Override
	public void apply(ContentSource source) {
		SpanProperties sprops = formats.toSpanProperties();
		TextDocument document = source.getTextDocument();
		int len = end - start;
		source.getDocument().beginUndoGroup();
		document.addSpanProperties(start, len, sprops);
		undoCommand = source.getDocument().endUndoGroup();
		// The length is reported as both removed and inserted, since the characters stay the same
		// and only their properties change.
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
