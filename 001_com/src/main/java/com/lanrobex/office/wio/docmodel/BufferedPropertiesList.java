/*
 * Walks a document store position by position, keeping paragraph and span properties current and
 * buffering the element properties of field ranges. seekTo sets the position, recomputes both
 * property sets and takes field ranges from there to the document's end. advance then moves to
 * just past the nearer of the current paragraph end and span end, and recomputes only the side
 * whose end it passed. The buffer is three parallel vectors filled from one ElementCursor at a
 * time, read by index through get, size and isMarked.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.impl.ElementCursor;
import com.lanrobex.office.wio.docmodel.impl.TreeIterator;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyResolver;

import java.util.Vector;

/**
 * Buffers the element properties of the current range of a document's field
 * ranges, together with their start and end flags.
 */
public class BufferedPropertiesList implements PropertiesList {
	/**
	 * values, startFlags and endFlags have equal length, one entry per element of the last cursor
	 * loaded; they stay null until a refill finds a range.
	 */
	private Vector values;
	private Vector startFlags;
	private Vector endFlags;
	private TreeIterator source;
	/**
	 * Set by advance when the new position reaches the count reported by source.
	 */
	private boolean atEnd;
	/**
	 * True when the last advance passed the paragraph end, so paragraphProps was recomputed.
	 */
	private boolean dirty;
	/**
	 * True when the last advance passed the span end, so runProps was recomputed.
	 */
	private boolean modified;
	private int position;
	private ParagraphNumberingProperties paragraphProps;
	private SpanPropertyResolver runProps;
	private DocumentStore document;
	
	public BufferedPropertiesList(DocumentStore document) {
        this.paragraphProps = new ParagraphNumberingProperties();
        this.runProps = new SpanPropertyResolver();
        this.document = document;
	}
	
	private void refillBuffer() {
		// With no source or no remaining range the vectors are emptied but not created, so size
		// returns 0 until a range is found.
		if (source == null || !source.hasNext()) {
			if (values != null) {
				values.removeAllElements();
				startFlags.removeAllElements();
				endFlags.removeAllElements();
			}
			return;
		}
		if (values == null) {
			values = new Vector();
			startFlags = new Vector();
			endFlags = new Vector();
		}
		loadBuffer();
	}

	private void applyParagraphProps() {
		paragraphProps.update(document.getModel(), document, position);
	}

    private void applyRunProps() {
        runProps.beginSpan(document.getModel(), document, position);
    }

	private void loadBuffer() {
		values.removeAllElements();
		startFlags.removeAllElements();
		endFlags.removeAllElements();

		// Each call takes one range from source and replaces all buffered entries with that
		// range's elements.
		ElementCursor cursor = (ElementCursor) source.next();
		while (cursor.hasNext()) {
			startFlags.add(cursor.isBegin());
			endFlags.add(cursor.isEnd());
			values.add(cursor.next());
		}
	}

	@Override
	public ElementProperties get(int index) {
		return (ElementProperties) values.elementAt(index);
	}

	@Override
	public int size() {
		return values != null ? values.size() : 0;
	}

	public ParagraphNumberingProperties getParagraphProperties() {
		return paragraphProps;
	}

    public SpanPropertyResolver getRunProperties() {
        return runProps;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public boolean isMarked(int index) {
		// Reports the end flag recorded for that entry.
		return ((Boolean)endFlags.elementAt(index)).booleanValue();
	}

	public void advance() {
        final int paraEnd = paragraphProps.getParagraphIndex();
        final int runEnd = runProps.getSpanEnd();
        int propertiesEnd;
        // With no further range, propertiesEnd is Integer.MAX_VALUE, so atEnd stays false.
        if (source != null && source.hasNext())
            propertiesEnd = source.count();
        else
            propertiesEnd = Integer.MAX_VALUE;
        // If the paragraph ends at 10 and the span at 6, position becomes 7; then only runProps is
        // recomputed, since 7 > 6 but not 7 > 10.
        position = Math.min(paraEnd, runEnd) + 1;
		atEnd = position >= propertiesEnd;
		if (atEnd) {
			position = propertiesEnd;
			loadBuffer();
		}

        dirty = position > paraEnd;
        if (dirty)
            applyParagraphProps();
        modified = position > runEnd;
        if (modified)
            applyRunProps();
	}

	/**
	 * Unlike advance, both property sets are recomputed here whatever the new position is.
	 */
	public void seekTo(int position) {
		this.position = position;
        this.dirty = true;
		applyParagraphProps();
        this.modified = true;
        applyRunProps();
        atEnd = true;
		// Field ranges are taken from the new position to the end of the document.
		this.source = document.getFieldsInRange(position, document.length());
		refillBuffer();
	}
}
