package com.lanrobex.office.powerpoint;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

/**
 * {@link LayoutIterator} over a {@link TextRope}, whose elements are stored in
 * a list of chunks. {@link #chunk} and {@link #elementIterator} describe the
 * current position of the iterator.
 * <p>
 * remove: removes the element which was last returned by a next, or previous
 * call.
 * 
 * 
 */

public class TextIterator implements LayoutIterator {
	/**
	 * The rope iterated.
	 */
	final TextRope rope;
	/**
	 * The iterator on chunks.
	 */
	protected ListIterator chunkIterator;
	/**
	 * The current chunk, should be the element returned by chunkIterator.next()
	 * on the previous call.
	 */
	protected LayoutChunk chunk;

	/**
	 * The iterator on the elements of the current {@link #chunk}.
	 */
	protected ListIterator elementIterator;

	/**
	 * The current total height offset in the rope.
	 */
	protected int offsetHeight;
	/**
	 * The current total length offset in the rope.
	 */
	protected int offsetLength;

	/**
	 * The element returned the last time next of previous was called. This
	 * element is to be removed when the remove method is called.
	 */
	protected LayoutNode lastElement;
	/**
	 * The height of this last fetched element, or 0 if the last operation was a
	 * previous call.
	 */
	protected int lastLength;
	/**
	 * The length of this last fetched element, or 0 if the last operation was a
	 * previous call.
	 */
	protected int lastSize;

	/**
	 * chunkLengthTotal is loaded from rope.totalHeight and chunkHeightTotal from rope.totalLength.
	 * Each edit made through this iterator updates both the copy and the rope. checkModCount
	 * compares only chunkHeightTotal, so an outside edit that changes only heights goes unnoticed.
	 */
	protected int chunkLengthTotal;
	protected int chunkHeightTotal;
	/**
	 * These hold the length and height offsets before the last returned element. Any edit sets
	 * them to -1, and currentIndex() then throws until the next move.
	 */
	protected int currentIndex;
	protected int prevOffsetInRope;
	/**
	 * Tells set and adjustLast whether the last element lies before the position (after next) or
	 * after it (after previous).
	 */
	protected boolean lastWasForward;

	@Override
	public void add(Object element) {
		insert((LayoutNode)element);
	}

	@Override
	public Object next() {
		return nextElement();
	}

	@Override
	public Object previous() {
		return previousElement();
	}

	@Override
	public void set(Object element) {
		replaceElement((LayoutNode)element);		
	}

	/**
	 * Create an iterator for the given position in the given rope.
	 * 
	 * @param offsetHeight
	 *            Height of the elements before the position to iterate.
	 * @param offsetLength
	 *            Length of the elements before the position to iterate.
	 * 
	 */
	public TextIterator(TextRope rope, ListIterator chunkCounter,
			LayoutChunk chunk, ListIterator elementCounter, int offsetHeight,
			int offsetLength) {
		this.rope = rope;
		prevOffsetInRope = -1;
		currentIndex = -1;
		lastElement = null;
		lastLength = 0;
		lastSize = 0;
		// The position and the copies of the rope totals are taken under the rope lock, so they
		// match one state of the rope.
		synchronized (rope) {
			this.chunkIterator = chunkCounter;
			this.chunk = chunk;
			this.elementIterator = elementCounter;
			this.offsetLength = offsetLength;
			this.offsetHeight = offsetHeight;
			this.currentIndex = this.offsetLength;
			this.prevOffsetInRope = this.offsetHeight;
			this.chunkLengthTotal = rope.totalHeight;
			this.chunkHeightTotal = rope.totalLength;
		}
	}

	/**
	 * Inserts an element at the current position, splitting the current chunk
	 * when it has grown too large.
	 */
	public void insert(LayoutNode element) {
		synchronized (rope) {
			// A chunk of more than 100 elements is split before adding. The elements split off go
			// into a new chunk after the current one, and insertion goes on at its start.
			if ((chunk.elements.size() > 100))
				splitChunk();
			// Read after the split, since splitChunk replaces this.chunk.
			final LayoutChunk chunk = this.chunk;
			elementIterator.add(element);
			final int height = element.getHeight();
			final int length = element.getLength();
			chunk.height += height;
			chunk.length += length;
			offsetHeight += height;
			offsetLength += length;

			// An insert ends the remove/set window: lastElement is cleared and the recorded
			// offsets are marked unknown.
			currentIndex = -1;
			prevOffsetInRope = -1;
			lastElement = null;
			rope.totalHeight += height;
			// Only a positive cached width is widened. A negative value already forces getWidth to
			// rescan all elements.
			if (rope.maxWidth > 0) {
				rope.maxWidth = Math.max(rope.maxWidth, element.getWidth());
			}
			rope.totalLength += length;
			chunkLengthTotal += height;
			chunkHeightTotal += length;
		}
	}

	private void splitChunk() {
		final LayoutChunk chunk = this.chunk;
		final LayoutChunk newChunk = new LayoutChunk();
		// Order matters. The new chunk's sums are computed from its own elements and taken off the
		// old chunk, so both chunks still match their contents. chunkIterator.add puts the new
		// chunk right after the current one, because the cursor sits after it.
		LinkedObjectList thrownovers = chunk.elements.splitFrom(elementIterator);
		newChunk.elements = thrownovers;
		recomputeChunkSize(newChunk);
		chunk.height -= newChunk.height;
		chunk.length -= newChunk.length;
		chunkIterator.add(newChunk);
		this.chunk = newChunk;
		elementIterator = thrownovers.listIterator();
	}

	/**
	 * Sums the element heights and lengths; e.g. lengths 3 and 5 give a chunk length of 8.
	 */
	private void recomputeChunkSize(LayoutChunk newChunk) {
		ListIterator elements = newChunk.elements.listIterator();
		int totLength = 0;
		int totHeight = 0;
		while (elements.hasNext()) {
			LayoutNode element = (LayoutNode) elements.next();
			totHeight += element.getHeight();
			totLength += element.getLength();
		}
		newChunk.height = totHeight;
		newChunk.length = totLength;
	}

	public boolean hasNext() {
		synchronized (rope) {
			// Relies on any later chunk being non-empty; remove drops emptied chunks whenever more
			// than one exists.
			return chunkIterator.hasNext() || elementIterator.hasNext();
		}
	}

	public boolean hasPrevious() {
		synchronized (rope) {
			boolean hasPrev = elementIterator.hasPrevious();
			// The chunk cursor sits after the current chunk. It steps back over the current chunk,
			// tests for one before it, then steps forward to restore the cursor.
			if (!hasPrev) {	
				// check if the chunkCounter hasPrevious
				chunkIterator.previous();
				hasPrev = chunkIterator.hasPrevious();
				chunkIterator.next();
			}
	
			return hasPrev;
		}
	}

	public LayoutNode nextElement() {
		synchronized (rope) {
			// Move to the next chunk when the current one is exhausted.
			if (!elementIterator.hasNext()) {
				// Needs a following chunk; without a hasNext check, an exhausted rope makes this
				// throw.
				chunk = (LayoutChunk) chunkIterator.next();
				elementIterator = chunk.elements.listIterator();
			}
			// The offsets before the element are kept for currentIndex. The element's length and
			// height are then added, and remembered so remove and set can undo them.
			prevOffsetInRope = offsetHeight;
			currentIndex = offsetLength;
			LayoutNode element = (LayoutNode) elementIterator.next();
			final int size = element.getLength();
			final int lengthWithoutSpace = element.getHeight();
			offsetLength += size;
			offsetHeight += lengthWithoutSpace;
			lastSize = size;
			lastLength = lengthWithoutSpace;
			lastElement = element;
			lastWasForward = true;
			return element;
		}
	}

	public LayoutNode previousElement() {
		synchronized (rope) {
			if (!elementIterator.hasPrevious()) {
				// Two steps back and one forward leave the cursor after the previous chunk, which
				// becomes current; iteration goes on from its end.
				chunkIterator.previous(); // skip the current chunkCounter
				chunkIterator.previous(); // skip the previous chunkCounter
				chunk = (LayoutChunk) chunkIterator.next();
				elementIterator = chunk.elements.reverseIterator();
			}
			LayoutNode previous = (LayoutNode) elementIterator.previous();
			offsetHeight -= previous.getHeight();
			offsetLength -= previous.getLength();
			prevOffsetInRope = offsetHeight;
			currentIndex = offsetLength;
			// After previous, the element lies after the position and the offsets already exclude
			// it, so remove and set have nothing to subtract.
			lastSize = 0;
			lastLength = 0;
			lastElement = previous;
			lastWasForward = false;
			return previous;
		}
	}

	public int nextIndex() {
		throw new UnsupportedOperationException();
	}

	public int previousIndex() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Removes the element the iterator is in position. I called after calling
	 * {@link #nextElement()} or {@link #previousElement}.
	 */
	public void remove() {
		synchronized (rope) {
			// Allowed once per next or previous; remove, set and adjustLast all clear lastElement.
			if (lastElement == null) {
				throw new IllegalStateException();
			}
			elementIterator.remove();
			offsetHeight -= lastLength;
			offsetLength -= lastSize;
			lastSize = 0;
			lastLength = 0;
			currentIndex = -1;
			prevOffsetInRope = -1;

			// The removed element's length and height come off the chunk, the iterator's copies and
			// the rope. The cached width is marked stale, since the widest element may be gone.
			final int lengthWithoutSpaces = lastElement.getLength();
			chunk.length -= lengthWithoutSpaces;
			chunkHeightTotal -= lengthWithoutSpaces;
			rope.totalLength -= lengthWithoutSpaces;

			final int lengthWithSpaces = lastElement.getHeight();
			chunk.height -= lengthWithSpaces;
			chunkLengthTotal -= lengthWithSpaces;
			rope.totalHeight -= lengthWithSpaces;
			rope.maxWidth = -1;
			lastElement = null;

			// An emptied chunk is dropped unless it is the rope's only one, so the rope always keeps
			// at least one chunk. The position moves to the start of the next chunk, or to the end of
			// the previous one if none follows.
			if ((chunk.elements.size() == 0) && (rope.chunks.size() > 1)) {
				chunkIterator.remove();
				if (chunkIterator.hasNext()) {
					chunk = (LayoutChunk) chunkIterator.next();
					elementIterator = chunk.elements.listIterator();
				} else {
					chunk = (LayoutChunk) chunkIterator.previous();
					elementIterator = chunk.elements.reverseIterator();
					// Steps forward again so the chunk cursor stays after the current chunk, as the
					// other moves expect.
					chunkIterator.next();
				}
			}
		}
	}

	public void replaceElement(LayoutNode newElement) {
		synchronized (rope) {
			if (lastElement == null) {
				throw new IllegalStateException();
			}
			elementIterator.set(newElement);
			offsetHeight -= lastLength;
			offsetLength -= lastSize;
			
			// Only after a forward move does the element lie before the position, so only then
			// does the new element's size count in the offsets.
			if (lastWasForward) {
				offsetHeight += newElement.getHeight();
				offsetLength += newElement.getLength();
			}
			lastSize = 0;
			lastLength = 0;
			currentIndex = -1;
			prevOffsetInRope = -1;

			// The totals change by the difference; e.g. replacing a length-4 element with a
			// length-6 one adds 2.
			final int LengthWithoutSpacesDiff = newElement.getLength() - lastElement.getLength();
			chunk.length += LengthWithoutSpacesDiff;
			chunkHeightTotal += LengthWithoutSpacesDiff;
			rope.totalLength += LengthWithoutSpacesDiff;

			final int LengthWithSpacesDiff = newElement.getHeight() - lastElement.getHeight();
			chunk.height += LengthWithSpacesDiff;
			chunkLengthTotal += LengthWithSpacesDiff;
			rope.totalHeight += LengthWithSpacesDiff;
			rope.maxWidth = -1;
			lastElement = null;
		}
	}

	/**
	 * Returns the next element without moving the iterator.
	 */
	public LayoutNode nextThenPrevious() {
		// Both moves run under one lock, so nothing edits the rope in between. A next element must
		// exist. The peeked element is left as the last returned one.
		synchronized (rope) {
			nextElement();
			return previousElement();
		}
	}

	/**
	 * The length of the text preceding the current element.
	 */
	public int currentIndex() {
		// Throws ConcurrentModificationException if the rope length changed outside this iterator,
		// and IllegalStateException after an edit made through it.
		checkModCount();
		if (currentIndex < 0) {
			throw new IllegalStateException();
		}
		return currentIndex;
	}

	private void checkModCount() {
		if (chunkHeightTotal != rope.totalLength)
		throw new ConcurrentModificationException();
	}

	@Override
	public void adjustLast(int dwidth, int dheight) {
		synchronized (rope) {
			if (lastElement == null) {
				throw new IllegalStateException();
			}
			if (lastWasForward) {
				offsetHeight += dheight;
			}
			lastSize = 0;
			lastLength = 0;
			currentIndex = -1;
			prevOffsetInRope = -1;
			
			chunk.height += dheight;
			chunkLengthTotal += dheight;
			rope.totalHeight += dheight;
			if (dwidth != 0) {
				rope.maxWidth = -1;
			}
			lastElement = null;
		}
	}
}
