/*
 * Replaces the code of the field at a position. canExecute goes through the fields at that
 * position and keeps the range of the first one whose parsed code has a full target. execute
 * removes that field and adds a new one with the given code over the same start and length, all
 * inside one undo command. undo replays that command. serialize keeps the position and the encoded
 * code.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.ElementListIterator;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.units.FieldCodeParser;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

class FieldEdit extends EditCommand {
	private int position;
	private String code;

	private RangesTree.Range<FieldProperties> fieldRange;
	private CombinedUndoCommand undoCommand;

	FieldEdit(int position, String code) {
		this.position = position;
		this.code = code;
	}

	@Override
	public boolean canExecute(LayoutContext context, Block block) {
		if (!context.isValidPosition(position)) {
			return false;
		}
		TextDocument document = context.getTextModel();
		FieldCodeParser parser = new FieldCodeParser();
		// Fields are tried in the iterator's order, and the loop stops at the first with a
		// non-null full target; if none has one, fieldRange stays null and the edit is refused.
		for (ElementListIterator<FieldProperties> i = document
				.getFieldIterator(position); i.hasNext();) {
			FieldProperties p = i.next();
			parser.load(p);
			if (parser.getFullTarget() != null) {
				// Only a field that has a target is edited.
				this.fieldRange = document.findFieldRange(p, position);
				break;
			}
		}
		if (this.fieldRange == null) {
			return false;
		}
		// position moves to the field's start, so a caret at 12 inside a field spanning 8..20
		// leaves position at 8, where execute re-adds the field.
		this.position = this.fieldRange.getStartPosition();
		return true;
	}

	@Override
	public void execute(LayoutContext context) {
		context.getDocument().beginCommand();
		TextDocument document = context.getTextModel();
		// The length is read before removeField, while the range still describes the old field; a
		// field at 8..20 becomes a new field at 8 with length 12.
		int oldLength = this.fieldRange.getEndPosition()
				- this.fieldRange.getStartPosition();
		document.removeField(this.fieldRange);
		FieldProperties field = new FieldProperties();
		field.putProperty(700, new StringProperty(this.code));
		document.addField(position, oldLength, field);
		this.undoCommand = context.getDocument().endCommand();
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
		return String.format("%d %d %s", 1, position,
				StringUtils.encodeString(code));
	}

	@Override
	protected void deserialize(String text) {
		Scanner scanner = new Scanner(text);
		int version = scanner.nextInt();
		if (version != 1) {
			throw new UnsupportedOperationException("unknown version: "
					+ version);
		}
		// fieldRange is not part of the serialized form; it is set only by canExecute.
		position = scanner.nextInt();
		code = StringUtils.decodeString(scanner.next());
	}
}
