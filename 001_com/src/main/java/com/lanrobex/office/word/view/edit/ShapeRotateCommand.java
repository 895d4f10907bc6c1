/*
 * Turns a shape by a relative angle as one undoable step. execute reads the shape's current
 * rotation and adds the delta, sets the result on the shape, and adds a span property holding the
 * shape id to the one character at the shape's text position. undo sets the saved old angle back
 * directly and then replays the recorded undo. Only the position is serialized; the target run and
 * the delta exist only in memory.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.layout.Block;

import java.util.Scanner;

public class ShapeRotateCommand extends EditCommand {

	private CombinedUndoCommand undoCommand;
	/**
	 * Text offset of the shape's run, taken once at construction; canExecute and the span update
	 * both use it.
	 */
	private int position;
	private RunProperties target;
	private float oldRotation;
	private float newRotation;
	/**
	 * redo reruns execute, which re-reads the current angle first, so a redo after an undo reaches
	 * the same new angle.
	 */
	private float deltaRotation;

	public ShapeRotateCommand(RunProperties target, float rotation) {
		this.target = target;
		this.position = target.getStart();
		this.deltaRotation = rotation;
	}

	@Override
	public boolean canExecute(LayoutContext context, Block target) {
		// Requires a valid position and a target run flagged isRtl; the Block argument is not
		// used.
		return context.isValidPosition(this.position) && this.target != null
				&& this.target.isRtl();
	}

	@Override
	public void execute(LayoutContext context) {
		PersistentUndoModel undoModel = context.getDocument();
		undoModel.beginCommand();

		int shapeId = target.getGroupId();
		Shape shape = context.getDocument().getShape(shapeId);
		oldRotation = shape.getRotation();
		newRotation = oldRotation + deltaRotation;
		
		DebugLog.logFormatted(this, "execute", "oldRotate[%f],deltaRotate[%f],newRotate[%f]", oldRotation,deltaRotation,newRotation);
		applyRotation(context, shape);

		TextDocument document = context.getTextModel();
		SpanProperties fields = new SpanProperties();
		// Added between beginCommand and endCommand, so this span change is part of undoCommand.
		fields.putProperty(139, (IntProperty.of(shapeId)));
		document.addSpanProperties(position, 1, fields);

		undoCommand = undoModel.endCommand();
		// Update the state
		setSnapshot(new Snapshot(position, 1, 1));
	}

	private void applyRotation(LayoutContext context, Shape shape) {
		// Scales the float angle by 60000 and rounds to an int; for example, 1.5 becomes 90000.
		int degree = (int) Math.round((double) (newRotation * 60000.0F));
		DegreeProperty rotation = DegreeProperty.of2(degree);
		shape.setRotation(rotation);
	}

	@Override
	public void undo(LayoutContext context) {
		int shapeId = target.getGroupId();
		Shape shape = context.getDocument().getShape(shapeId);
		// Overwriting newRotation lets applyRotation restore the saved angle before undoCommand
		// replays the span change.
		newRotation = oldRotation;
		applyRotation(context, shape);
		undoCommand.undo();
		context.getDocument().decrementNesting();
		setSnapshot(new Snapshot(position, 1, 1));
	}

	@Override
	protected String serialize() {
		return String.format("%d %d", 1, position);
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int version = scanner.nextInt();
		if (version != 1) {
			throw new UnsupportedOperationException("unknown version: "
					+ version);
		}
		position = scanner.nextInt();
	}

	@Override
	public boolean isRecordable() {
		return false;
	}
}
