/*
 * Sets two size values of a shape as one undoable step. execute saves the shape's current width
 * and height, then sets the new left value through setWidth and the new right value through
 * setLineWidth. Each value is converted into the unit type of the shape transform's existing width
 * or height property. execute also adds a span property holding the shape id at the shape's text
 * position. undo sets the saved pair back the same way and then replays the recorded undo. Only
 * the position is serialized.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class ShapeWidthCommand extends EditCommand {

	private CombinedUndoCommand undoCommand;
	/**
	 * Text offset of the shape's run, fixed at construction and used for validation and the span
	 * update.
	 */
	private int shapeIndex;
	private RunProperties target;
	
	/**
	 * Filled by execute from getWidth and getHeight; undo passes them back through applyWidths, so
	 * undo needs a prior execute.
	 */
	private long oldLeftWidth;
	private long oldRightWidth;
	/**
	 * Fixed at construction, so every redo applies the same pair again.
	 */
	private long newLeftWidth;
	private long newRightWidth;

	public ShapeWidthCommand(RunProperties target, long left, long right) {
		this.newLeftWidth = left;
		this.newRightWidth = right;
		this.target = target;
		this.shapeIndex = target.getStart();
	}

	@Override
	public boolean canExecute(LayoutContext context, Block target) {
		// Requires a valid position and a target run flagged isRtl; the Block argument is not
		// used.
		return context.isValidPosition(this.shapeIndex) && this.target != null
				&& this.target.isRtl();
	}

	private void applyWidths(LayoutContext context, Shape shape, long left, long right) {
		// Each new property keeps the type of the current one: convertValue turns the raw number
		// into that type before create builds the property.
		WidthProperty leftProperty = shape.getTransform().getWidth();
		WidthProperty rightProperty = shape.getTransform().getHeight();
		leftProperty = WidthProperty.create(leftProperty.getType(),
				UnitConverter.convertValue(leftProperty.getType(),
						left));
		rightProperty = WidthProperty.create(rightProperty.getType(),
				UnitConverter.convertValue(rightProperty.getType(),
						right));
		shape.setWidth(leftProperty);
		shape.setLineWidth(rightProperty);
	}

	@Override
	public void execute(LayoutContext context) {
		PersistentUndoModel undoModel = context.getDocument();
		undoModel.beginCommand();

		int shapeId = target.getGroupId();
		Shape shape = context.getDocument().getShape(shapeId);
		oldLeftWidth = shape.getWidth();
		oldRightWidth = shape.getHeight();
		applyWidths(context, shape, newLeftWidth, newRightWidth);
		
		TextDocument document = context.getTextModel();
		SpanProperties fields = new SpanProperties();
		// Added between beginCommand and endCommand, so this span change is part of undoCommand.
		fields.putProperty(139, (IntProperty.of(shapeId)));
		document.addSpanProperties(shapeIndex, 1, fields);

		undoCommand = undoModel.endCommand();
		// Update the state
		setSnapshot(new Snapshot(shapeIndex, 1, 1));
	}

	@Override
	public void redo(LayoutContext context) {
		// Runs execute again, which re-reads the current sizes as the old pair before applying the
		// new one.
		execute(context);
	}

	@Override
	public void undo(LayoutContext context) {
		int shapeId = target.getGroupId();
		Shape shape = context.getDocument().getShape(shapeId);
		// Restores through the same conversion as execute, then replays the recorded span change.
		applyWidths(context, shape, oldLeftWidth, oldRightWidth);
		undoCommand.undo();
		context.getDocument().decrementNesting();
		setSnapshot(new Snapshot(shapeIndex, 1, 1));
	}

	@Override
	protected String serialize() {
		// Only the position is written; deserialize restores nothing else.
		return String.format("%d %d", 1, shapeIndex);
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != 1) {
			throw new UnsupportedOperationException("unknown version: "
					+ version);
		}
		shapeIndex = scanner.nextInt();
	}

	@Override
	public boolean isRecordable() {
		return false;
	}
}
