/*
 * Inserts a new preset shape at a text position as one undoable edit. A one-character anchor is
 * written into the text model, a shape built from fixed style defaults is registered with the
 * document, and span property 139 on the anchor stores the shape's id. All of this runs between
 * beginCommand and endCommand, so the returned CombinedUndoCommand reverts the text and the shape
 * together. Undo replays that recorded command, so execute must run before undo.
 */
package com.lanrobex.office.word.view.edit;

import com.lanrobex.office.drawing.oliveart.shape.ShapeNames;
import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PresetShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.OutlinePainter;

import java.util.Scanner;

public class InsertShapeCommand extends EditCommand {
	private int position;
	private String shapeName;
	private Geometry geometry;

	/**
	 * Set only by execute, and undo calls it directly.
	 */
	private CombinedUndoCommand undoCommand;

	public InsertShapeCommand(int position, String shapeName,
			Geometry geometry) {
		this.position = position;
		this.shapeName = shapeName;
		this.geometry = geometry;
	}

	@Override
	public boolean canExecute(LayoutContext content, Block block) {
		return content.isValidPosition(position);
	}

	@Override
	public void execute(LayoutContext content) {
		PersistentUndoModel document = content.getDocument();
		TextDocument target = content.getTextModel();
		document.beginCommand();

		target.insertText(position, "\uE008");
		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		StringProperty shapeNameProp = new StringProperty(shapeName);
		builder.setName(shapeNameProp);

		// The code is looked up by the normalized name. When no code is found, the type falls back
		// to 0, but the preset geometry is still built from the raw shapeName in both branches.
		Short code = ShapeNames.getShapeCode(ShapeNames
				.normalizeName(shapeName));

		if (code != null) {
			builder.setType(IntProperty.of(code.shortValue()));
			builder.setPresetGeometry(new PresetGeometryProperty(shapeName));
		} else {
			builder.setType(IntProperty.of(0));
			builder.setPresetGeometry(new PresetGeometryProperty(shapeName));
		}

		// 形状大小
		WidthProperty width = new WidthProperty(
				2,
				(int) UnitConverter.convertValue(2, geometry.getWidth()));
		// Both sizes go through UnitConverter.convertValue(2, ...) and are cast to int, which
		// drops any fraction.
		WidthProperty height = new WidthProperty(
				2,
				(int) UnitConverter.convertValue(2, geometry.getHeight()));
		// The transform places the shape inline with the text, using the converted width and
		// height.
		TransformProperty transform = new TransformProperty.TransformPropertyBuilder()
				.setWidth(width).setHeight(height)
				.setAroundType(new EnumProperty<ShapeAroundType>(ShapeAroundType.Inline)).build();
		builder.setTransform(transform);

		// 边框
		LineProperty line = new LineProperty.Builder().setWidth(
				WidthProperty.create(3, 9525L))
				.setFill(new FillProperty.SolidFill(ColorPropertyExt.BLACK))
				.build();
		// The outline is a solid black line whose width comes from WidthProperty.create(3, 9525L).
		builder.setOutline(line);

		// 形状填充
		FillProperty fill = new FillProperty.SolidFill(
				ColorPropertyExt.fromArgb(OutlinePainter.FILL_COLOR));
		// The shape is filled solid with OutlinePainter.FILL_COLOR, converted from ARGB.
		builder.setFill(fill);

		PresetShapeProperty shapeProperties = builder.buildPresetShape();
		// addShape returns the id that key 139 then stores on the anchor. The anchor is inserted
		// before the shape is registered, and both happen inside the same command.
		int shapeId = document.addShape(new SingleShape(shapeProperties));
		SpanProperties shapeRunProperties = new SpanProperties();
		shapeRunProperties.putProperty(139, IntProperty.of(shapeId));
		target.addSpanProperties(position, 1, shapeRunProperties);
		undoCommand = document.endCommand();
		// Reports one character inserted at position, matching the single anchor. Undo reports the
		// reverse.
		setSnapshot(new Snapshot(position, 0, 1));
	}

	@Override
	public void undo(LayoutContext content) {
		undoCommand.undo();
		// After the recorded command reverts anchor and shape, the document's nesting level is
		// lowered.
		content.getDocument().decrementNesting();
		setSnapshot(new Snapshot(position, 1, 0));
	}

	@Override
	protected String serialize() {
		// Only version 1 and the position are written. shapeName and geometry are not part of the
		// string.
		return String.format("%d %d", 1, position);
	}

	@Override
	protected void deserialize(String s) {
		Scanner scanner = new Scanner(s);
		int ver = scanner.nextInt();
		if (ver == 1) {
			position = scanner.nextInt();
		} else {
			// Strings from any version other than 1 are rejected rather than read partly.
			throw new UnsupportedOperationException("unknown version: " + ver);
		}
	}
}
