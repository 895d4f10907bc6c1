/*
 * Lays out a document range as an ordered list of children, paragraph layouts and table boxes,
 * stacked top to bottom by pixel position. ensureLayout clears the children and rebuilds them by
 * calling reflowFrom, which appends one block at a time, while reflow replaces an edited region in
 * place and moves the later children. The offset field carries the running pixel height from one
 * layoutParagraph or layoutEntry call to the next, and counter carries list numbering across
 * paragraphs, so blocks must be laid out in document order. Once onLayoutChanged has pinned the
 * node, each child lays out its content before a draw, measure or rect query and is notified again
 * afterwards.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.ImageBlock;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.layout.table.BoxItem;
import com.lanrobex.office.word.layout2.CharMetrics;
import com.lanrobex.office.word.layout2.LineNumbering;
import com.lanrobex.office.word.layout2.LineSegment;
import com.lanrobex.office.word.layout2.ParagraphLayout;
import com.lanrobex.office.word.layout2.TextLine;
import com.lanrobex.office.word.layout2.TextMetrics;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.util.DebugLog;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A LayoutNode2 that represents a set
 * of child layout elements. The child entries are laid out
 * into concrete paragraph/table layout elements.
 */
class RootLayoutNode extends LayoutNode2 implements LayoutListener {
    private static final boolean DEBUG_ENABLED = false;

    /**
     * Paint used for measuring list numbering text.
     */
    private final LayoutPaint measurePaint = new LayoutPaint();

    /**
     * Child elements laid out so far, in document order.
     */
    private final List<LayoutItem> children = new ArrayList<LayoutItem>();

    /**
     * Tracks the paragraph number within a list.
     */
    private final LineNumbering.ListCounter counter = new LineNumbering.ListCounter();

    @Override
    public final synchronized boolean isEmpty() {
        // A node whose range is not empty still counts as empty until at least one child has been
        // laid out.
        return super.isEmpty() || children.isEmpty();
    }

    /**
     * Set only by onLayoutChanged and never cleared here; while true, children lay out their
     * content on demand around each query.
     */
    private boolean pinned = false;

    /**
     * Children added later get the same notification from layoutParagraph, layoutEntry or the end
     * of reflow.
     */
    public final synchronized void onLayoutChanged() {
        this.pinned = true;
        for (LayoutItem item : children) {
            item.onLayoutChanged();
        }
    }

    @Override
    public void shift(int delta) {
        // The base class moves only this node's own range, so each child is shifted by the same
        // delta to keep character positions aligned.
        super.shift(delta);
        for (LayoutItem item : children) {
            item.shift(delta);
        }
    }

    /**
     * Resets all state that layout builds up: the children, the pixel cursor, the running offset,
     * and the list counters, so numbering restarts at the first paragraph.
     */
    private void clearChildren() {
        children.clear();
        this.setCursor(0);
        offset = 0;
        counter.clear();
    }

    protected RootLayoutNode(int start, int end, int depth) {
        super(start, end, depth);
    }

    @Override
    public synchronized void draw(Canvas canvas, LayoutPaint paint,
            ContentSource doc, ImageLoader loader) {
        List<LayoutItem> items = children;
        if (items.isEmpty())
            return;
        paint.bgColor = Color.WHITE;
        // Overlay images are drawn before the children, so they end up beneath them; overlays
        // outside the clip are skipped.
        List<ImageBlock> overlays = doc.getOverlays();
        for (ImageBlock overlay : overlays) {
            final Rect bounds = overlay.getBounds();
            if (!canvas.quickReject(bounds, Canvas.EdgeType.BW)) {
                overlay.draw(canvas);
            }
        }
        int start = 0;
        int end = items.size() - 1;
        // The clip's top and bottom pixel rows are mapped to child positions, and only that
        // inclusive range of children is drawn.
        Rect clip = canvas.getClipBounds();
        start = LayoutIndex.Search.findIndex(clip.top, items);
        end = LayoutIndex.Search.findIndex(clip.bottom, items);
        for (int i = start; i <= end; ++i) {
            LayoutItem item = children.get(i);
            if (pinned)
                item.layoutContent(doc, loader);
            canvas.save();
            // The child's pixel start (getStart3) becomes the origin, so each child draws in its
            // own coordinates.
            canvas.translate(0, item.getStart3());
            item.draw(canvas, paint, doc, loader);
            canvas.restore();
            if (pinned)
                item.onLayoutChanged();
        }
    }

    /**
     * Running pixel height of the content laid out so far; the layout helpers use it as the top of
     * the next block.
     */
    private int offset;

    public synchronized void reflow(int index, int deleted, int inserted,
            ContentSource doc, ImageLoader loader) {
        final int depth = this.getDepth();
        // Incremental reflow only works on the top-level node.
        if (depth != 0) {
            throw new UnsupportedOperationException("not top level");
        }
        DebugLog.startTimer("reflow cost");
        LayoutItem item = findNodeAt(index);
        // Widens the edit back to the start of the block that contains it. Example: an edit at 105
        // inside a block that starts at 100 gives delta 5, so index becomes 100 and both deleted
        // and inserted grow by 5.
        final int delta = index - item.getStart();
        deleted += delta;
        inserted += delta;
        index -= delta;
        final int end = doc.getTextEnd();
        int targetIndex = index + inserted;
        int targetLength = doc.getCharLength(targetIndex);
        int targetEnd = end;
        // A char length greater than this node's depth marks a table at the next depth. Without a
        // table, the end of the block holding the first character after the inserted text is used
        // instead.
        if (targetIndex < doc.getTextEnd()) {
            if (targetLength > depth) {
                final Table table = doc.createTable(targetIndex, depth + 1);
                targetEnd = table.getEnd();
            } else {
                targetEnd = doc.getParagraph(targetIndex).getEnd();
            }
        }
        // Extends the replaced region to that block's end, so it covers whole blocks. Example:
        // inserted text ends at 120 in a paragraph that ends at 130, so both lengths grow by 10.
        deleted += targetEnd - targetIndex;
        inserted += targetEnd - targetIndex;
        int childIndex = children.indexOf(item);
        // First child that survives the edit; it is found at the end of the deleted range in old
        // coordinates.
        LayoutItem deleteTo = findNodeAt(index + deleted);
        // offset indicates the pixel height of the
        // layout region so far.
        offset = 0;
        // Item preceding the changed region.
        LayoutItem rel = null;
        // New blocks stack under the child just before the edited one, or at pixel 0 when the edit
        // is in the first child.
        if (childIndex > 0) {
            rel = children.get(childIndex - 1);
            offset = rel.getEnd3();
        }
        boolean hasOutline = false;
        final List<LayoutItem> initial = new ArrayList<LayoutItem>();
        final int insertEnd = index + inserted;
        // Lays out the replacement blocks one after another; each new block starts where the
        // previous one ended, both in characters and in pixels.
        while (index < insertEnd) {
            final int length = doc.getCharLength(index);
            if (length > depth) {
                final Table table = doc.createTable(index, depth + 1);
                item = layoutEntry(table, rel, doc, loader);
            } else {
                Paragraph para = doc.getParagraph(index);
                hasOutline |= para.hasOutlineLevel();
                item = layoutParagraph(para, rel, doc, loader);
            }
            initial.add(item);
            index = item.getEnd();
            offset = item.getEnd3();
        }
        int rel3 = 0;
        // rel3 is the pixel distance that the surviving children move. Example: new blocks end at
        // 400 and deleteTo started at 350, so later children move down 50.
        if (deleteTo != null) {
            rel3 = deleteTo.getStart3();
            rel3 = offset - rel3;
        }
        boolean shouldDelete = true;
        boolean done = false;
        // Removes children from the edited one up to deleteTo, then moves deleteTo and every child
        // after it by rel3 pixels and by the net character change. If deleteTo is null, every
        // child from childIndex onward is removed.
        Iterator<LayoutItem> items = children.listIterator(childIndex);
        while (items.hasNext()) {
            item = (LayoutItem) items.next();
            if (item == deleteTo) {
                shouldDelete = false;
                done = true;
            }
            if (shouldDelete) {
                hasOutline |= item.isLine()
                        && item.asLine().getParagraph().hasOutlineLevel();
                items.remove();
            } else if (done) {
                item.setStart(item.getStart3() + rel3);
                item.shift(inserted - deleted);
            }
        }
        children.addAll(childIndex, initial);
        // Adding or removing an outline paragraph can change the numbers of later list items.
        // Every child is therefore stacked again from pixel 0, and the counter is recomputed in
        // document order.
        if (hasOutline) {
            // List numbering may have changed; relayout numbered paragraphs.
            offset = 0;
            counter.clear();
            final ListIterator<LayoutItem> relayout = children.listIterator();
            rel = null;
            while (relayout.hasNext()) {
                item = (LayoutItem) relayout.next();
                item.setStart(offset);
                if (item.isLine()) {
                    final ParagraphLayout line = item.asLine();
                    Paragraph para = line.getParagraph();
                    if (para.hasOutlineLevel()) {
                        line.reset();
                        layoutParagraph(para, rel, doc, loader);
                    }
                }
                offset = item.getEnd3();
                rel = item;
            }
        }
        this.setEnd(doc.getTextEnd());
        final LayoutItem last = ArrayUtils.last(children);
        // The pixel cursor and the offset end at the bottom of the last child.
        this.setCursor(last.getEnd3());
        offset = this.getCursor();
        if (this.pinned) {
            onLayoutChanged();
        }
    }

    public synchronized void refreshLayout(ContentSource doc,
            ImageLoader loader) throws InterruptedException {
        // Nothing happens unless the node is dirty; ensureLayout then rebuilds from scratch.
        if (isDirty()) {
            ensureLayout(doc, loader);
        }
    }

    public synchronized void ensureLayout(ContentSource content,
            ImageLoader loader) throws InterruptedException {
        // Without a width no lines can be laid out, so the existing children are left as they are.
        if (!isMinLengthSet()) {
            return;
        }
        this.clearChildren();
        // Only the top-level node takes its end from the document; nested nodes keep the end they
        // were given.
        if (getDepth() == 0) {
            this.setEnd(content.getTextEnd());
        }
        int cursor = getStart();
        while (cursor < getEnd()) {
            this.checkCancelled();
            LayoutItem item = reflowFrom(cursor, content, loader);
            // Each reflowFrom call appends the next block, and the cursor moves to that block's
            // character end.
            cursor = item.getEnd();
        }
    }

    private void checkCancelled() throws InterruptedException {
        final int depth = this.getDepth();
        // Only the top-level node checks for interruption. The partial layout is dropped before
        // throwing, so no half-built child list is left behind, and isInterrupted leaves the
        // thread's interrupt flag set.
        if (depth > 0)
            return;
        final Thread ct = Thread.currentThread();
        if (ct.isInterrupted()) {
            this.clearChildren();
            throw new InterruptedException("cancelled");
        }
    }

    public synchronized LayoutItem reflowFrom(int index, ContentSource doc,
            ImageLoader loader) throws InterruptedException {
        // Returns null until a width is set.
        if (!isMinLengthSet()) {
            return null;
        }
        if (isDirty()) {
            // Clearing the children of a dirty node makes the laying out below start again at
            // getStart().
            clearChildren();
        }
        checkCancelled();
        int cursor = getStart();
        LayoutItem item = ArrayUtils.last(children);
        if (item != null) {
            cursor = item.getEnd();
        }
        checkCancelled();
        // Any blocks missing between the current end and index are laid out first through
        // recursive calls, each of which appends one block. Example: children end at 50 and index
        // is 80, so the blocks from 50 onward are appended until the cursor reaches 80.
        while (cursor < index) {
            LayoutItem next = reflowFrom(cursor, doc, loader);
            item = next;
            cursor = next.getEnd();
        }
        checkCancelled();
        final int depth = this.getDepth();
        int length = doc.getCharLength(index);
        if (length > depth) {
            final Table table = doc.createTable(index, depth + 1);
            item = layoutEntry(table, item, doc, loader);
        } else {
            Paragraph para = doc.getParagraph(index);
            item = layoutParagraph(para, item, doc, loader);
        }
        checkCancelled();
        // The new child is appended, and the cursor and offset move to its bottom, so the next
        // block stacks beneath it.
        children.add(item);
        this.setCursor(item.getEnd3());
        offset = this.getCursor();
        final int itemEnd = item.getEnd();
        // The node's range grows to cover a block that extends past its end.
        if (itemEnd > this.getEnd()) {
            this.setEnd(itemEnd);
        }
        this.setDirty(false);
        return item;
    }

    /**
     * Fills the paragraph's cached layout one line at a time. Characters are measured once and
     * then walked style run by style run. Each new line is split into segments by
     * LayoutBuilder.layoutLine, and text fills a segment up to the last break opportunity that
     * fits. Failing that, it fills up to the last character that fits, and failing that, it takes
     * one character.
     */
    private ParagraphLayout layoutParagraph(Paragraph paragraph,
            LayoutItem previous, ContentSource doc, ImageLoader loader) {
        final ArrayList<ImageBlock> overlayTarget = new ArrayList<ImageBlock>();
        final int start = paragraph.getStart();
        final int end = paragraph.getEnd();
        final int maxWidth = getMinLength();
        final ParagraphLayout cache = paragraph.getLayoutCache();
        // The cache is reused, so it is reset and placed at the current pixel offset before any
        // line is added.
        cache.reset();
        cache.setStart(offset);
        boolean first = true;
        final CharMetrics metrics = new CharMetrics();
        // Every metrics array is indexed by the character position minus the paragraph start.
        metrics.measure(doc, loader, start, end);
        final char[] chars = metrics.getChars();
        final float[] widths = metrics.getWidths();
        final boolean[] breakAfter = metrics.getBreakAfter();
        final boolean[] breakBefore = metrics.getBreakBefore();
        final TextStyle[] charStyles = metrics.getRuns();
        final TextMetrics[] styles = metrics.getStyles();

        int segmentWidth = 0;
        int heightLimit = 0;
        int position = 0;
        float charWidth = 0;
        // Metrics up to the last break opportunity, and up to the last
        // character that still fits.
        TextMetrics breakMetrics = null;
        TextMetrics fitMetrics = null;
        TextLine line = null;
        Iterator<LineSegment> segments = null;
        LineSegment segment = null;
        TextMetrics metricMax = null;
        TextMetrics lineMetrics = null;
        int fitEnd = start;
        int breakEnd = start;
        int lineStart = start;
        int nextIndex;
        for (int n = start; n < end; n = nextIndex) {
            final TextStyle charStyle = charStyles[n - start];
            // Each pass of the outer loop handles the part of one style run that lies inside the
            // paragraph.
            final int rangeEnd = Math.min(end, charStyle.getEnd());
            int measureIndex = n;
            while (true) {
                if (measureIndex >= rangeEnd) {
                    nextIndex = rangeEnd;
                    break;
                }
                LineSegment next;
                if (segment == null) {
                    // Measure up to the next break opportunity.
                    int advanceNext = measureIndex + 1;
                    int total = 0;
                    int k = measureIndex;
                    while (k < end) {
                        total = (int) (total + widths[k - start]);
                        if (!breakAfter[k - start]) {
                            advanceNext = k + 1;
                            k = advanceNext;
                            continue;
                        }
                        if (k > measureIndex) {
                            total = (int) (total - widths[k - start]);
                        }
                        break;
                    }
                    int last = advanceNext - 1;
                    // Drops trailing characters until the run fits maxWidth, but always keeps at
                    // least the first character.
                    for (; last > measureIndex && total > maxWidth; total = (int) (total - widths[last-- - start])) {
                        advanceNext--;
                    }
                    metricMax = styles[measureIndex - start];
                    for (int i = measureIndex + 1; i < advanceNext; ++i) {
                        metricMax.add(styles[i - start]);
                    }
                    // Find a segment of the current line wide enough.
                    do {
                        if (segments == null || !segments.hasNext()) {
                            next = segment;
                            break;
                        }
                        next = segments.next();
                    } while (next.getEnd2() < total);
                    if (next == null) {
                        // Start a new line.
                        if (line != null) {
                            cache.addLine(line, lineMetrics);
                            position = cache.getPosition();
                        }
                        int spaceBefore = 0;
                        int spaceAfter = paragraph.getSpaceAfterPx();
                        int firstIndent = 0;
                        // Only the first line gets the first-line indent, the list prefix width
                        // and the spacing collapse. It also gets space-after 0, while later lines
                        // get the paragraph's space-after.
                        if (first) {
                            first = false;
                            firstIndent = paragraph.getFirstLineIndentPx();
                            if (paragraph.hasOutlineLevel()) {
                                // The counter must see paragraphs in document order for the list
                                // prefix numbers to be right.
                                counter.update(paragraph);
                                final int[] config = counter.getCounts(paragraph.getOutlineLevel());
                                cache.setTabStops(config);
                                final String prefix = doc.getTextAt(start,
                                        config);
                                paragraph.getCharStyle().applyToPaint(doc, measurePaint);
                                metricMax.add(TextMetrics.measure(measurePaint));
                                // Add additional offset to the
                                // left indentation to account for
                                // the list header.
                                firstIndent += CharMetrics
                                        .snapToGrid(measurePaint.measureText(prefix));
                            }
                            spaceAfter = 0;
                            if (previous != null) {
                                final int previousSpace = previous.getSpacingAfter();
                                spaceBefore = paragraph.getSpaceBeforePx();
                                // The gap between paragraphs becomes the larger of the two
                                // spacings. Example: previous space-after 12 and space-before 20
                                // pull the offset back by 12, leaving a gap of 20. A space-before
                                // of 8 is dropped, leaving a gap of 12.
                                if (spaceBefore > previousSpace) {
                                    // Collapse the previous spacing into
                                    // this paragraph's spacing.
                                    previous.setLineCount(0);
                                    offset -= previousSpace;
                                    cache.setStart(offset);
                                } else {
                                    spaceBefore = 0;
                                }
                            }
                        }
                        final int left = paragraph.getLeftIndentPx();
                        int right = maxWidth - paragraph.getRightIndentPx();
                        // Keeps the line at least one pixel wide even when the indents overlap.
                        if (left >= right) {
                            right = left + 1;
                        }
                        line = LayoutBuilder.layoutLine(start, left, position,
                                right, total + firstIndent,
                                TextLine.measureLine(metricMax, paragraph, null),
                                spaceBefore, spaceAfter, overlayTarget);
                        segments = line.getSegments().iterator();
                        next = segments.next();
                        // Shift the first segment by the first-line indent.
                        next.setX(next.getStart2() + firstIndent);
                        next.setMaxWidth(next.getEnd2() - firstIndent);
                    }
                    // Width and height limits of the segment now being filled.
                    segmentWidth = next.getEnd2();
                    heightLimit = line.getHeight();
                } else {
                    next = segment;
                }
                final char drawing = chars[measureIndex - start];
                boolean makeBreak = false;
                // A newline adds no width, struck-through text forces a break, and a tab snaps the
                // accumulated width to the grid.
                if (drawing != '\n') {
                    if (charStyle.hasStrikethrough()) {
                        makeBreak = true;
                    } else if (drawing == '\t') {
                        charWidth = CharMetrics.snapToGrid(charWidth);
                    } else {
                        charWidth += widths[measureIndex - start];
                    }
                }
                final boolean lastChar = !segments.hasNext()
                        && breakBefore[measureIndex - start];
                metricMax.add(styles[measureIndex - start]);
                // A character that would make the line taller than the line's height forces a
                // break.
                final float lineHeight = TextLine.measureLine(metricMax, paragraph, null);
                if (lineHeight > heightLimit) {
                    makeBreak = true;
                }
                // When the character fits, it becomes the last fitting point. If a break is
                // allowed after it, it also becomes the break point and text resumes after it.
                // Otherwise the resume point stays at the last break.
                if (charWidth <= segmentWidth && lineHeight <= heightLimit
                        || lastChar) {
                    fitEnd = measureIndex + 1;
                    fitMetrics = metricMax.copy();
                    if (breakAfter[measureIndex - start]) {
                        breakMetrics = fitMetrics.copy();
                        nextIndex = measureIndex + 1;
                    } else {
                        nextIndex = breakEnd;
                    }
                } else {
                    nextIndex = breakEnd;
                }
                if (charWidth > segmentWidth || makeBreak) {
                    // Close the segment at the best available break.
                    if (nextIndex != lineStart) {
                        lineMetrics = breakMetrics.copy();
                    } else if (fitEnd != lineStart) {
                        lineMetrics = fitMetrics.copy();
                        nextIndex = fitEnd;
                    } else {
                        nextIndex = lineStart + 1;
                        lineMetrics = metricMax.copy();
                    }
                    next.setRange(lineStart, nextIndex);
                    // A forced break ends the whole line; otherwise filling goes on with the
                    // line's next segment.
                    if (makeBreak) {
                        cache.addLine(line, lineMetrics);
                        position = cache.getPosition();
                        line = null;
                        segments = null;
                    }
                    segment = null;
                    // Set one before nextIndex because measureIndex is incremented below, so
                    // scanning resumes exactly at nextIndex.
                    measureIndex = nextIndex - 1;
                    fitMetrics = null;
                    breakMetrics = null;
                    // When the break falls in an earlier style run, the inner loop is left and the
                    // outer loop restarts at nextIndex with that run's style.
                    if (nextIndex < n) {
                        // The break lies in an earlier style run.
                        fitEnd = nextIndex;
                        charWidth = 0;
                        breakEnd = nextIndex;
                        lineStart = nextIndex;
                        break;
                    }
                    charWidth = 0;
                    lineStart = nextIndex;
                    fitEnd = nextIndex;
                    next = null;
                    fitMetrics = null;
                }
                measureIndex++;
                // breakEnd remembers the last resume point, and segment keeps the segment now
                // being filled.
                breakEnd = nextIndex;
                segment = next;
            }
        }
        // Text left after the last break goes into the current segment, and that line is
        // committed.
        if (end != lineStart) {
            lineMetrics = metricMax.copy();
            segment.setRange(lineStart, end);
            cache.addLine(line, lineMetrics);
            cache.getPosition();
            line = null;
        }
        TextLine trailer = cache.getLastLine();
        // A paragraph with no committed line gets the current line, so there is always a last line
        // to mark.
        if (trailer == null) {
            cache.addLine(line, lineMetrics);
            cache.getPosition();
            trailer = cache.getLastLine();
        }
        // The last line is marked trailing and given the paragraph's space-after as its height.
        trailer.setTrailing(true);
        trailer.setLineHeight(paragraph.getSpaceAfterPx());
        // Final layout of the lines uses the same arrays that were measured above.
        cache.layoutLines(chars, widths, breakAfter, breakBefore, charStyles);
        if (pinned) {
            cache.onLayoutChanged();
        }
        return cache;
    }

    private BoxItem layoutEntry(Table table, LayoutItem previous,
            ContentSource doc, ImageLoader loader) {
        // The table's layout helper is reused, reset and placed at the current pixel offset.
        final BoxItem child = table.getLayoutHelper();
        child.reset();
        child.setStart(offset);
        // A table without grid columns is laid out to this node's width.
        if (!table.hasGridColumns()) {
            child.setMinLength(getMinLength());
        }
        child.layout(doc, loader);
        // Adds a box the size of the laid-out table. It passes 5 instead of 0 when the table
        // follows another block.
        child.addChild(LayoutBuilder.layoutBox(0, child.getOffset(), child
                .getHeight(),
                previous != null ? 5 : 0,
                0));
        child.finish();
        if (pinned) {
            child.onLayoutChanged();
        }
        return child;
    }

    @Override
    protected final LayoutItem findNodeByIndex(int index) {
        // The position from LayoutIndex.Search.findIndex is used as a child index as-is;
        // ArrayList.get throws if it is out of range.
        final int begin = LayoutIndex.Search.findIndex(index, children);
        return children.get(begin);
    }

    @Override
    public final List<LayoutItem> findNodes(TextRange sel) {
        final List<LayoutItem> items = new ArrayList<LayoutItem>();
        boolean charFound = false;
        // Children are in document order, so the overlapping ones are contiguous and the scan
        // stops at the first miss after a match. The result is an empty list when nothing
        // overlaps.
        for (LayoutItem n : children) {
            if (n.overlaps(sel)) {
                items.add(n);
                charFound = true;
            } else if (charFound) {
                break;
            }
        }
        return items;
    }

    @Override
    protected final LayoutItem findNodeAt(int index) {
        // Linear scan that returns the first child containing the position, or null when there is
        // none.
        for (LayoutItem t : children) {
            if (t.containsPosition(index))
                return t;
        }
        return null;
    }

    @Override
    public synchronized int measureHeight(int remainingHeight, int index,
            ContentSource content, ImageLoader loader) {
        LayoutItem element = this.findNodeByIndex(index);
        if (pinned)
            element.layoutContent(content, loader);
        // The child measures with index made relative to its pixel start (getStart3).
        int height = element.measure(remainingHeight,
                index - element.getStart3(), content, loader);
        if (pinned) {
            element.onLayoutChanged();
        }
        return height;
    }

    public synchronized void getRectAt(int index, Rect out, ContentSource doc,
            ImageLoader loader) {
        // The index is clamped into this node's range before the lookup.
        index = clamp(index);
        LayoutItem item = findNodeAt(index);
        if (pinned)
            item.layoutContent(doc, loader);
        item.draw(index, out, doc, loader);
        if (pinned) {
            item.onLayoutChanged();
        }
        // Reposition rect to scrollable parent.
        out.offset(0, item.getStart3());
    }

    public synchronized void getRects(TextRange sel,
            List<Rect> rects, ContentSource doc, ImageLoader loader) {
        // Any earlier contents of rects are discarded; each overlapping child then appends its
        // highlight rects in document order.
        rects.clear();
        for (LayoutItem node : this.findNodes(sel)) {
            if (this.pinned)
                node.layoutContent(doc, loader);
            node.highlight(sel, rects, doc, loader);
            if (this.pinned) {
                node.onLayoutChanged();
            }
        }
    }
}
