/*
 * Deletes the characters from start to end, with end exclusive, as one undo group and reports the
 * change through a Span. canApply may shrink end before apply runs, and across table cells it
 * refuses and sets the type for the caller. undo replays the recorded group, steps the revision
 * back and reports the same text as inserted again.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;

import java.util.Scanner;

public class DeleteTextCommand extends EditCommand {
	
	protected static final boolean ENABLED = false;
	
	private static final int VERSION = 1;

	private int start;
	private int end;
	private CombinedUndoCommand undoCommand;
	
	DeleteTextCommand() {
	}
	
	DeleteTextCommand(int start, int end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * Trims a trailing block end from the range; a deletion across table cells
	 * is rejected and only marks the type.
	 */
	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		boolean result = false;
		// The last position of top is never deleted; e.g. top ending at 50 with end 50 leaves end
		// at 49.
		if (end == top.getEnd()) {
			end--;
		}
		int len = end - start;
		if (len > 0 && top.containsRange(start, end)) {
			if (CellSpanChecker.spansCells(start, end, top)) {
				setType(AppResources.DimenIds.crossCellDelete);
			} else {
				// A single character that lies between two different containers is not deleted.
				if (len != 1 || 
						top.getContainerAt(start) == top.getContainerAt(end)) {
					LayoutNode2 block = top.getContainerAt(start);
					if (block.getStart() != start || block.getEnd() != end) {
						result = true;
					} else {
						// A range covering exactly one whole block keeps that block's last
						// position; e.g. a block from 20 to 30 shrinks to 20..29, and a block of
						// one position leaves nothing to delete.
						end--;
						len = end - start;
						if (len != 0) {
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public void apply(ContentSource source) {
		TextDocument document = source.getTextDocument();
		int len = end - start;
		source.getDocument().beginUndoGroup();
		document.deleteText(start, len);
		undoCommand = source.getDocument().endUndoGroup();
		// Reports len characters removed at start and none inserted.
		setRange(new Span(start, len, 0));
	}

	@Override
	public void undo(ContentSource source) {
		undoCommand.undo();
		source.getDocument().decrementRevision();
		int len = end - start;
		setRange(new Span(start, 0, len));
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
	
	@Override
	protected String serialize() {
		return String.format("%d %d %d", VERSION, start, end);
	}
	
	@Override
	protected void parse(String data) {
		Scanner scanner = new Scanner(data);
		if (scanner.nextInt() != VERSION) {
			throw new UnsupportedOperationException();
		}
		start = scanner.nextInt();
		end = scanner.nextInt();
	}
}
