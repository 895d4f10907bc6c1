/*
 * Follows an offset in an ElementStore, keeping a ParagraphContext and a SpanPropertyAccessor
 * loaded for it, along with the elements of the current range group. seek jumps to any offset and
 * reloads all of these. advance moves to the next point where either state ends or a range
 * boundary starts, and reloads only what that point changed. The boundary, shifted and overflow
 * flags tell callers which parts the last move refreshed.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.OffsetIterator;
import com.lanrobex.office.wio.docmodel.impl.RangeIterator;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyAccessor;

import java.util.Vector;

/**
 * Implementation of ElementList interface that follows a position in an element store.
 */
public class ElementCursor implements ElementList {
	private int position;
	private ElementStore source;
	private OffsetIterator iterator;
	private Vector elements;
	private Vector startFlags;
	private Vector endFlags;
	private boolean boundary;
	
	private ParagraphContext leftState;
	
	private SpanPropertyAccessor rightState;
	private boolean shifted;
	private boolean overflow;
	
	public ElementCursor(ElementStore source) {
		this.leftState = new ParagraphContext();
		this.rightState = new SpanPropertyAccessor();
		this.source = source;
	}
	
	private void refresh() {
		if (iterator != null && iterator.hasNext()) {
			if (elements == null) {
				elements = new Vector();
				startFlags = new Vector();
				endFlags = new Vector();
			}
			loadElements();
		}
		else if (elements != null) {
			elements.removeAllElements();
			startFlags.removeAllElements();
			endFlags.removeAllElements();
		}
	}
	
	private void applyLeft() {
		leftState.load(source.getContext(), source, position);
	}	
	
	private void applyRight() {
		rightState.load(source.getContext(), source, position);
	}
	
	/**
	 * Fills the three vectors in lockstep, so index i in each refers to the same element. isFirst
	 * later returns the isSpanEnd value stored here, and isLast returns the hasMoreSpans value.
	 */
	private void loadElements() {
		elements.removeAllElements();
		startFlags.removeAllElements();
		endFlags.removeAllElements();
		RangeIterator iterator = (RangeIterator)this.iterator.next();
		while (iterator.hasNext()) {
			startFlags.add(Boolean.valueOf(iterator.isSpanEnd()));
			endFlags.add(Boolean.valueOf(iterator.hasMoreSpans()));
			elements.add(iterator.next());
		}
	}
	
	@Override
	public ElementProperties getElement(int index) {
		return (ElementProperties)elements.elementAt(index);
	}

	@Override
	public int size() {
		// Stays zero until a refresh finds a range group to load.
		return elements != null ? elements.size() : 0;
	}

	public ParagraphContext getLeftState() {
		return leftState;
	}

	public SpanPropertyAccessor getRightState() {
		return rightState;
	}

	public ElementStore getSource() {
		return source;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public boolean isLast(int index) {
		return ((Boolean)endFlags.elementAt(index)).booleanValue();
	}

	@Override
	public boolean isFirst(int index) {
		return ((Boolean)startFlags.elementAt(index)).booleanValue();
	}

	public boolean isBoundary() {
		return boundary;
	}

	public boolean isShifted() {
		return shifted;
	}

	public boolean isOverflow() {
		return overflow;
	}

	/**
	 * Needs an earlier seek. seek creates the iterator and also allocates the vectors that
	 * loadElements fills, whenever that iterator had an item.
	 */
	public void advance() {
		int leftEnd = leftState.getEndIndex();
		int rightEnd = rightState.getEndIndex();
		int nextBoundaryIndex = iterator != null && iterator.hasNext() ? 
				iterator.nextIndex2() : Integer.MAX_VALUE;
		// Steps just past the nearer state end. For example, leftEnd 40 and rightEnd 15 give
		// position 16, so only rightState reloads. If a boundary lies at 10, position moves back
		// to 10 and the elements reload, while both states stay as they are.
		position = Math.min(leftEnd, rightEnd) + 1;
		boundary = nextBoundaryIndex <= position;
		if (boundary) {
			position = nextBoundaryIndex;
			loadElements();
		}
		shifted = position > leftEnd;
		if (shifted)
			applyLeft();
		overflow = position > rightEnd;
		if (overflow)
			applyRight();
	}

	public void seek(int position) {
		this.position = position;
		shifted = true;
		applyLeft();
		overflow = true;
		applyRight();
		boundary = true;
		iterator = source.iteratorBetween(position, source.size());
		refresh();
	}
}
