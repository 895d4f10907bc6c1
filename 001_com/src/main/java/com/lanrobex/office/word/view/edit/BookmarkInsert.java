/*
 * Adds a named bookmark over the span start..end as one undoable document command. If a bookmark
 * is already found under the same name, that one is removed first, inside the same command.
 * canExecute refuses reversed ranges and empty names. execute keeps the combined undo command
 * produced between beginCommand and endCommand, and undo replays it. serialize and deserialize
 * exchange a version 1 line holding start, end and the encoded name.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

class BookmarkInsert extends EditCommand {

	private int start;
	private int end;
	private String bookmarkName;
	private CombinedUndoCommand undoCommand;

	BookmarkInsert() {
	}

	BookmarkInsert(int start, int end, String bookmarkName) {
		this.start = start;
		this.end = end;
		this.bookmarkName = bookmarkName;
	}

	@Override
	public boolean canExecute(LayoutContext context, Block block) {
		// A zero-length range (start == end) passes and gives a bookmark of length 0; only a
		// reversed range is refused.
		if (this.start > this.end) {
			return false;
		}
		return !StringUtils.isEmpty(this.bookmarkName);
	}

	@Override
	public void execute(LayoutContext context) {
		PersistentUndoModel document = context.getDocument();
		TextDocument textDocument = context.getTextModel();
		document.beginCommand();
		BookmarkProperties p = new BookmarkProperties();
		p.putProperty(400, new StringProperty(
				bookmarkName));
		// An existing bookmark with this name is removed within the same command, so undoing the
		// command brings it back along with removing the new one.
		RangesTree.Range<BookmarkProperties> range = textDocument
				.findBookmark(bookmarkName);
		if (range != null) {
			textDocument.removeBookmark(range);
		}
		int length = this.end - this.start;
		textDocument.addBookmark(this.start, length, p);
		// This field is set only here, and undo dereferences it, so undo relies on execute having
		// run first.
		this.undoCommand = document.endCommand();
	}

	@Override
	public void undo(LayoutContext context) {
		this.undoCommand.undo();
		context.getDocument().decrementNesting();
	}

	@Override
	public boolean isMergeable() {
		return false;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	protected String serialize() {
		// The leading 1 is the format version that deserialize checks; the name goes through
		// encodeString and is read back with a single scanner.next() token.
		return String.format("%d %d %d %s", 1, this.start,
				this.end, StringUtils.encodeString(this.bookmarkName));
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
		this.bookmarkName = StringUtils.decodeString(scanner.next());
	}
}
