/*
 * Removes the bookmark with a given name as one undo group. canApply refuses an empty name, or a
 * name that no bookmark holds. apply then looks the range up again and removes it, and the
 * recorded group lets undo restore it before the document revision is stepped back. The name is
 * serialized after the version in encoded form.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.util.StringUtils;

import java.util.Scanner;

public class RemoveBookmarkCommand extends EditCommand {

	private static final int VERSION = 1;
	
	private String bookmarkName;
	private CombinedUndoCommand undoCommand;
	
	RemoveBookmarkCommand() {
	}
	
	RemoveBookmarkCommand(String bookmarkName) {
		this.bookmarkName = bookmarkName;
	}
	
	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		return !StringUtils.isEmpty(bookmarkName) && 
			source.getTextDocument().findBookmark(bookmarkName) != null;
	}
	
	@Override
	public void apply(ContentSource source) {
		LoggedDocumentModel document = source.getDocument();
		TextDocument textDocument = source.getTextDocument();
		// The lookup is repeated here instead of being kept from canApply, so apply depends on
		// canApply having returned true on an unchanged document.
		RangesTree.Range range = textDocument.findBookmark(bookmarkName);
		document.beginUndoGroup();
		textDocument.removeBookmark(range);
		undoCommand = document.endUndoGroup();
	}
	
	@Override
	public void undo(ContentSource source) {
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
		return String.format("%d %s", VERSION, StringUtils.encode(bookmarkName));
	}
	
	@Override
	protected void parse(String data) {
		Scanner scanner = new Scanner(data);
		int v = scanner.nextInt();
		if (v != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + v);
		}
		// The name is read as one whitespace-delimited token, so its encoded form must hold no
		// whitespace.
		bookmarkName = StringUtils.decode(scanner.next());
	}
}
