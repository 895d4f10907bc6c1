package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.shape.ShapeNames;
import com.lanrobex.office.wio.convert.doc.model.ShapeAnchor;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PresetShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;

/**
 * Reads a floating shape of a Word binary file: its shape container (type, fill or picture, line,
 * rotation and flips from the option table) placed by the file shape address of its anchor
 * character.
 */
public class ShapeReader {

	/**
	 * Option table ids (MS-ODRAW): rotation, picture (its blip store entry), fill type and fill
	 * blip, fill colour, fill flags, line colour, width, flags.
	 */
	private static final int ROTATION = 4;
	private static final int PICTURE = 260;
	private static final int FILL_TYPE = 384;
	private static final int FILL_BLIP = 390;
	/** The fill type of a picture stretched over the shape. */
	private static final int PICTURE_FILL = 3;
	private static final int FILL_COLOR = 385;
	private static final int FILL_FLAGS = 447;
	private static final int LINE_COLOR = 448;
	private static final int LINE_WIDTH = 459;
	private static final int LINE_FLAGS = 511;
	private static final int GROUP_FLAG = 0x1;
	private static final int FLIP_H_FLAG = 0x40;
	private static final int FLIP_V_FLAG = 0x80;

	private final OliveArtContainer container;
	private final ShapeAnchor anchor;
	private final DocImporter importer;

	public ShapeReader(OliveArtContainer container, ShapeAnchor anchor, DocImporter importer) {
		this.container = container;
		this.anchor = anchor;
		this.importer = importer;
	}

	/**
	 * Returns the shape, or null for a group (groups are not read) or a container with no shape
	 * record.
	 */
	public Shape read() throws IOException {
		OliveArtSp sp = container.getSp();
		if (sp == null || sp.hasFlag(GROUP_FLAG)) {
			return null;
		}
		OliveArtOPT opt = container.getOpt();
		short type = sp.getShapeType();

		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));
		builder.setId(new StringProperty(String.valueOf(sp.getShapeId())));
		builder.setType(IntProperty.of(type));
		String typeName = ShapeNames.getShapeName(type);
		if (typeName != null) {
			builder.setName(new StringProperty(typeName));
			builder.setPresetGeometry(new PresetGeometryProperty(ShapeNames.presetName(typeName)));
		}

		TransformProperty.TransformPropertyBuilder transform = new TransformProperty.TransformPropertyBuilder()
				.setOffsetX(new WidthProperty(2, anchor.getLeft()))
				.setOffsetY(new WidthProperty(2, anchor.getTop()))
				.setWidth(new WidthProperty(2, anchor.getRight() - anchor.getLeft()))
				.setHeight(new WidthProperty(2, anchor.getBottom() - anchor.getTop()))
				.setHorizontalFlip(sp.hasFlag(FLIP_H_FLAG) ? BooleanProperty.TRUE : BooleanProperty.FALSE)
				.setVerticalFlip(sp.hasFlag(FLIP_V_FLAG) ? BooleanProperty.TRUE : BooleanProperty.FALSE)
				.setAroundType(new EnumProperty<ShapeAroundType>(aroundType(anchor.getWrapType())));
		OliveArtProperty rotation = opt == null ? null : opt.getProperty(ROTATION);
		if (rotation != null) {
			// 16.16 fixed degrees
			transform.setRotation(new DegreeProperty(rotation.getValue() / 65536 % 360));
		}
		builder.setTransform(transform.build());

		// a picture frame shows its picture, and a picture fill its blip, stretched over the shape
		OliveArtProperty picture = opt == null ? null : opt.getProperty(PICTURE);
		OliveArtProperty fillType = opt == null ? null : opt.getProperty(FILL_TYPE);
		if (picture == null && fillType != null && fillType.getValue() == PICTURE_FILL) {
			picture = opt.getProperty(FILL_BLIP);
		}
		int image = picture == null ? -1 : importer.registerBlip(picture.getValue());
		if (image >= 0) {
			builder.setFill(new FillProperty.BlipFill(IntProperty.of(image), new PercentageBoundProperty(0, 0, 0, 0),
					new PercentageBoundProperty(0, 0, 0, 0), null, null));
		} else if (isSet(opt, FILL_FLAGS, 0x10, true)) {
			builder.setFill(new FillProperty.SolidFill(color(opt, FILL_COLOR, 0xffffff)));
		}
		if (isSet(opt, LINE_FLAGS, 0x8, true)) {
			OliveArtProperty width = opt == null ? null : opt.getProperty(LINE_WIDTH);
			builder.setOutline(new LineProperty.Builder()
					.setWidth(WidthProperty.create(3, width != null ? width.getValue() : 9525L))
					.setFill(new FillProperty.SolidFill(color(opt, LINE_COLOR, 0)))
					.build());
		} else {
			builder.setOutline(new LineProperty.Builder().setFill(FillProperty.NoFill.getInstance()).build());
		}
		return new SingleShape(builder.buildPresetShape());
	}

	/** A boolean of a flags property: its use bit is the flag bit shifted by 16. */
	private static boolean isSet(OliveArtOPT opt, int id, int flag, boolean byDefault) {
		OliveArtProperty p = opt == null ? null : opt.getProperty(id);
		if (p == null || (p.getValue() & (flag << 16)) == 0) {
			return byDefault;
		}
		return (p.getValue() & flag) != 0;
	}

	/** A colour of the option table, stored as 0x00BBGGRR. */
	private static ColorPropertyExt color(OliveArtOPT opt, int id, int defaultRgb) {
		OliveArtProperty p = opt == null ? null : opt.getProperty(id);
		if (p == null) {
			return ColorPropertyExt.fromArgb(0xff000000 | defaultRgb);
		}
		int bgr = p.getValue();
		return ColorPropertyExt.fromArgb(0xff000000 | (bgr & 0xff) << 16 | (bgr & 0xff00) | (bgr >> 16 & 0xff));
	}

	/** The wrapping of an anchor's wrap type, as ShapeAnchor.getAroundTypeFlags writes it. */
	private static ShapeAroundType aroundType(int wrapType) {
		switch (wrapType) {
		case 1:
			return ShapeAroundType.TopAndBottom;
		case 2:
			return ShapeAroundType.Square;
		case 3:
			return ShapeAroundType.FloatOverText;
		case 4:
			return ShapeAroundType.Tight;
		case 5:
			return ShapeAroundType.Through;
		default:
			return ShapeAroundType.Square;
		}
	}
}
