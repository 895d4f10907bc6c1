/*
 * Groups the per-tree commands of one deletion from a TextDocument, and skips any of them that is
 * null. undo restores the span, paragraph, section and table trees, then undoes the text change,
 * then applies the stored comment, bookmark and field ranges. redo walks the same order, deleting
 * the tree ranges, redoing the text and calling restoreTo on the range trees. dispose clears each
 * command's stored data and releases it.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

public class TextDocumentUndoCommand extends UndoCommand {

	private static final long serialVersionUID = 5072873565391503238L;

	public TextDocument textDocument;

	/**
	 * Public fields set by the deleting code after construction; the package-private constructor
	 * means instances are made within this package.
	 */
	public DeleteParagraphsCommand paragraphsUndoCommand;
	public DeleteSectionsUndoCommand sectionsUndoCommand;
	public DeleteSpansCommand spansUndoCommand;
	public DeleteTablesUndoCommand tablesUndoCommand;
	public RangesTree.RangeDeleteUndoCommand<ElementProperties> commentsUndoCommand;
	public RangesTree.RangeDeleteUndoCommand<BookmarkProperties> bookmarksUndoCommand;
	public RangesTree.RangeDeleteUndoCommand<FieldProperties> fieldsUndoCommand;
	public UndoCommand textUndoCommand;



	TextDocumentUndoCommand(TextDocument textDocument) {
		this.textDocument = textDocument;
	}

	@Override
	public void undo() {
		// Element trees come before the text command and range trees after it, the same order redo
		// uses.
		if (spansUndoCommand != null) {
			spansUndoCommand.restoreRange(textDocument.spans);
		}
		if (paragraphsUndoCommand != null) {
			paragraphsUndoCommand.restoreRange(textDocument.paragraphs);
		}
		if (sectionsUndoCommand != null) {
			sectionsUndoCommand.restoreRange(textDocument.sections);
		}
		if (tablesUndoCommand != null) {
			tablesUndoCommand.restoreRange(textDocument.tables);
		}
		if (textUndoCommand != null) {
			textUndoCommand.undo();
		}
		// Range trees go back through applyTo here, while redo calls restoreTo on the same
		// commands.
		if (commentsUndoCommand != null) {
			commentsUndoCommand.applyTo(textDocument.comments);
		}
		if (bookmarksUndoCommand != null) {
			bookmarksUndoCommand.applyTo(textDocument.bookmarks);
		}
		if (fieldsUndoCommand != null) {
			fieldsUndoCommand.applyTo(textDocument.fields);
		}
	}

	@Override
	public void redo() {
		if (spansUndoCommand != null) {
			spansUndoCommand.deleteRange(textDocument.spans);
		}
		if (paragraphsUndoCommand != null) {
			paragraphsUndoCommand.deleteRange(textDocument.paragraphs);
		}
		if (sectionsUndoCommand != null) {
			sectionsUndoCommand.deleteRange(textDocument.sections);
		}
		if (tablesUndoCommand != null) {
			tablesUndoCommand.deleteRange(textDocument.tables);
		}
		if (textUndoCommand != null) {
			textUndoCommand.redo();
		}
		if (commentsUndoCommand != null) {
			commentsUndoCommand.restoreTo(textDocument.comments);
		}
		if (bookmarksUndoCommand != null) {
			bookmarksUndoCommand.restoreTo(textDocument.bookmarks);
		}
		if (fieldsUndoCommand != null) {
			fieldsUndoCommand.restoreTo(textDocument.fields);
		}
	}

	@Override
	public void dispose() {
		// Tree and range commands only clear their stored data, while the text command, a plain
		// UndoCommand, gets its own dispose.
		if (spansUndoCommand != null) {
			spansUndoCommand.clearRestore();
			spansUndoCommand = null;
		}
		if (paragraphsUndoCommand != null) {
			paragraphsUndoCommand.clearRestore();
			paragraphsUndoCommand = null;
		}
		if (sectionsUndoCommand != null) {
			sectionsUndoCommand.clearRestore();
			sectionsUndoCommand = null;
		}
		if (textUndoCommand != null) {
			textUndoCommand.dispose();
			textUndoCommand = null;
		}
		if (tablesUndoCommand != null) {
			tablesUndoCommand.clearRestore();
			tablesUndoCommand = null;
		}
		if (commentsUndoCommand != null) {
			commentsUndoCommand.clearDeleted();
			commentsUndoCommand = null;
		}
		if (bookmarksUndoCommand != null) {
			bookmarksUndoCommand.clearDeleted();
			bookmarksUndoCommand = null;
		}
		if (fieldsUndoCommand != null) {
			fieldsUndoCommand.clearDeleted();
			fieldsUndoCommand = null;
		}
	}
}
