/*
 * Does nothing: canExecute is always false, execute and undo leave the document untouched, and
 * serialize returns null.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.layout.Block;

public class NoOpCommand extends EditCommand {
	
	@Override
	public void execute(LayoutContext content) {
	}

	@Override
	public void undo(LayoutContext content) {
	}

	@Override
	public boolean canExecute(LayoutContext content, Block paragraph) {
		return false;
	}

	@Override
	protected String serialize() {
		return null;
	}

	@Override
	protected void deserialize(String s) {
	}
}
