/*
 * Renders a document inside an Android view. updatePage lays the document out on a page, records
 * paragraphs and page bounds into one Picture, gathers table drawables filled in by WordCanvas,
 * and caches line and table bounds for hit testing. onDraw replays that recording, draws each
 * table clipped and shifted by its own horizontal offset, then paints either the selection or the
 * caret. The caret is addressed by block, run and in-run offset, where -1 is before the run's
 * first character and k is after character k. updatePage must run before drawing or hit testing,
 * because onDraw and the lookups read what it builds.
 */
package com.lanrobex.edit.word.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.lanrobex.edit.word.rendering.entity.Block;
import com.lanrobex.edit.word.rendering.entity.Document;
import com.lanrobex.edit.word.rendering.entity.Paragraph;
import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.Table;

import java.util.ArrayList;

public abstract class AbstractWordView extends View {

    /**
     * Zoom step shared by every instance; 3 is the unzoomed step, and adjustAfterZoom turns the
     * distance from 3 into a factor.
     */
    protected static int mZoomIndex = 3;
    protected Document mDocument;
    protected WordPage mTopLevelPage = null;
    protected WordCaret mCaret = null;
    protected WordSelection mSelection = new WordSelection(this);
    protected InputConnection mInputConnection = null;
    protected Picture mTopLevelParagraphPicture = null;
    /**
     * Filled by WordCanvas during updatePage; the table bound and offset arrays are indexed in
     * step with this list.
     */
    protected ArrayList<PictureDrawable> mTopLevelTableDrawables = new ArrayList<PictureDrawable>();
    protected Rect[] mTopLevelTableBounds = null;
    /**
     * Horizontal scroll offset per table, reset to zero by each updatePage and clamped by
     * updateTopLevelTableOffset.
     */
    protected int[] mTopLevelTableOffsets = null;
    /**
     * Bounds of the page's line drawables in the same order as lineDrawables, read by inLines for
     * vertical hit testing.
     */
    protected Rect[] mLineDrawableBounds = null;
    protected int mWidth, mHeight;
    protected float mLastMotionX;
    protected float mLastMotionY;
    protected final int paintableWidth = WordConstants.VIEW_WIDTH - WordConstants.PAGE_MARGIN * 2;


    public boolean isEdited = false;

    public AbstractWordView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mCaret = new WordCaret(this);

    }


    public Document getDocument() {
        return mDocument;
    }

    public WordSelection getSelection() {
        return mSelection;
    }

    public WordCaret getCaret() {
        return mCaret;
    }

    public static int getZoomIndex() {
        return mZoomIndex;
    }

    public static void setZoomIndex(int zoomIndex) {
        mZoomIndex = zoomIndex;
    }

    /**
     * Multiplies DEFAULT_ZOOM_IN once per step above 3, or DEFAULT_ZOOM_OUT once per step below 3,
     * so index 5 gives DEFAULT_ZOOM_IN squared and index 3 gives 1.
     */
    public void adjustAfterZoom(WordPage mPage) {
        double myZoom = 1.000;

        // 如果比初始值大
        int count = mZoomIndex;
        while (count > 3) {
            myZoom *= WordConstants.DEFAULT_ZOOM_IN;
            count--;
        }

        // 如果比初始值小
        count = mZoomIndex;
        while (count < 3) {
            myZoom *= WordConstants.DEFAULT_ZOOM_OUT;
            count++;
        }

        Log.e("zoom","--"+myZoom+"--");

        // The shared static maximum is scaled in place, so each call starts from the value the
        // previous call left.
        Table.maxTableWidth = (int) (Table.maxTableWidth * myZoom);

        mPage.adjustAfterZoom(myZoom);
    }

    /**
     * Gesture zoom applied as a canvas scale around (centerX, centerY); a factor of zero or less
     * skips both the scale and the size update in onDraw.
     */
    private float zoomingFactor = 1.0f;
    private float centerX = 0.0f;
    private float centerY = 0.0f;

    public void setZoomingFactor(float zoomingFactor, float centerX, float centerY) {
        this.zoomingFactor = zoomingFactor;
        this.centerX = centerX;
        this.centerY = centerY;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (zoomingFactor > 0.0f) {
            canvas.scale(zoomingFactor, zoomingFactor, centerX, centerY);
            if (mTopLevelPage != null) {
                int measuredWidth = (int) (zoomingFactor * (mTopLevelPage.getPaintableWidth() + WordConstants.PAGE_MARGIN));
                // Height is the page height plus half a view height, but at least one view height,
                // times the zoom; both sizes are then floored at the unzoomed view size.
                int measuredHeight = (int) (zoomingFactor * (WordConstants.VIEW_HEIGHT > mTopLevelPage.getHeight() + WordConstants.VIEW_HEIGHT / 2 ? WordConstants.VIEW_HEIGHT : mTopLevelPage.getHeight() + WordConstants.VIEW_HEIGHT / 2));

                mWidth = measuredWidth < WordConstants.VIEW_WIDTH ? WordConstants.VIEW_WIDTH : measuredWidth;
                mHeight = measuredHeight < WordConstants.VIEW_HEIGHT ? WordConstants.VIEW_HEIGHT : measuredHeight;
            }
        }

        if (mTopLevelParagraphPicture != null) {
            mTopLevelParagraphPicture.draw(canvas);
        }

        if (mTopLevelTableDrawables.size() > 0) {
            int size = mTopLevelTableDrawables.size();
            for (int i = 0; i < size; i++) {
                PictureDrawable tableDrawable = mTopLevelTableDrawables.get(i);
                // Copying keeps the one-pixel widening of the clip off the drawable's own bounds.
                Rect bounds = new Rect(tableDrawable.getBounds());
                bounds.left--;    // 裁剪区域向左多留一个像素
                canvas.save();
                canvas.clipRect(bounds);
                // Shifting left by the offset scrolls the table sideways while the clip hides what
                // falls outside its slot; an offset of 40 shows it from its 40th pixel.
                canvas.translate(-mTopLevelTableOffsets[i], 0);

                canvas.drawPicture(tableDrawable.getPicture());
                canvas.restore();
            }
        }

        if (mSelection.isSelecting()) {
            if (mSelection.isSelecting()) {
                try {
                    mSelection.draw(canvas);
                } catch (Exception ex) {
                    // A failing selection draw is logged and the selection dropped, so the caret
                    // is drawn instead on later frames.
                    Log.e("", "", ex);
                    mSelection.clearSelection();
                }
            }
        } else {
            // A caret with no location is placed at the start once the page has a line, resuming
            // its blink first if paused.
            if (mCaret.isNull()) {
                if (mTopLevelPage.lineDrawables.size() > 0) {
                    if (mCaret.isPaused()) {
                        mCaret.resumeBlink();
                    }
                    mCaret.putAtInitialPosition();
                }
            }


            if (mCaret.isDirty()) {
                mCaret.resumeBlink();
            }
            mCaret.draw(canvas);
        }

        // Layout is requested after every draw so onMeasure picks up the sizes just recomputed
        // under the zoom.
        requestLayout();
    }

    /**
     * Passing false lays out the current mDocument again, so it must already be set; true first
     * fetches a new one from the subclass.
     */
    public void updatePage(boolean regenerateDocument) {

        if (regenerateDocument) {
            mDocument = getDomInputDocument();
        }

        mTopLevelParagraphPicture = new Picture();
        mTopLevelTableDrawables.clear();
        mTopLevelTableBounds = null;
        mTopLevelTableOffsets = null;
        if (mTopLevelPage != null) {
            mTopLevelPage.lineDrawables.clear();
            mLineDrawableBounds = null;
        }

        WordCanvas wordCanvas = new WordCanvas(mTopLevelParagraphPicture, mTopLevelTableDrawables);

        int viewPageWidth = WordConstants.VIEW_WIDTH;
        mTopLevelPage = new WordPage(mDocument, viewPageWidth);
        wordCanvas.drawPage(mTopLevelPage);

        wordCanvas.setCurrentX(0);
        wordCanvas.setCurrentY(0);
        wordCanvas.drawPageBounds(mTopLevelPage);

        mTopLevelParagraphPicture.endRecording();

        ArrayList<LineDrawable> lineDrawables = mTopLevelPage.lineDrawables;
        mLineDrawableBounds = new Rect[lineDrawables.size()];
        for (int i = 0; i < lineDrawables.size(); i++) {
            mLineDrawableBounds[i] = lineDrawables.get(i).getBounds();
        }

        mTopLevelTableBounds = new Rect[mTopLevelTableDrawables.size()];
        // A new int array holds zeros, so every table shows unscrolled after a relayout.
        mTopLevelTableOffsets = new int[mTopLevelTableDrawables.size()];
        for (int i = 0; i < mTopLevelTableDrawables.size(); i++) {
            mTopLevelTableBounds[i] = mTopLevelTableDrawables.get(i).getBounds();
        }

        mWidth = mTopLevelPage.getPaintableWidth() + WordConstants.PAGE_MARGIN * 2;

        mHeight = (WordConstants.VIEW_HEIGHT > mTopLevelPage.getHeight() + WordConstants.VIEW_HEIGHT / 2 ? WordConstants.VIEW_HEIGHT : mTopLevelPage.getHeight() + WordConstants.VIEW_HEIGHT / 2);
        requestLayout();
        requestFocus();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = resolveSize(mWidth, widthMeasureSpec);
        int measuredHeight = resolveSize(mHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Returns the first line whose bounds cover y, top and bottom inclusive, or -1.
     */
    protected int inLines(float y) {
        Rect[] rects = mLineDrawableBounds;
        for (int i = 0; i < rects.length; i++) {
            if (rects[i].top <= y && rects[i].bottom >= y) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Offset -1 moves to after the last character on the previous line, if any; offset 0 moves to
     * -1 in the first run, else to after the preceding run's last character; otherwise the offset
     * drops by one. At offset 0 with a preceding run of length 3, the caret lands at offset 2 of
     * that run.
     */
    protected void moveToLeft(WordCaret caret) {
        LineDrawable lineDrawable = getTargetLine(caret);
        int blockIndex = caret.getBlockIndex();
        int runIndex = caret.getRunIndex();
        int inRunOffset = caret.getInRunOffset();

        if (inRunOffset == -1) {
            lineDrawable = mTopLevelPage.getPreviousLineDrawable(lineDrawable);
            if (lineDrawable != null) {
                ArrayList<InlineDrawable> inlineDrawables = lineDrawable.mDrawables;
                InlineDrawable last = inlineDrawables.get(inlineDrawables.size() - 1);
                Run run = last.getRun();
                blockIndex = run.getParentParagraph().getIndex();
                runIndex = run.getIndex();
                inRunOffset = run.getLength() - 1;
                caret.setLocation(blockIndex, runIndex, inRunOffset);
            }
        } else if (inRunOffset == 0) {
            if (runIndex == 0) {
                inRunOffset = -1;
                caret.setLocation(blockIndex, runIndex, inRunOffset);
            } else {
                Paragraph paragraph = (Paragraph) mTopLevelPage.getDocument().blockAt(blockIndex);
                Run run = paragraph.runAt(runIndex);
                Run preRun = run.getPreviousRun();
                runIndex = preRun.getIndex();
                inRunOffset = preRun.getLength() - 1;
                caret.setLocation(blockIndex, runIndex, inRunOffset);
            }
        } else {
            caret.setLocation(blockIndex, runIndex, inRunOffset - 1);
        }
    }

    /**
     * Reads the position from mCaret but writes to the given caret. Inside a run the offset grows
     * by one, so -1 becomes 0. After a run's last character the caret goes to offset 0 of the
     * subsequent run or, with none, to -1 on the next line's first run.
     */
    protected void moveToRight(WordCaret caret) {
        LineDrawable lineDrawable = getTargetLine(mCaret);
        int blockIndex = mCaret.getBlockIndex();
        int runIndex = mCaret.getRunIndex();
        int inRunOffset = mCaret.getInRunOffset();

        Paragraph paragraph = (Paragraph) mDocument.blockAt(blockIndex);
        Log.e("", "blockIndex[" + blockIndex + "], runIndex[" + runIndex + "], inRunIndex[" + inRunOffset + "]");

        if (paragraph.getRunCount() > 0 && paragraph.getRunCount() > runIndex) {
            Run run = paragraph.runAt(runIndex == -1 ? 0 : runIndex);
            if (inRunOffset == run.getLength() - 1) {
                Run postRun = run.getSubsequentRun();
                if (postRun != null) {
                    blockIndex = postRun.getParentParagraph().getIndex();
                    runIndex = postRun.getIndex();
                    caret.setLocation(blockIndex, runIndex, 0);
                } else { // 到该行最后一个字符
                    lineDrawable = mTopLevelPage.getNextLineDrawable(lineDrawable);
                    if (lineDrawable != null) {
                        ArrayList<InlineDrawable> inlineDrawables = lineDrawable.mDrawables;
                        if (inlineDrawables.size() > 0) {
                            Run lineHead = inlineDrawables.get(0).getRun();
                            caret.setLocation(lineHead.getParentParagraph().getIndex(), lineHead.getIndex(), -1);
                        }

                    }
                }
            } else {
                caret.setLocation(blockIndex, runIndex, inRunOffset + 1);
            }
        } else {
            int blockCount = mDocument.getBlockCount();
            // The loop leaves startBlockIndex one past the block it fetched last. From block 2,
            // with a table at 3 and a paragraph at 4, it stops at 5 and the caret goes to block 4.
            int startBlockIndex = blockIndex + 1;
            Block block = null;
            while (blockCount > startBlockIndex && !(block instanceof Paragraph)) {
                block = mDocument.blockAt(startBlockIndex);
                startBlockIndex++;
            }

            if (block instanceof Paragraph) {
                caret.setLocation(startBlockIndex - 1, 0, -1);
            }
        }
    }

    /**
     * getTargetLine must run first, since it stores the caret's offset from the line start, which
     * locateInLine then reads.
     */
    protected void locateToPreviousline(WordCaret caret) {
        LineDrawable lineDrawable = getTargetLine(caret);
        if (lineDrawable != null) {
            LineDrawable pre = mTopLevelPage.getPreviousLineDrawable(lineDrawable);
            if (pre != null) {
                locateInLine(pre, caret);
            }
        }
    }

    protected void locateToNextline(WordCaret caret) {
        LineDrawable lineDrawable = getTargetLine(caret);
        if (lineDrawable != null) {
            LineDrawable nextLinedrawable = mTopLevelPage.getNextLineDrawable(lineDrawable);
            if (nextLinedrawable != null) {
                locateInLine(nextLinedrawable, caret);
            }
        }
    }

    /**
     * Keeps the caret's offset from the line start when changing lines. Each drawable counts
     * endIndex - startIndex. For example, with drawables [0,5) and [0,4) and offset 6, the
     * first adds 5 and the second matches, so inRunOffset = 0 + 6 - 5 = 1. An offset beyond the
     * line lands at the end of the last drawable.
     */
    protected void locateInLine(LineDrawable lineDrawable, WordCaret caret) {
        int inlineOffset = caret.getInlineOffset();
        ArrayList<InlineDrawable> inlineDrawables = lineDrawable.mDrawables;
        InlineDrawable inlineDrawable = null;
        int tempInlineOffsets = 0;
        int size = inlineDrawables.size();
        if (inlineOffset != -1) {
            for (int i = 0; i < size; i++) {
                InlineDrawable temp = inlineDrawables.get(i);
                int temEnd = temp.endIndex;
                int temStart = temp.startIndex;
                if (temEnd - temStart - 1 + tempInlineOffsets >= inlineOffset) {
                    inlineDrawable = temp;
                    break;
                } else {
                    tempInlineOffsets += temEnd - temStart;
                }
            }
        } else {
            // With offset -1 and tempInlineOffsets 0, inRunOffset becomes startIndex - 1, which is
            // -1 for a drawable starting at 0.
            inlineDrawable = inlineDrawables.get(0);
        }
        int blockIndex, runIndex, inRunOffset;
        if (inlineDrawable == null && tempInlineOffsets <= inlineOffset && size > 0) {
            InlineDrawable temp = inlineDrawables.get(size - 1);
            Run run = temp.getRun();
            blockIndex = run.getParentParagraph().getIndex();
            runIndex = temp.getRunIndex();
            inRunOffset = temp.endIndex - 1;
        } else {
            Run run = inlineDrawable.getRun();
            blockIndex = run.getParentParagraph().getIndex();
            runIndex = inlineDrawable.getRunIndex();
            inRunOffset = inlineDrawable.startIndex + inlineOffset - tempInlineOffsets;
        }
        caret.setLocation(blockIndex, runIndex, inRunOffset);
    }

    /**
     * Checks only lines of the caret's block, and offset -1 matches the block's first line.
     * Otherwise it stores on the caret the summed lengths of earlier drawables plus the distance
     * into the matching one. With [0,5) for run 0 and [0,4) for run 1, run 1 at offset 2 stores 5
     * + 2 = 7. Returns null if nothing matches.
     */
    protected LineDrawable getTargetLine(WordCaret caret) {
        int blockIndex = caret.getBlockIndex();
        int runIndex = caret.getRunIndex();
        int inRunOffset = caret.getInRunOffset();

        ArrayList<LineDrawable> lineDrawables = mTopLevelPage.getLineDrawables();
        for (int i = 0; i < lineDrawables.size(); i++) {
            LineDrawable lineDrawable = lineDrawables.get(i);
            int inlineOffset = 0;
            if (lineDrawable.getBlockIndex() == blockIndex) {
                ArrayList<InlineDrawable> inlineDrawables = lineDrawable.mDrawables;
                if (inRunOffset == -1) {
                    caret.setInlineOffset(-1);
                    return lineDrawable;
                } else {
                    for (int m = 0; m < inlineDrawables.size(); m++) {
                        InlineDrawable inlineDrawable = inlineDrawables.get(m);
                        int inlineBlockIndex = inlineDrawable.getRun().getParentParagraph().getIndex();
                        int inlineRunIndex = inlineDrawable.getRunIndex();
                        if (inlineBlockIndex == blockIndex && inlineRunIndex == runIndex && inlineDrawable.startIndex <= inRunOffset && inlineDrawable.endIndex > inRunOffset) {
                            inlineOffset += inRunOffset - inlineDrawable.startIndex;
                            caret.setInlineOffset(inlineOffset);
                            return lineDrawable;
                        } else {
                            inlineOffset += inlineDrawable.endIndex - inlineDrawable.startIndex;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Skips tables no wider than the paintable width, since they have nothing to scroll; y is
     * matched inclusively on both ends.
     */
    protected int inTopLevelTables(float y) {
        Rect[] rects = mTopLevelTableBounds;
        if (rects.length > 0) {
            for (int i = 0; i < rects.length; i++) {
                if (rects[i].width() > paintableWidth && rects[i].top <= y && rects[i].bottom >= y) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Adds a fifth of the drag by integer division, clamped between 0 and how far the table
     * exceeds the paintable width. For a table 200 pixels too wide at offset 50, deltax 37 gives
     * 57, and deltax -400 clamps to 0.
     */
    protected void updateTopLevelTableOffset(int index, int deltax) {
        int width = mTopLevelTableBounds[index].width();
        int offsetThreshold = width - (WordConstants.VIEW_WIDTH - WordConstants.PAGE_MARGIN * 2);
        int currentOffset = mTopLevelTableOffsets[index];
        int newOffset = currentOffset + deltax / 5;
        if (newOffset < 0) {
            newOffset = 0;
        } else if (newOffset > offsetThreshold) {
            newOffset = offsetThreshold;
        }
        mTopLevelTableOffsets[index] = newOffset;
    }

    protected abstract Document getDomInputDocument();

    /**
     * Outlines each line's bounds in a one-pixel red stroke.
     */
    protected void drawDebuggingLineDrawables(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.RED);
        ArrayList<LineDrawable> lineDrawables = mTopLevelPage.lineDrawables;
        for (LineDrawable lineDrawable : lineDrawables) {
            canvas.drawRect(lineDrawable.getBounds(), paint);
        }
    }

}
