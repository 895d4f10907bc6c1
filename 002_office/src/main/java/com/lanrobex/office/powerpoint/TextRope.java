/*
 * Keeps layout nodes in a list of chunks with cached totals of length and height and a lazily
 * recomputed maximum width. Positioning by length offset skips whole chunks by their totals before
 * walking elements; TextIterator edits the chunks and keeps the totals, locking on the rope as the
 * methods here do.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * TextRope is a list of layout elements, stored in chunks, which is optimized
 * for quick access by offset.
 * 
 */

public class TextRope extends LayoutNode {
	protected List chunks;

	protected int maxWidth;
	protected int totalLength;
	protected int totalHeight;

	/**
	 * Starts with one empty chunk, so iteratorAt always has a chunk to return.
	 */
	public TextRope() {
		super();
		this.chunks = new LinkedObjectList();
		LayoutChunk chunk = new LayoutChunk();
		chunks.add(chunk);
	}

	protected TextIterator newIterator(ListIterator chunkCounter,
			LayoutChunk chunk, ListIterator elementCounter, int offsetHeight,
			int offsetLength) {
		return new TextIterator(this, chunkCounter, chunk, elementCounter,
				offsetHeight, offsetLength);
	}

	public TextIterator iteratorAt(int offset) {
		synchronized (this) {
			ListIterator itd = chunks.listIterator();
			int offsetHeight = 0;
			int offsetLength = 0;
			LayoutChunk chunk = null;
			// Stops at the first chunk covering offset, or the last chunk, leaving the chunk
			// iterator just past it as TextIterator expects. Example: chunk lengths 5 and 7 with
			// offset 8 select the second chunk at offsetLength 5.
			while (itd.hasNext()) {
				chunk = (LayoutChunk) itd.next();
				if (chunk.length + offsetLength > offset) {
					break;
				}
				if (!itd.hasNext())
					break;
				offsetHeight += chunk.height;
				offsetLength += chunk.length;
			}
			ListIterator itel = chunk.elements.listIterator();
			// Skips elements ending at or before offset and steps back so the covering element
			// comes next; elements 2 and 4 long leave offsetLength 7.
			while (itel.hasNext()) {
				LayoutNode element = (LayoutNode) itel.next();
				int len = element.getLength();
				if (len + offsetLength > offset) {
					itel.previous();
					break;
				}
				offsetHeight += element.getHeight();
				offsetLength += len;
			}
			return newIterator(itd, chunk, itel, offsetHeight, offsetLength);
		}
	}

	@Override
	public LayoutIterator listIterator(int offset) {
		return iteratorAt(offset);
	}


	@Override
	public int getWidth() {
		synchronized (this) {
			// A negative maxWidth marks the cache stale; TextIterator sets it to -1 after removals
			// and replacements.
			if (maxWidth < 0) {
				computeMaxWidth();
			}
			return maxWidth;
		}
	}

	private void computeMaxWidth() {
		TextIterator iterator = iteratorAt(0);
		this.maxWidth = 0;
		while (iterator.hasNext()) {
			LayoutNode element = iterator.nextElement();
			maxWidth = Math.max(maxWidth, element.getWidth());
		}
	}


	@Override
	public int getHeight() {
		synchronized (this) {
			return totalHeight;
		}
	}

	@Override
	public int getLength() {
		synchronized (this) {
			return totalLength;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName()).append(" [Length = ")
				.append(totalLength).append(',').append("Width = ")
				.append(getWidth()).append(',')
				.append("Height = ").append(getHeight()).append(',')
				.append("]");
		Iterator iterator = chunks.iterator();
		for (int i = 0; iterator.hasNext(); ++i) {
			builder.append("\n\t").append(i).append("-");
			builder.append(((LayoutChunk) iterator.next()).toString());
		}
		return builder.toString();
	}

}
