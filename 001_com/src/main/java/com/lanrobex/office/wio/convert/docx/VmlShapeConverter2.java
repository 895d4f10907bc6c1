/*
 * Converts one parsed VML drawing element, either a single primitive or a group tree, into the
 * word content shape model. getShape starts at the root element, convertElement dispatches on the
 * runtime class, and createProperty picks a builder method for that kind of element. Each builder
 * method sets the property type, common identity data, fill, outline, locks, transform and
 * geometry through static helpers on VmlShapeConverter. Geometry is either a named preset,
 * resolved from an spt code or from a referenced shape type in the shapeTypes table, or a freeform
 * built by VmlPathParser from points, paths or endpoints. Groups recurse over their members and
 * mark them as children so that convertTransform can treat nested shapes differently from the
 * root.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.drawing.oliveart.shape.ShapeNames;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_F;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.opc.vml.CT_Image;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.geometry.CustomShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.PresetShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProvider;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.property.CustomGeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides one converted shape per instance through the ShapeProvider contract. Each call to
 * getShape runs the whole conversion again from rootElement, because nothing is cached in fields.
 */
public class VmlShapeConverter2 implements ShapeProvider {
	/**
	 * Element whose tree is converted. Only groups and the nine primitive kinds tested in
	 * convertElement produce a result.
	 */
	private OfficeElement rootElement;

	/**
	 * Shape-type definitions consulted by findShapeType, keyed by the type reference with any
	 * leading '#' removed.
	 */
	private Map<String, CT_Shapetype> shapeTypes;

	/**
	 * Parse context handed to every VmlShapeConverter helper call: common data, fill, image data,
	 * line and shape reference.
	 */
	private DocxParseContext context;

	public VmlShapeConverter2(OfficeElement rootElement, Map<String, CT_Shapetype> shapeTypes,
			DocxParseContext context) {
		this.rootElement = rootElement;
		this.shapeTypes = shapeTypes;
		this.context = context;
	}

	/**
	 * The root is converted with isChild false. The result is null when the root is not a
	 * recognised element kind.
	 */
	@Override
	public Shape getShape() {
		return convertElement(rootElement, false);
	}

	/**
	 * Groups go to convertGroup and the nine primitive kinds go to convertSingle. Any other
	 * element yields null, which convertGroup then drops. isChild is only forwarded and ends up in
	 * convertTransform.
	 */
	private Shape convertElement(OfficeElement element, boolean isChild) {
		Shape shape = null;
		if (CT_Group.class.isInstance(element)) {
			shape = convertGroup((CT_Group) element, isChild);
		} else if (CT_Arc.class.isInstance(element) || CT_Curve.class.isInstance(element)
				|| CT_Image.class.isInstance(element) || CT_Line.class.isInstance(element)
				|| CT_Oval.class.isInstance(element) || CT_PolyLine.class.isInstance(element)
				|| CT_Rect.class.isInstance(element) || CT_RoundRect.class.isInstance(element)
				|| CT_Shape.class.isInstance(element)) {
			shape = convertSingle(element, isChild);
		}
		return shape;
	}

	/**
	 * The group's own property is built before its members, and children are added in
	 * member-iterator order, so document order is preserved. Nested groups recurse through
	 * convertElement.
	 */
	private GroupShape convertGroup(CT_Group element, boolean isChild) {
		ShapeProperty groupProp = createProperty(element, isChild);
		GroupShape group = new GroupShape(groupProp);

		Iterator<OfficeElement> iterator = element.memberIterator();
		while (iterator.hasNext()) {

			OfficeElement memberElement = iterator.next();
			// Members are always converted with isChild true, whatever value the group itself was
			// converted with.
			Shape child = convertElement(memberElement, true);
			if (child != null) {
				group.addChild(child);
			}
		}
		return group;
	}

	/**
	 * Returns null only when createProperty yields null, which cannot happen for the kinds
	 * convertElement lets through.
	 */
	private SingleShape convertSingle(OfficeElement element, boolean isChild) {
		SingleShape single = null;
		ShapeProperty shapeProp = createProperty(element, isChild);
		if (shapeProp != null) {
			single = new SingleShape(shapeProp);
		}
		return single;
	}

	/**
	 * Each branch hands the cast element to a kind-specific builder method. CT_Group is listed
	 * here as well because convertGroup builds the group's own property through this method.
	 * Unmatched kinds return null.
	 */
	private ShapeProperty createProperty(OfficeElement element, boolean isChild) {
		ShapeProperty prop = null;
		if (CT_Arc.class.isInstance(element)) {
			prop = createArcProperty((CT_Arc) element, isChild);
		} else if (CT_Curve.class.isInstance(element)) {
			prop = createCurveProperty((CT_Curve) element, isChild);
		} else if (CT_Group.class.isInstance(element)) {
			prop = createGroupProperty((CT_Group) element, isChild);
		} else if (CT_Image.class.isInstance(element)) {
			prop = createImageProperty((CT_Image) element, isChild);
		} else if (CT_Line.class.isInstance(element)) {
			prop = createLineProperty((CT_Line) element, isChild);
		} else if (CT_Oval.class.isInstance(element)) {
			prop = createOvalProperty((CT_Oval) element, isChild);
		} else if (CT_PolyLine.class.isInstance(element)) {
			prop = createPolyLineProperty((CT_PolyLine) element, isChild);
		} else if (CT_Rect.class.isInstance(element)) {
			prop = createRectProperty((CT_Rect) element, isChild);
		} else if (CT_RoundRect.class.isInstance(element)) {
			prop = createRoundRectProperty((CT_RoundRect) element, isChild);
		} else if (CT_Shape.class.isInstance(element)) {
			prop = createShapeProperty((CT_Shape) element, isChild);
		}

		return prop;
	}

	/*
	 * 形状集合
	 */
	private ShapeProperty createGroupProperty(CT_Group source, boolean isChild) {
		// A group is described as a preset shape with shape code 0 and a rectangle geometry. Its
		// visual content comes from its children, so no fill or outline is set.
		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 0),
				(short) 0);

		/**
		 * editas: 组合形状的分类
		 */
		if (source.editas != null) {
			// The grouping type is left unset when editas is absent.
			builder.setGroupingType(EnumProperty.of(ShapeUtils.groupingTypeFromName(source.editas)));
		}
		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = new HashMap<String, Map<String, String>>();

		Map<String, String> extraValue = new HashMap<String, String>();
		// Both values are passed under the key "CT_Group" even when null, so convertTransform
		// receives the group's coordinate space together with its style.
		extraValue.put("coordorigin", source.coordorigin);
		extraValue.put("coordsize", source.coordsize);
		extraValues.put("CT_Group", extraValue);
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}

		// 预设形状属性
		PresetGeometryProperty geometry = PresetGeometryProperty.createRectangle();
		builder.setPresetGeometry(geometry);

		return builder.build();
	}

	/*
	 * 弧线
	 */
	private ShapeProperty createArcProperty(CT_Arc source, boolean isChild) {
		// An arc becomes a custom shape with code 19. Its freeform outline is generated from the
		// measured width and height in the style and from the start and end angles.
		CustomShapeProperty.Builder builder = new CustomShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 19),
				(short) 19);

		// FillProperty
		WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 19, source.filled, source.ct_fill,
				source.fillcolor, PathShadeType.Shape, PathShadeType.Rectangle, wpsShapeLoader);
		// Image-data fill and VML fill are combined here with ShapeUtils.combineFills, whereas
		// every other kind in this class uses VmlShapeConverter.mergeFills.
		FillProperty fill = ShapeUtils.combineFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 19, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false, null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = null;
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}

		// Each value stays 0 when its source is missing, so an arc without a style gets a 0 by 0
		// geometry.
		double width = 0, height = 0, startAngle = 0, endAngle = 0;
		if (source.style != null) {
			VmlStyle style = new VmlStyle(source.style);
			if (style.getWidth() != null) {
				width = VmlShapeConverter.parseMeasure(style.getWidth());
			}
			if (style.getHeight() != null) {
				height = VmlShapeConverter.parseMeasure(style.getHeight());
			}
		}
		if (source.startAngle != null) {
			// Angles are parsed with parseFixedFloat, while the sizes are parsed with
			// parseMeasure.
			startAngle = VmlShapeConverter.parseFixedFloat(source.startAngle);
		}
		if (source.endAngle != null) {
			endAngle = VmlShapeConverter.parseFixedFloat(source.endAngle);
		}
		VmlPathParser parser = new VmlPathParser();
		FreeformGeometry wpsGeometry = parser.createArc(width, height, startAngle, endAngle);
		// The coordinate space of the arc equals its own measured size, so path coordinates map
		// one-to-one onto the shape box.
		wpsGeometry.setCoorsizeWidth(width);
		wpsGeometry.setCoorsizeHeight(height);
		// 自定义图形属性
		CustomGeometryProperty geometry = new CustomGeometryProperty(wpsGeometry);
		builder.setCustomGeometry(geometry);
		return builder.build();

	}

	/*
	 * 曲线
	 */
	private ShapeProperty createCurveProperty(CT_Curve source, boolean isChild) {
		// A curve is a custom shape with code 0 whose geometry is a single cubic segment from
		// "from" to "to" through two control points.
		CustomShapeProperty.Builder builder = new CustomShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 0),
				(short) 0);

		// FillProperty
		WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 0, source.filled, source.ct_fill,
				source.fillcolor, PathShadeType.Shape, PathShadeType.Rectangle, wpsShapeLoader);
		FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 0, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false, null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = new HashMap<String, Map<String, String>>();
		// Only coordsize is passed to convertTransform, under the key "CT_Curve".
		Map<String, String> extraValue = new HashMap<>();
		extraValue.put("coordsize", source.coordsize);
		extraValues.put("CT_Curve", extraValue);
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}

		double cw = 0, ch = 0;
		if (source.coordsize != null) {
			// coordsize is read as "width,height". For example, "1000,500" gives cw 1000 and ch
			// 500, both parsed with parseMeasure.
			String[] cs = source.coordsize.split(",");
			cw = VmlShapeConverter.parseMeasure(cs[0]);
			ch = VmlShapeConverter.parseMeasure(cs[1]);
		}
		// Geometry is set only when all four points are present and from and to each have exactly
		// two components. Otherwise the shape is built without custom geometry. The control points
		// are not checked for their component count here.
		if (source.from != null && source.to != null && source.control1 != null && source.control2 != null) {
			String[] fc = source.from.split(",");
			String[] tc = source.to.split(",");
			if (fc.length == 2 && tc.length == 2) {
				VmlPathParser parser = new VmlPathParser();
				FreeformGeometry wpsGeometry = parser.parseCurvePath(source.from, source.to, source.control1,
						source.control2, cw, ch);
				wpsGeometry.setCoorsizeWidth(cw);
				wpsGeometry.setCoorsizeHeight(ch);
				// 自定义图形属性
				CustomGeometryProperty geometry = new CustomGeometryProperty(wpsGeometry);
				builder.setCustomGeometry(geometry);
			}
		}
		return builder.build();
	}

	/*
	 * 直线
	 */
	private ShapeProperty createLineProperty(CT_Line source, boolean isChild) {
		// A straight line is a custom shape with code 20. It never gets a fill, only an outline
		// and an endpoint geometry.
		CustomShapeProperty.Builder builder = new CustomShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 20),
				(short) 20);

		// FillProperty
		builder.setFill(FillProperty.NoFill.getInstance());

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 20, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false, null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = new HashMap<String, Map<String, String>>();
		Map<String, String> extraValue = new HashMap<String, String>();
		// The endpoints are passed under the key "CT_Line" so that convertTransform can take the
		// line's position from them together with the style.
		extraValue.put("from", source.from);
		extraValue.put("to", source.to);
		extraValues.put("CT_Line", extraValue);
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}

		if (source.from != null && source.to != null) {
			String[] fps = source.from.split(",");
			String[] tps = source.to.split(",");
			if (fps.length == 2 && tps.length == 2) {
				double fx = VmlShapeConverter.parseMeasure(fps[0]);
				double fy = VmlShapeConverter.parseMeasure(fps[1]);
				double tx = VmlShapeConverter.parseMeasure(tps[0]);
				double ty = VmlShapeConverter.parseMeasure(tps[1]);

				// The coordinate extent is the absolute span between the endpoints. For example,
				// from "10,40" to "110,20" gives cw 100 and ch 20, whichever end comes first.
				double cw = Math.abs(fx - tx);
				double ch = Math.abs(fy - ty);

				VmlPathParser wpsParser = new VmlPathParser();

				// The geometry is built only when both endpoints have exactly two components.
				// Otherwise the line has no custom geometry.
				FreeformGeometry wpsGeometry = wpsParser.parseEndpoints(source.from, source.to, cw, ch);
				// 自定义图形属性
				CustomGeometryProperty customGeometry = new CustomGeometryProperty(wpsGeometry);

				builder.setCustomGeometry(customGeometry);
			}
		}

		return builder.build();
	}

	/*
	 * 椭圆
	 */
	private ShapeProperty createOvalProperty(CT_Oval source, boolean isChild) {
		// An oval is a preset shape with code 3. Its fill uses PathShadeType.Circle as the shade
		// type, where most other kinds pass Shape or Rectangle.
		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 3),
				(short) 3);

		// FillProperty
		WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 3, source.filled, source.ct_fill,
				source.fillcolor, PathShadeType.Circle, PathShadeType.Rectangle, wpsShapeLoader);
		FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 3, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false, null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = null;
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}
		// The preset defaults to the name for code 3, but an spt attribute replaces it. An oval
		// carrying an spt therefore renders as whatever preset that code names.
		String presetName = ShapeNames.presetName(ShapeNames.typeName((short) 3));
		if (source.spt != null) {
			presetName = ShapeNames.typeName(source.spt.shortValue());
			presetName = ShapeNames.presetName(presetName);
		}
		// 预设形状属性
		PresetGeometryProperty geometry = new PresetGeometryProperty(presetName);

		builder.setPresetGeometry(geometry);

		return builder.build();
	}

	/*
	 * 图片
	 */
	private ShapeProperty createImageProperty(CT_Image source, boolean isChild) {
		// A picture is a preset rectangle with code 75. Its image data becomes a picture fill
		// merged with any VML fill. No shape reference loader is created, so null is passed to
		// convertFill.
		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 75),
				(short) 75);

		// FillProperty
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 75, source.filled, source.ct_fill,
				source.fillcolor, PathShadeType.Rectangle, PathShadeType.Rectangle, null);
		FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 75, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false,null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = null;
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}
		
		// 预设形状属性
		PresetGeometryProperty geometry = PresetGeometryProperty.createRectangle();
		builder.setPresetGeometry(geometry);

		return builder.build();
	}

	/*
	 * 矩形
	 */
	private ShapeProperty createRectProperty(CT_Rect source, boolean isChild) {
		// A rectangle is a preset shape with code 1. It follows the same steps as the oval except
		// for the rectangular shade type.
		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 1),
				(short) 1);

		// FillProperty
		WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 1, source.filled, source.ct_fill,
				source.fillcolor, PathShadeType.Rectangle, PathShadeType.Rectangle, wpsShapeLoader);
		FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 1, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false,null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = null;
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}
		// As with ovals, an spt attribute overrides the default rectangle preset.
		String presetName = ShapeNames.presetName(ShapeNames.typeName((short) 1));
		if (source.spt != null) {
			presetName = ShapeNames.typeName(source.spt.shortValue());
			presetName = ShapeNames.presetName(presetName);
		}
		// 预设形状属性
		PresetGeometryProperty geometry = new PresetGeometryProperty(presetName);

		builder.setPresetGeometry(geometry);

		return builder.build();
	}

	/*
	 * 圆角矩形
	 */
	private ShapeProperty createRoundRectProperty(CT_RoundRect source, boolean isChild) {
		// A rounded rectangle is a preset shape with code 2. Its corner size is carried over from
		// arcsize as the preset's single "adj" value.
		PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid,
				ShapeNames.typeName((short) 2), (short) 2);

		// FillProperty

		WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 2, source.filled,
				source.ct_fill, source.fillcolor, PathShadeType.Rectangle, PathShadeType.Rectangle, wpsShapeLoader);
		FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 2, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, false,null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = null;
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}

		String presetName = ShapeNames.presetName(ShapeNames.typeName((short) 2));
		if (source.spt != null) {
			presetName = ShapeNames.typeName(source.spt.shortValue());
			presetName = ShapeNames.presetName(presetName);
		}
		PresetGeometryProperty geometry = null;
		if (source.arcsize != null) {
			double arcsize = 0;
			// A trailing "f" marks a value that is already in fixed units and is used as is. For
			// example, "8192f" gives 8192.
			if (source.arcsize.endsWith("f")) {
				arcsize = Double.parseDouble(source.arcsize.replace("f", ""));
			} else if (source.arcsize.endsWith("%")) {
				arcsize = Double.parseDouble(source.arcsize.replace("%", ""));
				arcsize = arcsize * 65536 / 100;
			} else if (source.arcsize.contains(".")) {
				arcsize = Double.parseDouble(source.arcsize);
				arcsize = arcsize * 65536;
			}
			// arcsize换算为预设形状的adj值
			Double adj1 = arcsize * 1.525950709972254 + -0.9596050269319676;

			Map<String,Double> adjNew = new HashMap<String, Double>();
			adjNew.put("adj", adj1);
			geometry = new PresetGeometryProperty(presetName,adjNew);
		} else {
			geometry = new PresetGeometryProperty(presetName);
		}
		
		// geometry is assigned in both branches above, so this check always passes.
		if (geometry != null) {
			builder.setPresetGeometry(geometry);
		}

		return builder.build();
	}

	/*
	 * 折线
	 */
	private ShapeProperty createPolyLineProperty(CT_PolyLine source, boolean isChild) {
		// A polyline is a custom shape with code 0. It is the only kind in this class that passes
		// true as the seventh argument of convertLine.
		CustomShapeProperty.Builder builder = new CustomShapeProperty.Builder();
		builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

		VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid,
				ShapeNames.typeName((short) 0), (short) 0);

		// FillProperty
		WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
		FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
		FillProperty vmlFill = VmlShapeConverter.convertFill(context, (short) 0, source.filled,
				source.ct_fill, source.fillcolor, PathShadeType.Shape, PathShadeType.Rectangle, wpsShapeLoader);
		FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
		if (fill != null) {
			builder.setFill(fill);
		}

		// LineProperty
		LineProperty outline = VmlShapeConverter.convertLine(context, (short) 0, source.ct_stroke,
				source.strokeweight, source.stroked, source.strokecolor, true,null);
		if (outline != null) {
			builder.setOutline(outline);
		}

		/**
		 * 限制属性:
		 */
		LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
		if (locks != null) {
			builder.setProtection(locks);
		}

		/**
		 * 变换属性:
		 */
		Map<String, Map<String, String>> extraValues = new HashMap<String, Map<String, String>>();
		Map<String, String> extraValue = new HashMap<String, String>();
		extraValue.put("coordsize", source.coordsize);
		// coordsize is passed to convertTransform under the key "CT_PolyLine".
		extraValues.put("CT_PolyLine", extraValue);
		TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
				source.ct_anchorLock, isChild, extraValues);
		if (transform != null) {
			builder.setTransform(transform);
		}

		FreeformGeometry wpsGeometry = null;
		double cw = 0, ch = 0;
		if (source.coordsize != null) {
			// An empty component counts as 0. For example, ",400" gives cw 0 and ch 400. Non-empty
			// components are parsed with Double.parseDouble, which throws NumberFormatException on
			// text such as "400px".
			if (source.coordsize.split(",")[0].equals("")) {
				cw = 0;
			} else {
				cw = Double.parseDouble(source.coordsize.split(",")[0]);
			}
			if (source.coordsize.split(",")[1].equals("")) {
				ch = 0;
			} else {
				ch = Double.parseDouble(source.coordsize.split(",")[1]);
			}
		}

		// The points attribute takes priority. The v:path command string is used only when points
		// is absent.
		if (source.points == null && source.ct_path.v != null) {
			VmlPathParser parser = new VmlPathParser();
			wpsGeometry = parser.parseCommands(source.ct_path.v, cw, ch);
			wpsGeometry.setCoorsizeWidth(cw);
			wpsGeometry.setCoorsizeHeight(ch);
		} else if (source.points != null) {
			VmlPathParser parser = new VmlPathParser();
			wpsGeometry = parser.parsePolyline(source.points, cw, ch);
			wpsGeometry.setCoorsizeWidth(cw);
			wpsGeometry.setCoorsizeHeight(ch);
		}
		// 自定义图形属性
		CustomGeometryProperty geometry = new CustomGeometryProperty(wpsGeometry);
		builder.setCustomGeometry(geometry);
		return builder.build();
	}

	/*
	 * 形状
	 */
	private ShapeProperty createShapeProperty(CT_Shape source, boolean isChild) {

		// Without a type reference, the shape is a custom freeform built from its own path. With a
		// type reference, it becomes a preset resolved from spt or from the referenced shape type.
		if (source.type == null) {
			CustomShapeProperty.Builder builder = new CustomShapeProperty.Builder();
			builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

			// The spt code drives the fill and line conversion, while applyShapeCommon is always
			// given code 0 in this branch.
			short shortValue = (short) 0;
			if (source.spt != null) {
				shortValue = source.spt.shortValue();
			}

			VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, ShapeNames.typeName((short) 0),
					(short) 0);

			WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
			FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
			FillProperty vmlFill = VmlShapeConverter.convertFill(context, shortValue, source.filled,
					source.ct_fill, source.fillcolor, PathShadeType.Shape, PathShadeType.Rectangle, wpsShapeLoader);
			FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
			if (fill != null) {
				builder.setFill(fill);
			}

			double cw = 0, ch = 0, ox = 0, oy = 0;
			if (source.coordsize != null) {
				// coordsize and coordorigin are read with the same rule as in
				// createPolyLineProperty: an empty component counts as 0.
				if (source.coordsize.split(",")[0].equals("")) {
					cw = 0;
				} else {
					cw = Double.parseDouble(source.coordsize.split(",")[0]);
				}
				if (source.coordsize.split(",")[1].equals("")) {
					ch = 0;
				} else {
					ch = Double.parseDouble(source.coordsize.split(",")[1]);
				}
			}
			if (source.coordorigin != null) {
				if (source.coordorigin.split(",")[0].equals("")) {
					ox = 0;
				} else {
					ox = Double.parseDouble(source.coordorigin.split(",")[0]);
				}
				if (source.coordorigin.split(",")[1].equals("")) {
					oy = 0;
				} else {
					oy = Double.parseDouble(source.coordorigin.split(",")[1]);
				}
			}

			/**
			 * cw和ch都为0时使用默认的坐标系统。
			 */
			
			if(cw==0 && ch==0){
				cw=21600;
				ch=21600;
			}
			
			String fmt = null;
			// For spt 100, the path may refer to formulas and adjust values, so it is resolved by
			// FormulaEvaluator before parsing. Offset and extent must be set before evaluate is
			// called.
			if (source.spt != null && source.spt.shortValue() == 100) {
				String path = "";
				String formula = "";
				// The path attribute takes priority over the v of the v:path child. With neither
				// present, the evaluator gets an empty path.
				if (source.path == null && source.ct_path.v != null) {
					path = source.ct_path.v;
				} else if (source.path != null) {
					path = source.path;
				} else {
					path = "";
				}

				if (source.ct_formulas != null && source.ct_formulas.ct_fs != null) {
					// Equations are joined with ";" in document order, skipping entries whose eqn
					// is null. For example, "sum #0 0 10" and "prod @0 2 1" give "sum #0 0 10;prod
					// @0 2 1" once the trailing separator is removed.
					for (CT_F f : source.ct_formulas.ct_fs) {
						if (f.eqn != null) {
							formula = formula + f.eqn + ";";
						}
					}
				}
				// 去掉末尾的分号
				if (formula.length() > 0) {
					formula = formula.substring(0, formula.length() - 1);
				}

				String adj = "";
				if (source.adj != null) {
					adj = source.adj;
				} else {
					adj = "";
				}

				FormulaEvaluator fe = new FormulaEvaluator(path, formula, adj);
				fe.setOffset(ox, oy);
				fe.setExtent(cw, ch);
				fmt = fe.evaluate(null);

			} else if (source.path == null && source.ct_path.v != null) {
				fmt = source.ct_path.v;
			} else if (source.path != null) {
				fmt = source.path;
			}

			// LineProperty
			LineProperty outline = VmlShapeConverter.convertLine(context, shortValue, source.ct_stroke,
					source.strokeweight, source.stroked, source.strokecolor, false,fmt);
			if (outline != null) {
				builder.setOutline(outline);
			}

			/**
			 * 限制属性:
			 */
			LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
			if (locks != null) {
				builder.setProtection(locks);
			}

			/**
			 * 变换属性:
			 */
			Map<String, Map<String, String>> extraValues = null;
			TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
					source.ct_anchorLock, isChild, extraValues);
			if (transform != null) {
				builder.setTransform(transform);
			}

			FreeformGeometry wpsGeometry = null;

			// Custom geometry is set only when some path text was found. Otherwise the shape keeps
			// only fill, outline, locks and transform.
			if (fmt != null) {

				VmlPathParser parser = new VmlPathParser();
				wpsGeometry = parser.parseCommands(fmt, cw, ch);
				wpsGeometry.setCoorsizeWidth(cw);
				wpsGeometry.setCoorsizeHeight(ch);
				// 自定义图形属性
				CustomGeometryProperty geometry = new CustomGeometryProperty(wpsGeometry);

				builder.setCustomGeometry(geometry);
			}
			return builder.build();
		} else {
			PresetShapeProperty.Builder builder = new PresetShapeProperty.Builder();
			builder.setPropertyType(EnumProperty.of(ShapePropertyType.DocxShape));

			String presetName = null;
			Short number = null;
			// An spt attribute on the shape wins over the referenced shape type. Both the code and
			// the preset name come from it.
			if (source.spt != null) {
				number = source.spt.shortValue();
				presetName = ShapeNames.typeName(source.spt.shortValue());
				presetName = ShapeNames.presetName(presetName);
			} else {
				// The type reference is resolved through shapeTypes. An unknown reference, or a
				// shape type without spt, yields code 0 and the name for code 0.
				number = shapeTypeCode(source.type);
				presetName = presetNameOf(source.type);
				presetName = ShapeNames.presetName(presetName);
			}

			VmlShapeConverter.applyShapeCommon(builder, context, source.id, source.spid, presetName,
					number);

			// FillProperty
			WpsShapeLoader wpsShapeLoader = VmlShapeConverter.createShapeReference(context, source.gfxdata, source.isFromFallback());
			FillProperty.BlipFill imageFill = VmlShapeConverter.convertImageData(source.ct_imageData, context);
			// The shade type for the fill is derived from the resolved code, not fixed as in the
			// other kinds.
			PathShadeType pathShadeType = ShapeUtils.toPathShadeType(number);
			FillProperty vmlFill = VmlShapeConverter.convertFill(context, number, source.filled,
					source.ct_fill, source.fillcolor, pathShadeType, PathShadeType.Rectangle, wpsShapeLoader);
			FillProperty fill = VmlShapeConverter.mergeFills(imageFill, vmlFill);
			if (fill != null) {
				builder.setFill(fill);
			}

			// LineProperty
			LineProperty outline = VmlShapeConverter.convertLine(context, number, source.ct_stroke,
					source.strokeweight, source.stroked, source.strokecolor, false,null);
			if (outline != null) {
				builder.setOutline(outline);
			}

			/**
			 * 限制属性:
			 */
			LockProperty locks = VmlShapeConverter.convertLock(source.ct_lock);
			if (locks != null) {
				builder.setProtection(locks);
			}

			/**
			 * 变换属性:
			 */
			Map<String, Map<String, String>> extraValues = null;
			TransformProperty transform = VmlShapeConverter.convertTransform(source.style, source.ct_wrap,
					source.ct_anchorLock, isChild, extraValues);
			if (transform != null) {
				builder.setTransform(transform);
			}

			// 预设形状属性
			PresetGeometryProperty geometry = null;
			String adj = source.adj;
			// Adjust values need the shape's width and height from the transform. Without adj or
			// without a transform, the preset keeps its default adjustments.
			if (adj == null || transform == null) {
				geometry = new PresetGeometryProperty(presetName);
			} else {
				Map<String, Double> defs = computeAdjustments(adj, presetName, transform.getWidth(),
						transform.getHeight());
				// A null or empty result from computeAdjustments also falls back to the preset's
				// defaults.
				if (defs != null && defs.size() != 0) {
					geometry = new PresetGeometryProperty(presetName, defs);
				} else {
					geometry = new PresetGeometryProperty(presetName);
				}
			}

			if (geometry != null) {
				builder.setPresetGeometry(geometry);
			}
			return builder.build();
		}

	}

	/**
	 * Turns a comma-separated VML adj list into a list of ten positional values and lets
	 * ShapeUtils.computeAdjustValues map it onto the named preset for the given size.
	 */
	private Map<String, Double> computeAdjustments(String adj, String presetName, WidthProperty width,
			WidthProperty height) {
		Map<String, Double> defaultsAdj = null;
		String[] split = adj.split(",");
		Map<String, Double> adjMap = new HashMap<String, Double>();
		if (split.length > 0) {
			// Empty entries are skipped but keep their position. For example, "5400,,10800" stores
			// adj1 = 5400 and adj3 = 10800 and leaves adj2 unset. A non-numeric entry makes
			// Double.valueOf throw NumberFormatException.
			for (int i = 0; i < split.length; i++) {
				if (!split[i].equals("")) {
					adjMap.put("adj" + (i + 1), Double.valueOf(split[i]));
				}
			}
		}

		Double adj1 = null;
		Double adj2 = null;
		Double adj3 = null;
		Double adj4 = null;
		Double adj5 = null;
		Double adj6 = null;
		Double adj7 = null;
		Double adj8 = null;
		Double adj9 = null;
		Double adj10 = null;
		// Only positions adj1 to adj10 are read, so an eleventh entry or later is ignored. Unset
		// positions become null in the list, which keeps the indices aligned.
		adj1 = adjMap.get("adj1") == null ? null : adjMap.get("adj1");
		adj2 = adjMap.get("adj2") == null ? null : adjMap.get("adj2");
		adj3 = adjMap.get("adj3") == null ? null : adjMap.get("adj3");
		adj4 = adjMap.get("adj4") == null ? null : adjMap.get("adj4");
		adj5 = adjMap.get("adj5") == null ? null : adjMap.get("adj5");
		adj6 = adjMap.get("adj6") == null ? null : adjMap.get("adj6");
		adj7 = adjMap.get("adj7") == null ? null : adjMap.get("adj7");
		adj8 = adjMap.get("adj8") == null ? null : adjMap.get("adj8");
		adj9 = adjMap.get("adj9") == null ? null : adjMap.get("adj9");
		adj10 = adjMap.get("adj10") == null ? null : adjMap.get("adj10");
		List<Double> adjList = new ArrayList<Double>();
		adjList.add(adj1);
		adjList.add(adj2);
		adjList.add(adj3);
		adjList.add(adj4);
		adjList.add(adj5);
		adjList.add(adj6);
		adjList.add(adj7);
		adjList.add(adj8);
		adjList.add(adj9);
		adjList.add(adj10);

		// The returned map can be null or empty, and the caller treats both as "use preset
		// defaults".
		defaultsAdj = ShapeUtils.computeAdjustValues(adjList, presetName, width, height);

		return defaultsAdj;
	}

	/**
	 * A reference such as "#myType" is looked up as "myType". The trim runs only after a leading
	 * '#' is found. Returns null when no definition matches.
	 */
	private CT_Shapetype findShapeType(String type) {
		if (type.startsWith("#")) {
			type = type.trim().substring(1);
		}

		return shapeTypes.get(type);
	}

	/**
	 * Returns the type name for the shape type's spt, or the name for code 0 when the type or its
	 * spt is missing. The caller converts this to a preset name.
	 */
	private String presetNameOf(String type) {
		String presetName = ShapeNames.typeName((short) 0);
		CT_Shapetype shapeType = findShapeType(type);
		if (shapeType != null) {
			Float spt = shapeType.spt;
			if (spt != null) {
				presetName = ShapeNames.typeName(spt.shortValue());
			}
		}
		return presetName;
	}

	/**
	 * Resolves the referenced shape type's spt as a short, falling back to 0 in the same cases as
	 * presetNameOf, so the code and the name stay consistent.
	 */
	private short shapeTypeCode(String type) {
		CT_Shapetype shapeType = findShapeType(type);
		return shapeType != null && shapeType.spt != null ? shapeType.spt.shortValue() : (short) 0;
	}

}
