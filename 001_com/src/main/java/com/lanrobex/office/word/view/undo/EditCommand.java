/*
 * Base class that the undo stack drives: a caller checks isApplicable, which may also adjust the
 * command's fields, then calls apply, and later undo and redo. Static factory methods build each
 * concrete command, whose constructors are package-private. Subclasses record what changed through
 * setRange and can flag a special outcome through setType. serialize and parse turn a command into
 * one line of text and back for CommandWriter and CommandReader.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.ParagraphInfo;

import java.io.File;

/**
 * An invocation of an editing command, e.g. delete or set style.
 */
public abstract class EditCommand {

	/**
	 * Describes an edit for the view: at start, removedLength characters were replaced by
	 * insertedLength characters. Formatting commands report the same length for both, since the
	 * characters stay the same.
	 */
	public static class Span {

		public final int start;
		public final int removedLength;
		public final int insertedLength;

		Span(int start, int removedLength, int insertedLength) {
			this.start = start;
			this.removedLength = removedLength;
			this.insertedLength = insertedLength;
		}
	}

	/**
	 * Zero unless a subclass sets it, e.g. DeleteTextCommand on a delete that crosses table cells.
	 */
	private int type;
	/**
	 * Null until apply or undo sets it; BookmarkCommand, for one, never sets it.
	 */
	private Span range;

	public static EditCommand newStyleCommand(int start, String style, FontFormatSet format) {
		return new StyleCommand(start, style, format);
	}

	public static EditCommand newDeleteCommand(int start, int end) {
		return new DeleteTextCommand(start, end);
	}

	public static EditCommand newIndentCommand(int start, int end) {
		return new IndentCommand(start, end);
	}

	public static EditCommand newFormatCommand(int start, int end, FontFormatSet format) {
		return new FormatCommand(start, end, format);
	}

	public static EditCommand newToggleCommand(int caret, int field, boolean b) {
		return new ToggleCommand(caret, field, b);
	}

	public static EditCommand newParagraphStyleCommand(int start, int end,
													   ParagraphInfo format) {
		return new ParagraphStyleCommand(start, end, format);
	}

	public static EditCommand newBookmarkCommand(int start, int end, String name) {
		return new BookmarkCommand(start, end, name);
	}

	public static EditCommand newRemoveBookmarkCommand(String name) {
		return new RemoveBookmarkCommand(name);
	}

	/**
	 * Builds the same RemoveBookmarkCommand as newRemoveBookmarkCommand.
	 */
	public static EditCommand newNamedRemoveCommand(String name) {
		return new RemoveBookmarkCommand(name);
	}

	public static EditCommand newFileCommand(int docSessionId, File file, String name) {
		return new FileCommand(docSessionId, file, name);
	}

	public static EditCommand newReplaceTextCommand(int position,
													String oldText, String newText) {
		return new ReplaceTextCommand(position, oldText, newText);
	}

	public static EditCommand newInsertCommand(int position, String newText) {
		return new InsertRangeCommand(position, newText);
	}

	public static EditCommand newSpanCommand(LoggedDocumentModel document, int spanId) {
		return new SpanCommand(document, spanId);
	}

	public abstract boolean canApply(ContentSource source, LayoutNode2 top);

	/**
	 * Delegates to canApply. Callers must use this before apply, because several subclasses
	 * normalize their range inside canApply.
	 */
	public boolean isApplicable(ContentSource source, LayoutNode2 top) {
		return canApply(source, top);
	}

	public abstract void apply(ContentSource source);

	/**
	 * By default redo runs apply again, which records a fresh undo group.
	 */
	public void redo(ContentSource source) {
		apply(source);
	}

	public abstract void undo(ContentSource source);

	public final int getType() {
		return type;
	}

	public final Span getRange() {
		return range;
	}

	/**
	 * Commands that change bookmarks or fields override this to return false.
	 */
	public boolean isMergeable() {
		return true;
	}
	
	public boolean isPersistent() {
		return true;
	}

	protected final void setType(int type) {
		this.type = type;
	}

	protected final void setRange(Span range) {
		this.range = range;
	}

	/**
	 * The result must be a single line, because CommandReader reads each command's data as exactly
	 * one line.
	 */
	protected abstract String serialize();

	protected abstract void parse(String data);
}
