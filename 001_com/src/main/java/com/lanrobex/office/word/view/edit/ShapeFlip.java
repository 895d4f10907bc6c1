/*
 * Flips a shape horizontally or vertically as one undoable document command and records the
 * shape's group id on the character that anchors it. The shape is found by the group id of the
 * RunProperties source. execute saves the shape's width and height, sets the flip flags from the
 * FlipInfo type and writes the converted offset through setWidth or setLineWidth. applyFlip is
 * shared by execute and undo and reads the flippedHorizontally and flippedVertically fields, so
 * undo changes those fields before calling it.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.entity.FlipInfo;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class ShapeFlip extends EditCommand {
    private long horizontalOffset;
    private long verticalOffset;
    /**
     * originalLeft and originalTop hold the shape's width and height as read in execute; undo
     * copies them into the offset fields.
     */
    private long originalLeft;
    private long originalTop;
    /**
     * Both flags are set from the FlipInfo type in execute and cleared by undo; since only one
     * type is compared, at most one of them is true.
     */
    private boolean flippedHorizontally = false;
    private boolean flippedVertically = false;
    private RunProperties shapeSource;
    private int position;
    private CombinedUndoCommand undoCommand;
    private FlipInfo flip;

    public ShapeFlip(RunProperties shapeSource, FlipInfo flip, long horizontalOffset, long verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
        this.shapeSource = shapeSource;
        // The anchor position is taken from the source's start offset.
        this.position = shapeSource.getStart();
        this.flip = flip;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block block) {
        if (!context.isValidPosition(position)) {
            return false;
        }

        if (this.shapeSource == null)
            return false;

        // Beyond a valid position and a non-null source, the command runs only when the source
        // reports isRtl.
        return shapeSource.isRtl();
    }

    @Override
    public void execute(LayoutContext context) {
        PersistentUndoModel document = context.getDocument();
        document.beginCommand();
        int groupId = shapeSource.getGroupId();
        Shape shape = context.getDocument().getShape(groupId);
        // The width and height are saved before applyFlip changes the shape.
        this.originalLeft = shape.getWidth();
        this.originalTop = shape.getHeight();
        // Exactly one flag is true for a horizontal or vertical type; any other type leaves both
        // false, and applyFlip then writes false to both flip flags and skips both offset
        // branches.
        this.flippedHorizontally = flip.getFlipType() == FlipInfo.FlipType.HORIZONTAL_FLIP;
        this.flippedVertically = flip.getFlipType() == FlipInfo.FlipType.VERTICAL_FLIP;
        applyFlip(context, shape);
        TextDocument textDocument = context.getTextModel();
        SpanProperties p = new SpanProperties();
        // The group id goes on the single anchor character at position, inside the same command,
        // so replaying the undo command takes it back out.
        p.putProperty(139, IntProperty.of(groupId));
        textDocument.addSpanProperties(position, 1, p);
        undoCommand = document.endCommand();
        setSnapshot(new EditCommand.Snapshot(position, 1, 1));
    }

    private void applyFlip(LayoutContext context, Shape shape) {
        WidthProperty shapeLeft = shape.getTransform().getOffsetX();
        WidthProperty shapeTop = shape.getTransform().getOffsetY();

        // A shape already flipped on an axis that is being flipped again gets false, so flipping
        // twice toggles back; in every other case the flag takes the requested value, and
        // setOption follows the same rule for the vertical axis.
        shape.setFlag(shape.isHorizontalFlip() && flippedHorizontally ? BooleanProperty.valueOf(false) : BooleanProperty.valueOf(flippedHorizontally));
        shape.setOption(shape.isVerticalFlip() && flippedVertically ? BooleanProperty.valueOf(false) : BooleanProperty.valueOf(flippedVertically));

        // A horizontal flip takes precedence; the offset is converted into the unit type of the
        // transform's current offset before it is stored.
        if (flippedHorizontally) {
            shape.setWidth(WidthProperty.create(shapeLeft.getType(), UnitConverter.convertValue(shapeLeft.getType(), horizontalOffset)));
        } else if (flippedVertically) {
            shape.setLineWidth(WidthProperty.create(shapeTop.getType(), UnitConverter.convertValue(shapeTop.getType(), verticalOffset)));
        }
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
        int groupId = shapeSource.getGroupId();
        Shape shape = context.getDocument().getShape(groupId);
        // Once the flags are cleared, the applyFlip call below writes false to both flip flags and
        // skips both offset branches; the saved size stays in the offset field.
        if (this.flippedHorizontally) {
            this.flippedHorizontally = false;
            this.horizontalOffset = this.originalLeft;
        }
        if (this.flippedVertically) {
            this.flippedVertically = false;
            this.verticalOffset = this.originalTop;
        }

        applyFlip(context, shape);
        // This replays everything recorded between beginCommand and endCommand in execute, after
        // applyFlip has run.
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
        // Only position is serialized; the source, the flip and the offsets are not.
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
