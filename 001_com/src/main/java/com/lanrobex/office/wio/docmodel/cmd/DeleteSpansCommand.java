/*
 * Span deletion that can also keep one span boundary just before `_start`. `setFirstSpan` puts
 * that span at slot 0 of the saved objects. Deleting reinserts it at `_start-1`, and restoring
 * calls `incrementKeys` on that key before the usual restore.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class DeleteSpansCommand extends DeleteCommand<PropertiesHolder> {

	private static final long serialVersionUID = -8936039508759907875L;
	public boolean _firstSpanSet;

	public DeleteSpansCommand(int start, int length) {
		super(start, length);
		this._firstSpanSet = false;
	}

	@Override
	public void clearRestore() {
		super.clearRestore();
		this._firstSpanSet = false;
	}

	@Override
	public void deleteRange(IElementsTree<PropertiesHolder> tree) {
		// Runs only after `setFirstSpan`, so slot 0 is the first span.
		if (_firstSpanSet) {
			tree.insert(restoreObjects.get(0), _start - 1);
		}

		super.deleteRange(tree);
	}

	public void setFirstSpan(PropertiesHolder firstSpan, int posBeforeBegin) {
		if (!restoreObjects.isEmpty()) {
			// A different object already in slot 0 is moved to the end of the lists. It is still
			// restored, and slot 0 then holds the new first span.
			if (this.restoreObjects.get(0) != firstSpan) {
				addRestoreObject(this.restoreObjects.get(0),
						this.restorePositions.get(0));
				this.restoreObjects.set(0, firstSpan);
				this.restorePositions.set(0, posBeforeBegin);

			}
		} else {
			addRestoreObject(firstSpan, posBeforeBegin);
		}
		this._firstSpanSet = true;
	}

	@Override
	public void restoreRange(IElementsTree<PropertiesHolder> tree) {
		if (_firstSpanSet) {
			// Reverses the `_start-1` insertion done by `deleteRange` before the base restore
			// reinserts the saved spans.
			tree.incrementKeys(_start - 1, _start);
		}
		super.restoreRange(tree);
	}
}
