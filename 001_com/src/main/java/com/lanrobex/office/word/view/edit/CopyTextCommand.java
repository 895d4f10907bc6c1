/*
 * Pastes the contents of a separate PersistentUndoModel into the layout's text model at one
 * position, as one undoable edit. The first execute pastes inside a beginCommand/endCommand pair
 * and keeps the CombinedUndoCommand this returns. Later executes replay that command, and undo
 * reverts it. A printable-only copy of the source text is cached so that redo and serialization
 * need only a string.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.DocumentStore;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

class CopyTextCommand extends EditCommand {
	private PersistentUndoModel model;
	private int position;
	private CombinedUndoCommand undoCommand;
	private int insertedLength;
	private String text;

	CopyTextCommand() {
	}

	CopyTextCommand(PersistentUndoModel model, int position) {
		this.model = model;
		this.position = position;
	}

	@Override
	public boolean canExecute(LayoutContext content, Block block) {
		return content.isValidPosition(position);
	}

	@Override
	public void execute(LayoutContext content) {
		if (undoCommand == null) {
			content.getDocument().beginCommand();
			// pasteDocument returns the number of characters inserted, and that count sizes every
			// snapshot this command reports.
			insertedLength = content.getTextModel().pasteDocument(model, position);
			undoCommand = content.getDocument().endCommand();

			DocumentStore source = model.getMainDocument();
			text = StringUtils.stripNonPrintable(model.getMainDocument()
					.getText(0, source.length()).toString());
		} else {
			// A repeated execute reuses the recorded command instead of pasting again, and raises
			// the nesting level that undo lowers.
			undoCommand.redo();
			content.getDocument().incrementNesting();
		}
		setSnapshot(new Snapshot(position, 0, insertedLength));
	}

	@Override
	public void redo(LayoutContext content) {
		// Redo inserts only the cached plain text, with no format, and adopts the inner command's
		// snapshot.
		EditCommand cmd = new InsertTextCommand(position, text, null);
		cmd.execute(content);
		setSnapshot(cmd.getSnapshot());
	}

	@Override
	public void undo(LayoutContext content) {
		undoCommand.undo();
		content.getDocument().decrementNesting();
		setSnapshot(new Snapshot(position, insertedLength, 0));
	}

	@Override
	protected String serialize() {
		return String.format("%d %d %d %s", 1, this.position,
				this.insertedLength, StringUtils.encodeString(this.text));
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int ver = scanner.nextInt();
		if (ver == 1) {
			this.position = scanner.nextInt();
			this.insertedLength = scanner.nextInt();
			// Scanner.next reads a single whitespace-delimited token, so the encoded text must
			// contain no whitespace to round-trip.
			this.text = StringUtils.decodeString(scanner.next());
		} else {
			throw new UnsupportedOperationException("unknown version: " + ver);
		}
	}

}
