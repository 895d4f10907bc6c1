package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.PropertiesHolder;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class DeleteParagraphsCommand extends DeleteCommand<PropertiesHolder> {
	
	private static final long serialVersionUID = 1L;
	
	public DeleteParagraphsCommand(int start, int length) {
		super(start, length);
	}


	/**
	 * Re-inserts the first saved paragraph at the last saved position before deleting the range.
	 * Does nothing when no paragraph was saved.
	 */
	@Override
	public void deleteRange(IElementsTree<PropertiesHolder> tree) {
		int size = restoreObjects.size();
		if(size > 0){
			// Only the first saved holder is inserted, at the position saved last. With a single
			// saved entry, these are the same pair.
			tree.insert(restoreObjects.get(0), restorePositions.get(size - 1));
			super.deleteRange(tree);
		}
		
	}
	

}
