/*
 * Fixes the moved length at one character for MoveCommand subclasses whose anchor is a single
 * character.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.word.content.RunProperties;

public abstract class SingleStepMoveCommand extends MoveCommand {

	public SingleStepMoveCommand(RunProperties content, int start, int end) {
		super(content, start, end);
	}
	
	@Override
	protected int stepSize() {
		return 1;
	}
}
