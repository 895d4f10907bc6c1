/*
 * Maps a preset shape name to an outline object. create lowers the first letter, looks the name up
 * in the local table and builds that class by reflection, with the adjust values when it has a Map
 * constructor. A name not in the table and not ending in "Compat" goes to GeometryFactory, whose
 * result is wrapped in a PresetPathGeometry. The table is filled once when the class loads and
 * only read afterwards.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.GeometryFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The outlines of the preset shapes by their preset names ("rect", "flowChartDecision", ...; the
 * first letter may be upper case, as the .ppt shape types give it). The slide engine's own outlines
 * come first; a preset that has none here is taken from the document editor's preset geometries.
 * A name without an outline gives null, and the shape is then drawn as a rectangle.
 */
public class PresetGeometries {

	/**
	 * Each class listed here needs a public no-argument constructor; one that also takes adjust
	 * values needs a public constructor with exactly one Map parameter.
	 */
	private static final Map<String, Class<? extends ShapeGeometry3>> OUTLINES = new HashMap<String, Class<? extends ShapeGeometry3>>();

	static {
		// Keys start in lower case because create lowers only the first letter: "Rect" finds this
		// entry, "RECT" becomes "rECT" and does not.
		OUTLINES.put("rect", RectangleGeometry.class);
		OUTLINES.put("ellipse", EllipseOutlineShapeGeometry.class);
		OUTLINES.put("diamond", DiamondShapeGeometry.class);
		OUTLINES.put("line", ForwardSlashLineGeometry.class);
		OUTLINES.put("lineInv", BackslashLineGeometry.class);
		OUTLINES.put("arc", SectorShape.class);
		OUTLINES.put("chord", Chord.class);
		OUTLINES.put("blockArc", PieShape.class);
		OUTLINES.put("donut", ArcChordShapeGeometry.class);
		OUTLINES.put("can", Cylinder.class);
		OUTLINES.put("cube", FrameGeometry2.class);
		OUTLINES.put("bevel", BevelShape.class);
		OUTLINES.put("frame", CutCornerRectShape.class);
		OUTLINES.put("halfFrame", CornerStepShape.class);
		OUTLINES.put("corner", RightTriangleShape2.class);
		OUTLINES.put("foldedCorner", BevelFrameShape.class);
		OUTLINES.put("heptagon", FlipScaledShape.class);
		OUTLINES.put("star6", ShapeGeometry2.class);
		OUTLINES.put("gear6", CurvedRibbonShape.class);
		OUTLINES.put("irregularSeal1", StarBurstShape.class);
		OUTLINES.put("lightningBolt", ComplexPathGeometry.class);
		OUTLINES.put("cloud", FaceShape.class);
		OUTLINES.put("cloudCallout", SunGeometry.class);
		OUTLINES.put("plaqueTabs", CornerShapeGeometry.class);
		OUTLINES.put("bracketPair", SingleAdjustOutlineShape.class);
		OUTLINES.put("bracePair", SingleAdjustCubeShape.class);
		OUTLINES.put("ribbon", ArcedCornerShape.class);
		OUTLINES.put("ribbon2", DoubleArcShape.class);
		OUTLINES.put("ellipseRibbon", ThreeAdjustShapeGeometry.class);
		OUTLINES.put("ellipseRibbon2", ThreeAdjustShapeAlternate.class);
		OUTLINES.put("homePlate", PointedTabShape.class);
		OUTLINES.put("rightArrow", LeftPointingTab.class);
		OUTLINES.put("rightArrowCallout", NotchedRectangle.class);
		OUTLINES.put("bentArrow", QuadAdjustPathShape.class);
		OUTLINES.put("bentUpArrow", ChevronBand.class);
		OUTLINES.put("leftRightUpArrow", AdjustableGeometry.class);
		OUTLINES.put("bentConnector2", RightTriangleShape.class);
		OUTLINES.put("bentConnector3", SingleAdjustTrapezoidShape.class);
		OUTLINES.put("bentConnector4", ArrowSquare.class);
		OUTLINES.put("bentConnector5", StepShape.class);
		OUTLINES.put("callout1", FoldedFrame.class);
		OUTLINES.put("callout2", TiltedQuad.class);
		OUTLINES.put("callout3", DoubleFrame.class);
		OUTLINES.put("borderCallout1", FourAdjustFrameShape.class);
		OUTLINES.put("borderCallout3", EightAdjustShape.class);
		OUTLINES.put("accentCallout1", FourAdjustShape.class);
		OUTLINES.put("accentCallout2", SixAdjustShape.class);
		OUTLINES.put("accentCallout3", EightAdjustRingShape.class);
		OUTLINES.put("accentBorderCallout1", FourAdjustGeometry.class);
		OUTLINES.put("accentBorderCallout2", SixAdjustGeometry.class);
		OUTLINES.put("accentBorderCallout3", WideArrowShape.class);
		OUTLINES.put("actionButtonForwardNext", BevelGeometry.class);
		OUTLINES.put("actionButtonBackPrevious", QuadrantShape.class);
		OUTLINES.put("actionButtonEnd", FrameGeometry3.class);
		OUTLINES.put("actionButtonSound", FrameGeometry.class);
		OUTLINES.put("chartX", ButtonBlank.class);
		OUTLINES.put("chartPlus", ButtonHome.class);
		OUTLINES.put("flowChartProcess", RectangleShape.class);
		OUTLINES.put("flowChartAlternateProcess", ArcRingShapeGeometry.class);
		OUTLINES.put("flowChartDecision", DiamondShape.class);
		OUTLINES.put("flowChartInputOutput", PentagonGeometry.class);
		OUTLINES.put("flowChartPredefinedProcess", FrameShape.class);
		OUTLINES.put("flowChartInternalStorage", SquareGeometry.class);
		OUTLINES.put("flowChartDocument", CurvedPathGeometry.class);
		OUTLINES.put("flowChartMultidocument", PlaqueShape.class);
		OUTLINES.put("flowChartTerminator", CurvedBandShape.class);
		OUTLINES.put("flowChartPreparation", HexagonShape2.class);
		OUTLINES.put("flowChartManualInput", CornerSquareShape.class);
		OUTLINES.put("flowChartManualOperation", TrapezoidShape.class);
		OUTLINES.put("flowChartConnector", ArcCrossShape.class);
		OUTLINES.put("flowChartOffpageConnector", HomePlateShape.class);
		OUTLINES.put("flowChartPunchedCard", FoldedCornerShape2.class);
		OUTLINES.put("flowChartPunchedTape", CylinderShape.class);
		OUTLINES.put("flowChartSummingJunction", CrossedCircleShape.class);
		OUTLINES.put("flowChartOr", EllipseShape.class);
		OUTLINES.put("flowChartCollate", FoldedCornerShape.class);
		OUTLINES.put("flowChartSort", PlaqueShape2.class);
		OUTLINES.put("flowChartExtract", ArrowHeadGeometry.class);
		OUTLINES.put("flowChartMerge", TriangleShape.class);
		OUTLINES.put("flowChartOfflineStorage", TriangleGeometry.class);
		OUTLINES.put("flowChartOnlineStorage", ArrowShape.class);
		OUTLINES.put("flowChartMagneticTape", CircleArcShape.class);
		OUTLINES.put("flowChartMagneticDisk", ArcSegmentGeometry.class);
		OUTLINES.put("flowChartMagneticDrum", ParallelogramShape.class);
		OUTLINES.put("flowChartDisplay", HexagonShape.class);
		OUTLINES.put("flowChartDelay", WedgeArcShape.class);
	}

	/**
	 * No adjust values, so a found outline keeps its defaults.
	 */
	public static ShapeGeometry3 create(String name) {
		return create(name, null);
	}

	/** The outline of a preset named with its adjust values ("adj", "adj1", ... to Double). */
	public static ShapeGeometry3 create(NamedPropertyValue preset) {
		return create(preset.getName(), preset.getAttributes());
	}

	/**
	 * An outline that takes adjust values gets them through its Map constructor; an empty or null
	 * map keeps its defaults.
	 */
	static ShapeGeometry3 create(String name, Map adjustments) {
		if (name == null || name.length() == 0) {
			return null;
		}
		// E.g. "FlowChartDecision" becomes "flowChartDecision"; the rest of the name is kept as
		// is.
		String key = Character.toLowerCase(name.charAt(0)) + name.substring(1);
		Class<? extends ShapeGeometry3> outline = OUTLINES.get(key);
		if (outline != null) {
			try {
				// getConstructor finds public constructors only; a class without one taking Map
				// falls through to its no-argument constructor, and the adjust values are then
				// dropped.
				if (adjustments != null && !adjustments.isEmpty()) {
					try {
						return outline.getConstructor(Map.class).newInstance(adjustments);
					} catch (NoSuchMethodException e) {
						// an outline without adjust values
					}
				}
				// Any other failure, such as no public no-argument constructor, an abstract class
				// or an exception from either constructor, surfaces as IllegalStateException
				// naming the key, not as null.
				return outline.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("Preset outline " + key, e);
			}
		}
		// These names never reach GeometryFactory, so they give null whether or not the factory
		// knows them.
		if (key.endsWith("Compat")) {
			// the editor's stand-ins for older shape types are no preset names
			return null;
		}
		// The same non-empty rule picks which factory method runs; the key passed on is the one
		// with its first letter lowered.
		Geometry geometry = adjustments != null && !adjustments.isEmpty()
				? GeometryFactory.createGeometry(key, adjustments) : GeometryFactory.createGeometry(key);
		// The factory's geometry is wrapped so that callers get a ShapeGeometry3 from either
		// source.
		return geometry != null ? new PresetPathGeometry(geometry) : null;
	}
}
