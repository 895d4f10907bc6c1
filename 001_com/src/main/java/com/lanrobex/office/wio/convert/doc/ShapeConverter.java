/*
 * Converts one word-processing shape, or a group tree of them, into OliveArt record containers.
 * buildContainer dispatches on the shape kind, and a group container holds the group's own shape
 * container followed by containers built recursively for its children. fillShapeRecords creates
 * the per-shape records, runs the lock, line, fill, transform and geometry writers that add
 * numbered properties to the OPT and tertiary records, and then appends the records in a fixed
 * order. Flag properties are merged by reading any value already stored under the same number and
 * OR-ing new bits into it. Colors resolve to a value and an opacity, opacities and angles become
 * 16.16 fixed point, and path geometry becomes a coordinate array and a verb array. Linear
 * gradients hand their stops through three instance fields, so that path holds state between
 * calls.
 */
package com.lanrobex.office.wio.convert.doc;

import com.google.common.collect.ImmutableList;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.drawing.oliveart.property.ComplexData;
import com.lanrobex.office.drawing.oliveart.property.SimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.drawing.path.OlivePathVerbs;
import com.lanrobex.office.drawing.util.ArgbColor;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientDataWord;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter2;
import com.lanrobex.office.wio.docmodel.color.filter.InvertFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ShadeFilter;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.GroupShape;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ArcTo;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CubicBezTo;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.QuadBezTo;
import com.lanrobex.office.word.geometry.RectArcTo;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.PathCommand;
import com.lanrobex.office.word.geometry.compat.ArcCompat;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is built around a root shape, but buildContainer(Shape) and the build*Container
 * methods accept any shape and reuse the same character position and drawing context for every
 * shape they convert, including nested children.
 */
public class ShapeConverter {

	/**
	 * Root shape converted by the no-argument buildContainer; the overloads take their own shape
	 * parameter and ignore this field.
	 */
	private Shape shape;
	/**
	 * Passed to setClientAnchor for every shape that has an around type, including children inside
	 * a group, so all of them get the same position.
	 */
	private int shapeCharPosition;
	/**
	 * Supplies the image counter used for shape ids and is passed to addImageBse whenever a
	 * picture or pattern image is added to the store.
	 */
	private DrawingWriter drawingContext;
	/**
	 * These three fields are output of the set*Gradient helpers, and writeLinearGradient reads
	 * them after calling one of those helpers. writeLinearGradient clears them first, and a helper
	 * only assigns what its input allows, so a field that no helper assigned stays null.
	 */
	private int[] gradientColors = null;
	private float[] gradientPositions = null;
	private int[] gradientAlphas = null;
	
	/**
	 * @param shape the shape to convert
	 * @param shapeCharPosition character position written into the client anchor of a top-level shape
	 * @param drawingContext the drawing context
	 */
	public ShapeConverter(Shape shape, int shapeCharPosition, DrawingWriter drawingContext) {
		// Only stores the references; no record is built until a build method is called.
		this.shape = shape;
		this.shapeCharPosition = shapeCharPosition;
		this.drawingContext = drawingContext;
	}
	
	/**
	 * Each call builds fresh records; shapes without an around type draw new ids from the shared
	 * image counter on every call, so calling this twice gives them different ids.
	 */
	public OliveArtContainer buildContainer() throws IOException {
		return buildContainer(shape);
	}
	
	/**
	 * Returns null when the shape reports neither single nor group. Top-level shapes are built
	 * with the child flag false, so their sp record is not marked as a child.
	 */
	public OliveArtContainer buildContainer(Shape shape) throws IOException {
		OliveArtContainer container = null;
		if (shape.isSingle()) {
			container = buildSingleContainer((SingleShape)shape, false);
		}
		else if (shape.isGroup()) {
			container = buildGroupContainer((GroupShape)shape, false);
		}
		return container;
	}
	
	/**
	 * Builds a shape container for one shape; isChildShape is true only when the call comes from a
	 * group, and it marks the sp record as a child.
	 */
	public OliveArtContainer buildSingleContainer(SingleShape shape, boolean isChildShape) throws IOException {
		// shape container
		OliveArtContainer container = new OliveArtContainer((short) -4092);
		// The group flag is passed as false, so no spgr record is added for a single shape even
		// when it sits inside a group.
		fillShapeRecords(container, shape, false, isChildShape);
		return container;
	}
	
	/**
	 * Recurses depth first: nested groups and all member shapes are built with the child flag
	 * true, and only the top-level call passes the caller's value. Members that are neither single
	 * nor group are skipped and add no record.
	 */
	public OliveArtContainer buildGroupContainer(GroupShape group, boolean isChildGroup) throws IOException {
		// group container: the group's own shape container followed by its children
		OliveArtContainer container = new OliveArtContainer((short) -4093);
		
		// The group's own shape container is filled with isGroup true, so it receives an spgr
		// record ahead of its sp record, and it is added first so it precedes every member
		// container.
		OliveArtContainer groupContainer = new OliveArtContainer((short) -4092);
		fillShapeRecords(groupContainer, group, true, isChildGroup);
		
		container.addChild(groupContainer);
		
		// Members are added in list order, so their order in the output follows getChildren.
		for (Shape childShape : group.getChildren()) {
			if (childShape.isSingle()) {
				SingleShape singleShape = (SingleShape)childShape;
				container.addChild(buildSingleContainer(singleShape, true));
			}else if (childShape.isGroup()) {
				GroupShape childGroup = (GroupShape)childShape;
				container.addChild(buildGroupContainer(childGroup, true));
			}
		}
		return container;
	}
	/**
	 * Called only for layer 19 shapes with preset geometry, after the preset adjusts are written.
	 * Returns without writing anything when the geometry is not an ArcCompat. Otherwise it writes
	 * the rounded coordsize width and height as properties 322 and 323, nine [x, y] points as
	 * complex property 325, and, for a filled shape, extra bits in property 447.
	 */
	private void writeArcGeometry(OliveArtOPT opt, short spType, GeometryProperty geometryProp, FillProperty fillProp) {
		Geometry geometry = geometryProp.getGeometry();
		if (!ArcCompat.class.isInstance(geometry)) {
			return;
		}
		ArcCompat arc = (ArcCompat)geometry;
		
		// Rounds to the nearest integer, so a coordsize of 21599.5 is written as 21600.
		SimpleProperty coordWidth = new SimpleProperty((short) 322, false, false, (int)Math.round(arc.coordsizeW));
		opt.addProperty(coordWidth);
		SimpleProperty coordHeight = new SimpleProperty((short) 323, false, false, (int)Math.round(arc.coordsizeH));
		opt.addProperty(coordHeight);
		
		// One 8-byte buffer is refilled before each setElement call: x as a little-endian int at
		// offset 0 and y at offset 4.
		byte[] bxyData = new byte[8];
		// Nine elements of 8 bytes each, so the array holds 72 bytes of point data; the count must
		// match the nine setElement calls below.
		ComplexData geometryData = new ComplexData((short) 325, false, 6);
		geometryData.setNumberOfElements(9);
		geometryData.setNumberOfElementsInMemory(9);
		geometryData.setSizeOfElements(8);
		
		// nine points, each written as x and y
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr1_x1));
		// Elements 0 to 3 take the wr1 values two at a time in their numbered order, x1 with x2,
		// x3 with x4 and so on.
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr1_x2));
		geometryData.setElement(0, bxyData);
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr1_x3));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr1_x4));
		geometryData.setElement(1, bxyData);
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr1_x5));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr1_x6));
		geometryData.setElement(2, bxyData);
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr1_x7));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr1_x8));
		geometryData.setElement(3, bxyData);
		
		// Elements 4 to 7 take the wr2 values with the same pairing as the wr1 group.
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr2_x1));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr2_x2));
		geometryData.setElement(4, bxyData);
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr2_x3));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr2_x4));
		geometryData.setElement(5, bxyData);
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr2_x5));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr2_x6));
		geometryData.setElement(6, bxyData);
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.wr2_x7));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.wr2_x8));
		geometryData.setElement(7, bxyData);
		
		// The ninth element, index 8, pairs l_x1 with l_x2.
		LittleEndian.putInt(bxyData, 0, (int)Math.round(arc.l_x1));
		LittleEndian.putInt(bxyData, 4, (int)Math.round(arc.l_x2));
		geometryData.setElement(8, bxyData);
		
		opt.addProperty(geometryData);
		// A NoFill fill and a missing fill add nothing; any other fill ORs 0x100010 into property
		// 447 and keeps bits already stored there, so an existing 0x00010001 becomes 0x00110011.
		if (fillProp != null && !FillProperty.NoFill.class.isInstance(fillProp)) {
			SimpleProperty current = (SimpleProperty)opt.getProperty(447);
			int mask = current != null ? current.getValue() | 0x100010 : 0x100010;
			SimpleProperty lockProp = new SimpleProperty((short) 447, false, false, mask);
			opt.addProperty(lockProp);
		}
	}

	/**
	 * Fills one shape container. Records are appended in a fixed order: spgr for groups only, sp,
	 * the OPT and tertiary records when they hold any property, then either the client anchor for
	 * shapes with an around type or the child anchor for the rest, and finally the client data. A
	 * container of any other type is returned untouched.
	 */
	private void fillShapeRecords(OliveArtContainer container, Shape shape, boolean isGroup, boolean isChildShape) throws IOException {
		if (container.getType() != -4092) {
			return;
		}
		
		// Created for every shape but added only when isGroup is true; writeSpgrTransform fills
		// its rectangle for group shapes.
		OliveArtSpgr spgr = new OliveArtSpgr();
		// spType starts as the shape's layer and may be rewritten to 0 below; the geometry choices
		// use the rewritten value, while the 0x800 flag further down reads the layer again.
		short spType = shape.getLayer();
		// type 100, and type 19 with a freeform path, are written as type 0
		if (100 == spType) {
			// The rewritten type also changes the geometry path: a layer 100 shape with preset
			// geometry is then expanded by writeScaledGeometry instead of writing preset adjusts.
			spType = 0;
		}
		else if (19 == spType && shape.isCustom()) {
			spType = 0;
		}
		// The sp record is created with the rewritten type, so layer 100 and custom layer 19
		// shapes carry type 0 in the output.
		OliveArtSp sp = new OliveArtSp(spType);
		// Shapes with an around type use their name parsed as an integer as the id, so a
		// non-numeric name throws NumberFormatException; other shapes take the context's image
		// counter after incrementing it, so a counter at 4 gives id 5 and leaves 5 behind.
		if (shape.hasAroundType()) {
			sp.setShapeId(Integer.valueOf(shape.getName()));
		}
		else {
			sp.setShapeId(++drawingContext.context.imageCounter);
		}
		
		// Flag 0x4 is set on every sp record written here, single or group, child or top level.
		sp.setFlag(0x4, true);
		
		if (isChildShape) {
			sp.setChild(true);
		}
		
		if (shape.isGroup())
			sp.setGroup(true);

		// Reads the unrewritten layer, so layer 100 and custom layer 19 shapes still get flag
		// 0x800 even though their sp type is 0.
		if (shape.getLayer() != 0) {
			sp.setFlag(0x800, true);
		}
		
		OliveArtOPT opt = new OliveArtOPT();
		OliveArtTertiaryOPT tertiary = new OliveArtTertiaryOPT();
		OliveArtChildAnchor childAnchor = new OliveArtChildAnchor();
		OliveArtClientAnchorWord clientAnchor = new OliveArtClientAnchorWord();
		OliveArtClientDataWord clientData = new OliveArtClientDataWord();
		
		// Locks are written first so that writeLine, which ORs into property 511, keeps the lock
		// bits stored there instead of starting from zero.
		LockProperty shapeLock = shape.getLock();
		if (shapeLock != null) {
			writeLocks(opt, shapeLock);
		}
		
		LineProperty line = shape.getLine();
		if (line != null) {
			writeLine(opt, line);
		}
		
		// writeFill reads the fill from the shape again; this check only skips the call when there
		// is no fill at all.
		FillProperty fillProp = shape.getFill();
		if (fillProp != null) {
			writeFill(opt, tertiary, shape);
		}
		
		// The transform is written before the geometry; the geometry branch reads the transform
		// again for its width and height and does not depend on the anchors set here.
		if (shape.isSingle()) {	
			writeSpTransform(sp, opt, childAnchor, clientAnchor, shape);
		}
		else if (shape.isGroup()) {	
			writeSpgrTransform(spgr, sp, opt, childAnchor, clientAnchor, shape);
		}
		
		if (shape.isSingle()) {
			Geometry geometry = shape.getGeometry();
			if (geometry != null) {
				// Preset geometry on a shape whose rewritten type is 0 (layer 0, layer 100, or
				// custom layer 19) is expanded into explicit scaled paths; when cloning fails, no
				// path or coordsize property is written for the shape.
				if (PresetGeometryProperty.class.isInstance(shape.getGeometryProperty()) && spType == 0) {
					try {
						// the preset geometry is written as scaled paths, on a copy
						geometry = (Geometry) geometry.clone();
						// writeScaledGeometry calls setSize on the geometry it receives, so it is
						// handed the clone rather than the shape's own instance.
						writeScaledGeometry(opt, geometry);
					} 
					catch (CloneNotSupportedException e) {
						
					}
				}
				else {
					TransformProperty t = shape.getTransform();
					// Without a transform both sizes stay zero EMUs, and that is what the adjust
					// normalization receives.
					WidthProperty width = WidthProperty.EMUS_ZERO;
					WidthProperty height = WidthProperty.EMUS_ZERO;
					if (t != null) {
						width = t.getWidth();
						height = t.getHeight();
					}
					
					// Types 0 and 100, and custom type 20 shapes, go to writeGeometryPaths; every
					// other type writes preset adjusts, plus arc data for type 19. Type 100 never
					// reaches here because it was rewritten to 0, and the inner test also excludes
					// -1, so a type -1 shape writes no geometry properties.
					if (spType != 0 && spType != 100 && (20 != spType || !shape.isCustom())) {
						if (spType != 0 && spType != 100 && spType != -1) {
							GeometryProperty geometryProp = shape.getGeometryProperty();
							// Only a PresetGeometryProperty carries adjust values; any other
							// geometry property writes nothing on this branch.
							if (PresetGeometryProperty.class.isInstance(geometryProp) && geometryProp != null) {
								writePresetAdjustments(opt, (PresetGeometryProperty)geometryProp, width, height);
								if (19 == spType) {
									writeArcGeometry(opt, spType, geometryProp, fillProp);
								}
							}
						}
					}
					else {
						writeGeometryPaths(opt, geometry, width, height);
					}
				}
			}
		}
		
		// In a group's own container the spgr record has to come before the sp record, which is
		// why it is added first.
		if (isGroup) {
			container.addChild(spgr);
		}
		container.addChild(sp);
		
		// Inline shapes OR 0x00010001 into tertiary property 1343, LineInTextBelow shapes OR
		// 0x00200020 into OPT property 959, and any other around type, or none, adds neither.
		if (shape.hasAroundType() && ShapeAroundType.Inline == shape.getAroundType()) {
			SimpleProperty current = (SimpleProperty)tertiary.getProperty(1343);
			int mask = current != null ? current.getValue() | 0x00010001 : 0x00010001;
			SimpleProperty lockProp = new SimpleProperty((short) 1343, false, false, mask);
			tertiary.addProperty(lockProp);
		}
		else if (shape.hasAroundType() && ShapeAroundType.LineInTextBelow == shape.getAroundType()) {
			SimpleProperty current = (SimpleProperty)opt.getProperty(959);
			int mask = current != null ? current.getValue() | 0x00200020 : 0x00200020;
			SimpleProperty lockProp = new SimpleProperty((short) 959, false, false, mask);
			opt.addProperty(lockProp);
		}
		
		// group behaviour
		if (shape.getShapeProperty() != null && shape.getShapeProperty().getShapeGroupingType() != null) {
			// ShapeUtils maps the grouping type's value to the integer stored in tertiary property
			// 1280.
			int groupBehavior = ShapeUtils.getGroupingValue(shape.getShapeProperty().getShapeGroupingType().getValue());
			SimpleProperty groupingType = new SimpleProperty((short) 1280, false, false, groupBehavior);
			tertiary.addProperty(groupingType);
		}
		
		// Sorting and size computation run only after every writer has finished, so writers may
		// add properties in any order; a record with no properties is not added at all.
		if (!opt.getProperties().isEmpty()) {
			opt.sortProperties();
			opt.computeSize();
			container.addChild(opt);
		}
		
		if (!tertiary.getProperties().isEmpty()) {
			tertiary.sortProperties();
			tertiary.computeSize();
			container.addChild(tertiary);
		}
		
		// Matches the choice in the transform writers: shapes with an around type only had their
		// client anchor set, the rest only their child anchor rectangle.
		if (shape.hasAroundType()) {
			container.addChild(clientAnchor);
		}
		else {
			container.addChild(childAnchor);
		}
		container.addChild(clientData);
	}

	/**
	 * Writes up to ten adjust values, adj1 through adj10, as properties 327 through 336 in that
	 * order, each rounded to the nearest integer after ShapeUtils normalizes the map for the
	 * preset name and the shape size. Keys missing from the normalized map are skipped, so an adj1
	 * of 12345.6 writes 12346 to 327 and nothing else when it is the only key.
	 */
	private void writePresetAdjustments(OliveArtOPT opt, PresetGeometryProperty geometryProp, WidthProperty width, WidthProperty height) {
		Map<String, Double> adjustValues = geometryProp.getAdjusts();
		String preset = geometryProp.getName();
		// Checked before normalization, so ShapeUtils is never called with a null map and nothing
		// is written for such a preset.
		if (adjustValues == null) {
			return;
		}
		
		// The normalized map replaces the original, so the values read below are the ones
		// ShapeUtils returns, not the ones stored on the geometry.
		adjustValues = ShapeUtils.normalizeAdjustValues(preset, adjustValues, width, height);
					
		Double adj1Value = adjustValues.get("adj1");
		Double adj2Value = adjustValues.get("adj2");
		Double adj3Value = adjustValues.get("adj3");
		Double adj4Value = adjustValues.get("adj4");
		Double adj5Value = adjustValues.get("adj5");
		Double adj6Value = adjustValues.get("adj6");
		Double adj7Value = adjustValues.get("adj7");
		Double adj8Value = adjustValues.get("adj8");
		Double adj9Value = adjustValues.get("adj9");
		Double adj10Value = adjustValues.get("adj10");
		
		// Math.round takes a Double here and the long result is narrowed to int, so values beyond
		// the int range would not keep their magnitude.
		if (adj1Value != null) {
			opt.addProperty(new SimpleProperty((short) 327, false, false, (int)Math.round(adj1Value)));
		}
		if (adj2Value != null) {
			opt.addProperty(new SimpleProperty((short) 328, false, false, (int)Math.round(adj2Value)));
		}
		if (adj3Value != null) {
			opt.addProperty(new SimpleProperty((short) 329, false, false, (int)Math.round(adj3Value)));
		}
		if (adj4Value != null) {
			opt.addProperty(new SimpleProperty((short) 330, false, false, (int)Math.round(adj4Value)));
		}
		if (adj5Value != null) {
			opt.addProperty(new SimpleProperty((short) 331, false, false, (int)Math.round(adj5Value)));
		}
		if (adj6Value != null) {
			opt.addProperty(new SimpleProperty((short) 332, false, false, (int)Math.round(adj6Value)));
		}
		if (adj7Value != null) {
			opt.addProperty(new SimpleProperty((short) 333, false, false, (int)Math.round(adj7Value)));
		}
		if (adj8Value != null) {
			opt.addProperty(new SimpleProperty((short) 334, false, false, (int)Math.round(adj8Value)));
		}
		if (adj9Value != null) {
			opt.addProperty(new SimpleProperty((short) 335, false, false, (int)Math.round(adj9Value)));
		}
		if (adj10Value != null) {
			opt.addProperty(new SimpleProperty((short) 336, false, false, (int)Math.round(adj10Value)));
		}		
	}

	/**
	 * Writes unscaled paths as coordinate property 325 and verb property 326. Coordinates are
	 * truncated to int rather than rounded, so 10.9 is written as 10. Freeform geometry also
	 * writes properties 320 and 321 as 0 and 322 and 323 as its rounded width and height, even
	 * when it yields no paths. The width and height parameters are not read here.
	 */
	private void writeGeometryPaths(OliveArtOPT opt, Geometry geometry, WidthProperty widthProp, WidthProperty heightProp) {
		if (FreeformGeometry.class.isInstance(geometry)) {
			FreeformGeometry freeform = (FreeformGeometry) geometry;
			double width = freeform.getWidth();
			double height = freeform.getHeight();
			
			// These four properties are written before buildPaths, so a freeform with no paths
			// still carries them.
			opt.addProperty(new SimpleProperty((short) 320, false, false, 0));
			opt.addProperty(new SimpleProperty((short) 321, false, false, 0));
			opt.addProperty(new SimpleProperty((short) 322, false, false, (int)Math.round(width)));
			opt.addProperty(new SimpleProperty((short) 323, false, false, (int)Math.round(height)));
		}
		// A null or empty path list returns here with only the freeform properties written.
		List<CommonPath> paths = geometry.buildPaths();
		if (paths == null || paths.size() <= 0) {
			return;
		}
		
		// coordSize counts points and verbSize counts verb entries; they become the element counts
		// of the two arrays, so each branch must raise them by exactly what it adds to the lists.
		// A path MoveTo, LineTo, LineTo, Close that has a fill and a stroke gives 3 points and 5
		// verbs, the fifth being its end-path verb.
		short coordSize = 0;
		short verbSize = 0;
		List<Integer> coordList = new ArrayList<Integer>();
		List<byte[]> verbList = new ArrayList<byte[]>();
		for (CommonPath path : paths) {
			// A null path is skipped entirely and adds no end-path verb.
			if (path == null) {
				continue;
			}
			List<PathCommand> commands = path.getCommands();
			if (commands != null && commands.size() > 0) {
				for (PathCommand command : commands) {
					// MoveTo and LineTo each add one point and one verb entry.
					if (MoveTo.class.isInstance(command)) {
						coordSize++;
						verbSize++;
						byte[] verbData = OlivePathVerbs.DocmodelMoveTo;
						MoveTo moveTo = (MoveTo)command;
						// Narrowing the double coordinate to int drops the fraction toward zero,
						// so -2.7 becomes -2.
						int x = (int)moveTo.getX();
						int y = (int)moveTo.getY();

						coordList.add(x);
						coordList.add(y);
						verbList.add(verbData);
					}
					else if (LineTo.class.isInstance(command)) {
						coordSize++;
						verbSize++;
						byte[] verbData = OlivePathVerbs.DocmodelLineTo;
						LineTo lineTo = (LineTo)command;
						
						int x = (int)lineTo.getX();
						int y = (int)lineTo.getY();

						coordList.add(x);
						coordList.add(y);
						verbList.add(verbData);
					}
					else if (QuadBezTo.class.isInstance(command)) {
						// written as a cubic curve with both control points equal
						coordSize += 3;
						// A quadratic curve adds three points, control, control and end, and two
						// verb entries; control (10, 20) with end (30, 40) adds 10, 20, 10, 20,
						// 30, 40 to the coordinate list.
						verbSize += 2;
						byte[] verbData = OlivePathVerbs.DocmodelQuadraticCurveToElem1;
						byte[] verbData1 = OlivePathVerbs.DocmodelQuadraticCurveToElem2;

						QuadBezTo quadCurve = (QuadBezTo)command;
						int ctrlX = (int)quadCurve.getX1();
						int ctrlY = (int)quadCurve.getY1();
						int lastX = (int)quadCurve.getX2();
						int lastY = (int)quadCurve.getY2();

						coordList.add(ctrlX);
						coordList.add(ctrlY);
						coordList.add(ctrlX);
						coordList.add(ctrlY);
						coordList.add(lastX);
						coordList.add(lastY);
						verbList.add(verbData);
						verbList.add(verbData1);
					}
					else if (CubicBezTo.class.isInstance(command)) {
						// A cubic curve adds its two control points and its end point in order,
						// using the same two verb entries as the quadratic case.
						coordSize += 3;
						verbSize += 2;
						byte[] verbData = OlivePathVerbs.DocmodelQuadraticCurveToElem1;
						byte[] verbData1 = OlivePathVerbs.DocmodelQuadraticCurveToElem2;

						CubicBezTo cubicCurve = (CubicBezTo)command;
						int ctrlX = (int)cubicCurve.getX1();
						int ctrlY = (int)cubicCurve.getY1();
						int ctrlX2 = (int)cubicCurve.getX2();
						int ctrlY2 = (int)cubicCurve.getY2();
						int lastX = (int)cubicCurve.getX3();
						int lastY = (int)cubicCurve.getY3();

						coordList.add(ctrlX);
						coordList.add(ctrlY);
						coordList.add(ctrlX2);
						coordList.add(ctrlY2);
						coordList.add(lastX);
						coordList.add(lastY);
						verbList.add(verbData);
						verbList.add(verbData1);
					}
					else if (RectArcTo.class.isInstance(command)) {
						// center, radii and angles
						coordSize += 3;
						// The arc adds three points, center, radii and an angle pair, under a
						// single verb entry.
						verbSize += 1;
						byte[] verbData = OlivePathVerbs.DocmodelRectangleArcTo;

						RectArcTo arcPath = (RectArcTo)command;
						double left = arcPath.getXR();
						double top = arcPath.getYR();
						double wr = arcPath.getWR();
						double hr = arcPath.getHR();
						double startAngle = arcPath.getStAng();
						double sweepAngle = arcPath.getSwAng();
						// Angles arrive in 60000ths of a degree, so 5400000 becomes 90 degrees.
						startAngle = startAngle / 60000;
						sweepAngle = sweepAngle / 60000;
						
						// XR and YR are used as the left and top of the bounding box, so the
						// center is left plus half the width: left 100 with width 200 gives center
						// x 200 and radius 100.
						int newCenterX = (int)Math.round(left + wr / 2);
						int newCenterY = (int)Math.round(top + hr / 2);
						int radiusX = (int)Math.round(wr / 2);
						int radiusY = (int)Math.round(hr / 2);

						coordList.add(newCenterX);
						coordList.add(newCenterY);
						coordList.add(radiusX);
						coordList.add(radiusY);

						// The start angle is written as 360 minus it and the sweep negated, both
						// times 65536; a start of 90 and a sweep of 90 give 270 * 65536 = 17694720
						// and -5898240.
						coordList.add((int)Math.round((360 - startAngle) * 65536));
						coordList.add((int)Math.round(-sweepAngle * 65536));
						
						verbList.add(verbData);
					}
					else if (CloseCommand.class.isInstance(command)) {
						// Close adds a verb entry but no coordinates.
						verbList.add(OlivePathVerbs.DocmodelClose);
						verbSize++;
					}
				}
			}

			// fill
			if (CommonPath.Fill.None == path.getFill()) {
				// A path whose fill is None gets one extra verb entry, and a path that is not
				// stroked gets another, both placed before its end-path verb.
				verbSize++;
				verbList.add(OlivePathVerbs.DocmodelNoFill);
			}
			// stroke
			if (!path.isStroke()) {
				// A path that is neither filled nor stroked therefore ends with three verb entries
				// after its drawing verbs.
				verbSize++;
				verbList.add(OlivePathVerbs.DocmodelLineUnfilled);
			}
			// end path
			verbSize++;
			// Every non-null path gets an end-path verb, even one whose command list is null or
			// empty.
			verbList.add(OlivePathVerbs.DocmodelEndPath);
		}
		
		// Both arrays are written only when at least one point and one verb exist, so a geometry
		// whose paths hold only Close commands writes neither property.
		if (coordSize > 0 && verbSize > 0 && coordList.size() > 0 && verbList.size() > 0) {
			// coordinates, written as [x, y] pairs
			ComplexData coordElem = new ComplexData((short)325, false, 6);
			// The element count is the point count, which is half the coordinate list's length
			// because every point adds exactly two integers.
			coordElem.setNumberOfElements(coordSize);
			coordElem.setNumberOfElementsInMemory(coordSize);
			coordElem.setSizeOfElements(8);
			// Steps by two so that each element packs one x and one y as little-endian ints at
			// offsets 0 and 4; i / 2 is the element index.
			for (int i=0; i!=coordList.size(); i+=2) {
				byte[] coordData = new byte[8];
				int x = coordList.get(i);
				int y = coordList.get(i + 1);
				LittleEndian.putInt(coordData, 0, x);
				LittleEndian.putInt(coordData, 4, y);
				coordElem.setElement(i / 2, coordData);
			}
			opt.addProperty(coordElem);

			// segment verbs
			ComplexData pathVerticesElem = new ComplexData((short)326, false, 6);
			// verbSize equals the verb list's size, since every entry added to the list also
			// raised the count.
			pathVerticesElem.setNumberOfElements(verbSize);
			pathVerticesElem.setNumberOfElementsInMemory(verbSize);
			// Each verb entry is two bytes, taken unchanged from the OlivePathVerbs constants.
			pathVerticesElem.setSizeOfElements(2);
			for (int i=0; i!=verbList.size(); i++) {
				byte[] verbs = verbList.get(i);
				pathVerticesElem.setElement(i, verbs);
			}
			opt.addProperty(pathVerticesElem);
		}
	}

	/**
	 * Writes preset geometry as explicit paths scaled to the geometry's converted size. Each path
	 * gets its own width and height factors, coordinates are rounded rather than truncated, and
	 * ArcTo commands are approximated by cubic curves that track the current point. Only Close and
	 * end-path verbs are added besides drawing verbs, so no per-path fill or stroke verbs are
	 * written here, unlike writeGeometryPaths.
	 */
	private void writeScaledGeometry(OliveArtOPT opt, Geometry geometry) {
		double totalWidth = geometry.getWidth();
		double totalHeight = geometry.getHeight();
		
		// Both sizes go through UnitConverter mode 3; the converted values are used for scaling
		// and for the coordsize properties.
		totalWidth = UnitConverter.convertValue(3, totalWidth);
		totalHeight = UnitConverter.convertValue(3, totalHeight);
		
		// The converted size is set on the geometry before buildPaths, so buildPaths runs on the
		// resized geometry.
		geometry.setSize(totalWidth, totalHeight);
		// Properties 320 to 323 are written before buildPaths, so they are present even when no
		// path comes back.
		opt.addProperty(new SimpleProperty((short) 320, false, false, 0));
		opt.addProperty(new SimpleProperty((short) 321, false, false, 0));
		SimpleProperty coordWidth = new SimpleProperty((short) 322, false, false, (int)Math.round(totalWidth));
		opt.addProperty(coordWidth);
		SimpleProperty coordHeight = new SimpleProperty((short) 323, false, false, (int)Math.round(totalHeight));
		opt.addProperty(coordHeight);
		
		// Null or empty path lists leave only the four coordsize properties.
		List<CommonPath> paths = geometry.buildPaths();
		if (paths == null || paths.size() <= 0) {
			return;
		}
		
		short coordSize = 0;
		short verbSize = 0;
		List<Integer> coordList = new ArrayList<Integer>();
		List<byte[]> verbList = new ArrayList<byte[]>();
		for (CommonPath path : paths) {
			if (path == null) {
				continue;
			}
			
			// the preset width and preset height
			Double pathWidth = path.getWidth();
			// A path without its own size keeps a factor of 1, so its coordinates are written in
			// the units it already has.
			Double pathHeight = path.getHeight();
			
			// if preset width or height == null, take it as 1
			double widthFactor = pathWidth == null ? 1 : totalWidth / pathWidth;
			// For example a path 21600 wide in a geometry 43200 wide gives a width factor of 2, so
			// x 10800 is written as 21600.
			double heightFactor = pathHeight == null ? 1 : totalHeight / pathHeight;
			
			// lastX and lastY hold the current point in scaled units; ArcTo needs it to find its
			// ellipse center, and it starts at the origin for each path.
			double lastX = 0, lastY = 0;
			
			List<PathCommand> commands = path.getCommands();
			if (commands != null && commands.size() > 0) {
				for (PathCommand command : commands) {
					if (MoveTo.class.isInstance(command)) {
						coordSize++;
						byte[] verbData = OlivePathVerbs.DocmodelMoveTo;
						MoveTo moveTo = (MoveTo)command;
						
						// The scaled, unrounded point is kept as the current point, so rounding
						// error does not pile up across following arcs.
						lastX = moveTo.getX() * widthFactor;
						lastY = moveTo.getY() * heightFactor;
						int x = (int)Math.round(lastX);
						int y = (int)Math.round(lastY);

						coordList.add(x);
						coordList.add(y);
						verbList.add(verbData);
						verbSize++;
					}
					else if (LineTo.class.isInstance(command)) {
						coordSize++;
						byte[] verbData = OlivePathVerbs.DocmodelLineTo;
						LineTo lineTo = (LineTo)command;
						
						lastX = lineTo.getX() * widthFactor;
						lastY = lineTo.getY() * heightFactor;
						
						int x = (int)Math.round(lastX);
						int y = (int)Math.round(lastY);

						coordList.add(x);
						coordList.add(y);
						
						verbList.add(verbData);
						verbSize++;
					}
					else if (QuadBezTo.class.isInstance(command)) {
						coordSize += 3;
						verbSize += 2;
						byte[] verbData = OlivePathVerbs.DocmodelQuadraticCurveToElem1;
						byte[] verbData1 = OlivePathVerbs.DocmodelQuadraticCurveToElem2;

						QuadBezTo quadCurve = (QuadBezTo)command;
						
						// Both control entries use the same scaled control point, as in
						// writeGeometryPaths, and the end becomes the current point.
						double ctrlX = quadCurve.getX1() * widthFactor;
						double ctrlY = quadCurve.getY1() * heightFactor;
						lastX = quadCurve.getX2() * widthFactor;
						lastY = quadCurve.getY2() * heightFactor;

						coordList.add((int)Math.round(ctrlX));
						coordList.add((int)Math.round(ctrlY));
						coordList.add((int)Math.round(ctrlX));
						coordList.add((int)Math.round(ctrlY));
						coordList.add((int)Math.round(lastX));
						coordList.add((int)Math.round(lastY));
						verbList.add(verbData);
						verbList.add(verbData1);
					}
					else if (CubicBezTo.class.isInstance(command)) {
						coordSize += 3;
						verbSize += 2;
						byte[] verbData = OlivePathVerbs.DocmodelQuadraticCurveToElem1;
						byte[] verbData1 = OlivePathVerbs.DocmodelQuadraticCurveToElem2;

						CubicBezTo cubicCurve = (CubicBezTo)command;

						double ctrlX = cubicCurve.getX1() * widthFactor;
						double ctrlY = cubicCurve.getY1() * heightFactor;
						double ctrlX2 = cubicCurve.getX2() * widthFactor;
						double ctrlY2 = cubicCurve.getY2() * heightFactor;
						lastX = cubicCurve.getX3() * widthFactor;
						lastY = cubicCurve.getY3() * heightFactor;

						coordList.add((int)Math.round(ctrlX));
						coordList.add((int)Math.round(ctrlY));
						coordList.add((int)Math.round(ctrlX2));
						coordList.add((int)Math.round(ctrlY2));
						coordList.add((int)Math.round(lastX));
						coordList.add((int)Math.round(lastY));
						verbList.add(verbData);
						verbList.add(verbData1);
					}
					else if (ArcTo.class.isInstance(command)) {
						// ArcTo becomes one or more cubic segments, each adding three points and
						// two verb entries, starting from the current point.
						ArcTo docmodelArc = (ArcTo)command;
						// An arc with both radii zero adds nothing and leaves the current point
						// where it was.
						if (docmodelArc.getWR() == 0 && docmodelArc.getHR() == 0) {
							continue;
						}
						
						// Radii scale with the path's own factors before any angle work.
						double wr = docmodelArc.getWR() * widthFactor;
						double hr = docmodelArc.getHR() * heightFactor;
						// Angles arrive in 60000ths of a degree; a sweep of -5400000 gives -90 and
						// makes the arc counterclockwise.
						double stAngle = docmodelArc.getStAng() / 60000.0;
						double swAngle = docmodelArc.getSwAng() / 60000.0;
						
						// A zero sweep counts as clockwise.
						boolean clockwise = swAngle >= 0.0;
						
						double stPhi = Math.toRadians(stAngle);
						double edPhi = Math.toRadians(stAngle + swAngle);
						
						double sineStPhi = Math.sin(stPhi);
						double cosineStPhi = Math.cos(stPhi);
						double sineEdPhi = Math.sin(edPhi);
						double cosineEdPhi = Math.cos(edPhi);
						
						// keep the angles on the unevenly scaled ellipse
						if (widthFactor != heightFactor) {
							// Scaling the sine by heightFactor / widthFactor moves each angle onto
							// the unevenly stretched ellipse: with factors 1 and 2, a 45 degree
							// start becomes atan2(2 sin 45, cos 45), about 63.4 degrees.
							double fixedStPhi = Math.atan2(sineStPhi * (heightFactor / widthFactor), cosineStPhi);
							double fixedEdPhi = Math.atan2(sineEdPhi * (heightFactor / widthFactor), cosineEdPhi);
							sineStPhi = Math.sin(fixedStPhi);
							cosineStPhi = Math.cos(fixedStPhi);
							sineEdPhi = Math.sin(fixedEdPhi);
							cosineEdPhi = Math.cos(fixedEdPhi);
						}
						
						// center of the ellipse, from the current point at stPhi
						double stt = Math.atan2(wr * sineStPhi, hr * cosineStPhi);
						// The start-angle point sits at (wr cos stt, hr sin stt) from the center,
						// so subtracting it from the current point gives the center xs, ys.
						double xs = lastX - Math.cos(stt) * wr;
						double ys = lastY - Math.sin(stt) * hr;
						
						// phiRange is the angle swept from stPhi to edPhi in the arc's direction
						double bt = Math.atan2(sineStPhi * wr, cosineStPhi * hr);
						// The range is measured in the same parametric angle as bt, the start
						// angle of the first segment.
						double phiRange = Math.atan2(sineEdPhi * wr, cosineEdPhi * hr) - bt;
						// Clockwise arcs end with a range in [0, 2π) and counterclockwise arcs
						// with one in [-2π, 0); a counterclockwise arc whose end meets its start
						// therefore sweeps a full turn.
						if (clockwise) {
							if (phiRange < 0.0) {
								phiRange += 2 * Math.PI;
							}
						}
						else if (phiRange >= 0.0) {
							phiRange -= 2 * Math.PI;
						}
						
						// approximate the arc by one cubic Bezier per started quarter turn
						int k = (int) (Math.abs(phiRange) * 2 / Math.PI) + 1;
						// k is one more than the number of whole quarter turns, so a range of π/2
						// gives 2 segments, 0.4π gives 1, and a full turn gives 5; deltaPhi splits
						// the range evenly among them.
						double deltaPhi = phiRange / k;
						// Each segment is built in a frame turned by minus its middle angle, then
						// turned back and shifted by the center when its points are written.
						for (int i = 0; i < k; i++) {
							double start = i * deltaPhi + bt;
							double end = (i + 1) * deltaPhi + bt;
							double mid = (start + end) / 2;
							double midFlat = -(start + end) / 2;
							
							double sineStart = Math.sin(start);
							double cosineStart = Math.cos(start);
							double sineEnd = Math.sin(end);
							double cosineEnd = Math.cos(end);
							double sineMid = Math.sin(mid);
							double cosineMid = Math.cos(mid);
							double sineFlatMid = Math.sin(midFlat);
							double cosineFlatMid = Math.cos(midFlat);
							
							// Entry and exit are the segment's end points on the ellipse, and the
							// Vec values their tangent directions, all in the turned frame.
							double entryX = wr * cosineFlatMid * cosineStart - hr * sineFlatMid * sineStart;
							double entryY = wr * sineFlatMid * cosineStart + hr * cosineFlatMid * sineStart;
							double exitX = wr * cosineFlatMid * cosineEnd - hr * sineFlatMid * sineEnd;
							double exitY = wr * sineFlatMid * cosineEnd + hr * cosineFlatMid * sineEnd;
							double entryVecX = -wr * cosineFlatMid * sineStart - hr * sineFlatMid * cosineStart;
							double entryVecY = cosineStart * (hr * cosineFlatMid) + sineStart * (-wr * sineFlatMid);
							double exitVecX = -wr * cosineFlatMid * sineEnd - hr * sineFlatMid * cosineEnd;
							double exitVecY = cosineEnd * (hr * cosineFlatMid) + sineEnd * (-wr * sineFlatMid);
							
							// sum of both control points, from the arc point at the middle angle
							double ctlSumX = (8.0 * (wr * cosineFlatMid * cosineMid - hr * sineFlatMid * sineMid) - entryX - exitX) / 3.0;
							// Eight times the mid-angle point minus both end points, over three,
							// is the sum of the control points that makes the cubic pass through
							// the arc's mid point at t = 1/2, since B(1/2) = (P0 + 3P1 + 3P2 + P3)
							// / 8.
							double ctlSumY = ((cosineMid * (wr * sineFlatMid) + sineMid * (hr * cosineFlatMid)) * 8.0 - entryY - exitY) / 3.0;
							// The second control x is solved so that the first control point lies
							// on the entry tangent line while the pair keeps the sum above.
							double ctl2X = ((ctlSumY - entryY - exitY) * exitVecX * entryVecX + exitX * exitVecY * entryVecX
									+ (entryX - ctlSumX) * entryVecY * exitVecX) / (exitVecY * entryVecX - exitVecX * entryVecY);
							// ctl1Y follows from the entry tangent line through the entry point,
							// and ctl2Y from the sum.
							double ctl1X = ctlSumX - ctl2X;
							double ctl1Y = entryVecY * (ctl1X - entryX) / entryVecX + entryY;
							double ctl2Y = ctlSumY - ctl1Y;
							double rotatedEntryX = entryX * cosineFlatMid + entryY * sineFlatMid;
							double rotatedEntryY = -entryX * sineFlatMid + entryY * cosineFlatMid;
							
							// The segment's exit, turned back and shifted by the center, becomes
							// the current point for the next segment or the next command.
							lastX = exitX * cosineFlatMid + exitY * sineFlatMid + xs;
							lastY = -exitX * sineFlatMid + exitY * cosineFlatMid + ys;
							// Every segment adds three points and two verb entries, the same as an
							// explicit cubic.
							coordSize += 3;
							
							byte[] verbData = OlivePathVerbs.DocmodelQuadraticCurveToElem1;
							// Points are turned back by the middle angle and shifted by the center
							// before rounding, in the order control 1, control 2, end.
							coordList.add((int)Math.round(ctl1X * cosineFlatMid + ctl1Y * sineFlatMid + xs));
							coordList.add((int)Math.round(-ctl1X * sineFlatMid + ctl1Y * cosineFlatMid + ys));
							coordList.add((int)Math.round(ctl2Y * sineFlatMid + ctl2X * cosineFlatMid + xs));
							coordList.add((int)Math.round(-ctl2X * sineFlatMid + ctl2Y * cosineFlatMid + ys));
							coordList.add((int)Math.round(lastX));
							coordList.add((int)Math.round(lastY));
							
							verbList.add(verbData);
							verbSize += 2;
							verbList.add(OlivePathVerbs.DocmodelQuadraticCurveToElem2);
						}
					}
					else if (CloseCommand.class.isInstance(command)) {
						// Close adds one verb entry and no coordinates.
						verbList.add(OlivePathVerbs.DocmodelClose);
						verbSize++;
						// The current point is cleared to NaN after Close and is set again by the
						// next MoveTo or LineTo.
						lastX = Double.NaN;
						lastY = Double.NaN;
					}
				}
			}
			
			// end path
			verbSize++;
			// Every non-null path ends with an end-path verb, also when its command list is null
			// or empty.
			verbList.add(OlivePathVerbs.DocmodelEndPath);
		}
		
		// Both arrays are written only when points and verbs exist, so a preset holding only
		// zero-radius arcs and Close commands keeps just its coordsize properties.
		if (coordSize > 0 && verbSize > 0 && coordList.size() > 0 && verbList.size() > 0) {
			// coordinates, written as [x, y] pairs
			ComplexData coordElem = new ComplexData((short)325, false, 6);
			coordElem.setNumberOfElements((int)coordSize);
			coordElem.setNumberOfElementsInMemory(coordSize);
			coordElem.setSizeOfElements(8);
			for (int i=0; i!=coordList.size(); i+=2) {
				byte[] coordData = new byte[8];
				int x = coordList.get(i);
				int y = coordList.get((i + 1));
				LittleEndian.putInt(coordData, 0, x);
				LittleEndian.putInt(coordData, 4, y);
				coordElem.setElement(i / 2, coordData);
			}
			opt.addProperty(coordElem);

			// segment verbs
			ComplexData pathVerticesElem = new ComplexData((short)326, false, 6);
			pathVerticesElem.setNumberOfElements((int)verbSize);
			pathVerticesElem.setNumberOfElementsInMemory(verbSize);
			pathVerticesElem.setSizeOfElements(2);
			for (int i=0; i!=verbList.size(); i++) {
				byte[] verbs = verbList.get(i);
				pathVerticesElem.setElement(i, verbs);
			}
			opt.addProperty(pathVerticesElem);
		}
	}
	
	/**
	 * Writes position, size, flips and rotation for a single shape. Rotation arrives in 60000ths
	 * of a degree, becomes degrees, is mirrored to 360 minus itself when exactly one flip is set,
	 * and is stored in 16.16 fixed point as property 4 unless it is zero. For example 5400000 with
	 * only a horizontal flip gives 270 degrees, written as 17694720.
	 */
	private void writeSpTransform(OliveArtSp sp, OliveArtOPT opt, OliveArtChildAnchor childAnchor, 
			OliveArtClientAnchorWord clientAnchor, Shape shape) {
		TransformProperty t = shape.getTransform();
		if (t == null)
			return;
		
		BooleanProperty flipVProp = t.getVerticalFlip();
		BooleanProperty flipHProp = t.getHorizontalFlip();
		// The flip properties, the rotation, the offsets and the sizes are read without null
		// checks, so the transform must supply all of them.
		boolean flipV = flipVProp.getValue();
		boolean flipH = flipHProp.getValue();
		
		// Dividing by 60000.0 keeps fractions, so 2730000 becomes 45.5 degrees before conversion.
		double rotation = t.getRotation().getValue() / 60000.0;
		if (flipH && !flipV) {
			rotation = 360 - rotation;
		}
		else if (!flipH && flipV) {
			rotation = 360 - rotation;
		}
		
		// Computed after the flip mirroring, so a zero rotation with exactly one flip becomes 360
		// degrees and is written as 23592960.
		int rotationVal = toFixedPoint(rotation);
		
		WidthProperty offsetXProp = t.getOffsetX();
		WidthProperty offsetYProp = t.getOffsetY();
		WidthProperty widthProp = t.getWidth();
		WidthProperty heightProp = t.getHeight();
		
		int offsetX = (int) offsetXProp.getValue();
		int offsetY = (int) offsetYProp.getValue();
		
		// Custom layer 20 shapes take their offsets from the freeform's first point when
		// DocShapeConverter returns exactly two values; otherwise the transform offsets stay.
		if (shape != null && shape.getLayer() == 20 && shape.isCustom()) {
			int[] firstPoint = DocShapeConverter.getFreeformFirstPoint(shape);
			if (firstPoint != null && firstPoint.length == 2) {
				offsetX = firstPoint[0];
				offsetY = firstPoint[1];
			}
		}
		
		int width = (int) widthProp.getValue();
		int height = (int) heightProp.getValue();
		
		// exchange width and height around the same center
		if (shape.isRotated90()) {
			// Width and height swap around the same center: offset (0, 0), width 200 and height
			// 100 give center (100, 50), width 100, height 200 and new offsets (50, -50).
			int centerX = width / 2 + offsetX;
			int centerY = offsetY + height / 2;
			
			int length = width + height;
			
			height = length - height;
			width = length - width;
			
			offsetX = centerX - width / 2;
			offsetY = centerY - height / 2;
		}
		
		// Shapes with an around type record only the character position; their child anchor stays
		// unset, and fillShapeRecords adds the client anchor in its place.
		if (shape.hasAroundType()) {
			clientAnchor.setClientAnchor(shapeCharPosition);
		}
		else {
			childAnchor.setLeft(offsetX);
			childAnchor.setTop(offsetY);
			childAnchor.setRight(width + offsetX);
			childAnchor.setBottom(height + offsetY);
		}
		
		// The flips are set on the sp record even though the rotation above was already mirrored
		// for them.
		sp.setFlipVertical(flipV);
		sp.setFlipHorizontal(flipH);
		
		// Only a zero result writes no property; any other angle, including 360, writes property
		// 4.
		if (rotationVal != 0) {
			SimpleProperty spinProp = new SimpleProperty((short) 4, false, false, rotationVal);
			opt.addProperty(spinProp);
		}
	}
	
	/**
	 * Handles a group's outer box the same way as writeSpTransform, with the same flip mirroring
	 * and 90-degree swap but without the freeform first-point case, and then copies the child
	 * coordinate box into the spgr rectangle.
	 */
	private void writeSpgrTransform(OliveArtSpgr spgr, OliveArtSp sp, OliveArtOPT opt, OliveArtChildAnchor childAnchor, 
			OliveArtClientAnchorWord clientAnchor, Shape shape) {
		TransformProperty t = shape.getTransform();
		if (t == null)
			return;
		
		BooleanProperty flipVProp = t.getVerticalFlip();
		BooleanProperty flipHProp = t.getHorizontalFlip();
		boolean flipV = flipVProp.getValue();
		boolean flipH = flipHProp.getValue();
		
		double rotation = t.getRotation().getValue() / 60000.0;
		if (flipH && !flipV) {
			rotation = 360 - rotation;
		}
		else if (!flipH && flipV) {
			rotation = 360 - rotation;
		}
		
		int rotationVal = toFixedPoint(rotation);
		
		WidthProperty offsetXProp = t.getOffsetX();
		WidthProperty offsetYProp = t.getOffsetY();
		WidthProperty widthProp = t.getWidth();
		WidthProperty heightProp = t.getHeight();
		
		int offsetX = (int) offsetXProp.getValue();
		int offsetY = (int) offsetYProp.getValue();
		
		int width = (int) widthProp.getValue();
		int height = (int) heightProp.getValue();
		
		// exchange width and height around the same center
		if (shape.isRotated90()) {
			// Same center-preserving swap of width and height as for single shapes; the child box
			// written below is not swapped.
			int centerX = offsetX + width / 2;
			int centerY = offsetY + height / 2;
			
			int length = width + height;
			
			height = length - height;
			width = length - width;
			
			offsetX = centerX - width / 2;
			offsetY = centerY - height / 2;
		}
		
		// The anchor is chosen on the same rule as for single shapes, so the matching anchor is
		// the one fillShapeRecords appends.
		if (shape.hasAroundType()) {
			clientAnchor.setClientAnchor(shapeCharPosition);
		}
		else {
			childAnchor.setLeft(offsetX);
			childAnchor.setTop(offsetY);
			childAnchor.setRight(width + offsetX);
			childAnchor.setBottom(height + offsetY);
		}
		
		sp.setFlipVertical(flipV);
		sp.setFlipHorizontal(flipH);
		
		if (rotationVal != 0) {
			SimpleProperty rotationProp = new SimpleProperty((short) 4, false, false, rotationVal);
			opt.addProperty(rotationProp);
		}
		
		// The child box values are read without null checks, so group transforms must supply them.
		WidthProperty childOffsetXProp = t.getChildOffsetX();
		WidthProperty childOffsetYProp = t.getChildOffsetY();
		WidthProperty childWidthProp = t.getChildWidth();
		WidthProperty childHeightProp = t.getChildHeight();
		
		int childOffsetX = (int) childOffsetXProp.getValue();
		int childOffsetY = (int) childOffsetYProp.getValue();
		
		int childWidth = (int) childWidthProp.getValue();
		int childHeight = (int) childHeightProp.getValue();
		
		// The spgr rectangle holds corners, not a size: child offset (0, 0) and child size 1000 by
		// 500 give (0, 0, 1000, 500).
		spgr.setRectX1(childOffsetX);
		spgr.setRectY1(childOffsetY);
		spgr.setRectX2(childOffsetX + childWidth);
		spgr.setRectY2(childOffsetY + childHeight);
	}
	
	/**
	 * Rounds to 16.16 fixed point, so 90.5 degrees becomes 5931008.
	 */
	private int toFixedPoint(double value) {
		return (int)Math.round(65536.0 * value);
	}
	/**
	 * Entry point for the shape's fill; the shape's description string is passed down as imagePath
	 * for the whole fill tree, nested group fills included.
	 */
	private void writeFill(OliveArtOPT opt, OliveArtTertiaryOPT tertiary, Shape shape) throws IOException {
		FillProperty fillProp = shape.getFill();
		// alpha null marks this as the top-level call, which lets writeBlipFill treat a layer 75
		// blip as the shape's picture.
		String imagePath = shape.getDescription();
		writeFillProperty(opt, tertiary, shape, fillProp, imagePath, null);
	}
	
	/**
	 * Writes nothing unless the shape has a non-empty image path, whatever the fill type. alpha is
	 * null when called from writeFill and IntProperty.ZERO for fills inside a group fill;
	 * writeBlipFill uses it to choose between writing a picture and a fill blip.
	 */
	private void writeFillProperty(OliveArtOPT opt, OliveArtTertiaryOPT tertiary, Shape shape, FillProperty fillProp, String imagePath, IntProperty alpha) {
		// The checks run in order, so a null fill returns before imagePath is looked at.
		if (fillProp == null || imagePath == null || imagePath.equals(""))
			return;
		// NoFill writes no fill type; it only ORs 0x00100000 into property 447, and not at all on
		// layer 19 shapes.
		if (FillProperty.NoFill.class.isInstance(fillProp)) {
			// Reads the shape's layer, not the rewritten sp type, so a custom layer 19 shape is
			// also skipped here.
			if (19 != shape.getLayer()) {
				SimpleProperty current = (SimpleProperty)opt.getProperty(447);
				int mask = current != null ? current.getValue() | 0x00100000 : 0x00100000;
				SimpleProperty lockProp = new SimpleProperty((short) 447, false, false, mask);
				opt.addProperty(lockProp);
			}
		}
		else {
			// Layer 75 shapes whose fill is not a blip OR 0x00110011 into property 447 before the
			// fill itself is written.
			if (75 == shape.getLayer() && !FillProperty.BlipFill.class.isInstance(fillProp))
			{
				SimpleProperty current = (SimpleProperty)opt.getProperty(447);
				int mask = current != null ? current.getValue() | 0x00110011 : 0x00110011;
				SimpleProperty lockProp = new SimpleProperty((short) 447, false, false, mask);
				opt.addProperty(lockProp);
			}
			
			if (FillProperty.SolidFill.class.isInstance(fillProp)) {
				FillProperty.SolidFill solidFillProp = (FillProperty.SolidFill)fillProp;
				
				ColorPropertyExt colorProp = solidFillProp.getFillColor();
				PercentageProperty opacityProp = solidFillProp.getFillOpacity();
				if (colorProp != null) {
					// Solid colors always resolve in isDocx mode here, whatever the shape's
					// property type.
					int[] result = resolveColor(colorProp, true);
					// A color resolving to 0x00ffffff is not written, and neither is a null
					// result, which in isDocx mode means a filter list with entries but no alpha
					// filter.
					if (result != null && result[0] != 0x00ffffff) {
						SimpleProperty fillColor = new SimpleProperty((short) 385, false, false, result[0]);
						opt.addProperty(fillColor);
					}
				}
				
				if (opacityProp != null) {
					// Opacity is in thousandths of a percent; toOpacity turns 100000 into 65536,
					// which is not written, and 50000 into 32768, which is.
					int opacity = opacityProp.getValue();
					opacity = toOpacity(opacity);
					// Out-of-range opacities also come back as 65536 from toOpacity and are
					// skipped the same way.
					if (opacity != 65536) {
						SimpleProperty fillOpacity = new SimpleProperty((short) 386, false, false, opacity);
						opt.addProperty(fillOpacity);
					}
				}
			}
			else if (FillProperty.LinearGradientFill.class.isInstance(fillProp)) {
				FillProperty.LinearGradientFill gradientFill = (FillProperty.LinearGradientFill)fillProp;
				
				// Scaled gradients use fill type 7 and others 4; the tertiary bit for scaled
				// gradients is added later, inside writeLinearGradient.
				if (gradientFill.getScaled() != null && gradientFill.getScaled().getValue()) {
					SimpleProperty fillType = new SimpleProperty((short) 384, false, false, 7);
					opt.addProperty(fillType);
				}
				else {
					SimpleProperty fillType = new SimpleProperty((short) 384, false, false, 4);
					opt.addProperty(fillType);
				}
				
				ShapePropertyType shapePropertyType = shape.getShapePropertyType();
				// isDocx is true unless the shape is marked DocxShape, so DocxShape shapes resolve
				// stop colors through all their filters and other shapes through the alpha filter
				// only.
				writeLinearGradient(opt, tertiary, gradientFill, shapePropertyType == null || shapePropertyType != ShapePropertyType.DocxShape);
			}
			else if (FillProperty.PathGradientFill.class.isInstance(fillProp)) {
				FillProperty.PathGradientFill gradientFill = (FillProperty.PathGradientFill)fillProp;
				
				// Gradients ShapeUtils reports as simple use fill type 5 and all others 6.
				boolean isSimpleCircleLike = ShapeUtils.isSimplePathGradient(gradientFill);
				if (isSimpleCircleLike) {
					SimpleProperty fillShadeType = new SimpleProperty((short) 384, false, false, 5);
					opt.addProperty(fillShadeType);
				}
				else {
					SimpleProperty fillShadeType = new SimpleProperty((short) 384, false, false, 6);
					opt.addProperty(fillShadeType);
				}
				
				ShapePropertyType shapePropertyType = shape.getShapePropertyType();
				writePathGradient(opt, gradientFill, shapePropertyType == null || shapePropertyType != ShapePropertyType.DocxShape);
			}
			else if (FillProperty.BlipFill.class.isInstance(fillProp)) {
				FillProperty.BlipFill blipFill = (FillProperty.BlipFill)fillProp;
				ShapePropertyType shapePropertyType = shape.getShapePropertyType();
				// An IOException from the image store is printed and the method carries on to the
				// rotate flag below.
				try {
					writeBlipFill(opt, blipFill, shape.getLayer(), shapePropertyType, alpha);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if (FillProperty.PatternFill.class.isInstance(fillProp)) {
				// The fill type 1 is written before the pattern image is added, so it stays in
				// place even when addImageBse returns -1.
				SimpleProperty fillShadeType = new SimpleProperty((short) 384, false, false, 1);
				opt.addProperty(fillShadeType);
				
				FillProperty.PatternFill patternFill = (FillProperty.PatternFill)fillProp;
				try {
					// writePatternFill adds the pattern image and its colors; a failure there is
					// printed rather than passed up.
					writePatternFill(patternFill, opt);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if (FillProperty.GroupFill.class.isInstance(fillProp)) {
				FillProperty.GroupFill groupFill = (FillProperty.GroupFill)fillProp;
				// Every child fill writes into the same OPT and tertiary records as the group
				// itself.
				List<FillProperty> fills = groupFill.getFillPropertyList();
				if (fills != null && fills.size() > 0) {
					// Children are processed in list order, and a child is written with the same
					// shape and image path as its group.
					for (int i = 0; i < fills.size(); i++) {
						FillProperty childFill = fills.get(i);
						// a blip fill as the last of two or more fills is written as the shape's picture
						if (fills.size() >= 2 && i == fills.size() - 1 && FillProperty.BlipFill.class.isInstance(childFill)) {
							// Only the last of two or more fills takes this branch; a lone blip
							// fill recurses like any other child.
							if (childFill != null) {
								FillProperty.BlipFill blipFill = (FillProperty.BlipFill)childFill;
								int picturePosition = -1;
								try {
									// The blip's ID value selects the image; the returned position
									// is its place in the store, or -1 when it was not added.
									picturePosition = DocShapeConverter.addImageBse(blipFill.getID().getValue(), drawingContext);
								} catch (IOException e) {
									e.printStackTrace();
								}
								// When the picture cannot be added the method returns at once, so
								// the rotate-with-shape flag below is not written for this group.
								if (picturePosition == -1) {
									return;
								}
								// Blip ids are one-based: store position 0 becomes id 1.
								int baseImageId = picturePosition + 1;
								SimpleProperty blipIDProp = new SimpleProperty((short) 260, false, true, baseImageId);
								opt.addProperty(blipIDProp);
								
								// Without a source rectangle only the blip id is written.
								PercentageBoundProperty fillRect = blipFill.getSrcRect();
								if (fillRect != null) {
									// Each edge is decoded by ShapeUtils and rounded up; left,
									// top, right and bottom go to 258, 256, 259 and 257 in that
									// order.
									int left = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getLeft()));
									int top = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getTop()));
									int right = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getRight()));
									int bottom = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getBottom()));
									SimpleProperty fillEdge = new SimpleProperty((short) 258, false, false, left);
									opt.addProperty(fillEdge);
									fillEdge = new SimpleProperty((short) 256, false, false, top);
									opt.addProperty(fillEdge);
									fillEdge = new SimpleProperty((short) 259, false, false, right);
									opt.addProperty(fillEdge);
									fillEdge = new SimpleProperty((short) 257, false, false, bottom);
									opt.addProperty(fillEdge);
								}
							}
						}
						else {
							// Other children recurse with alpha IntProperty.ZERO, so a child blip
							// fill is written as a fill blip with a fill type, never as the
							// shape's picture.
							writeFillProperty(opt, tertiary, shape, childFill, imagePath, IntProperty.ZERO);
						}
					}
				}
			}
			
			// Runs after every fill kind except NoFill; a true flag ORs 0x00200020 into tertiary
			// property 447, and a false or missing one adds nothing.
			BooleanProperty rotateWithShape = fillProp.getIsRotate();
			if (rotateWithShape != null) {
				if (tertiary == null) {
					tertiary = new OliveArtTertiaryOPT();
				}
				// Nested group fills run this step for each child as well as once for the group,
				// and OR keeps the result the same.
				if (rotateWithShape.getValue()) {
					SimpleProperty current = (SimpleProperty)tertiary.getProperty(447);
					int mask = current != null ? current.getValue() | 0x00200020 : 0x00200020;
					SimpleProperty lockProp = new SimpleProperty((short) 447, false, false, mask);
					tertiary.addProperty(lockProp);
				}
			}
		}
	}
	
	/**
	 * Adds the image to the store, then writes it either as the shape's picture, through property
	 * 260 and the crop edges, for a layer 75 shape's top-level fill, or otherwise as a fill blip
	 * through property 390 with fill type 3 when untiled and 2 when tiled. The fill opacity is
	 * written on both paths.
	 */
	private void writeBlipFill(OliveArtOPT opt, FillProperty.BlipFill fillProp, short spType, ShapePropertyType shapePropertyType, IntProperty alpha) throws IOException {
		int picturePosition = DocShapeConverter.addImageBse(fillProp.getID().getValue(), drawingContext);
		// -1 means the image was not added; nothing is written, not even the opacity.
		if (picturePosition == -1) {
			return;
		}
		
		// alpha is null only for the top-level fill from writeFill, so blips inside a group fill
		// never take the picture branch.
		if (75 == spType && alpha == null) {
			int baseImageId = picturePosition + 1;
			SimpleProperty blipIDProp = new SimpleProperty((short) 260, false, true, baseImageId);
			opt.addProperty(blipIDProp);
			
			// The crop edges use the same ShapeUtils decoding and rounding up as the group-fill
			// picture case.
			PercentageBoundProperty fillRect = fillProp.getSrcRect();
			if (fillRect != null) {
				int left = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getLeft()));
				int top = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getTop()));
				int right = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getRight()));
				int bottom = (int) Math.ceil(ShapeUtils.decodeCoordinate(fillRect.getBottom()));
				SimpleProperty fillEdge = new SimpleProperty((short) 258, false, false, left);
				opt.addProperty(fillEdge);
				fillEdge = new SimpleProperty((short) 256, false, false, top);
				opt.addProperty(fillEdge);
				fillEdge = new SimpleProperty((short) 259, false, false, right);
				opt.addProperty(fillEdge);
				fillEdge = new SimpleProperty((short) 257, false, false, bottom);
				opt.addProperty(fillEdge);
			}
		}
		else {
			// Both tile branches write the same one-based id to property 390; only the fill type
			// differs.
			int baseImageId = picturePosition + 1;
			if (fillProp.getTile() == null) {
				SimpleProperty fillType = new SimpleProperty((short) 384, false, false, 3);
				opt.addProperty(fillType);
				
				SimpleProperty blipIDProp = new SimpleProperty((short) 390, false, true, baseImageId);
				opt.addProperty(blipIDProp);
			}
			else {
				SimpleProperty fillType = new SimpleProperty((short) 384, false, false, 2);
				opt.addProperty(fillType);
				
				SimpleProperty blipIDProp = new SimpleProperty((short) 390, false, true, baseImageId);
				opt.addProperty(blipIDProp);
			}
			
			// The blip's own color is resolved in isDocx mode, so it needs an alpha filter when it
			// has any filters at all.
			ColorPropertyExt colorProp = fillProp.getFillColor();
			if (colorProp != null) {
				int[] result = resolveColor(colorProp, true);
				if (result != null && result.length == 2) {
					int fillColorVal = result[0];
					// For DocxShape shapes a color of 0x00ffffff is skipped and 0 is written as
					// 0xffffffff; for other shapes 0x00ffffff itself becomes 0xffffffff, so
					// property 385 is written whenever a color resolves.
					if (shapePropertyType != null && shapePropertyType == ShapePropertyType.DocxShape) {
						if (fillColorVal != 0x00ffffff) {
							fillColorVal = fillColorVal != 0 ? fillColorVal : 0xffffffff;
							SimpleProperty textureProp = new SimpleProperty((short) 385, false, false, fillColorVal);
							opt.addProperty(textureProp);
						}
					}
					else {
						fillColorVal = fillColorVal != 0x00ffffff ? fillColorVal : 0xffffffff;
						SimpleProperty textureProp = new SimpleProperty((short) 385, false, false, fillColorVal);
						opt.addProperty(textureProp);
					}
				}
			}
		}
		
		// Same opacity rule as the solid fill: 65536 after conversion is skipped.
		PercentageProperty opacityProp = fillProp.getFillOpacity();
		if (opacityProp != null) {
			int opacity = opacityProp.getValue();
			opacity = toOpacity(opacity);
			if (opacity != 65536) {
				SimpleProperty fillOpacity = new SimpleProperty((short) 386, false, false, opacity);
				opt.addProperty(fillOpacity);
			}
		}
	}
	
	/**
	 * Writes a path gradient's stops, opacities, colors and focus rectangle. Stops are read only
	 * when there are at least two colors and a positions list; positions are in thousandths of a
	 * percent and become fractions, so 50000 becomes 0.5. Preset gradients keep every stop, the
	 * others keep only the first two.
	 */
	private void writePathGradient(OliveArtOPT opt, FillProperty.PathGradientFill gradientFill, boolean isDocx) {
		List<ColorPropertyExt> colorsProp = gradientFill.getStopColors();
		EnumProperty<GradientColorType> colorsType = gradientFill.getGradientColorType();
		IntProperty focus = gradientFill.getFocus();
		List<Float> positions = gradientFill.getStopPositions();
		
		int[] colors = null;
		float[] gradientPositions = null;
		int opacityByte64[] = null;
		boolean isPreset = false;
		
		// With fewer than two colors or no positions, only the offsets at the end can still write
		// anything.
		if (colorsProp != null && positions != null && colorsProp.size() >= 2) {
			if (colorsType != null) {
				GradientColorType colorType = colorsType.getValue();
				switch (colorType) {
				case PresetColors:
					isPreset = true;
					break;
				default:
					isPreset = false;
					break;
				}
			}
			// Preset gradients write property 412 as 0 before anything else.
			if (isPreset) {
				SimpleProperty useToneFill = new SimpleProperty((short) 412, false, false, 0);
				opt.addProperty(useToneFill);
			}
			
			// The focus is written whenever present, and its value then decides how stops are
			// read.
			if (focus != null) {
				int focusVal = focus.getValue();
				SimpleProperty focusProp = new SimpleProperty((short) 396, false, false, focusVal);
				opt.addProperty(focusProp);
				// Focus 100 keeps the stop order; any other non-null focus writes only the focus
				// property and reads no stops.
				if (100 == focusVal) {
					if (isPreset) {
						colors = new int[colorsProp.size()];
						gradientPositions = new float[colorsProp.size()];
						// Only two opacities are kept for presets: the first stop's alpha goes to
						// slot 1 and the last stop's to slot 0.
						opacityByte64 = new int[2];
						for (int i = 0; i < colorsProp.size(); i++) {
							gradientPositions[i] = positions.get(i) / (100 * 1000f);
							int[] result = resolveColor(colorsProp.get(i), isDocx);
							if (result != null) {
								colors[i] = result[0];
								if (i == 0) {
									opacityByte64[1] = result[1];
								}
								else if (i == positions.size() - 1) {
									opacityByte64[0] = result[1];
								}
							}
						}
					}
					else {
						// Non-preset gradients use exactly the first two stops in their given
						// order.
						colors = new int[2];
						gradientPositions = new float[2];
						opacityByte64 = new int[2];
						gradientPositions[0] = positions.get(0) / (100 * 1000f);
						gradientPositions[1] = positions.get(1) / (100 * 1000f);
						ColorPropertyExt startColor = colorsProp.get(0);
						ColorPropertyExt endColor = colorsProp.get(1);
						int[] startResult = resolveColor(startColor, isDocx);
						int[] endResult = resolveColor(endColor, isDocx);
						if (startResult != null) {
							colors[0] = startResult[0];
							opacityByte64[0] = startResult[1];
						}
						if (endResult != null) {
							colors[1] = endResult[0];
							opacityByte64[1] = endResult[1];
						}
					}
				}
			}
			else {
				// Without a focus, preset positions are mirrored to one minus the fraction while
				// colors keep their order.
				if (isPreset) {
					colors = new int[colorsProp.size()];
					gradientPositions = new float[colorsProp.size()];
					opacityByte64 = new int[2];
					for (int i = 0; i < positions.size(); i++) {
						// For example 25000 becomes (100000 - 25000) / 100000 = 0.75.
						gradientPositions[i] = (100 * 1000f - positions.get(i)) / (100 * 1000f);
					}
					for (int i = 0; i < colorsProp.size(); i++) {
						int[] result = resolveColor(colorsProp.get(i), isDocx);
						if (result != null) {
							colors[i] = result[0];
							if (i == 0) {
								opacityByte64[1] = result[1];
							}
							else if (i == positions.size() - 1) {
								opacityByte64[0] = result[1];
							}
						}
					}
				}
				else {
					// Without a focus, non-preset gradients keep the first two positions unchanged
					// but swap their colors.
					colors = new int[2];
					gradientPositions = new float[2];
					opacityByte64 = new int[2];
					gradientPositions[0] = positions.get(0) / (100 * 1000f);
					gradientPositions[1] = positions.get(1) / (100 * 1000f);
					// The second stop becomes the start color and opacity, and the first stop the
					// end.
					ColorPropertyExt startColor = colorsProp.get(1);
					ColorPropertyExt endColor = colorsProp.get(0);
					int[] startResult = resolveColor(startColor, isDocx);
					int[] endResult = resolveColor(endColor, isDocx);
					if (startResult != null) {
						colors[0] = startResult[0];
						opacityByte64[0] = startResult[1];
					}
					if (endResult != null) {
						colors[1] = endResult[0];
						opacityByte64[1] = endResult[1];
					}
				}
			}
		}
		
		// Slot 0 goes to property 386 and slot 1 to 388, each skipped when toOpacity gives 65536;
		// a slot no stop filled stays 0, converts to 0, and is written.
		if (opacityByte64 != null && opacityByte64.length == 2) {
			int startOpacity = opacityByte64[0];
			startOpacity = toOpacity(startOpacity);
			if (startOpacity != 65536) {
				SimpleProperty fillOpacity = new SimpleProperty((short) 386, false, false, startOpacity);
				opt.addProperty(fillOpacity);
			}
			
			int endOpacity = opacityByte64[1];
			endOpacity = toOpacity(endOpacity);
			if (endOpacity != 65536) {
				SimpleProperty fillBackOpacity = new SimpleProperty((short) 388, false, false, endOpacity);
				opt.addProperty(fillBackOpacity);
			}
		}
		
		// Colors and positions are written only when their counts match.
		if (colors != null && gradientPositions != null && colors.length == gradientPositions.length) {
			if (isPreset) {
				// each element: color, then position as 16.16 fixed point
				ComplexData gradientColorsElem = new ComplexData((short)407, false, 6);
				gradientColorsElem.setNumberOfElements(colors.length);
				gradientColorsElem.setNumberOfElementsInMemory(colors.length);
				gradientColorsElem.setSizeOfElements(8);
				for (int i=0; i!=colors.length; i++) {
					byte[] colorData = new byte[8];
					int color = colors[i];
					// A position of 0.75 becomes 49152 in 16.16 fixed point.
					int position = Math.round(gradientPositions[i] * 65536f);
					LittleEndian.putInt(colorData, 0, color);
					LittleEndian.putInt(colorData, 4, position);
					gradientColorsElem.setElement(i, colorData);
				}
				opt.addProperty(gradientColorsElem);
			}
			
			// The first color goes to 385 and the last to 387, each skipped when it equals
			// 0x00ffffff.
			if (colors.length == 1) {
				if (colors[0] != 0x00ffffff) {
					SimpleProperty fillColor = new SimpleProperty((short) 385, false, false, colors[0]);
					opt.addProperty(fillColor);
				}
			}
			else {
				if (colors[0] != 0x00ffffff) {
					SimpleProperty fillColor = new SimpleProperty((short) 385, false, false, colors[0]);
					opt.addProperty(fillColor);
				}
				if (colors[colors.length - 1] != 0x00ffffff) {
					SimpleProperty fillBackColor = new SimpleProperty((short) 387, false, false, colors[colors.length - 1]);
					opt.addProperty(fillBackColor);
				}
			}
			
		}
		
		// The focus rectangle comes from four offsets in thousandths of a percent, turned into
		// fractions before comparison.
		PercentageProperty left = gradientFill.getLeftOffset();
		PercentageProperty top = gradientFill.getTopOffset();
		PercentageProperty right = gradientFill.getRightOffset();
		PercentageProperty bottom = gradientFill.getBottomOffset();
		// Only five exact layouts are recognized, and each returns after writing; any other
		// combination, or a missing offset, writes no focus rectangle.
		if (left != null && top != null && right != null && bottom != null) {
			float leftV = (float) left.getValue() / 100000;
			float topV = (float) top.getValue() / 100000;
			float rightV = (float) right.getValue() / 100000;
			float bottomV = (float) bottom.getValue() / 100000;
			
			// The full box, left and top 0 with right and bottom 1, writes nothing.
			if (rightV == 1 && bottomV == 1 && leftV == 0 && topV == 0) {
				return;
			}
			
			// Left 1 with right 0 sets 397 and 399 to 0x00010000, which is 1.0 in 16.16.
			if (rightV == 0 && bottomV == 1 && leftV == 1 && topV == 0) {
				opt.addProperty(new SimpleProperty((short) 397, false, false, 0x00010000));
				opt.addProperty(new SimpleProperty((short) 399, false, false, 0x00010000));
				
				return;
			}
			
			// Top 1 with bottom 0 sets 398 and 400 to 1.0.
			if (rightV == 1 && bottomV == 0 && leftV == 0 && topV == 1) {
				opt.addProperty(new SimpleProperty((short) 398, false, false, 0x00010000));
				opt.addProperty(new SimpleProperty((short) 400, false, false, 0x00010000));
				
				return;
			}
			
			// Both sides inverted sets all four of 397 to 400 to 1.0.
			if (rightV == 0 && bottomV == 0 && leftV == 1 && topV == 1) {
				opt.addProperty(new SimpleProperty((short) 397, false, false, 0x00010000));
				opt.addProperty(new SimpleProperty((short) 399, false, false, 0x00010000));
				opt.addProperty(new SimpleProperty((short) 398, false, false, 0x00010000));
				opt.addProperty(new SimpleProperty((short) 400, false, false, 0x00010000));
				
				return;
			}
			
			// All four offsets at 0.5 set each of 397 to 400 to 0x8000, which is 0.5 in 16.16.
			if (rightV == 0.5f && bottomV == 0.5f && leftV == 0.5f && topV == 0.5f) {
				opt.addProperty(new SimpleProperty((short) 397, false, false, 0x00008000));
				opt.addProperty(new SimpleProperty((short) 399, false, false, 0x00008000));
				opt.addProperty(new SimpleProperty((short) 398, false, false, 0x00008000));
				opt.addProperty(new SimpleProperty((short) 400, false, false, 0x00008000));
				
				return;
			}
		}
	}
	
	/**
	 * Resolve color from the color properties.
	 * @param colorProp the color properties.
	 * @param isDocx if true, only an alpha filter is taken into account, and without one the result is null
	 * @return result: result[0] is RGB color, result[1] is opacity
	 */
	private int[] resolveColor(ColorPropertyExt colorProp, boolean isDocx) {
		// Only ARGB color properties resolve; any other kind returns null.
		int[] result = null;
		// The color channels are reordered by passing blue, green and red, in that order, to the
		// three-argument ArgbColor constructor.
		if (ColorPropertyExt.ARGBColorProperty.class.isInstance(colorProp)) {
			ColorPropertyExt.ARGBColorProperty solidColor = (ColorPropertyExt.ARGBColorProperty)colorProp;
			ImmutableList filters = solidColor.getFilterList();
			int colorVal = solidColor.getColor();
			ArgbColor argbColor = new ArgbColor(colorVal, true);
			// A null or empty filter list returns the color with opacity 100000, whether or not
			// isDocx is set.
			if (filters != null && filters.size() > 0) {
				// In isDocx mode the first alpha filter ends the loop, and the color is taken with
				// no other filter applied.
				if (isDocx) {
					for (int i = 0; i < filters.size(); i++) {
						ColorFilter2 filter = (ColorFilter2)filters.get(i);
						if (AlphaFilter.class.isInstance(filter)) {
							AlphaFilter alphaFilter = (AlphaFilter)filter;
							int opacity = alphaFilter.getAlpha();
							// Built from argbColor, the original value, so filters listed before
							// the alpha filter have no effect here.
							int color = new ArgbColor(argbColor.getBlue(), argbColor.getGreen(), argbColor.getRed()).getRgb();
							
							result = new int[] { color, opacity };
							return result;
						}
					}
					return null;
				}
				else {
					// Filters apply in list order, so invert then shade inverts first; a later
					// alpha filter replaces an earlier one's opacity.
					boolean alphaExists = false;
					result = new int[2];
					for (int i = 0; i < filters.size(); i++) {
						ColorFilter2 filter = (ColorFilter2)filters.get(i);
						if (AlphaFilter.class.isInstance(filter)) {
							AlphaFilter alphaFilter = (AlphaFilter)filter;
							int opacity = alphaFilter.getAlpha();
							
							result[1] = opacity;
							alphaExists = true;
						}
						else if (InvertFilter.class.isInstance(filter)) {
							InvertFilter invertFilter = (InvertFilter)filter;
							colorVal = invertFilter.apply(colorVal);
						}
						else if (ShadeFilter.class.isInstance(filter)) {
							ShadeFilter shadeFilter = (ShadeFilter)filter;
							colorVal = shadeFilter.apply(colorVal);
						}
					}
					// The filtered value goes through the same channel reordering as an unfiltered
					// color.
					ArgbColor currentColor = new ArgbColor(colorVal, true);
					int color = new ArgbColor(currentColor.getBlue(), currentColor.getGreen(), currentColor.getRed()).getRgb();
					result[0] = color;
					// Without an alpha filter the opacity defaults to 100000, which toOpacity
					// turns into 65536.
					if (!alphaExists) {
						result[1] = 100000;
					}
				}
			}
			else {
				// No filters: the color is only reordered and gets opacity 100000.
				int color = new ArgbColor(argbColor.getBlue(), argbColor.getGreen(), argbColor.getRed()).getRgb();
				
				result = new int[] { color, 100000 };
				return result;
			}
		}
		
		return result;
	}
	
	/**
	 * Chooses one of eight set*Gradient helpers from the angle, the focus and the preset flag,
	 * then writes opacities, the preset color table and the end colors from the fields those
	 * helpers fill. A helper runs only when there are at least two colors, a positions list and an
	 * angle; otherwise only the focus and the scaled flag can be written.
	 */
	private void writeLinearGradient(OliveArtOPT opt, OliveArtTertiaryOPT tertiary, FillProperty.LinearGradientFill gradientFill, boolean isDocx) {
		List<ColorPropertyExt> colorsProp = gradientFill.getStopColors();
		List<Float> positions = gradientFill.getStopPositions();
		DegreeProperty angle = gradientFill.getDegree();
		IntProperty focus = gradientFill.getFocus();
		EnumProperty<GradientColorType> colorsType = gradientFill.getGradientColorType();
		// Clearing first keeps a previous fill's stops from being written again when no helper
		// runs for this one.
		gradientColors = null;
		gradientPositions = null;
		gradientAlphas = null;
		
		// The focus property 396 is written whenever a focus exists, even when no colors follow.
		if (focus != null) {
			int focusVal = focus.getValue();
			SimpleProperty focusProp = new SimpleProperty((short) 396, false, false, focusVal);
			opt.addProperty(focusProp);
		}
		boolean isPreset = false;
		// The same two-color minimum as the path gradient; below it isPreset stays false and
		// nothing but the focus and scaled flag is written.
		if (colorsProp != null && positions != null && colorsProp.size() >= 2) {
			if (colorsType != null) {
				GradientColorType colorType = colorsType.getValue();
				switch (colorType) {
				case PresetColors:
					isPreset = true;
					break;
				default:
					isPreset = false;
					break;
				}
			}
			// Preset gradients write property 412 as 0.
			if (isPreset) {
				SimpleProperty useRect = new SimpleProperty((short) 412, false, false, 0);
				opt.addProperty(useRect);
			}
			if (angle != null) {
				// Integer division, so 2700000 gives 45 and so does 2730000; the branches below
				// compare these whole degrees.
				int angleVal = angle.getValue() / 60000;
				
				// toRotation converts through ShapeUtils and shifts into 16.16 fixed point.
				int fixedAngleVal = toRotation(angleVal);
				
				// Exactly 90 degrees writes no rotation property; every other angle writes 395.
				if (90 != angleVal) {
					SimpleProperty rotateProp = new SimpleProperty((short) 395, false, false, fixedAngleVal);
					opt.addProperty(rotateProp);
				}
				
				// The angle branches differ only in which of focus 50 and -50 picks the plain
				// three-color or mirrored helper: at 90 degrees and at angles outside 0, 45 and
				// 315, focus 50 picks plain and -50 reversed, while 0, 45 and 315 do the opposite.
				// Focus 100 always picks the two-color or multi-color helper, no focus its
				// reversed form, and any other focus value picks no helper.
				if (90 == angleVal) {
					// Integer.valueOf boxes the value, and the comparison with an int literal
					// unboxes it again, so it compares numbers.
					if (focus != null && 100 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setTwoColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus == null) {
						// Without a focus the reversed helpers run; for presets that mirrors
						// positions, for two colors it swaps them.
						if (!isPreset) {
							setTwoColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradientReversed(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && 50 == Integer.valueOf(focus.getValue())) {
						// At 90 degrees focus 50 takes the plain three-color or mirrored helper.
						if (!isPreset) {
							setThreeColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && -50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradientReversed(colorsProp, positions, isDocx);
						}
					}					
				}
				else if (angleVal == 0) {
					// From 0 degrees onward, focus -50 takes the plain three-color or mirrored
					// helper and 50 the reversed one, the opposite of 90.
					if (focus != null && 100 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setTwoColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus == null) {
						if (!isPreset) {
							setTwoColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradientReversed(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && -50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && 50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradientReversed(colorsProp, positions, isDocx);
						}
					}
				}
				else if (45 == angleVal) {
					// 45 degrees uses the same focus mapping as 0 degrees.
					if (focus != null && 100 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setTwoColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus == null) {
						if (!isPreset) {
							setTwoColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradientReversed(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && -50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && 50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradientReversed(colorsProp, positions, isDocx);
						}
					}
				}
				else if (315 == angleVal) {
					// 315 degrees uses the same focus mapping as 0 and 45 degrees.
					if (focus != null && 100 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setTwoColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus == null) {
						if (!isPreset) {
							setTwoColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradientReversed(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && -50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && 50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradientReversed(colorsProp, positions, isDocx);
						}
					}
				}
				else {
					// All other angles use the same focus mapping as 90 degrees.
					if (focus != null && 100 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setTwoColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus == null) {
						if (!isPreset) {
							setTwoColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMultiColorGradientReversed(colorsProp, positions, isDocx);
						}
					}	
					else if (focus != null && 50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradient(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradient(colorsProp, positions, isDocx);
						}
					}
					else if (focus != null && -50 == Integer.valueOf(focus.getValue())) {
						if (!isPreset) {
							setThreeColorGradientReversed(colorsProp, positions, isDocx);
						}
						else {
							setMirroredGradientReversed(colorsProp, positions, isDocx);
						}
					}
				}
			}
		}
		
		// Slot 0 goes to 386 and slot 1 to 388; multi-color helpers store the last stop's alpha in
		// slot 0 and the first stop's in slot 1, and two-color helpers store them in stop order.
		if (gradientAlphas != null && gradientAlphas.length == 2) {
			int startOpacity = gradientAlphas[0];
			startOpacity = toOpacity(startOpacity);
			if (startOpacity != 65536) {
				SimpleProperty fillOpacity = new SimpleProperty((short) 386, false, false, startOpacity);
				opt.addProperty(fillOpacity);
			}
			
			int endOpacity = gradientAlphas[1];
			endOpacity = toOpacity(endOpacity);
			if (endOpacity != 65536) {
				SimpleProperty fillBackOpacity = new SimpleProperty((short) 388, false, false, endOpacity);
				opt.addProperty(fillBackOpacity);
			}
		}
		
		// Colors are written only when the color and position counts match; a multi-color helper
		// given five colors but four positions writes none.
		if (gradientColors != null && gradientPositions != null && gradientColors.length == gradientPositions.length) {
			// Only preset gradients get the full color table; non-preset ones write just the two
			// end colors.
			if (isPreset) {
				// each element: color, then position as 16.16 fixed point
				ComplexData gradientColorsElem = new ComplexData((short)407, false, 6);
				gradientColorsElem.setNumberOfElements(gradientColors.length);
				gradientColorsElem.setNumberOfElementsInMemory(gradientColors.length);
				gradientColorsElem.setSizeOfElements(8);
				for (int i=0; i!=gradientColors.length; i++) {
					byte[] gradientColorsBytes = new byte[8];
					int color = gradientColors[i];
					// A position of 0.5 becomes 32768 in 16.16 fixed point.
					int position = Math.round(gradientPositions[i] * 65536f);
					LittleEndian.putInt(gradientColorsBytes, 0, color);
					LittleEndian.putInt(gradientColorsBytes, 4, position);
					gradientColorsElem.setElement(i, gradientColorsBytes);
				}
				opt.addProperty(gradientColorsElem);
			}
			
			// A single color, as the mirrored helpers produce from two or three stops, writes only
			// property 385.
			if (gradientColors.length == 1) {
				if (gradientColors[0] != 0x00ffffff) {
					SimpleProperty fillColor = new SimpleProperty((short) 385, false, false, gradientColors[0]);
					
					opt.addProperty(fillColor);
				}
			}
			else {
				if (gradientColors[0] != 0x00ffffff) {
					SimpleProperty fillColor = new SimpleProperty((short) 385, false, false, gradientColors[0]);
					
					opt.addProperty(fillColor);
				}
				if (gradientColors[gradientColors.length - 1] != 0x00ffffff) {
					SimpleProperty fillBackColor = new SimpleProperty((short) 387, false, false, gradientColors[gradientColors.length - 1]);
					opt.addProperty(fillBackColor);
				}
			}
		}
		
		// Scaled gradients OR 0x00400000 into tertiary property 447, alongside fill type 7 written
		// before this method was called.
		if (gradientFill.getScaled() != null && gradientFill.getScaled().getValue()) {
			SimpleProperty current = (SimpleProperty)tertiary.getProperty(447);
			int shapeFlag = current != null ? current.getValue() | 0x00400000 : 0x00400000;
			SimpleProperty dTertiary = new SimpleProperty((short) 447, false, false, shapeFlag);
			tertiary.addProperty(dTertiary);
		}
	}
	
	/**
	 * Writes line properties into the OPT. A NoFill line ORs 0x00080000 into property 511; any
	 * other fill ORs 0x00080008 and then writes opacity, color or pattern, width, compound type,
	 * dash, both line ends, join, miter and cap, each skipped when it equals the value tested
	 * here. Nothing is written when the line has no fill.
	 */
	private void writeLine(OliveArtOPT opt, LineProperty line) throws IOException {
		FillProperty fillProp = line.getFill();
		if (fillProp != null) {
			// The OR keeps bits writeLocks may already have stored in 511.
			if (FillProperty.NoFill.class.isInstance(fillProp)) {
				SimpleProperty current = (SimpleProperty)opt.getProperty(511);
				int mask = current != null ? current.getValue() | 0x00080000 : 0x00080000;
				SimpleProperty shapeBoolean = new SimpleProperty((short) 511, false, false, mask);
				opt.addProperty(shapeBoolean);
			}
			else {
				SimpleProperty current = (SimpleProperty)opt.getProperty(511);
				int mask = current != null ? current.getValue() | 0x00080008 : 0x00080008;
				SimpleProperty shapeBoolean = new SimpleProperty((short) 511, false, false, mask);
				opt.addProperty(shapeBoolean);
				
				// Line opacity goes to 449 under the same toOpacity rule as fills.
				PercentageProperty lineAlpha = fillProp.getFillOpacity();
				if (lineAlpha != null) {
					int lineAlphaVal = lineAlpha.getValue();
					lineAlphaVal = toOpacity(lineAlphaVal);
					if (lineAlphaVal != 65536) {
						SimpleProperty lineOpacity = new SimpleProperty((short) 449, false, false, lineAlphaVal);
						opt.addProperty(lineOpacity);
					}
				}
				
				if (FillProperty.SolidFill.class.isInstance(fillProp)) {
					FillProperty.SolidFill solidFillProp = (FillProperty.SolidFill)fillProp;
					ColorPropertyExt colorProp = solidFillProp.getFillColor();
					if (colorProp != null) {
						int[] result = resolveColor(colorProp, true);
						// A line color resolving to black, 0, is not written.
						if (result != null && result[0] != 0x00000000) {
							SimpleProperty lineColor = new SimpleProperty((short) 448,  false, false, result[0]);
							opt.addProperty(lineColor);
						}
					}
				}
				else if (FillProperty.PatternFill.class.isInstance(fillProp)) {
					FillProperty.PatternFill patternFillProp = (FillProperty.PatternFill)fillProp;
					// Pattern lines write 452 as 1 before the pattern image, so it stays even when
					// the image cannot be added.
					SimpleProperty dLineStyle = new SimpleProperty((short) 452, false, false, 1);
					opt.addProperty(dLineStyle);
					writePatternBlip(patternFillProp, opt);
				}
				
				// Width is read for every filled line, whatever kind the fill is.
				WidthProperty widthProp = line.getWidth();
				if (widthProp != null) {
					long width = 0;
					// unit 2 is converted, other units are taken as they are
					if (widthProp.getType() == 2) {
						// For example 20 becomes 20 * 127 * 100 / 20 = 12700; the 127L makes the
						// arithmetic long.
						width = widthProp.getValue() * 127L * 100L / 20L;
					}
					else {
						width = widthProp.getValue();
					}
					// Widths of 9525 and 0 are not written.
					if (width != 9525 && width != 0) {
						SimpleProperty lineWidth = new SimpleProperty((short) 459,  false, false, (int)width);
						opt.addProperty(lineWidth);
					}
				}
				
				// SINGLE_LINE is not written; other compound types go through DocShapeConverter to
				// property 461.
				EnumProperty<LineCompoundType> compoundType = line.getCompoundType();
				if (compoundType != null) {
					LineCompoundType compoundTypeVal = compoundType.getValue();
					if (!compoundTypeVal.equals(LineCompoundType.SINGLE_LINE)) {
						int compoundTypeCode = DocShapeConverter.compoundTypeToInt(compoundTypeVal);
						SimpleProperty compound = new SimpleProperty((short) 461,  false, false, compoundTypeCode);
						opt.addProperty(compound);
					}
				}
				
				LineDashProperty dashProp = line.getDash();
				if (dashProp != null) {
					// A dash matching SYS_DOT is not written; any other dash goes to 462 as
					// DocShapeConverter maps it.
					if (!dashProp.matches(LineDashProperty.SYS_DOT)) {
						SimpleProperty lineDashing = new SimpleProperty((short) 462,  false, false, DocShapeConverter.dashPropertyToInt(dashProp));
						opt.addProperty(lineDashing);
					}
				}
				
				EnumProperty<LineStyle.EndType> headType = line.getHeadLineEndType();
				EnumProperty<LineStyle.EndWidth> headWidth = line.getHeadLineEndWidth();
				EnumProperty<LineStyle.EndLength> headLen = line.getHeadLineEndLength();
				// Head ends write type, width and length to 464, 466 and 467, skipping NONE and
				// Medium.
				if (headType != null && !headType.getValue().equals(LineStyle.EndType.NONE))
				{
					SimpleProperty lineHeadType = new SimpleProperty((short) 464,  false, false, DocShapeConverter.endTypeToInt(headType));
					opt.addProperty(lineHeadType);
				}
				if (headWidth != null && !headWidth.getValue().equals(LineStyle.EndWidth.Medium)) {
					SimpleProperty lineHeadWidth = new SimpleProperty((short) 466,  false, false, DocShapeConverter.endWidthToInt(headWidth));
					opt.addProperty(lineHeadWidth);
				}
				if (headLen != null && !headLen.getValue().equals(LineStyle.EndLength.Medium)) {
					SimpleProperty lineHeadLen = new SimpleProperty((short) 467,  false, false, DocShapeConverter.endLengthToInt(headLen));
					opt.addProperty(lineHeadLen);
				}
				
				EnumProperty<LineStyle.EndType> tailType = line.getTailLineEndType();
				EnumProperty<LineStyle.EndWidth> tailWidth = line.getTailLineEndWidth();
				EnumProperty<LineStyle.EndLength> tailLen = line.getTailLineEndLength();
				// Tail ends follow the same rules into 465, 468 and 469.
				if (tailType != null && !tailType.getValue().equals(LineStyle.EndType.NONE)) {
					SimpleProperty lineTailType = new SimpleProperty((short) 465,  false, false, DocShapeConverter.endTypeToInt(tailType));
					opt.addProperty(lineTailType);
				}
				if (tailWidth != null && !tailWidth.getValue().equals(LineStyle.EndWidth.Medium)) {
					SimpleProperty lineTailWidth = new SimpleProperty((short) 468,  false, false, DocShapeConverter.endWidthToInt(tailWidth));
					opt.addProperty(lineTailWidth);
				}
				if (tailLen != null && !tailLen.getValue().equals(LineStyle.EndLength.Medium)) {
					SimpleProperty lineTailLen = new SimpleProperty((short) 469,  false, false, DocShapeConverter.endLengthToInt(tailLen));
					opt.addProperty(lineTailLen);
				}
				
				// A Bevel join is not written; other joins go to 470.
				EnumProperty<LineStyle.LineJoin> join = line.getLineJoin();
				if (join != null && !join.getValue().equals(LineStyle.LineJoin.Bevel)) {
					SimpleProperty lineJoinStyle = new SimpleProperty((short) 470, false, false, DocShapeConverter.lineJoinToInt(join));
					opt.addProperty(lineJoinStyle);
				}
				PercentageProperty miter = line.getLineJoinMiterLimit();
				if (miter != null) {
					// The miter ratio becomes 16.16 fixed point, so a ratio of 8 gives 0x00080000
					// and is not written.
					int miterVal = (int) Math.round(miter.getRatio() * 65536.0);
					if (miterVal != 0x00080000) {
						SimpleProperty lineJoinStyleMiter = new SimpleProperty((short) 460, false, false, miterVal);
						opt.addProperty(lineJoinStyleMiter);
					}
				}
				
				EnumProperty<LineStyle.LineCap> lineCap = line.getCap();
				// A Flat cap is not written; other caps go to 471.
				if (lineCap != null && !lineCap.getValue().equals(LineStyle.LineCap.Flat)) {
					SimpleProperty lineEndCapStyle = new SimpleProperty((short) 471, false, false, DocShapeConverter.lineCapToInt(lineCap));
					opt.addProperty(lineEndCapStyle);
				}
				line.getStrokeAlignment();
			}
		}
		
	}
	
	/**
	 * Adds the pattern image and writes line colors from the pattern: the background color to 448
	 * unless it is black, the foreground to 450 unless it is 0x00ffffff, then the one-based blip
	 * id to 453. Returns before any color when the image cannot be added.
	 */
	private void writePatternBlip(FillProperty.PatternFill patternFillProp, OliveArtOPT opt) throws IOException {
		int picturePosition = DocShapeConverter.addImageBse(patternFillProp.getPatternId().getValue(), drawingContext);
		if (picturePosition == -1) {
			return;
		}
		
		ColorPropertyExt bgColor = patternFillProp.getBgColor();
		ColorPropertyExt fgColor = patternFillProp.getFgColor();
		if (bgColor != null) {
			int[] result = resolveColor(bgColor, true);
			// Colors resolve in isDocx mode, so a color with filters but no alpha filter writes
			// nothing.
			if (result != null && result[0] != 0x00000000) {
				SimpleProperty lineColor = new SimpleProperty((short) 448,  false, false, result[0]);
				opt.addProperty(lineColor);
			}
		}
		if (fgColor != null) {
			int[] result = resolveColor(fgColor, true);
			// The foreground is skipped on 0x00ffffff, not on black as the background is.
			if (result != null && result[0] != 0x00ffffff) {
				SimpleProperty lineBackColor = new SimpleProperty((short) 450,  false, false, result[0]);
				opt.addProperty(lineBackColor);
			}
		}
		
		// One-based, like the other blip ids in this class.
		int lineBlip = picturePosition + 1;
		SimpleProperty lineBlipID = new SimpleProperty((short) 453, false, true, lineBlip);
		opt.addProperty(lineBlipID);
	}
	
	/**
	 * Adds the pattern image and writes its background to 385 and foreground to 387, each skipped
	 * when 0x00ffffff, the same opacity to both 386 and 388, and the one-based blip id to 390.
	 * Returns before any color when the image cannot be added.
	 */
	private void writePatternFill(FillProperty.PatternFill patternFillProp, OliveArtOPT opt) throws IOException {
		int picturePosition = DocShapeConverter.addImageBse(patternFillProp.getPatternId().getValue(), drawingContext);
		if (picturePosition == -1) {
			return;
		}
		
		ColorPropertyExt bgColor = patternFillProp.getBgColor();
		ColorPropertyExt fgColor = patternFillProp.getFgColor();
		PercentageProperty opacity = patternFillProp.getFillOpacity();
		if (bgColor != null) {
			int[] result = resolveColor(bgColor, true);
			// Colors resolve in isDocx mode, so filters without an alpha filter give no color.
			if (result != null && result[0] != 0x00ffffff) {
				SimpleProperty backColor = new SimpleProperty((short) 385, false, false, result[0]);
				opt.addProperty(backColor);
			}
		}
		if (fgColor != null) {
			int[] result = resolveColor(fgColor, true);
			if (result != null && result[0] != 0x00ffffff) {
				SimpleProperty foreColor = new SimpleProperty((short) 387, false, false, result[0]);
				opt.addProperty(foreColor);
			}
		}
		
		// One opacity serves both ends of the pattern; 65536 after conversion writes neither.
		if (opacity != null) {
			int opacityVal = opacity.getValue();
			opacityVal = toOpacity(opacityVal);
			if (opacityVal != 65536) {
				SimpleProperty startOpacity = new SimpleProperty((short) 386, false, false, opacityVal);
				opt.addProperty(startOpacity);
				SimpleProperty endOpacity = new SimpleProperty((short) 388, false, false, opacityVal);
				opt.addProperty(endOpacity);
			}
		}
		
		// Store position 0 becomes blip id 1.
		int fillBlip = picturePosition + 1;
		SimpleProperty fillBlipID = new SimpleProperty((short) 390, false, true, fillBlip);
		opt.addProperty(fillBlipID);
	}
	
	/**
	 * The whole-degree angle is converted by ShapeUtils and the result moved into 16.16 fixed
	 * point, so a converted value of 30 becomes 1966080.
	 */
	private int toRotation(int rotation) {
		return ShapeUtils.convertRotation(rotation) * 65536;
	}
	
	/**
	 * Converts thousandths of a percent to 16.16 fixed point, rounding up.
	 */
	private int toOpacity(int value) {
		// Values outside 0 to 100000 map to 65536, the same result as 100000, so callers skip
		// writing them.
		if (value < 0 || value > 100000) {
			return 65536;
		}
		else {
			// For example 33333 gives ceil(21845.1) = 21846, and 0 gives 0.
			return (int)Math.ceil(value * 65536.0 / 100000.0);
		}
 	}
	
	/**
	 * Each true lock sets a bit pair, a bit and the same bit 16 places higher, in one of three
	 * accumulators; those are ORed into properties 127, 831 and 511 when nonzero, keeping bits
	 * already stored. A true noMove gives 0x00400040 in property 127.
	 */
	private void writeLocks(OliveArtOPT opt, LockProperty shapeLock) {
		List<ShapeUtils.LOCKNAME> lockNames = lockNames();
		Map<ShapeUtils.LOCKNAME, Integer> lockMap = buildLockMap(shapeLock);
		
		int lineFlag = 0;
		int shapeLockFlag = 0;
		int shapeBooleanFlag = 0;
		// The order of lockNames only sets the order of the OR operations, which does not change
		// the result.
		for (int i=0; i!= lockNames.size(); i++) {
			ShapeUtils.LOCKNAME lockName = lockNames.get(i);
			switch (lockName) {
			case noAdjustHandles:
				// lockMap holds 0 or 1 for every name, so multiplying selects the bit pair or
				// nothing.
				shapeLockFlag |= (lockMap.get(lockName) * 0x00020000 | lockMap.get(lockName) * 0x2);
				break;
			case noChangeArrowheads:
				// Arrowheads go to the line accumulator and end up in property 511.
				lineFlag |= (lockMap.get(lockName) * 0x00100000 | lockMap.get(lockName) * 0x10);
				break;
			case noChangeAspect:
				shapeLockFlag |= (lockMap.get(lockName) * 0x00800000 | lockMap.get(lockName) * 0x80);
				break;
			case noChangeShapeType:
				shapeBooleanFlag |= (lockMap.get(lockName) * 0x00080000 | lockMap.get(lockName) * 0x8);
				break;
			case noEditPoints:
				shapeLockFlag |= (lockMap.get(lockName) * 0x00080000 | lockMap.get(lockName) * 0x8);
				break;
			case noGroup:
				shapeLockFlag |= (lockMap.get(lockName) * 0x00010000 | lockMap.get(lockName) * 0x1);
				break;
			case noUnGroup:
				shapeLockFlag |= (lockMap.get(lockName) * 0x02000000 | lockMap.get(lockName) * 0x200);
				break;
			case noMove:
				shapeLockFlag |= (lockMap.get(lockName) * 0x00400000 | lockMap.get(lockName) * 0x40);
				break;
			case noRotation:
				shapeLockFlag |= (lockMap.get(lockName) * 0x01000000 | lockMap.get(lockName) * 0x100);
				break;
			case noSelection:
				shapeLockFlag |= (lockMap.get(lockName) * 0x00200000 | lockMap.get(lockName) * 0x20);
				break;
			case noCrop:
				// noCrop uses the same bit pair as noChangeArrowheads, but in the shape-lock
				// accumulator, so the two never collide.
				shapeLockFlag |= (lockMap.get(lockName) * 0x00100000 | lockMap.get(lockName) * 0x10);
				break;
			case noTextEdit:
				shapeLockFlag |= (lockMap.get(lockName) * 0x00040000 | lockMap.get(lockName) * 0x4);
				break;
			default:
				break;
			}
		}
		
		// Property 127 may hold bits from no other writer in this class, but the OR still keeps
		// whatever is there.
		if (shapeLockFlag != 0) {
			SimpleProperty current = (SimpleProperty)opt.getProperty(127);
			int mask = current != null ? shapeLockFlag | current.getValue() : shapeLockFlag;
			SimpleProperty lockProp = new SimpleProperty((short) 127, false, false, mask);
			opt.addProperty(lockProp);
		}
		
		// Only noChangeShapeType sets bits in this accumulator, which goes to property 831.
		if (shapeBooleanFlag != 0) {
			SimpleProperty current = (SimpleProperty)opt.getProperty(831);
			int mask = current != null ? shapeBooleanFlag | current.getValue() : shapeBooleanFlag;
			SimpleProperty shapeBoolean = new SimpleProperty((short) 831, false, false, mask);
			opt.addProperty(shapeBoolean);
		}
		
		// Written into 511 before writeLine runs, which then ORs its own bits on top.
		if (lineFlag != 0) {
			SimpleProperty current = (SimpleProperty)opt.getProperty(511);
			int mask = current != null ? lineFlag | current.getValue() : lineFlag;
			SimpleProperty shapeBoolean = new SimpleProperty((short) 511, false, false, mask);
			opt.addProperty(shapeBoolean);
		}
	}
	
	/**
	 * Puts an entry for each of the twelve names that lockNames returns, so the lookups in
	 * writeLocks never unbox a null.
	 */
	private Map<ShapeUtils.LOCKNAME, Integer> buildLockMap(LockProperty lockProp) {
		Map<ShapeUtils.LOCKNAME, Integer> map = new HashMap<ShapeUtils.LOCKNAME, Integer>();
		BooleanProperty adjustHandles = lockProp.getLockAdjustHandles();
		map.put(ShapeUtils.LOCKNAME.noAdjustHandles, toFlag(adjustHandles));
		BooleanProperty arrowHeads = lockProp.getLockArrowHeads();
		map.put(ShapeUtils.LOCKNAME.noChangeArrowheads, toFlag(arrowHeads));
		BooleanProperty changeAspect = lockProp.getLockAspectRatio();
		map.put(ShapeUtils.LOCKNAME.noChangeAspect, toFlag(changeAspect));
		BooleanProperty crop = lockProp.getLockCropping();
		map.put(ShapeUtils.LOCKNAME.noCrop, toFlag(crop));
		BooleanProperty group = lockProp.getLockGrouping();
		map.put(ShapeUtils.LOCKNAME.noGroup, toFlag(group));
		BooleanProperty move = lockProp.getLockPosition();
		map.put(ShapeUtils.LOCKNAME.noMove, toFlag(move));
		BooleanProperty rotation = lockProp.getLockRotation();
		map.put(ShapeUtils.LOCKNAME.noRotation, toFlag(rotation));
		BooleanProperty selection = lockProp.getLockSelection();
		map.put(ShapeUtils.LOCKNAME.noSelection, toFlag(selection));
		BooleanProperty changeShapeType = lockProp.getLockShapeType();
		map.put(ShapeUtils.LOCKNAME.noChangeShapeType, toFlag(changeShapeType));
		BooleanProperty textEdit = lockProp.getLockText();
		map.put(ShapeUtils.LOCKNAME.noTextEdit, toFlag(textEdit));
		BooleanProperty ungroup = lockProp.getLockUnGrouping();
		map.put(ShapeUtils.LOCKNAME.noUnGroup, toFlag(ungroup));
		BooleanProperty editPoints = lockProp.getLockVerticies();
		map.put(ShapeUtils.LOCKNAME.noEditPoints, toFlag(editPoints));
		return map;
	}
	
	/**
	 * A missing lock property counts as unlocked.
	 */
	private int toFlag(BooleanProperty lock) {
		boolean flag = lock == null ? false : lock.getValue();
		return flag ? 0x01 : 0x00;
	}
	
	/**
	 * Lists the same twelve names buildLockMap fills; a name added to one must be added to the
	 * other, or its lookup in writeLocks would unbox null.
	 */
	private List<ShapeUtils.LOCKNAME> lockNames() {
		List<ShapeUtils.LOCKNAME> lockList = new ArrayList<ShapeUtils.LOCKNAME>();
		lockList.add(ShapeUtils.LOCKNAME.noAdjustHandles);
		lockList.add(ShapeUtils.LOCKNAME.noChangeArrowheads);
		lockList.add(ShapeUtils.LOCKNAME.noChangeAspect);
		lockList.add(ShapeUtils.LOCKNAME.noChangeShapeType);
		lockList.add(ShapeUtils.LOCKNAME.noEditPoints);
		lockList.add(ShapeUtils.LOCKNAME.noGroup);
		lockList.add(ShapeUtils.LOCKNAME.noUnGroup);
		lockList.add(ShapeUtils.LOCKNAME.noMove);
		lockList.add(ShapeUtils.LOCKNAME.noRotation);
		lockList.add(ShapeUtils.LOCKNAME.noSelection);
		lockList.add(ShapeUtils.LOCKNAME.noTextEdit);
		lockList.add(ShapeUtils.LOCKNAME.noCrop);
		return lockList;
	}
	
	/**
	 * Writes two stops in their given order. Positions are read only when exactly two are given
	 * and colors only when exactly two are given; otherwise the arrays stay zero-filled, so
	 * writeLinearGradient writes color 0 and opacity 0.
	 */
	private void setTwoColorGradient(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		// Positions 0 and 100000 become 0.0 and 1.0.
		if (positions != null && positions.size() == 2) {
			gradientPositions[0] = positions.get(0) / (100 * 1000f);
			gradientPositions[1] = positions.get(1) / (100 * 1000f);
		}
		
		// A null color or a null resolution leaves that slot at 0.
		if (colorsProp != null && colorsProp.size() == 2) {
			ColorPropertyExt startColor = colorsProp.get(0);
			ColorPropertyExt endColor = colorsProp.get(1);
			if (startColor != null) {
				int[] result = resolveColor(startColor, isDocx);
				if (result != null) {
					gradientColors[0] = result[0];
					gradientAlphas[0] = result[1];
				}
			}
			if (endColor != null) {
				int[] result = resolveColor(endColor, isDocx);
				if (result != null) {
					gradientColors[1] = result[0];
					gradientAlphas[1] = result[1];
				}
			}
		}
	}
	
	/**
	 * Like setTwoColorGradient, but the second stop's color and alpha go to slot 0 and the first
	 * stop's to slot 1, while positions keep their order.
	 */
	private void setTwoColorGradientReversed(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		if (positions != null && positions.size() == 2) {
			gradientPositions[0] = positions.get(0) / (100 * 1000f);
			gradientPositions[1] = positions.get(1) / (100 * 1000f);
		}
		
		if (colorsProp != null && colorsProp.size() == 2) {
			ColorPropertyExt startColor = colorsProp.get(0);
			ColorPropertyExt endColor = colorsProp.get(1);
			// The end color is resolved first into slot 0.
			if (endColor != null) {
				int[] result = resolveColor(endColor, isDocx);
				if (result != null) {
					gradientColors[0] = result[0];
					gradientAlphas[0] = result[1];
				}
			}
			if (startColor != null) {
				int[] result = resolveColor(startColor, isDocx);
				if (result != null) {
					gradientColors[1] = result[0];
					gradientAlphas[1] = result[1];
				}
			}
		}
	}
	
	/**
	 * Reads three stops but keeps only the first two; the middle position is doubled, so 0, 50000,
	 * 100000 become 0.0 and 1.0, and the third color is ignored.
	 */
	private void setThreeColorGradient(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		if (positions != null && positions.size() == 3) {
			gradientPositions[0] = positions.get(0) / (100 * 1000f);
			// Doubling stretches the first half of the gradient to its full length.
			gradientPositions[1] = positions.get(1) * 2 / (100 * 1000f);
		}
		
		// Exactly three colors are required; with any other count the color and alpha arrays stay
		// zero-filled.
		if (colorsProp != null && colorsProp.size() == 3) {
			ColorPropertyExt startColor = colorsProp.get(0);
			ColorPropertyExt middleColor = colorsProp.get(1);
			if (startColor != null) {
				int[] result = resolveColor(startColor, isDocx);
				if (result != null) {
					gradientColors[0] = result[0];
					gradientAlphas[0] = result[1];
				}
			}
			if (middleColor != null) {
				int[] result = resolveColor(middleColor, isDocx);
				if (result != null) {
					gradientColors[1] = result[0];
					gradientAlphas[1] = result[1];
				}
			}
		}
	}
	
	/**
	 * Like setThreeColorGradient, but the middle stop's color goes to slot 0 and the first stop's
	 * to slot 1; positions keep their doubled values.
	 */
	private void setThreeColorGradientReversed(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		gradientColors = new int[2];
		gradientAlphas = new int[2];
		gradientPositions = new float[2];
		if (positions != null && positions.size() == 3) {
			gradientPositions[0] = positions.get(0) / (100 * 1000f);
			gradientPositions[1] = positions.get(1) * 2 / (100 * 1000f);
		}
		
		if (colorsProp != null && colorsProp.size() == 3) {
			ColorPropertyExt startColor = colorsProp.get(0);
			ColorPropertyExt middleColor = colorsProp.get(1);
			// The middle color is resolved first into slot 0.
			if (middleColor != null) {
				int[] result = resolveColor(middleColor, isDocx);
				if (result != null) {
					gradientColors[0] = result[0];
					gradientAlphas[0] = result[1];
				}
			}
			if (startColor != null) {
				int[] result = resolveColor(startColor, isDocx);
				if (result != null) {
					gradientColors[1] = result[0];
					gradientAlphas[1] = result[1];
				}
			}
		}
	}
	
	/**
	 * Keeps every stop with positions as fractions, so 0, 50000, 100000 become 0.0, 0.5, 1.0. Only
	 * the end alphas are kept, the first stop's in slot 1 and the last stop's in slot 0.
	 * gradientPositions stays null for an empty positions list, and writeLinearGradient then
	 * writes no colors.
	 */
	private void setMultiColorGradient(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		// Allocated on every call, so the alpha slots exist even when no color resolves, and then
		// convert to opacity 0.
		gradientAlphas = new int[2];
		if (positions != null && positions.size() > 0) {
			gradientPositions = new float[positions.size()];
			for (int i = 0; i < positions.size(); i++) {
				gradientPositions[i] = positions.get(i) / (100 * 1000f);
			}
		}
		
		if (colorsProp != null && colorsProp.size() >= 2) {
			gradientColors = new int[colorsProp.size()];
			for (int i = 0; i < colorsProp.size(); i++) {
				ColorPropertyExt colorProp = colorsProp.get(i);
				if (colorProp != null) {
					int[] result = resolveColor(colorProp, isDocx);
					if (result != null) {
						gradientColors[i] = result[0];
						// A middle stop's alpha is dropped; only index 0 and the last index are
						// stored.
						if (i == 0) {
							gradientAlphas[1] = result[1];
						}
						else if (i == colorsProp.size() - 1) {
							gradientAlphas[0] = result[1];
						}
					}
				}
			}
		}
	}
	
	/**
	 * Like setMultiColorGradient, but each position is mirrored to one minus its fraction, so 0,
	 * 25000, 100000 become 1.0, 0.75, 0.0; colors keep their order and the same end alphas are
	 * kept.
	 */
	private void setMultiColorGradientReversed(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		gradientAlphas = new int[2];
		if (positions != null && positions.size() > 0) {
			gradientPositions = new float[positions.size()];
			for (int i = 0; i < positions.size(); i++) {
				// The mirrored value is computed in float because the position is a Float.
				gradientPositions[i] = (100 * 1000 - positions.get(i)) / (100 * 1000f);
			}
		}
		
		// Any non-empty color list is read here, so the color count may differ from the position
		// count, and writeLinearGradient then writes no colors.
		if (colorsProp != null && colorsProp.size() > 0) {
			gradientColors = new int[colorsProp.size()];
			for (int i = 0; i < colorsProp.size(); i++) {
				ColorPropertyExt colorProp = colorsProp.get(i);
				if (colorProp != null) {
					int[] result = resolveColor(colorProp, isDocx);
					if (result != null) {
						gradientColors[i] = result[0];
						if (i == 0) {
							gradientAlphas[1] = result[1];
						}
						else if (i == colorsProp.size() - 1) {
							gradientAlphas[0] = result[1];
						}
					}
				}
			}
		}
	}
	
	/**
	 * Keeps the first half of the stops, by integer division, with positions doubled: five stops
	 * 0, 25000, 50000, 75000, 100000 keep 0.0 and 0.5, and three stops keep only the first, giving
	 * a single color.
	 */
	private void setMirroredGradient(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		gradientAlphas = new int[2];
		if (positions != null && positions.size() > 0) {
			// An odd count drops the middle stop, since 5 / 2 = 2.
			gradientPositions = new float[positions.size() / 2];
			for (int i = 0; i < positions.size() / 2; i++) {
				gradientPositions[i] = positions.get(i) * 2 / (100 * 1000f);
			}
		}
		
		if (colorsProp != null && colorsProp.size() > 0) {
			gradientColors = new int[colorsProp.size() / 2];
			for (int i = 0; i < colorsProp.size() / 2; i++) {
				ColorPropertyExt colorProp = colorsProp.get(i);
				if (colorProp != null) {
					int[] result = resolveColor(colorProp, isDocx);
					if (result != null) {
						gradientColors[i] = result[0];
						if (i == 0) {
							gradientAlphas[1] = result[1];
						}
						else if (i == colorsProp.size()/2 - 1) {
							gradientAlphas[0] = result[1];
						}
					}
				}
			}
		}
	}
	
	/**
	 * Like setMirroredGradient, but each kept position becomes one minus twice its fraction, so
	 * 25000 becomes 0.5 and 0 becomes 1.0; the same half of the colors is kept in order.
	 */
	private void setMirroredGradientReversed(List<ColorPropertyExt> colorsProp, List<Float> positions, boolean isDocx) {
		gradientAlphas = new int[2];
		if (positions != null && positions.size() > 0) {
			gradientPositions = new float[positions.size() / 2];
			for (int i = 0; i < positions.size() / 2; i++) {
				// Computed in float from the Float position, so 50000 gives (100000 - 100000) /
				// 100000 = 0.0.
				gradientPositions[i] = (100 * 1000 - positions.get(i) * 2) / (100 * 1000f);
			}
		}
		
		if (colorsProp != null && colorsProp.size() > 0) {
			gradientColors = new int[colorsProp.size() / 2];
			for (int i = 0; i < colorsProp.size() / 2; i++) {
				ColorPropertyExt colorProp = colorsProp.get(i);
				if (colorProp != null) {
					int[] result = resolveColor(colorProp, isDocx);
					if (result != null) {
						gradientColors[i] = result[0];
						if (i == 0) {
							gradientAlphas[1] = result[1];
						}
						else if (i == colorsProp.size() / 2 - 1) {
							gradientAlphas[0] = result[1];
						}
					}
				}
			}
		}
	}
}
