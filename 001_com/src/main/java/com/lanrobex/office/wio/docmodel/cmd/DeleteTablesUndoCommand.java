/*
 * Table element deletion that also adjusts the cell holder just before the range. That holder's
 * `_beginElementLevel` is lowered by `beginsAtStart` after a delete and raised back before a
 * restore. JUnit asserts check the node position, the table properties and the width at run time.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.wio.docmodel.impl.TablePropertiesHolder;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.tree.IndexedListIterator;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

import junit.framework.Assert;

public class DeleteTablesUndoCommand extends
		DeleteCommand<TablePropertiesHolder> {

	@Override
	public void deleteRange(IElementsTree<TablePropertiesHolder> tree) {	
		super.deleteRange(tree);			
		// After the base removal, the holder at `_start-1` must carry table properties. Its level
		// is then reduced. For example, level 5 with `beginsAtStart` 2 becomes 3.
		if(beginsAtStart > 0){
			IndexedListIterator<TablePropertiesHolder> prep = 
					tree.getPreparator(_start - 1);
			Assert.assertEquals(_start - 1, prep.getNodeIndex());
			
			TablePropertiesHolder beginCell = prep.next();			
			Assert.assertTrue(beginCell.hasProperties(ElementPropertiesType.tableProperties));
			int curCellWidth = beginCell._beginElementLevel;
			// The reduced level must stay above zero, or the assert throws.
			Assert.assertTrue(curCellWidth - beginsAtStart > 0);			
			beginCell.setBeginElementLevel(curCellWidth - beginsAtStart);							
		}
		

	}

	private static final long serialVersionUID = -343172163549904428L;
	
	/**
	 * If the last deleted row contains the start of the next row,
	 * this width is also kept at the command position in the tables tree.
	 */
	 private int beginsAtStart;
	 
	public DeleteTablesUndoCommand(int start, int length) {
		super(start, length);
		beginsAtStart = 0;
	}

	public void setBeginsAtStart(int beginsAtStart){
		// Accepts only positive widths and `_start` of at least 2, so `_start-1` is a real node
		// after the first one.
		Assert.assertTrue(beginsAtStart > 0 && _start >= 2);
		this.beginsAtStart = beginsAtStart;		 						
	}		
	
	@Override
	public void restoreRange(IElementsTree<TablePropertiesHolder> tree) {							
		// The level is restored first, for example 3 back to 5, and then the base restore
		// reinserts the deleted elements.
		if(beginsAtStart > 0){
			IndexedListIterator<TablePropertiesHolder> prep = 
					tree.getPreparator(_start - 1);
			Assert.assertEquals(_start - 1, prep.getNodeIndex());
			
			TablePropertiesHolder beginCell = prep.next();			
			Assert.assertTrue(beginCell.hasProperties(ElementPropertiesType.tableProperties));
			beginCell.setBeginElementLevel(beginCell._beginElementLevel + beginsAtStart);							
		}		
		super.restoreRange(tree);
	}

}
