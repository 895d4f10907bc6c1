/*
 * Replaces the field found at a position with a new field of the same length built with the given
 * text, as one undo group. canApply scans the elements at the position for the first one whose
 * field instruction has a target. It then locates that field's range and moves position to the
 * field's start, and it refuses when no such field is found. apply removes the old field range and
 * inserts the new field there. undo replays the recorded group and steps the revision back.
 */
package com.lanrobex.office.word.view.undo;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.util.FieldInstructionParser;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;
import com.lanrobex.office.word.util.StringUtils;

import java.util.Scanner;

class InsertRangeCommand extends EditCommand {

	private static final int VERSION = 1;
	
	private int position;
	private String text;
	private CombinedUndoCommand undoCommand;
	/**
	 * Range of the field found by canApply; apply reads it, so canApply must run first.
	 */
	private RangesTree.Range range2;
	
	InsertRangeCommand(int position, String text) {
		this.position = position;
		this.text = text;
	}
	
	@Override
	public boolean canApply(ContentSource source, LayoutNode2 top) {
		boolean result = false;
		// A position that is not editable is refused before any search.
		if (source.isEditableAt(position)) {
			TextDocument document = source.getTextDocument();
			FieldInstructionParser parser = new FieldInstructionParser();
			ElementListIterator iterator = document.getElementsAt(position);
			while (iterator.hasNext()) {
				ElementProperties properties = (ElementProperties)iterator.next();
				parser.loadFrom(properties);
				if (parser.getTarget() != null) {
					range2 = document.findField(properties, position);
					break;
				}
			}
			// A target without a field range found for it also leads to a refusal.
			if (range2 != null) {
				result = true;
				position = range2.getStartPosition();
			}
		} 
		return result;
	}
	
	@Override
	public void apply(ContentSource source) {
		source.getDocument().beginUndoGroup();
		TextDocument document = source.getTextDocument();
		// The length is measured before the old range is removed; e.g. a field from 40 to 52 gives
		// a new field of length 12 at 40.
		int len = range2.getEndPosition() - range2.getStartPosition();
		
		document.removeFieldRange(range2);
		document.insertField(position, len, text);

		undoCommand = source.getDocument().endUndoGroup();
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
		return String.format("%d %d %s", VERSION, position, 
				StringUtils.encode(text));
	}
	
	@Override
	protected void parse(String data) {
		Scanner scanner = new Scanner(data);
		int v = scanner.nextInt();
		if (v != VERSION) {
			throw new UnsupportedOperationException("unknown version: " + v);
		}

		position = scanner.nextInt();
		// The text is read as a single whitespace-delimited token, so its encoded form must hold
		// no whitespace.
		text = StringUtils.decode(scanner.next());
	}

}
