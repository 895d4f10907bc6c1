/*
 * A TextIterator that also keeps its owning TextLayoutNode in a package-visible final field; all
 * positional arguments pass unchanged to the superclass.
 */
package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

public class StyleRunIterator extends TextIterator {
	final TextLayoutNode owner;

	public StyleRunIterator(TextLayoutNode owner, ListIterator chunkIterator,
			LayoutChunk chunk, ListIterator elementIterator, int chunkIndex,
			int lineIndex) {
		super(owner, chunkIterator, chunk, elementIterator, chunkIndex,
				lineIndex);
		this.owner = owner;
	}
}
