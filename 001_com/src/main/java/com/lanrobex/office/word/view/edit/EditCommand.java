/*
 * Base type for editor commands. Subclasses decide in canExecute whether they apply to a block,
 * change the document in execute, and reverse the change in undo. serialize and deserialize turn
 * their state into one line of text for the command log. Static factories build each concrete
 * command, sometimes under names that differ from the class they return. Each command carries a
 * kind code and a Snapshot of the affected range, and by default redo reruns execute.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.entity.FlipInfo;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.ParagraphState;

import java.io.File;

/**
 * 编辑命令. <br>
 * You need to inherit this class to implement editor commands.
 */
public abstract class EditCommand {

    /**
     * Zero until a subclass calls setKind; DeleteRangeCommand and ParagraphRangeCommand set 14
     * when they refuse a range.
     */
    private int kind;
    /**
     * Null until a subclass's execute or undo sets it; DelegatingCommand copies its delegate's
     * value.
     */
    private Snapshot snapshot;

    /**
     * The three ints are final and filled by position. DeleteRangeCommand passes start, removed
     * length and inserted length, and the shape commands pass their position with 1 and 1. Only
     * the next link and the merged flag can change, through setters that return this for chaining.
     */
    public static class Snapshot {
        /**
         * The start offset.
         */
        public final int start;
        /**
         * Receives the second constructor argument, which the commands here fill with a length; a
         * delete from 5 to 8 stores 3.
         */
        public final int end;
        public final int length;
        private Snapshot next = null;

        Snapshot(int start, int end, int length) {
            this.start = start;
            this.end = end;
            this.length = length;
        }

        /**
         * Links snapshots into a singly linked chain.
         */
        public Snapshot setNext(Snapshot next) {
            this.next = next;
            return this;
        }

        public Snapshot getNext() {
            return next;
        }

        private boolean merged = false;

        public boolean isMerged() {
            return merged;
        }

        public Snapshot setMerged(boolean merged) {
            this.merged = merged;
            return this;
        }

    }

    /**
     * Some constructors, such as those of DeleteRangeCommand, ParagraphRangeCommand and
     * BookmarkCommand, are package-private, so code outside this package builds those commands
     * here. Several factory names differ from the class they return; for example, createTextInsert
     * builds FieldEdit.
     */
    public static EditCommand createFormatted(int kind, String text, FontFormatSet propertySet) {
        return new InsertTextCommand(kind, text, propertySet);
    }

    public static EditCommand createTextInsert(int kind, String text) {
        return new FieldEdit(kind, text);
    }

    public static EditCommand createDelete(int start, int end) {
        return new DeleteRangeCommand(start, end);
    }

    public static EditCommand createInsert(int kind, int targetOffset) {
        return new ParagraphIndent(kind, targetOffset);
    }

    public static EditCommand createFormattedRange(int start, int end, FontFormatSet formatSet) {
        return new FontFormat(start, end, formatSet);
    }

    public static EditCommand createParagraphRange(int start, int end, boolean resetStyle) {
        return new ParagraphRangeCommand(start, end, resetStyle);
    }

    public static EditCommand createCellRange(int start, int end, ParagraphState state) {
        return new ElementFormat(start, end, state);
    }

    public static EditCommand createStringInsert(int start, int end, String bookmarkName) {
        return new BookmarkInsert(start, end, bookmarkName);
    }

    public static EditCommand createBookmark(String sectionBookmarkName) {
        return new BookmarkCommand(sectionBookmarkName);
    }

    public static EditCommand createFileImport(int kind, File file, String path) {
        return new ImageInsert(kind, file, path);
    }

    public static EditCommand createReplace(int kind, String escaped, String replacement) {
        return new TextInsert(kind, escaped, replacement);
    }

    public static EditCommand createObjectState(PersistentUndoModel undoModel, int groupShapeId) {
        return new CopyTextCommand(undoModel, groupShapeId);
    }

    public static EditCommand createNodeUpdate(RunProperties shape, int start, int end) {
        return new ShapeInsert(shape, start, end);
    }

    /**
     * Builds ShapeWidthCommand, passing start and end widened to long as the new left and right
     * values.
     */
    public static EditCommand createShapeMove(RunProperties shape, int start, int end) {
        return new ShapeWidthCommand(shape, start, end);
    }

    /**
     * Builds DelegatingCommand, which picks ShapeWidthCommand, ShapeInsert or NoOpCommand from the
     * shape's flags.
     */
    public static EditCommand createShapeResize(RunProperties shape, int start, int end) {
        return new DelegatingCommand(shape, start, end);
    }

    public static EditCommand createShapeFlip(RunProperties shape, int start, int end) {
        return new ImageMoveCommand(shape, start, end);
    }

    public static EditCommand createGeometry(int kind, String shapeName, Geometry geometry) {
        return new InsertShapeCommand(kind, shapeName, geometry);
    }

    public static EditCommand createShapeOffset(RunProperties runProperties, int x, int y) {
        return new GeometryMoveCommand(runProperties, x, y);
    }

    /**
     * The float is an increment added to the shape's current rotation when execute runs, not an
     * absolute angle.
     */
    public static EditCommand createRotation(RunProperties shape, float deltaRotation) {
        return new ShapeRotateCommand(shape, deltaRotation);
    }

    public static EditCommand createFlip(RunProperties shape, FlipInfo flipInfo, long x, long y) {
        return new ShapeFlip(shape, flipInfo, x, y);
    }

    /**
     * get edit kind identification.
     *
     * @return return edit operation identification.
     */
    public final int getKind() {
        return kind;
    }

    /**
     * Delegates to canExecute; it is not final, so a subclass can add checks here without touching
     * canExecute.
     */
    public boolean canApply(LayoutContext context, Block target) {
        return canExecute(context, target);
    }

    /**
     * Return true/false, showing the command can be applied or not. If the command cannot be applied, you can read the
     * 'getKind()' value to determine the reason.
     *
     * @return true/false
     */
    public abstract boolean canExecute(LayoutContext context, Block target);

    /**
     * Apply the command to target. You MUST have at least one 'beginCommand():endCommand()' pair here.
     */
    public abstract void execute(LayoutContext context);

    /**
     * Reverse the command for having been executed.
     */
    public abstract void undo(LayoutContext context);

    /**
     * Redo the command; by default it is executed again.
     */
    public void redo(LayoutContext context) {
        // Reruns execute, which re-reads current values such as the old shape state before
        // changing it again.
        execute(context);
    }

    /**
     * Return the range snapshot set by the last execute or undo.
     */
    public final Snapshot getSnapshot() {
        return snapshot;
    }

    /**
     * Return whether the command is mergeable.
     */
    public boolean isMergeable() {
        return true;
    }

    /**
     * DeleteRangeCommand keeps true; BookmarkCommand, DelegatingCommand, ParagraphRangeCommand and
     * both shape commands return false.
     */
    public boolean isRecordable() {
        return true;
    }

    public boolean isSelectable() {
        return true;
    }

    /**
     * CommandWriter writes the result as one line and CommandReader hands that whole line back, so
     * it must contain no line break. The subclasses here begin it with version 1.
     */
    protected abstract String serialize();

    /**
     * Runs right after the no-argument constructor, so it must restore from the line alone every
     * field that execute needs.
     */
    protected abstract void deserialize(String s);

    protected final void setKind(int kind) {
        this.kind = kind;
    }

    protected final void setSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

}
