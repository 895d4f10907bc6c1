/*
 * Passes a width and height to a shape's setRange and records the shape's id and EMU size as span
 * properties on its one anchor character, in a single undoable command. canExecute requires a
 * valid position and a source that is non-null, dirty and has a range. execute calls setRange
 * before reading the id. undo replays the recorded command and publishes a one-for-one snapshot.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class ShapeInsert extends EditCommand {
    /**
     * execute passes width and height to setRange as given and runs them through pixelsToEmuScaled
     * for the stored SizeProperty.
     */
    private int width;
    private int height;
    private RunProperties shape;
    private int position;

    private CombinedUndoCommand undoCommand;

    public ShapeInsert(RunProperties shape, int width, int height) {
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.position = shape.getStart();
    }

    @Override
    public boolean canExecute(LayoutContext context, Block block) {
        if (!context.isValidPosition(position)) {
            return false;
        }

        if (this.shape == null)
            return false;
        // The command is refused unless the shape reports both isDirty and hasRange.
        if (shape == null || !shape.isDirty())
            return false;
        if (!shape.hasRange())
            return false;
        return true;
    }

    @Override
    public void execute(LayoutContext context) {
        PersistentUndoModel document = context.getDocument();
        TextDocument textDocument = context.getTextModel();
        document.beginCommand();
        // The id is read through getHighlightDefault only after setRange has been applied.
        shape.setRange(width, height);
        int shapeId = shape.getHighlightDefault();
        HashMapElementProperties p = new HashMapElementProperties();
        p.putProperty(121, IntProperty.of(shapeId));
        int x = UnitConverter.pixelsToEmuScaled(width);
        int y = UnitConverter.pixelsToEmuScaled(height);
        p.putProperty(122, new SizeProperty(x, y));
        // The properties cover the single character at position, which is the source's start
        // offset.
        textDocument.addSpanProperties(position, 1, p);
        undoCommand = document.endCommand();
        // Old and new length are both 1: the anchor character gets new properties but is not
        // inserted.
        setSnapshot(new EditCommand.Snapshot(position, 1, 1));
    }

    @Override
    public void redo(LayoutContext context) {
        PersistentUndoModel document = context.getDocument();
        TextDocument textDocument = context.getTextModel();
        document.beginCommand();
        textDocument.insertText(position, " ");
        undoCommand = document.endCommand();
        setSnapshot(new EditCommand.Snapshot(position, 1, 1));
    }

    @Override
    public void undo(LayoutContext context) {
        // This replays whichever command execute or redo last stored, since both overwrite
        // undoCommand.
        undoCommand.undo();
        context.getDocument().decrementNesting();
        setSnapshot(new EditCommand.Snapshot(position, 1, 1));
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    protected String serialize() {
        // Only position is written; the shape and its size are not serialized.
        return String.format("%d %d", 1, position);
    }

    @Override
    protected void deserialize(String text) {
        Scanner scanner = new Scanner(text);
        int version = scanner.nextInt();
        if (version != 1) {
            throw new UnsupportedOperationException("unknown version: "
                    + version);
        }
        position = scanner.nextInt();
    }
}
