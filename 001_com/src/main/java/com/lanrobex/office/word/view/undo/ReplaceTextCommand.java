/*
 * Inserts text at a position and turns it into a field, all in one undo group: oldText is inserted
 * first, and then a field of the same length is built over it with newText. canApply refuses a
 * position that is not editable, and it passes oldText through replaceNonPrintable before the text
 * is inserted. The change is reported as len characters inserted on apply and as the same
 * characters removed on undo.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.util.StringUtils;

import java.util.Scanner;

class ReplaceTextCommand extends EditCommand {
	
	private static final int VERSION = 1;

	private int position;
	private String oldText;
	private String newText;
	private CombinedUndoCommand undoCommand;
	
	ReplaceTextCommand(int position, String oldText, String newText) {
		this.position = position;
		this.oldText = oldText;
		this.newText = newText;
	}
	
	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		if (!source.isEditableAt(position)) {
			return false;
		}
		// This runs in canApply, so serialize afterwards writes the cleaned text, not the text
		// given to the constructor.
		this.oldText = StringUtils.replaceNonPrintable(oldText);
		return true;
	}
	
	@Override
	public void apply(ContentSource source) {
		source.getDocument().beginUndoGroup();
		TextDocument document = source.getTextDocument();
		document.insertText(position, oldText);
		// The field length matches the inserted text; e.g. an oldText of 7 characters at 100 gives
		// a field over 100..107.
		int len = oldText.length();
		document.insertField(position, len, newText);
		undoCommand = source.getDocument().endUndoGroup();
		setRange(new Span(position, 0, len));
	}

	@Override
	public void undo(ContentSource source) {
		undoCommand.undo();
		LoggedDocumentModel document = source.getDocument();
		document.decrementRevision();
		int len = oldText.length();
		setRange(new Span(position, len, 0));
	}

	@Override
	protected String serialize() {
		return String.format("%d %d %s %s", VERSION, position, 
				StringUtils.encode(oldText), StringUtils.encode(newText));
	}

	@Override
	protected void parse(String data) {
		Scanner scanner = new Scanner(data);
		int v = scanner.nextInt();
		if (v != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
		position = scanner.nextInt();
		// Both strings are read as whitespace-delimited tokens, in the order serialize wrote them.
		oldText = StringUtils.decode(scanner.next());
		newText = StringUtils.decode(scanner.next());
	}
}
