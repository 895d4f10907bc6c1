package com.lanrobex.office.powerpoint;

import java.util.Iterator;

/**
 * A chunk of layout elements.
 * 
 */

public class LayoutChunk {
	/**
	 * Sum of the height of the elements in this chunk.
	 */
	int height;
	/**
	 * Sum of the length of the elements in this chunk.
	 */
	int length;
	/**
	 * List of {@link LayoutNode}s.
	 */
	LinkedObjectList elements;

	/**
	 * Only the element list is created here; height and length start at zero and are kept by the
	 * code that fills the chunk.
	 */
	protected LayoutChunk() {
		elements = new LinkedObjectList();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName());
		Iterator<LayoutNode> iterator = elements.iterator();
		// Each element gets its own line, indented two tabs and prefixed by its zero-based
		// position.
		for (int i = 0; iterator.hasNext(); ++i) {
			builder.append("\n\t\t").append(i).append("-");
			builder.append(iterator.next().toString());
		}
		return builder.toString();
	}
}
