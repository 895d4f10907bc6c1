/*
 * Deletes the character range [start, end) from the text model as one undoable step. canExecute
 * both checks and narrows the range, so it must run before execute: it can lower end so that the
 * target's final character or a whole block's last character is kept. execute and undo each
 * publish a Snapshot holding the removed or restored length.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class DeleteRangeCommand extends EditCommand {

	private CombinedUndoCommand undoCommand;

	private int start;
	private int end;

	DeleteRangeCommand() {
	}

	DeleteRangeCommand(int start, int end) {
		super();
		this.start = start;
		this.end = end;
	}

	@Override
	public boolean canExecute(LayoutContext context, Block target) {
		boolean canExecute;

		//正文最后一个段落: 不让删除段结束符
		if(this.end == target.getLength())
		{
			// For example, start 5 and end 20 in a 20-character target become 5..19.
			end--;
		}

		int length = end - start;
		// Empty or reversed ranges, and ranges outside target, are refused without setting a kind.
		if (length <= 0 || !target.containsRange(start, end)) {
			canExecute = false;
		} else if (TableSpanCheck.spansTableCells(start, end, target)) {
			setKind(14);
			canExecute = false;
		}
		else if(length == 1 && target.getBlockAt(start) != target.getBlockAt(end))
        {
			// A one-character range whose two ends fall in different blocks is refused.
			canExecute = false;
		}
		else {
			Block b = target.getBlockAt(start);
			if (b == null) {
				canExecute = false;
			} else {
				// A range covering exactly one block keeps that block's last character; a
				// one-character block such as 10..11 becomes 10..10 and is refused.
				if (b.getStart() == start && b.getEnd() == end) {
					end--;
					if (end - start == 0)
						return false;
				}
				canExecute = true;
			}
		}

		return canExecute;
	}

	@Override
	public void execute(LayoutContext context) {
		TextDocument document = context.getTextModel();

		context.getDocument().beginCommand();
		document.removeText(start, end - start);
		undoCommand = context.getDocument().endCommand();

		// The removed length goes in the second slot and 0 in the third; undo swaps the two.
		setSnapshot(new Snapshot(start, end - start, 0));
	}

	@Override
	public void undo(LayoutContext context) {
		undoCommand.undo();
		context.getDocument().decrementNesting();
		setSnapshot(new Snapshot(start, 0, end - start));
	}

	@Override
	public boolean isRecordable() {
		return true;
	}

	@Override
	protected String serialize() {
		return String.format("%d %d %d", 1, start, end);
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		if (scanner.nextInt() != 1)
			throw new UnsupportedOperationException();
		start = scanner.nextInt();
		end = scanner.nextInt();
	}

}
