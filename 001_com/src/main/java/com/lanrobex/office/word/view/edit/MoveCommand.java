/*
 * Base for moving stepSize characters from start to end in the text model. Subclasses supply
 * relocate, which writes a fresh copy at a position, and stepSize. execute writes the copy at end
 * first and then deletes the original, and undo runs the same two steps in reverse. Both report
 * one snapshot when the two positions share a paragraph, and two chained snapshots otherwise.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public abstract class MoveCommand extends EditCommand {
	protected int start;
	protected int end;
	protected RunProperties content;
	
	protected CombinedUndoCommand undoCommand;
	
	public MoveCommand(RunProperties content, int start, int end) {
		this.start = start;
		this.end = end;
		this.content = content;
	}

	@Override
	public boolean canExecute(LayoutContext layoutContent, Block paragraph) {
		// A move onto its own position is rejected, which also keeps isMergeable consistent.
		if (this.start == this.end) {
			return false;
		}
		int check = this.start + 1;
		// Keep the checked range inside the paragraph
		if (check == paragraph.getLength()) {
			check--;
		}

		// The source must lie inside the given block, and the target must be a valid position in
		// the layout.
		return paragraph.containsRange(this.start, check)
				&& layoutContent.isValidPosition(this.end);
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
	
	private boolean usesUndoGroup() {
		return false;
	}
	
	@Override
	public void execute(LayoutContext content) {
		PersistentUndoModel document = content.getDocument();
		if (usesUndoGroup()) {
			document.beginCommand();
		}
		// The copy is written before the original is deleted. When end lies before start, the
		// insertion shifts the original right by stepSize. Example: start 10, end 4, step 1 copies
		// to 4, the original is now at 11, and 11 is deleted.
		relocate(this.end, content);
				
		int stepSize = stepSize();
		final int deleteWhere = (this.end < this.start) ? (this.start + stepSize)
				: this.start;
		removeAt(deleteWhere, content);
		if (usesUndoGroup()) {
			undoCommand = document.endCommand();
		}

		// Paragraphs are looked up after the move. Equal paragraph starts mean both positions lie
		// in one paragraph.
		Paragraph paragraph = content.getParagraph(this.start);
		Paragraph nextParagraph = content.getParagraph(this.end);
		
		boolean sameFormat = paragraph.getStart() == nextParagraph.getStart();
		
		if (sameFormat) {
			setSnapshot(new Snapshot(Math.min(this.start, this.end), stepSize, stepSize));
		} else {
			// For a backward move the chain is an insertion at end followed by a removal at start
			// + stepSize. For a forward move it is a removal at start followed by an insertion at
			// end - stepSize.
			if (this.end < this.start) {
				Snapshot s = new Snapshot(this.end, 0, stepSize);
				s.setNext(new Snapshot(this.start + stepSize, stepSize, 0)).setMerged(true);
				this.setSnapshot(s);
			} else {
				Snapshot s = new Snapshot(this.start, stepSize, 0);
				s.setNext(new Snapshot(this.end - stepSize, 0, stepSize)
						.setMerged(true));
				this.setSnapshot(s);
			}
		}
	}
		
	
	@Override
	public boolean isMergeable() {
		return this.end != this.start;
	}
	
	protected void removeAt(final int mWhere, LayoutContext content) {
		TextDocument target = content.getTextModel();
		int deleteLength = stepSize();
		target.removeText(mWhere, deleteLength);		
	}
	
	@Override
	public void undo(LayoutContext content) {
		PersistentUndoModel document = content.getDocument();
		
		int stepSize = stepSize();
		int first;
		int second;
		// first is where the copy goes back, and second is where the moved element now sits. With
		// start 10, end 4, step 1: copy at 11, delete at 4, and the element returns to 10. With
		// start 4, end 10: copy at 4, delete at 10.
		if (this.end < this.start) {
			first = this.start + stepSize;
			second = this.end;
		} else {
			first = this.start;
			second = this.end - stepSize;
		}
		relocate(first, content);
		int where = (first < second) ? second + stepSize : second;
		removeAt(where, content);
		if (usesUndoGroup()) {
			undoCommand = document.endCommand();
		}

		Paragraph paragraph = content.getParagraph(second);
		Paragraph nextParagraph = content.getParagraph(first);
		
		boolean sameFormat = paragraph.getStart() == nextParagraph.getStart();
		if (sameFormat) {
			setSnapshot(new Snapshot(Math.min(second, first), stepSize, stepSize));
		} else {
			if (first < second) {
				Snapshot s = new Snapshot(first, 0, stepSize);
				s.setNext(new Snapshot(second + stepSize, stepSize, 0));
				this.setSnapshot(s);
			} else {
				Snapshot s = new Snapshot(second, stepSize, 0);
				s.setNext(new Snapshot(first - stepSize, 0, stepSize));
				this.setSnapshot(s);
			}
		}
		
	}
	
	@Override
	protected String serialize() {
		// Writes version 1, then start and end. The RunProperties are not written.
		return String.format("%d %d %d", 1,
				this.start, this.end);
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int ver = scanner.nextInt();
		if (ver == 1) {
			this.start = scanner.nextInt();
			this.end = scanner.nextInt();
		} else {
			throw new UnsupportedOperationException("unknown version: " + ver);
		}
	}
	
	/**
	 * Must write a stepSize-long copy at position, because both execute and undo delete exactly
	 * stepSize characters after calling it.
	 */
	protected abstract void relocate(int position, LayoutContext content);
	protected abstract int stepSize();
	
}
