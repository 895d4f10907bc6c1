/*
 * Adds a named bookmark over the range from start to end as one undoable step, first removing any
 * bookmark that already holds that name. apply records the removal and the addition in a single
 * undo group and keeps the resulting CombinedUndoCommand. undo replays that command and then steps
 * the document revision back. serialize writes the version, the two offsets and the encoded name,
 * and parse reads them back in that order. undo relies on apply having run, since undoCommand is
 * set only there.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.util.StringUtils;

import java.util.Scanner;

class BookmarkCommand extends EditCommand {
	
	/**
	 * Format number that serialize writes first; parse throws UnsupportedOperationException for
	 * any other value.
	 */
	private static final int VERSION = 1;

	private int start;
	private int end;
	private String name;
	private CombinedUndoCommand undoCommand;
	
	BookmarkCommand() {
	}
	
	BookmarkCommand(int start, int end, String name) {
		this.start = start;
		this.end = end;
		this.name = name;
	}

	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		// A zero-length bookmark, with start equal to end, is accepted; start above end or an
		// empty name is refused.
		return start <= end && !StringUtils.isEmpty(name);
	}
	
	@Override
	public void apply(ContentSource source) {
		LoggedDocumentModel document = source.getDocument();
		TextDocument textDocument = source.getTextDocument();
		document.beginUndoGroup();
		BookmarkProperties properties = new BookmarkProperties();
		properties.putProperty(400, new StringProperty(name));
		// An existing bookmark of the same name is passed to removeBookmark, the same call
		// RemoveBookmarkCommand makes, before the new one is added. Both steps share one undo
		// group.
		RangesTree.Range bkr = textDocument.findBookmark(name);
		if (bkr != null) {
			textDocument.removeBookmark(bkr);
		}
		// The length comes from the two offsets, e.g. start 10 and end 15 give a bookmark of 5
		// characters starting at 10.
		int len = end - start;
		textDocument.addBookmark(start, len, properties);
		undoCommand = document.endUndoGroup();
	}
	
	@Override
	public void undo(ContentSource source) {
		// Reverses the removal of any earlier bookmark and the addition of the new one together,
		// as they were recorded in one group.
		undoCommand.undo();
		LoggedDocumentModel document = source.getDocument();
		document.decrementRevision();
	}
	
	@Override
	public boolean isMergeable() {
		return false;
	}

	@Override
	public boolean isPersistent() {
		return false;
	}
	
	@Override
	protected String serialize() {
		return String.format("%d %d %d %s", 
				VERSION, start, end, StringUtils.encode(name));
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
		// The name is read as one whitespace-delimited token, so its encoded form must hold no
		// whitespace.
		name = StringUtils.decode(scanner.next());
	}

}
