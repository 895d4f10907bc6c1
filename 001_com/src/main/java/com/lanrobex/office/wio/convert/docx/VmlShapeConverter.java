/*
 * Translates the attributes of legacy VML shapes in a DOCX part into the document model's
 * transform, lock, line and fill properties. The convert methods are static: they take
 * already-parsed VML elements plus raw attribute strings and return a built property, and several
 * return null when their main input is absent. They share no state of their own. The
 * DocxParseContext supplies relationship index lookups and the style stack that applyShapeCommon
 * pushes onto. The parse helpers at the end turn VML's textual units into the model's integer
 * scales: points, centimetres, inches, 16.16 fixed-point numbers with an "f" or "fd" suffix, and
 * hex or named colors become twips for positions, EMU for stroke widths and 1/100000 for opacities
 * and gradient positions. Gradient fills may also read shade and tint values from the DrawingML
 * gradient of a WpsShapeLoader made by createShapeReference.
 */
package com.lanrobex.office.wio.convert.docx;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.drawing.util.ArgbColor;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.PresetColorEnum;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaFilter;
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
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TileProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.ShaderTileMode;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Converts VML shapes to the drawing model.
 */
public class VmlShapeConverter extends ShapeUtils
{

	/**
	 * Copies the identity fields shared by VML shapes onto the builder and, when a shape id has
	 * the "_x0000_s" form, pushes its numeric tail onto the context's style stack. For the style
	 * lookup shapeID wins over spid, and spid is consulted only when shapeID is null. A non-null
	 * shapeID without that prefix therefore pushes nothing, even if spid has the prefix. The
	 * builder's id is taken only from spid, never from shapeID.
	 */
	public static void applyShapeCommon(ShapeProperty.ShapePropertyBuilder ret, DocxParseContext context, String spid, String shapeID, String name, short type)
	{
		if (shapeID != null) {
			if (shapeID.startsWith("_x0000_s")) {
				// lastIndexOf("_") + 2 skips the last underscore and the "s" after it: for
				// "_x0000_s1026" the substring is "1026", so style 1026 is pushed. A tail that is
				// not an integer throws NumberFormatException out of this method before any
				// builder field is set.
				int styleId = Integer.parseInt(shapeID
						              .substring(shapeID.lastIndexOf("_") + 2));
		        context.pushStyle(styleId);
			}
		} else if (spid != null && spid.startsWith("_x0000_s")) {
			// Same extraction as above, reached only because shapeID was null.
			int styleId = Integer.parseInt(spid
					.substring(spid.lastIndexOf("_") + 2));
			context.pushStyle(styleId);
		}
		if(spid != null)
		{
			ret.setId(new StringProperty(spid));
		}
		if(name!=null)
		{
			ret.setName(new StringProperty(name));
		}
		// The type is recorded unconditionally; convertLine and convertFill also take a short type
		// and treat 75 and 19 specially when the stroked or filled attribute is absent.
		ret.setType(IntProperty.of(type));
	}
	/**
	 * Returns a loader bound to the context's temp file only for OLE shapes that carry an spid;
	 * every other combination yields null. convertFill accepts this loader and, when it exposes a
	 * DrawingML gradient with a stop list, reads shade and tint values from its stops.
	 */
	public static WpsShapeLoader createShapeReference(DocxParseContext context,String spid,boolean isOle)
	{
		if(isOle&&spid!=null)
		{
			return new WpsShapeLoader(spid,context.getTempFile());
		}
		return null;
	}

	/**
	 * Builds position, size, rotation and flips from a VML style string; a null style yields null.
	 * The wrap element, the anchor lock and the inline flag decide both the wrap type and whether
	 * the position is read from left/top or from margin-left/margin-top. Entries of pointInfoMap,
	 * keyed by element kind, then override width and height for lines, polylines and curves and
	 * set the child coordinate space for groups.
	 */
	public static TransformProperty convertTransform(String style, CT_Wrap wrap, CT_AnchorLock anchorLock, boolean inlineShape, Map<String, Map<String, String>> pointInfoMap)
	{
		if(style!=null)
		{
			boolean flipX = false;
			boolean flipY = false;
			double rotation = 0;
			// All four geometry values start at 0 and stay 0 when the style has no matching
			// property, so a style without a size produces a zero-sized transform rather than
			// null.
			long left =0;
			long top =0;
			long width =0;
			long heigth = 0;
			TransformProperty.TransformPropertyBuilder tb =
				new TransformProperty.TransformPropertyBuilder();

			// The style string is parsed once into VmlStyle, whose getters supply every position,
			// size, rotation, flip and z-index value read below.
			VmlStyle vmlStyle = new VmlStyle(style);
			
			// parseDegrees accepts whole degrees or a 16.16 fixed-point value with an "fd" suffix
			// and passes the result through normalizeAngle.
			if(vmlStyle.getRotation()!=null)
			{
				rotation = VmlShapeConverter.parseDegrees(vmlStyle.getRotation());		
			}
			// Only the exact values "x", "y" and, after trimming, "x y" set flips; "y x" or a
			// padded "x" leaves both flips false.
			if(vmlStyle.getFlip()!=null)
			{
				if(vmlStyle.getFlip().equals("x"))
				{
					flipX = true;
				}
				else if(vmlStyle.getFlip().equals("y"))
				{
					flipY = true;
				}
				else if(vmlStyle.getFlip().trim().equals("x y"))
				{
					flipX =true;
					flipY = true;
				}			
			}
			// Floating shapes choose a wrap type here; inline shapes skip this block, get no
			// around type from this method, and take left/top directly.
			if(!inlineShape)
			{
				// With a wrap type, that type alone decides the around type. "none" maps to Inline
				// and reads left/top, while square, tight, through and topAndBottom map to their
				// namesakes and read margin-left/margin-top. An unlisted type sets no around type
				// and leaves left and top at 0.
				if (wrap != null && wrap.type != null) {
					if (wrap.type.equals("none")) {
						// Absolute
						tb.setAroundType(EnumProperty
								.of(ShapeAroundType.Inline));
						if (vmlStyle.getLeft() != null) {
							left = VmlShapeConverter.parseMeasure(vmlStyle.getLeft());
						}
						if (vmlStyle.getTop() != null) {
							top = VmlShapeConverter.parseMeasure(vmlStyle.getTop());
						}
					} else if (wrap.type.equals("square")) {
						// around
						tb.setAroundType(EnumProperty
								.of(ShapeAroundType.Square));
						if (vmlStyle.getMarginLeft() != null) {
							left = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginLeft());
						}
						if (vmlStyle.getMarginTop() != null) {
							top = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginTop());
						}
					} else if (wrap.type.equals("tight")) {
						tb.setAroundType(EnumProperty
								.of(ShapeAroundType.Tight));
						if (vmlStyle.getMarginLeft() != null) {
							left = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginLeft());
						}
						if (vmlStyle.getMarginTop() != null) {
							top = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginTop());
						}
					} else if (wrap.type.equals("through")) {
						tb.setAroundType(EnumProperty
								.of(ShapeAroundType.Through));
						if (vmlStyle.getMarginLeft() != null) {
							left = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginLeft());
						}
						if (vmlStyle.getMarginTop() != null) {
							top = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginTop());
						}
					} else if (wrap.type.equals("topAndBottom")) {
						tb.setAroundType(EnumProperty
								.of(ShapeAroundType.TopAndBottom));
						if (vmlStyle.getMarginLeft() != null) {
							left = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginLeft());
						}
						if (vmlStyle.getMarginTop() != null) {
							top = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginTop());
						}
					}

				} else {
					// With no wrap element, or a wrap whose type is null, an anchor lock gives
					// Inline. Otherwise a z-index decides: one without a leading "-" gives
					// FloatOverText, one with it gives LineInTextBelow, and a missing z-index
					// falls back to Inline. All of these read margin-left/margin-top.
					if (anchorLock != null) {
						// inline
						tb.setAroundType(EnumProperty
								.of(ShapeAroundType.Inline));
						if (vmlStyle.getMarginLeft() != null) {
							left = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginLeft());
						}
						if (vmlStyle.getMarginTop() != null) {
							top = VmlShapeConverter
									.parseMeasure(vmlStyle.getMarginTop());
						}
					} else {
						if (vmlStyle.getZIndex() != null) {
							// Only the leading character is checked and the number itself is never
							// parsed: "0" and "5" count as non-negative, "-5" as negative.
							if (!vmlStyle.getZIndex().startsWith("-")) {
								tb.setAroundType(EnumProperty
										.of(ShapeAroundType.FloatOverText));
								if (vmlStyle.getMarginLeft() != null) {
									left = VmlShapeConverter
											.parseMeasure(vmlStyle
													.getMarginLeft());
								}
								if (vmlStyle.getMarginTop() != null) {
									top = VmlShapeConverter
											.parseMeasure(vmlStyle
													.getMarginTop());
								}
							} else {
								tb.setAroundType(EnumProperty
										.of(ShapeAroundType.LineInTextBelow));
								if (vmlStyle.getMarginLeft() != null) {
									left = VmlShapeConverter
											.parseMeasure(vmlStyle
													.getMarginLeft());
								}
								if (vmlStyle.getMarginTop() != null) {
									top = VmlShapeConverter
											.parseMeasure(vmlStyle
													.getMarginTop());
								}
							}
						} else {
							tb.setAroundType(EnumProperty
									.of(ShapeAroundType.Inline));
							if (vmlStyle.getMarginLeft() != null) {
								left = VmlShapeConverter
										.parseMeasure(vmlStyle.getMarginLeft());
							}
							if (vmlStyle.getMarginTop() != null) {
								top = VmlShapeConverter.parseMeasure(vmlStyle
										.getMarginTop());
							}
						}
					}
				}
			} 
			else 
			{
				// shape -inline
				if (vmlStyle.getLeft() != null) {
					// Inline shapes read left/top, the same properties the "none" wrap reads.
					left = VmlShapeConverter.parseMeasure(vmlStyle.getLeft());
				}
				if (vmlStyle.getTop() != null) {
					top = VmlShapeConverter.parseMeasure(vmlStyle.getTop());
				}
		
			}
			// Width and height come from the style here but may be replaced below by the
			// point-info entries.
			if(vmlStyle.getWidth()!=null)
			{
				width = VmlShapeConverter.parseMeasure(vmlStyle.getWidth());
			}
			if(vmlStyle.getHeight()!=null)
			{
				heigth = VmlShapeConverter.parseMeasure(vmlStyle.getHeight());
			}
			// The point-info entries are applied in a fixed order, CT_Line, CT_PolyLine, CT_Curve,
			// then CT_Group, so when several are present a later size assignment replaces an
			// earlier one. CT_Group does not touch width and height; it only sets the child offset
			// and child size.
			if(pointInfoMap!=null&&!pointInfoMap.isEmpty())
			{
				Map<String, String> line = pointInfoMap.get("CT_Line");
				if(line!=null&&!line.isEmpty())
				{
					String from = line.get("from");
					String to = line.get("to");
					// A line's size is the absolute difference of its end points on each axis, so
					// its direction does not matter: from "10pt,20pt" to "110pt,70pt" gives width
					// 2000 and height 1000 after parseMeasure's factor of 20. If either point
					// lacks exactly two comma-separated parts, the style size stays.
					if(from!=null&&to!=null)
					{
						String[] s = from.split(",");
						String[] t= to.split(",");
						if(s!=null&&2==s.length&&t!=null&&2==t.length)
						{
							width= Math.abs(VmlShapeConverter.parseMeasure(s[0])-VmlShapeConverter.parseMeasure(t[0]));
							heigth= Math.abs(VmlShapeConverter.parseMeasure(s[1])-VmlShapeConverter.parseMeasure(t[1]));
						}
					}
				}
				Map<String, String> polyLine = pointInfoMap
						.get("CT_PolyLine");
				if(polyLine!=null&&!polyLine.isEmpty())
				{
					// A unitless coordsize passes through parseMeasure unchanged: "21600,21600"
					// gives width and height of 21600, replacing whatever the style set.
					String coordSize = polyLine.get("coordsize");
					if(coordSize!=null)
					{
						String[] coord = coordSize.split(",");
						width= VmlShapeConverter.parseMeasure(coord[0]);
						heigth= VmlShapeConverter.parseMeasure(coord[1]);
					}
				}
				Map<String, String> curve = pointInfoMap
						.get("CT_Curve");
				if(curve!=null&&!curve.isEmpty())
				{
					// Curves follow the same coordsize rule as polylines and, being applied later,
					// win over them.
					String coordSize = curve.get("coordsize");
					if(coordSize!=null)
					{
						String[] coord = coordSize.split(",");
						width= VmlShapeConverter.parseMeasure(coord[0]);
						heigth= VmlShapeConverter.parseMeasure(coord[1]);
					}
				}
				Map<String, String> group = pointInfoMap.get("CT_Group");
				if (group != null && !group.isEmpty()) {
					// coordorigin and coordsize become the child offset and child size without
					// unit conversion, since Long.parseLong reads each component as a plain
					// integer. An empty component, as in ",100", becomes 0 while the other is
					// parsed normally.
					String cOrigin = group.get("coordorigin");
					String cSize = group.get("coordsize");
					if (cOrigin != null) {
						String[] origin = cOrigin.split(",");
						if (origin[0].equals("")) {
							tb.setChildOffsetX(WidthProperty.create(
									2, 0));
						} else {
							tb.setChildOffsetX(WidthProperty.create(
									2,
									Long.parseLong(origin[0])));
						}
						if (origin[1].equals("")) {
							tb.setChildOffsetY(WidthProperty.create(
									2, 0));
						} else {
							tb.setChildOffsetY(WidthProperty.create(
									2,
									Long.parseLong(origin[1])));
						}
					}
					if (cSize != null) {
						String[] size = cSize.split(",");
						if (size[0].equals("")) {
							tb.setChildWidth(WidthProperty.create(
									2, 0));
						} else {
							tb.setChildWidth(WidthProperty.create(
									2,
									Long.parseLong(size[0])));
						}
						if (size[1].equals("")) {
							tb.setChildHeight(WidthProperty.create(
									2, 0));
						} else {
							tb.setChildHeight(WidthProperty.create(
									2,
									Long.parseLong(size[1])));
						}
					}
				}
			}
			// A single flip reverses the direction of rotation, so the angle is replaced by 360
			// minus it: flip "x" with rotation 30 gives 330. With both flips or neither, the
			// rotation is kept.
			if(flipX&&!flipY)
			{
				rotation = 360-rotation;
			}
			else if(flipY&&!flipX)
			{
				rotation = 360-rotation;
			}
			// Degrees are scaled by 60000 and rounded, so 330 becomes 19800000 and 45 becomes
			// 2700000.
			tb.setRotation(DegreeProperty.of2((int)Math.round(rotation*60000)));
			tb.setHorizontalFlip(BooleanProperty.valueOf(flipX));
			tb.setVerticalFlip(BooleanProperty.valueOf(flipY));
			// Offsets and sizes come from parseMeasure and are wrapped with first argument 2, like
			// the child values above; convertLine wraps parseEmuLength results with 3 instead.
			tb.setOffsetX(WidthProperty.create(2, left));
			tb.setOffsetY(WidthProperty.create(2, top));
			tb.setWidth(WidthProperty.create(2, width));
			tb.setHeight(WidthProperty.create(2, heigth));
			TransformProperty t = tb.build();
		
			return t;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Maps each o:lock attribute to a setting by its first letter, case-insensitively: a value
	 * starting with "t" sets true, one starting with "f" or a missing attribute sets false, and
	 * any other first letter leaves that lock unset. So "True" locks, "false" and null unlock, and
	 * "1" sets nothing. A null lock element yields null rather than an all-false property.
	 */
	public static LockProperty convertLock(CT_Lock lock)
	{
		if(lock!=null)
		{
			LockProperty.Builder lp = new LockProperty.Builder();
			// The outer test sends null and "f" values to the else branch; the inner test then
			// accepts only "t", so values starting with another letter fall through with no setter
			// call.
			if(lock.adjusthandles!=null&&!lock.adjusthandles.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.adjusthandles!=null&&lock.adjusthandles.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockAdjustHandles(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockAdjustHandles(BooleanProperty.valueOf(false));
			}
			
			// Every remaining attribute follows the same first-letter rule.
			if(lock.aspectratio!=null&&!lock.aspectratio.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.aspectratio!=null&&lock.aspectratio.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockAspectRatio(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockAspectRatio(BooleanProperty.valueOf(false));
			}
			
			if(lock.cropping!=null&&!lock.cropping.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.cropping!=null&&lock.cropping.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockCropping(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockCropping(BooleanProperty.valueOf(false));
			}
			if(lock.grouping!=null&&!lock.grouping.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.grouping!=null&&lock.grouping.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockGrouping(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockGrouping(BooleanProperty.valueOf(false));
			}
			if(lock.position!=null&&!lock.position.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.position!=null&&lock.position.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockPosition(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockPosition(BooleanProperty.valueOf(false));
			}
			if(lock.rotation!=null&&!lock.rotation.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.rotation!=null&&lock.rotation.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockRotation(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockRotation(BooleanProperty.valueOf(false));
			}
			if(lock.selection!=null&&!lock.selection.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.selection!=null&&lock.selection.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockSelection(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockSelection(BooleanProperty.valueOf(false));
			}
			if(lock.shapetype!=null&&!lock.shapetype.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.shapetype!=null&&lock.shapetype.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockShapeType(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockShapeType(BooleanProperty.valueOf(false));
			}
			if(lock.text!=null&&!lock.text.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.text!=null&&lock.text.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockText(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockText(BooleanProperty.valueOf(false));
			}
			if(lock.ungrouping!=null&&!lock.ungrouping.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.ungrouping!=null&&lock.ungrouping.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockUnGrouping(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockUnGrouping(BooleanProperty.valueOf(false));
			}
			if(lock.verticies!=null&&!lock.verticies.toLowerCase().substring(0,1).equals("f"))
			{
				if(lock.verticies!=null&&lock.verticies.toLowerCase().substring(0,1).equals("t"))
				{
					lp.setLockVerticies(BooleanProperty.valueOf(true));
				}
			}
			else
			{
				lp.setLockVerticies(BooleanProperty.valueOf(false));
			}
			return lp.build();
		}
		else
		{
			return null;
		}
	}
	/**
	 * Builds a line property from the v:stroke element plus the shape's stroke attributes. Without
	 * a stroke element only defaults are set: a solid dash, plus cap and join chosen from
	 * simpleShape and startArrow. With one, endcap, dashstyle, arrowheads, compound style, join
	 * and miter limit are mapped from fixed keyword lists, and a keyword outside a list leaves
	 * that setting unset. Width, fill and a centered stroke alignment are set in every case.
	 */
	public static LineProperty convertLine(DocxParseContext context,short type,CT_Stroke stroke,String strokeWeight,String stroked,String strokeColor,boolean simpleShape,String startArrow)
	{		
		LineProperty.Builder lb = new LineProperty.Builder();

		if(stroke==null)
		{
			lb.setDash(LineDashProperty.SOLID);
			// Simple shapes get a flat cap and a round join by default.
			if(simpleShape)
			{
				lb.setCap(EnumProperty.of(LineStyle.LineCap.Flat));
				lb.setLineJoin(EnumProperty.of(LineStyle.LineJoin.Round));
			}
			// startArrow is applied after simpleShape, so its cap replaces the flat cap: a value
			// ending in "xe" or "x" gives a round cap, any other value a flat one, and the join is
			// round either way.
			if(startArrow!=null)
			{
				if(startArrow.endsWith("xe")||startArrow.endsWith("x"))
				{
					lb.setCap(EnumProperty.of(LineStyle.LineCap.Round));
				}
				else
				{
					lb.setCap(EnumProperty.of(LineStyle.LineCap.Flat));
				}
				lb.setLineJoin(EnumProperty.of(LineStyle.LineJoin.Round));
			}
		}
		else{
		
		// Only the exact keywords flat, square and round set a cap; any other endcap leaves the
		// cap unset.
		if(stroke.endcap!=null)
		{
			if(stroke.endcap.equals("flat"))
			{
				lb.setCap(EnumProperty.of(LineStyle.LineCap.Flat));
			}
			else if(stroke.endcap.equals("square"))
			{
				lb.setCap(EnumProperty.of(LineStyle.LineCap.Square));
			}
			else if(stroke.endcap.equals("round"))
			{
				lb.setCap(EnumProperty.of(LineStyle.LineCap.Round));
			}
		}
		// A missing dashstyle is solid, and "1 1" (after trimming) is a dot whether or not an
		// endcap is present. The named styles map one-to-one, and any other value, such as a
		// numeric pattern other than "1 1", leaves the dash unset.
		if(stroke.dashstyle==null)
		{
			lb.setDash(LineDashProperty.SOLID);
		}
		else if(stroke.dashstyle.trim().equals("1 1"))
		{
			if(stroke.endcap!=null)
			{
				lb.setDash(LineDashProperty.DOT);
			}
			else
			{
				lb.setDash(LineDashProperty.DOT);
			}
		}
		else if(stroke.dashstyle.equals("dash"))
		{
			lb.setDash(LineDashProperty.DASH);
		}
		else if(stroke.dashstyle.equals("dashDot"))
		{
			lb.setDash(LineDashProperty.DASH_DOT);
		}
		else if(stroke.dashstyle.equals("longDash"))
		{
			lb.setDash(LineDashProperty.LONG_DASH);
		}
		else if(stroke.dashstyle.equals("longDashDot"))
		{
			lb.setDash(LineDashProperty.LONG_DASH_DOT);
		}
		else if(stroke.dashstyle.equals("longDashDotDot"))
		{
			lb.setDash(LineDashProperty.LONG_DASH_DOT_DOT);
		}
		
		// Start-arrow attributes fill the head line end and end-arrow attributes the tail. block
		// maps to TRIANGLE, classic to STEALTH and open to ARROW, while diamond and oval keep
		// their names.
		if(stroke.startarrow!=null)
		{
			if(stroke.startarrow.equals("block"))
			{
				lb.setHeadLineEndType(EnumProperty.of(LineStyle.EndType.TRIANGLE));
			}
			else if(stroke.startarrow.equals("classic"))
			{
				lb.setHeadLineEndType(EnumProperty.of(LineStyle.EndType.STEALTH));
			}
			else if(stroke.startarrow.equals("diamond"))
			{
				lb.setHeadLineEndType(EnumProperty.of(LineStyle.EndType.DIAMOND));
			}
			else if(stroke.startarrow.equals("oval"))
			{
				lb.setHeadLineEndType(EnumProperty.of(LineStyle.EndType.OVAL));
			}
			else if(stroke.startarrow.equals("open"))
			{
				lb.setHeadLineEndType(EnumProperty.of(LineStyle.EndType.ARROW));
			}
		}
		// Arrow length and width share one three-step scale: short or narrow become Small, medium
		// becomes Medium, long or wide become Large.
		if(stroke.startarrowlength!=null)
		{
			if(stroke.startarrowlength.equals("short"))
			{
				lb.setHeadLineEndLength(EnumProperty.of(LineStyle.EndLength.Small));
			}
			else if(stroke.startarrowlength.equals("medium"))
			{
				lb.setHeadLineEndLength(EnumProperty.of(LineStyle.EndLength.Medium));
			}
			else if(stroke.startarrowlength.equals("long"))
			{
				lb.setHeadLineEndLength(EnumProperty.of(LineStyle.EndLength.Large));
			}
		}
		if(stroke.startarrowwidth!=null)
		{
			if(stroke.startarrowwidth.equals("narrow"))
			{
				lb.setHeadLineEndWidth(EnumProperty.of(LineStyle.EndWidth.Small));
			}
			else if(stroke.startarrowwidth.equals("medium"))
			{
				lb.setHeadLineEndWidth(EnumProperty.of(LineStyle.EndWidth.Medium));
			}
			else if(stroke.startarrowwidth.equals("wide"))
			{
				lb.setHeadLineEndWidth(EnumProperty.of(LineStyle.EndWidth.Large));
			}
		}
		if(stroke.endarrow!=null)
		{
			if(stroke.endarrow.equals("block"))
			{
				lb.setTailLineEndType(EnumProperty.of(LineStyle.EndType.TRIANGLE));
			}
			else if(stroke.endarrow.equals("classic"))
			{
				lb.setTailLineEndType(EnumProperty.of(LineStyle.EndType.STEALTH));
			}
			else if(stroke.endarrow.equals("diamond"))
			{
				lb.setTailLineEndType(EnumProperty.of(LineStyle.EndType.DIAMOND));
			}
			else if(stroke.endarrow.equals("oval"))
			{
				lb.setTailLineEndType(EnumProperty.of(LineStyle.EndType.OVAL));
			}
			else if(stroke.endarrow.equals("open"))
			{
				lb.setTailLineEndType(EnumProperty.of(LineStyle.EndType.ARROW));
			}
		}
		if(stroke.endarrowlength!=null)
		{
			if(stroke.endarrowlength.equals("short"))
			{
				lb.setTailLineEndLength(EnumProperty.of(LineStyle.EndLength.Small));
			}
			else if(stroke.endarrowlength.equals("medium"))
			{
				lb.setTailLineEndLength(EnumProperty.of(LineStyle.EndLength.Medium));
			}
			else if(stroke.endarrowlength.equals("long"))
			{
				lb.setTailLineEndLength(EnumProperty.of(LineStyle.EndLength.Large));
			}
		}
		if(stroke.endarrowwidth!=null)
		{
			if(stroke.endarrowwidth.equals("narrow"))
			{
				lb.setTailLineEndWidth(EnumProperty.of(LineStyle.EndWidth.Small));
			}
			else if(stroke.endarrowwidth.equals("medium"))
			{
				lb.setTailLineEndWidth(EnumProperty.of(LineStyle.EndWidth.Medium));
			}
			else if(stroke.endarrowwidth.equals("wide"))
			{
				lb.setTailLineEndWidth(EnumProperty.of(LineStyle.EndWidth.Large));
			}
		}
		// thinThin becomes a double line and thickBetweenThin a thin-thick-thin triple; single,
		// thinThick and thickThin map directly.
		if(stroke.linestyle!=null)
		{
			if(stroke.linestyle.equals("single"))
			{
				lb.setCompoundType(EnumProperty.of(LineCompoundType.SINGLE_LINE));
			}
			else if(stroke.linestyle.equals("thinThin"))
			{
				lb.setCompoundType(EnumProperty.of(LineCompoundType.DOUBLE_LINES));
			}
			else if(stroke.linestyle.equals("thinThick"))
			{
				lb.setCompoundType(EnumProperty.of(LineCompoundType.THIN_THICK_LINES));
			}
			else if(stroke.linestyle.equals("thickThin"))
			{
				lb.setCompoundType(EnumProperty.of(LineCompoundType.THICK_THIN_LINES));
			}
			else if(stroke.linestyle.equals("thickBetweenThin"))
			{
				lb.setCompoundType(EnumProperty.of(LineCompoundType.THIN_THICK_THIN_LINES));
			}
		}
		if(stroke.joinstyle!=null)
		{
			if(stroke.joinstyle.equals("round"))
			{
				lb.setLineJoin(EnumProperty.of(LineStyle.LineJoin.Round));
			}
			else if(stroke.joinstyle.equals("bevel"))
			{
				lb.setLineJoin(EnumProperty.of(LineStyle.LineJoin.Bevel));
			}
			else if(stroke.joinstyle.equals("miter"))
			{
				lb.setLineJoin(EnumProperty.of(LineStyle.LineJoin.Miter));
			}
		}
		// miterlimit must be a plain integer and is scaled by 1000, so "8" becomes 8000; a
		// fractional value such as "8.5" makes Integer.parseInt throw.
		if(stroke.miterlimit!=null)
		{
			lb.setLineJoinMiterLimit(PercentageProperty.valueOf(Integer.parseInt(stroke.miterlimit)*1000));
		}
		}
		// strokeWeight goes through parseEmuLength, so "1pt" becomes 12700; without it the width
		// defaults to 9525, which is 0.75pt on that scale.
		if(strokeWeight!=null)
		{	
			lb.setWidth(WidthProperty.create(3, VmlShapeConverter.parseEmuLength(strokeWeight)));
		}
		else
		{
			lb.setWidth(WidthProperty.create(3, 9525));
		}
		// The fill is chosen in priority order: stroked="f", or type 75 with no stroked attribute,
		// removes the line; then a non-solid stroke filltype; then strokeColor; then black.
		// Because && binds tighter than ||, the condition reads as (stroked is "f") or (type 75
		// and stroked is null).
		if(stroked!=null&&stroked.equals("f")||(75 == type&&stroked==null))
		{
	
			lb.setFill(FillProperty.NoFill.getInstance());
		}
		else if(stroke!=null&&stroke.filltype!=null&&!stroke.filltype.equals("solid"))
		{
			// Only pattern, frame and tile are handled here; any other non-solid filltype leaves
			// the fill unset, and strokeColor is not consulted for it.
			if(stroke!=null&&stroke.filltype.equals("pattern"))
			{
				FillProperty.PatternFill bf = null;
				int id = -1;
				try {
					// A failed relationship lookup is folded into -1, and for a pattern that means
					// no fill is set at all.
					id = context.lookupIndex(stroke.id2);
				} catch (OOXMLException e) {
					id = -1;
				}
				if (id != -1) {
					ColorPropertyExt bgColor;
					ColorPropertyExt fgColor;
					// Foreground comes from strokeColor and background from color2, each
					// defaulting to white; opacity, when present, is passed as a fourth argument.
					if (strokeColor == null) {
						fgColor = ColorPropertyExt.WHITE;
					} else {
						fgColor = ColorPropertyExt.fromArgb(VmlShapeConverter
								.parseColor(strokeColor));
					}
					if (stroke.color2 == null) {
						bgColor = ColorPropertyExt.WHITE;

					} else {
						bgColor = ColorPropertyExt.fromArgb(VmlShapeConverter
								.parseColor(stroke.color2));
					}
					if (stroke.opacity == null) {
						bf = new FillProperty.PatternFill(IntProperty.of(id),
								bgColor, fgColor);
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(stroke.opacity);
						bf = new FillProperty.PatternFill(IntProperty.of(id),
								bgColor, fgColor,
								PercentageProperty.valueOf(alpha));
					}
					
				}
				if (bf != null) {
					lb.setFill(bf);
				}

			}
			else if(stroke!=null&&stroke.filltype.equals("frame"))
			{
				// Unlike a pattern, a frame fill is built even when the lookup failed, carrying
				// index -1. Both bound arguments are all zero.
				FillProperty.BlipFill bf = null;
				int id = -1;
				try {
					id = context.lookupIndex(stroke.id2);
				} catch (OOXMLException e) {
					id = -1;
				}
				if (stroke.opacity == null) {
					bf = new FillProperty.BlipFill(IntProperty.of(id),
							new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(
							0, 0, 0, 0), null, null);
				} else {
					int alpha = VmlShapeConverter
							.parseOpacity(stroke.opacity);
					bf = new FillProperty.BlipFill(IntProperty.of(id),
							new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(
							0, 0, 0, 0), PercentageProperty.valueOf(alpha), null);
				}
			
				if (bf != null) {
					lb.setFill(bf);
				}
			}
			else if(stroke!=null&&stroke.filltype.equals("tile"))
			{
				FillProperty.BlipFill bf = null;
				int id = -1;
				try {
					id = context.lookupIndex(stroke.id2);
				} catch (OOXMLException e) {
					id = -1;
				}
				TileProperty tp = null;
				EnumProperty align= EnumProperty.of(RectangleAlignment.TopLeft);
				// The tile is anchored top-left, unflipped, at 100000 scale on both axes with zero
				// offsets; it takes the place of the second bound argument that the frame fill
				// passes as zero.
				tp = new TileProperty(align,
						EnumProperty.of(TileFlipEnum.None),
						PercentageProperty.valueOf(100000), PercentageProperty.valueOf(100000),
						WidthProperty.create(3, 0), WidthProperty.create(3, 0));
				if (stroke.opacity == null) {
					bf = new FillProperty.BlipFill(IntProperty.of(id), new PercentageBoundProperty(0, 0, 0, 0), tp, null,
							null);
				} else {
					int alpha = VmlShapeConverter
							.parseOpacity(stroke.opacity);
					bf = new FillProperty.BlipFill(IntProperty.of(id),
							new PercentageBoundProperty(0, 0, 0, 0), tp, PercentageProperty
									.valueOf(alpha), null);
				}
			
				if (bf != null) {
					lb.setFill(bf);
				}
				
			}
		}
		else if(strokeColor!=null)
		{
			// A solid stroke color takes the stroke element's opacity when there is one; with no
			// stroke element there is no opacity source and the color is opaque.
			ColorPropertyExt c = ColorPropertyExt.fromArgb(VmlShapeConverter.parseColor(strokeColor));
			if(stroke==null||(stroke!=null&&stroke.opacity==null))
			{
				lb.setFill(new FillProperty.SolidFill(c));
			}
			else
			{
				int alpha = VmlShapeConverter.parseOpacity(stroke.opacity);
				lb.setFill(new FillProperty.SolidFill(c,PercentageProperty.valueOf(alpha)));
			}
		}
		else
		{
			// With no color at all the line falls back to black, still honoring the stroke
			// element's opacity.
			if(stroke!=null&&stroke.opacity!=null)
			{
				int alpha = VmlShapeConverter
						.parseOpacity(stroke.opacity);
				lb.setFill(new FillProperty.SolidFill(ColorPropertyExt.BLACK,PercentageProperty
						.valueOf(alpha)));
			}
			else
			{
				lb.setFill(new FillProperty.SolidFill(ColorPropertyExt.BLACK));
			}
		
		}
		// The stroke alignment is centered regardless of input.
		lb.setStrokeAlignment(EnumProperty.of(LineStyle.LineStrokeAlignment.CENTER));
		return lb.build();
	}
	/**
	 * The fill of a shape that may hold v:imagedata: the picture fills it when there is one,
	 * otherwise its v:fill (or fill attributes) do.
	 */
	public static FillProperty mergeFills(FillProperty.BlipFill imageFill, FillProperty vmlFill)
	{
		return imageFill != null ? imageFill : vmlFill;
	}

	/**
	 * Turns v:imagedata into a picture fill. A missing element or a missing relationship attribute
	 * yields null, while a failed index lookup still yields a fill with index -1. Each crop
	 * attribute goes through parseFixedValue and is rounded, and unset sides stay 0. The four
	 * values are passed as the first bound argument in left, top, right, bottom order, and the
	 * second bound argument is all zero.
	 */
	public static FillProperty.BlipFill convertImageData(CT_ImageData imageData,DocxParseContext context)
	{
		FillProperty.BlipFill bf =null;
		if(imageData!=null&&imageData.id2!=null)
		{
			int id = -1;
			try {
				id = context.lookupIndex(imageData.id2);
			} catch (OOXMLException e) {
				id = -1;
			}
			int left = 0;
			int bottom = 0;
			int right = 0;
			int top = 0;
			if(imageData.cropleft!=null)
			{
				// parseFixedValue accepts "f"-suffixed fixed point, percentages and fractions, so
				// "10%" and "0.1" are converted the same way before rounding.
				left = (int) Math.round(VmlShapeConverter.parseFixedValue(imageData.cropleft));
			}
			if(imageData.croptop!=null)
			{
				top =  (int) Math.round(VmlShapeConverter.parseFixedValue(imageData.croptop));
			}
			if(imageData.cropright!=null)
			{
				right = (int) Math.round(VmlShapeConverter.parseFixedValue(imageData.cropright));
			}
			if(imageData.cropbottom!=null)
			{
				bottom = (int) Math.round(VmlShapeConverter.parseFixedValue(imageData.cropbottom));
			}
			bf = new FillProperty.BlipFill(IntProperty.of(id), new PercentageBoundProperty(left, top,
					right, bottom), new PercentageBoundProperty(0, 0, 0, 0), null,
					null);
		}
		return bf;
	}

	/**
	 * Resolves the shape's fill from the filled attribute, the v:fill element and fillcolor. The
	 * tests run in order: filled="f", or type 19 or 75 with no filled attribute, gives no fill; a
	 * non-solid v:fill type dispatches to linear gradient, radial gradient, picture or pattern
	 * handling; anything else gives a solid fill. For gradients whose two VML colors are the same
	 * string, the optional loader can supply shade and tint values. shadeType0 and shadeType1 are
	 * used only by the radial branch.
	 */
	public static FillProperty convertFill(DocxParseContext context,short type, String filNode, CT_Fill fill, String fillColor,
			PathShadeType shadeType0, PathShadeType shadeType1, WpsShapeLoader shapeLoader)
	{
		// As in convertLine, && binds tighter than ||, so any one of three conditions removes the
		// fill: filled is "f", or the type is 19 or 75 while filled is absent.
		if(filNode!=null&&filNode.equals("f")||(19 == type&&filNode==null)||(75 == type&&filNode==null))
		{
			return FillProperty.NoFill.getInstance();
		}
		else if(fill!=null&&fill.type!=null&&!fill.type.equals("solid"))
		{

			if (fill != null && fill.type != null
					&& fill.type.equals("gradient")) {
				final FillProperty.LinearGradientFill.LinearGradientFillBuilder linearB = new FillProperty.LinearGradientFill.LinearGradientFillBuilder();
				int angle = 0;
				// A missing angle counts as 0 before toLegacyAngle, and the converted value is
				// scaled by 60000 for the builder, as the rotation is in convertTransform.
				angle = VmlShapeConverter.toAlphaValue(fill.angle);
				// focus is a signed percentage such as "50%" or "-50%", stored as the integer 50
				// or -50; its raw string also selects the stop layout further down.
				if (fill.focus != null) {
					linearB.setFocus(IntProperty.of(VmlShapeConverter
							.parsePercentInt(fill.focus)));

				}

				linearB.setDegree(DegreeProperty.of2(angle * 60000));
				linearB.setTileMode(EnumProperty.of(ShaderTileMode.Clamp));
				// A gradientUnscaled extension turns scaling off; any other gradient, including
				// one with no extension, is scaled.
				if (fill != null && fill.ct_fillExt != null
						&& fill.ct_fillExt.type.equals("gradientUnscaled")) {

					linearB.setScaled(BooleanProperty.FALSE);
				} else {
					linearB.setScaled(BooleanProperty.TRUE);
				}
				ColorPropertyExt startColor = null;
				int s = 0;
				// s keeps the parsed fillColor so that the end color can reuse it for same-color
				// stops and for "fill"-relative color2 values.
				if (fillColor != null) {
					s = VmlShapeConverter.parseColor(fillColor);
					// When the loader exposes a DrawingML stop list and color2 is the same string
					// as fillColor, the first DrawingML stop decides the start color. With no
					// shade or tint on that stop, or when a colors list exists, the plain color is
					// used. Otherwise a ShadeFilter or InvertFilter built from the stop's value is
					// applied to s; if both carry values, the tint assignment comes second and
					// wins.
					if (shapeLoader != null
							&& shapeLoader.getShape() != null
							&& shapeLoader.getShape().spPr != null
							&& shapeLoader.getShape().spPr.gradFill != null
							&& shapeLoader.getShape().spPr.gradFill.gsLst != null) {
						if (fill.color2 != null
								&& fillColor.equals(fill.color2)) {
							List<CT_GradientStop> gsList = shapeLoader
									.getShape().spPr.gradFill.gsLst.gs;
							if (gsList != null) {
								if (gsList.size() > 0) {
									if (fill.colors != null
											|| (gsList.get(0).schemeClr == null || (gsList
													.get(0).schemeClr.shade == null && gsList
													.get(0).schemeClr.tint == null))) {
										// Opacity, when given, is added as an AlphaFilter on the
										// same RGB value; fromArgb is used only when there is no
										// opacity.
										if (fill.opacity == null) {
											startColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fillColor));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity);
											startColor = ColorPropertyExt.fromRgb(
													VmlShapeConverter.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
										}
									} else {
										if (gsList.get(0).schemeClr.shade != null&&gsList.get(0).schemeClr.shade.val!=null) {
											int shade = Integer
													.parseInt(gsList.get(0).schemeClr.shade.val);
											List filters = new ArrayList();
											filters.add(new ShadeFilter(shade));
											if (fill.opacity != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity);
												filters.add(new AlphaFilter(
														alpha));
											}
											startColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}
										if (gsList.get(0).schemeClr.tint != null&&gsList.get(0).schemeClr.tint.val!=null) {
											int tint = Integer
													.parseInt(gsList.get(0).schemeClr.tint.val);
											List filters = new ArrayList();
											filters.add(new InvertFilter(tint));
											if (fill.opacity != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity);
												filters.add(new AlphaFilter(
														alpha));
											}
											startColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}
									}

								} else {
									// An empty DrawingML stop list together with a colors list
									// leaves the start color null; the colors list then drives the
									// stops below.
									if (fill.colors != null) {
										startColor = null;
									} else {
										if (fill.opacity == null) {
											startColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fillColor));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity);
											startColor = ColorPropertyExt.fromRgb(
													VmlShapeConverter.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
										}
									}
								}
							} else {
								if (fill.opacity == null) {
									startColor = ColorPropertyExt
											.fromArgb(VmlShapeConverter
													.parseColor(fillColor));
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity);
									startColor = ColorPropertyExt.fromRgb(VmlShapeConverter
											.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
								}
							}
						} else {
							if (fill.opacity == null) {
								startColor = ColorPropertyExt
										.fromArgb(VmlShapeConverter
												.parseColor(fillColor));
							} else {
								int alpha = VmlShapeConverter
										.parseOpacity(fill.opacity);
								startColor = ColorPropertyExt.fromRgb(VmlShapeConverter
										.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
							}
						}
					} else {
						if (fill.opacity == null) {
							startColor = ColorPropertyExt
									.fromArgb(VmlShapeConverter
											.parseColor(fillColor));
						} else {
							int alpha = VmlShapeConverter
									.parseOpacity(fill.opacity);
							startColor = ColorPropertyExt.fromRgb(VmlShapeConverter
									.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
						}
					}

				} else {
					// Without fillColor the start is white, and s is set to 0xffffffff so that the
					// "fill"-relative end colors below start from white as well.
					if (fill.opacity == null) {

						startColor = ColorPropertyExt.WHITE;
						s = 0xffffffff;
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity);
						startColor = ColorPropertyExt.fromRgb(0xffffffff,ImmutableList.of(new AlphaFilter(alpha)));
						s = 0xffffffff;
					}

				}

				ColorPropertyExt endColor = null;

				// With loader data and matching colors, the end color follows the same rule as the
				// start but reads the second DrawingML stop (index 1). Because this path requires
				// fillColor to equal color2, a shade or tint applied to s filters the same color.
				// The color type is set to TwoColors whatever the stops hold.
				if (fill.color2 != null ) {
					if (shapeLoader != null
							&& shapeLoader.getShape() != null
							&& shapeLoader.getShape().spPr != null
							&& shapeLoader.getShape().spPr.gradFill != null
							&& shapeLoader.getShape().spPr.gradFill.gsLst != null) {
						if (fillColor != null && fillColor.equals(fill.color2)) {
							List<CT_GradientStop> gsList = shapeLoader
									.getShape().spPr.gradFill.gsLst.gs;
							if (gsList != null) {
								if (gsList.size() > 1) {
									if (fill.colors != null
											|| (gsList.get(1).schemeClr == null || (gsList
													.get(1).schemeClr.shade == null && gsList
													.get(1).schemeClr.tint == null))) {
										if (fill.opacity2 == null) {
											endColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fill.color2));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity2);
											endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
													.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
										}
									} else {
										if (gsList.get(1).schemeClr.shade != null&&gsList.get(1).schemeClr.shade.val!=null) {
											int shade = Integer
													.parseInt(gsList.get(1).schemeClr.shade.val);
											List filters = new ArrayList();
											filters.add(new ShadeFilter(shade));
											if (fill.opacity2 != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity2);
												filters.add(new AlphaFilter(
														alpha));
											}
											endColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}
										if (gsList.get(1).schemeClr.tint != null&&gsList.get(1).schemeClr.tint.val!=null) {
											int tint = Integer
													.parseInt(gsList.get(1).schemeClr.tint.val);
											List filters = new ArrayList();
											filters.add(new InvertFilter(tint));
											if (fill.opacity2 != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity2);
												filters.add(new AlphaFilter(
														alpha));
											}
											endColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}
									}

								} else {
									// With fewer than two DrawingML stops the plain color2 is
									// used, unless a colors list exists, in which case the end
									// color is null.
									if (fill.colors == null) {
										if (fill.opacity2 == null) {
											endColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fill.color2));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity2);
											endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
													.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
										}

									} else {
										endColor = null;
									}
								}
							} else {
								if (fill.opacity2 == null) {
									endColor = ColorPropertyExt
											.fromArgb(VmlShapeConverter
													.parseColor(fill.color2));
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
											.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
								}
							}
						} else {
							if (fill.opacity2 == null) {
								endColor = ColorPropertyExt
										.fromArgb(VmlShapeConverter
												.parseColor(fill.color2));
							} else {
								int alpha = VmlShapeConverter
										.parseOpacity(fill.opacity2);
								endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
										.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
							}
						}
						linearB.setGradientColorType(EnumProperty
								.of(GradientColorType.TwoColors));

					} else {
						// Without loader data, method "linear sigma" lets color2 be relative to
						// fillColor: "fill" reuses s, while "fill darken(N)" and "fill lighten(N)"
						// filter s, and all three make the gradient OneColor. Any other color2 is
						// parsed as a color and gives TwoColors. With no method the gradient is
						// TwoColors with color2 parsed directly, and any other method sets neither
						// an end color nor a color type.
						if (fill.method != null
								&& fill.method.equals("linear sigma")) {
							if (fill.color2.equals("fill")) {
								if (fill.opacity2 == null) {
									endColor = ColorPropertyExt
											.fromArgb(s);
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									endColor = ColorPropertyExt.fromRgb(s,ImmutableList.of(new AlphaFilter(alpha)));
								}
								linearB.setGradientColorType(EnumProperty
										.of(GradientColorType.OneColor));
							} else if (fill.color2.contains("fill darken")) {
								// N is stripped of the keyword and parentheses, divided by 256 and
								// scaled to 100000: "fill darken(128)" gives 128 / 256 × 100000 =
								// 50000 for the ShadeFilter.
								int darken = Integer.parseInt(fill.color2
										.replace("fill darken", "")
										.replace("(", "").replace(")", ""));
								darken = (int) (darken / 256.0F * 1000.0F * 100.0F);
								List filters = new ArrayList();
								filters.add(new ShadeFilter(darken));
								if (fill.opacity2 != null) {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									filters.add(new AlphaFilter(
											alpha));
								}
								endColor = ColorPropertyExt.fromRgb(
										s,
										ImmutableList
												.copyOf(filters));
								linearB.setGradientColorType(EnumProperty
										.of(GradientColorType.OneColor));
							} else if (fill.color2.contains("fill lighten")) {
								// Lightening uses the same scaling with an InvertFilter, so "fill
								// lighten(64)" gives 25000.
								int lighten = Integer.parseInt(fill.color2
										.replace("fill lighten", "")
										.replace("(", "").replace(")", ""));
								lighten = (int) (lighten / 256.0F * 1000.0F * 100.0F);
								List filters = new ArrayList();
								filters.add(new InvertFilter(lighten));
								if (fill.opacity2 != null) {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									filters.add(new AlphaFilter(
											alpha));
								}
								endColor = ColorPropertyExt
										.fromRgb(
												s,
												ImmutableList
														.copyOf(filters));
								linearB.setGradientColorType(EnumProperty
										.of(GradientColorType.OneColor));
							} else {
								if (fill.opacity2 == null) {
									endColor = ColorPropertyExt
											.fromArgb(VmlShapeConverter
													.parseColor(fill.color2));
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									endColor = ColorPropertyExt.fromRgb(
											VmlShapeConverter
													.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
								}
								linearB.setGradientColorType(EnumProperty
										.of(GradientColorType.TwoColors));
							}

						} else if (fill.method == null) {
							linearB.setGradientColorType(EnumProperty
									.of(GradientColorType.TwoColors));
							if (fill.opacity2 == null) {
								endColor = ColorPropertyExt
										.fromArgb(VmlShapeConverter
												.parseColor(fill.color2));
							} else {
								int alpha = VmlShapeConverter
										.parseOpacity(fill.opacity2);
								endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
										.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
							}
						}
					}
				} else {
					// Without color2 the end is white, with opacity2 as an AlphaFilter; method
					// null gives TwoColors, "linear sigma" gives OneColor, and any other method
					// sets no color type.
					if (fill.method == null) {
						linearB.setGradientColorType(EnumProperty
								.of(GradientColorType.TwoColors));
					} else if (fill.method != null
							&& fill.method.equals("linear sigma")) {
						linearB.setGradientColorType(EnumProperty
								.of(GradientColorType.OneColor));
					}
					if (fill.opacity2 == null) {
						endColor = ColorPropertyExt.WHITE;
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity2);
						endColor = ColorPropertyExt.fromRgb(0xffffffff,ImmutableList.of(new AlphaFilter(alpha)));
					}
				}
				// A colors list such as "0 #ff0000;.5 #00ff00;1 #0000ff" is split on ";" and each
				// entry on a space into a position and a color, giving offsets 0, 50000 and
				// 100000. It replaces the color type set above with PresetColors and stores the
				// fill opacity on the builder.
				List<Integer> colors = new ArrayList<Integer>();
				List<Float> offsets = new ArrayList<Float>();
				if (fill.colors != null) {
					String[] c0 = fill.colors.split(";");
					for (int i = 0; i < c0.length; i++) {
						// parseGradientPosition also reads 16.16 positions, so "32768f" gives
						// 50000.
						String s0 = c0[i].split(" ")[0];
						offsets.add(parseGradientPosition(s0));
						colors.add(VmlShapeConverter.parseColor(c0[i]
								.split(" ")[1]));
					}
					
					if (fill.opacity != null) {
						linearB.setFillOpacity(PercentageProperty
								.valueOf(VmlShapeConverter
										.parseOpacity(fill.opacity)));
					}
					
					linearB.setGradientColorType(EnumProperty.of(GradientColorType.PresetColors));
				}

				// r holds opacity and fillO holds opacity2, each 100000 when absent. In the
				// per-stop formula alpha = fillO − (fillO − r) × offset / 100000, position 0 gets
				// fillO and position 100000 gets r: with opacity absent and opacity2 "0.2", alpha
				// is 20000 at 0, 60000 at 50000 and 100000 at 100000.
				double r = 100000;
				double fillO = 100000;

				if (fill.opacity != null || fill.opacity2 != null) {
					if (fill.opacity == null && fill.opacity2 != null) {
						fillO = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity2));
					} else if (fill.opacity != null && fill.opacity2 == null) {
						r = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity));
					} else if (fill.opacity != null && fill.opacity2 != null) {
						r = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity));
						fillO = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity2));
					}

				}

				// The stop layout is chosen by angle and focus. With no angle, focus 100% adds
				// stops in order, no focus adds them reversed, 50% mirrors them and -50% mirrors
				// them reversed. Each case uses the colors-list helper when the list has entries
				// and the two-color helper otherwise. A focus value outside these four adds no
				// stops here.
				if (fill != null && fill.angle == null) {
					if (fill.focus != null && fill.focus.equals("100%")) {
						if (colors.size() != 0) {
							addLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addSimpleGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus == null) {
						if (colors.size() != 0) {
							addReversedLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("50%")) {
						if (colors.size() != 0) {
							addMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addThreeStopGradient(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("-50%")) {
						if (colors.size() != 0) {
							addReversedMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedThreeStopGradient(startColor, endColor,linearB);
						}
					}
				} else if (fill != null && fill.angle.intValue() == -90) {
					// For -90, and likewise -135 below, the two mirrored layouts swap relative to
					// a missing angle: -50% mirrors and 50% mirrors reversed.
					if (fill.focus != null && fill.focus.equals("100%")) {
						if (colors.size() != 0) {
							addLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addSimpleGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus == null) {
						if (colors.size() != 0) {
							addReversedLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("-50%")) {
						if (colors.size() != 0) {
							addMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addThreeStopGradient(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("50%")) {
						if (colors.size() != 0) {
							addReversedMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedThreeStopGradient(startColor, endColor,linearB);
						}
					}
				} else if (fill != null && fill.angle.intValue() == -135) {
					if (fill.focus != null && fill.focus.equals("100%")) {
						if (colors.size() != 0) {
							addLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addSimpleGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus == null) {
						if (colors.size() != 0) {
							addReversedLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("-50%")) {
						if (colors.size() != 0) {
							addMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addThreeStopGradient(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("50%")) {
						if (colors.size() != 0) {
							addReversedMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedThreeStopGradient(startColor, endColor,linearB);
						}
					}
				} else if (fill != null && fill.angle.intValue() == -45) {
					// -45 uses the same mapping as -90, only tested in a different order.
					if (fill.focus == null) {
						if (colors.size() != 0) {
							addReversedLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("100%")) {
						if (colors.size() != 0) {
							addLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addSimpleGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("-50%")) {
						if (colors.size() != 0) {
							addMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addThreeStopGradient(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("50%")) {
						if (colors.size() != 0) {
							addReversedMirroredGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedThreeStopGradient(startColor, endColor,linearB);
						}
					}
				} else if (fill != null && fill.angle != null) {
					// Any other angle keeps the 100% and no-focus layouts, while the mirrored
					// layouts depend on the sign: with 50%, a negative angle mirrors reversed and
					// a non-negative one mirrors; with -50% the choice is the other way round. An
					// explicit angle of 0 therefore behaves like a missing one.
					if (fill.focus != null && fill.focus.equals("100%")) {
						if (colors.size() != 0) {
							addLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addSimpleGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus == null) {
						if (colors.size() != 0) {
							addReversedLinearGradientStops(colors, r, fillO, offsets, linearB);
						} else {
							addReversedGradientStops(startColor, endColor,linearB);
						}
					} else if (fill.focus != null && fill.focus.equals("50%")) {
						if (fill.angle.intValue() < 0) {
							if (colors.size() != 0) {
								addReversedMirroredGradientStops(colors, r, fillO, offsets, linearB);
							} else {
								addReversedThreeStopGradient(startColor, endColor,linearB);
							}
						} else {
							if (colors.size() != 0) {
								addMirroredGradientStops(colors, r, fillO, offsets, linearB);
							} else {
								addThreeStopGradient(startColor, endColor,linearB);
							}
						}
					} else if (fill.focus != null && fill.focus.equals("-50%")) {
						if (fill.angle.intValue() < 0) {
							if (colors.size() != 0) {
								addMirroredGradientStops(colors, r, fillO, offsets, linearB);
							} else {
								addThreeStopGradient(startColor, endColor,linearB);
							}
						} else {
							if (colors.size() != 0) {
								addReversedMirroredGradientStops(colors, r, fillO, offsets, linearB);
							} else {
								addReversedThreeStopGradient(startColor, endColor,linearB);
							}
						}
					}
				}

				// Only the exact value "t" sets isRotate; this same test is repeated for the
				// radial, picture and pattern fills.
				BooleanProperty isRotate = BooleanProperty.FALSE;
				if (fill != null && fill.rotate != null
						&& fill.rotate.equals("t")) {
					isRotate = BooleanProperty.TRUE;
				}
				linearB.setIsRotate(isRotate);
				return linearB.buildLinearGradientFill();
			} else if (fill != null && fill.type != null
					&& fill.type.equals("gradientRadial")) {
				// The radial branch repeats the linear color logic with two differences: a second
				// DrawingML stop whose shade has no value resets the end color to null before the
				// tint test, and with fewer than two stops plus a colors list the end color simply
				// stays null.
				final FillProperty.PathGradientFill.PathGradientFillBuilder pathB = new FillProperty.PathGradientFill.PathGradientFillBuilder();
				if (fill.focus != null) {
					pathB.setFocus(IntProperty.of(VmlShapeConverter
							.parsePercentInt(fill.focus)));
				}
				pathB.setTileMode(EnumProperty.of(ShaderTileMode.Clamp));
				ColorPropertyExt startColor = null;
				ColorPropertyExt endColor = null;
				// s plays the same role as in the linear branch and becomes 0xffffffff when
				// fillColor is absent.
				int s = 0;
				if (fillColor != null) {
					s = VmlShapeConverter.parseColor(fillColor);
					if (shapeLoader != null
							&& shapeLoader.getShape() != null
							&& shapeLoader.getShape().spPr != null
							&& shapeLoader.getShape().spPr.gradFill != null
							&& shapeLoader.getShape().spPr.gradFill.gsLst != null) {
						if (fill.color2 != null
								&& fillColor.equals(fill.color2)) {
							List<CT_GradientStop> gsList = shapeLoader
									.getShape().spPr.gradFill.gsLst.gs;
							if (gsList != null) {
								if (gsList.size() > 0) {
									if (fill.colors != null
											|| (gsList.get(0).schemeClr == null || (gsList
													.get(0).schemeClr.shade == null && gsList
													.get(0).schemeClr.tint == null))) {
										if (fill.opacity == null) {
											startColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fillColor));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity);
											startColor = ColorPropertyExt.fromRgb(
													VmlShapeConverter.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
										}
									} else {
										if (gsList.get(0).schemeClr.shade != null&&gsList.get(0).schemeClr.shade.val!=null) {
											int shade = Integer
													.parseInt(gsList.get(0).schemeClr.shade.val);
											List filters = new ArrayList();
											filters.add(new ShadeFilter(shade));
											if (fill.opacity != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity);
												filters.add(new AlphaFilter(
														alpha));
											}
											startColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}
										if (gsList.get(0).schemeClr.tint != null&&gsList.get(0).schemeClr.tint.val!=null) {
											int tint = Integer
													.parseInt(gsList.get(0).schemeClr.tint.val);
											List filters = new ArrayList();
											filters.add(new InvertFilter(tint));
											if (fill.opacity != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity);
												filters.add(new AlphaFilter(
														alpha));
											}
											startColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}

									}

								} else {
									if (fill.colors != null) {
										startColor = null;
									} else {
										if (fill.opacity == null) {
											startColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fillColor));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity);
											startColor = ColorPropertyExt.fromRgb(
													VmlShapeConverter.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
										}
									}
								}

							} else {

								if (fill.opacity == null) {
									startColor = ColorPropertyExt
											.fromArgb(VmlShapeConverter
													.parseColor(fillColor));
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity);
									startColor = ColorPropertyExt.fromRgb(VmlShapeConverter
											.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
								}
							}
						} else {

							if (fill.opacity == null) {
								startColor = ColorPropertyExt
										.fromArgb(VmlShapeConverter
												.parseColor(fillColor));
							} else {
								int alpha = VmlShapeConverter
										.parseOpacity(fill.opacity);
								startColor = ColorPropertyExt.fromRgb(VmlShapeConverter
										.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
							}
						}

					} else {
						if (fill.opacity == null) {
							startColor = ColorPropertyExt
									.fromArgb(VmlShapeConverter
											.parseColor(fillColor));
						} else {
							int alpha = VmlShapeConverter
									.parseOpacity(fill.opacity);
							startColor = ColorPropertyExt.fromRgb(VmlShapeConverter
									.parseColor(fillColor),ImmutableList.of(new AlphaFilter(alpha)));
						}
					}

				} else {
					if (fill.opacity == null) {

						startColor = ColorPropertyExt.WHITE;
						s = 0xffffffff;
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity);
						startColor = ColorPropertyExt.fromRgb(0xffffffff,ImmutableList.of(new AlphaFilter(alpha)));
						s = 0xffffffff;
					}
				}
				
				if (fill.color2 != null ) {
					if (shapeLoader != null
							&& shapeLoader.getShape() != null
							&& shapeLoader.getShape().spPr != null
							&& shapeLoader.getShape().spPr.gradFill != null
							&& shapeLoader.getShape().spPr.gradFill.gsLst != null) {
						if (fillColor != null && fillColor.equals(fill.color2)) {
							List<CT_GradientStop> gsList = shapeLoader
									.getShape().spPr.gradFill.gsLst.gs;
							if (gsList != null) {
								if (gsList.size() > 1) {
									if (fill.colors != null
											|| (gsList.get(1).schemeClr == null || (gsList
													.get(1).schemeClr.shade == null && gsList
													.get(1).schemeClr.tint == null))) {
										if (fill.opacity2 == null) {
											endColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fill.color2));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity2);
											endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
													.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
										}
									} else {
										if (gsList.get(1).schemeClr.shade != null&&gsList.get(1).schemeClr.shade.val!=null) {
											int shade = Integer
													.parseInt(gsList.get(1).schemeClr.shade.val);
											List filters = new ArrayList();
											filters.add(new ShadeFilter(shade));
											if (fill.opacity2 != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity2);
												filters.add(new AlphaFilter(
														alpha));
											}
											endColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										} else {
											// This reset means a second stop with a shade element
											// lacking a value yields no end color, unless the tint
											// test below sets one.
											endColor = null;
										}
										if (gsList.get(1).schemeClr.tint != null&&gsList.get(1).schemeClr.tint.val!=null) {
											int tint = Integer
													.parseInt(gsList.get(1).schemeClr.tint.val);
											List filters = new ArrayList();
											filters.add(new InvertFilter(tint));
											if (fill.opacity2 != null) {
												int alpha = VmlShapeConverter
														.parseOpacity(fill.opacity2);
												filters.add(new AlphaFilter(
														alpha));
											}
											endColor = ColorPropertyExt
													.fromRgb(
															s,
															ImmutableList
																	.copyOf(filters));
										}
									}

								} else {
									// With fewer than two DrawingML stops and a colors list,
									// nothing is assigned and endColor keeps its initial null.
									if (fill.colors == null) {
										if (fill.opacity2 == null) {
											endColor = ColorPropertyExt
													.fromArgb(VmlShapeConverter
															.parseColor(fill.color2));
										} else {
											int alpha = VmlShapeConverter
													.parseOpacity(fill.opacity2);
											endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
													.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
										}
									}
								}
							} else {
								if (fill.opacity2 == null) {
									endColor = ColorPropertyExt
											.fromArgb(VmlShapeConverter
													.parseColor(fill.color2));
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
											.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
								}
							}

						} else {
							if (fill.opacity2 == null) {
								endColor = ColorPropertyExt
										.fromArgb(VmlShapeConverter
												.parseColor(fill.color2));
							} else {
								int alpha = VmlShapeConverter
										.parseOpacity(fill.opacity2);
								endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
										.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
							}
						}
						pathB.setGradientColorType(EnumProperty
								.of(GradientColorType.TwoColors));
					} else {
						if (fill.method != null
								&& fill.method.equals("linear sigma")) {
							if (fill.color2.equals("fill")) {
								if (fill.opacity2 == null) {
									endColor = ColorPropertyExt
											.fromArgb(s);
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									endColor = ColorPropertyExt.fromRgb(s,ImmutableList.of(new AlphaFilter(alpha)));
								}
								pathB.setGradientColorType(EnumProperty
										.of(GradientColorType.OneColor));
							} else if (fill.color2.contains("fill darken")) {
								int darken = Integer.parseInt(fill.color2
										.replace("fill darken", "")
										.replace("(", "").replace(")", ""));
								darken = (int) (darken / 256.0F * 1000.0F * 100.0F);
								List filters = new ArrayList();
								filters.add(new ShadeFilter(darken));
								if (fill.opacity2 != null) {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									filters.add(new AlphaFilter(
											alpha));
								}
								endColor = ColorPropertyExt.fromRgb(s,ImmutableList.copyOf(filters));
								pathB.setGradientColorType(EnumProperty
										.of(GradientColorType.OneColor));
							} else if (fill.color2.contains("fill lighten")) {
								int lighten = Integer.parseInt(fill.color2
										.replace("fill lighten", "")
										.replace("(", "").replace(")", ""));
								lighten = (int) (lighten / 256.0F * 1000.0F * 100.0F);
								List filters = new ArrayList();
								filters.add(new InvertFilter(lighten));
								if (fill.opacity2 != null) {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									filters.add(new AlphaFilter(
											alpha));
								}
								endColor = ColorPropertyExt
										.fromRgb(
												s,
												ImmutableList
														.copyOf(filters));
								pathB.setGradientColorType(EnumProperty
										.of(GradientColorType.OneColor));
							} else {
								if (fill.opacity2 == null) {
									endColor = ColorPropertyExt
											.fromArgb(VmlShapeConverter
													.parseColor(fill.color2));
								} else {
									int alpha = VmlShapeConverter
											.parseOpacity(fill.opacity2);
									endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
											.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
								}
								pathB.setGradientColorType(EnumProperty
										.of(GradientColorType.TwoColors));
							}

						} else if (fill.method == null) {
							pathB.setGradientColorType(EnumProperty
									.of(GradientColorType.TwoColors));
							if (fill.opacity2 == null) {
								endColor = ColorPropertyExt
										.fromArgb(VmlShapeConverter
												.parseColor(fill.color2));
							} else {
								int alpha = VmlShapeConverter
										.parseOpacity(fill.opacity2);
								endColor = ColorPropertyExt.fromRgb(VmlShapeConverter
										.parseColor(fill.color2),ImmutableList.of(new AlphaFilter(alpha)));
							}
						}
					}
				} else {
					if (fill.method == null) {
						pathB.setGradientColorType(EnumProperty
								.of(GradientColorType.TwoColors));
					} else if (fill.method != null
							&& fill.method.equals("linear sigma")) {
						pathB.setGradientColorType(EnumProperty
								.of(GradientColorType.OneColor));
					}
					if (fill.opacity2 == null) {
						endColor = ColorPropertyExt.WHITE;
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity2);
						endColor = ColorPropertyExt.fromRgb(0xffffffff,ImmutableList.of(new AlphaFilter(alpha)));
					}
				}
				List<Integer> colors = new ArrayList<Integer>();
				List<Float> offsets = new ArrayList<Float>();
				// The colors list is parsed exactly as in the linear branch and again switches the
				// color type to PresetColors.
				if (fill.colors != null) {
					String[] c0 = fill.colors.split(";");
					for (int i = 0; i < c0.length; i++) {
						String s0 = c0[i].split(" ")[0];
						offsets.add(parseGradientPosition(s0));
						colors.add(VmlShapeConverter.parseColor(c0[i]
								.split(" ")[1]));
					}
					if (fill.opacity != null) {
						pathB.setFillOpacity(PercentageProperty
								.valueOf(VmlShapeConverter
										.parseOpacity(fill.opacity)));
					}
					pathB.setGradientColorType(EnumProperty
							.of(GradientColorType.PresetColors));
				}
				// r and fillO are derived as in the linear branch and feed the same per-stop alpha
				// formula.
				double r = 100000;
				double fillO = 100000;

				if (fill.opacity != null || fill.opacity2 != null) {
					if (fill.opacity == null && fill.opacity2 != null) {
						fillO = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity2));
					} else if (fill.opacity != null && fill.opacity2 == null) {
						r = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity));
					} else if (fill.opacity != null && fill.opacity2 != null) {
						r = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity));
						fillO = VmlShapeConverter.parseOpacity(String
								.valueOf(fill.opacity2));
					}

				}
				// focusposition ".5,.5" centers the path, with all four offsets at 50000. Focus
				// 100% adds the stops at their own positions; no focus or "0" adds them at 100000
				// minus each position, while each alpha still uses the original position, so a
				// stop at 25000 lands at 75000. Other focus values add no stops, and shadeType0 is
				// applied either way.
				if (fill.focusposition != null
						&& fill.focusposition.equals(".5,.5")) {
					if (fill.focus != null && fill.focus.equals("100%")) {
						pathB.setTopOffset(PercentageProperty
								.valueOf(50000));
						pathB.setBottomOffset(PercentageProperty
								.valueOf(50000));
						pathB.setLeftOffset(PercentageProperty.valueOf(50000));
						pathB.setRightOffset(PercentageProperty.valueOf(50000));

						if (colors.size() != 0) {
							// Same per-stop alpha formula as addLinearGradientStops; all colors
							// are added before any positions.
							for (int i = 0; i < colors.size(); i++) {
								int alpha = (int) Math.round(fillO
										- (fillO - r) * offsets.get(i)
										/ 100000);
								pathB.addStopColor(ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha))));
							}
							for (int i = 0; i < offsets.size(); i++) {
								pathB.addStopPosition(offsets.get(i));
							}

						} else {
							addSimpleGradientStops(startColor, endColor,pathB);
						}
					} else if (fill.focus == null
							|| (fill.focus != null && fill.focus.equals("0"))) {
						pathB.setTopOffset(PercentageProperty
								.valueOf(50000));
						pathB.setBottomOffset(PercentageProperty
								.valueOf(50000));
						pathB.setLeftOffset(PercentageProperty.valueOf(50000));
						pathB.setRightOffset(PercentageProperty.valueOf(50000));

						if (colors.size() != 0) {
							for (int i = 0; i < colors.size(); i++) {
								int alpha = (int) Math.round(fillO
										- (fillO - r) * offsets.get(i)
										/ 100000);
								pathB.addStopColor(ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha))));
							}
							for (int i = 0; i < offsets.size(); i++) {
								// Positions are mirrored here, but the alphas computed above used
								// the unmirrored positions.
								pathB.addStopPosition(100000-offsets.get(i));
							}
						} else {
							addReversedGradientStops(startColor, endColor,pathB);
						}
					}
					pathB.setShadeType(EnumProperty.of(shadeType0));
				} else {
					// Other focus positions select a corner. None gives left and top 0 with right
					// and bottom 100000; "1" gives left and bottom 100000 with top and right 0;
					// ",1" gives top and right 100000 with left and bottom 0; "1,1" gives left and
					// top 100000 with right and bottom 0. An unlisted value sets no offsets. Stops
					// are then added in order whatever the focus, and shadeType1 is applied.
					if (fill.focusposition == null) {
						pathB.setLeftOffset(PercentageProperty.valueOf(0));
						pathB.setTopOffset(PercentageProperty.valueOf(0));
						pathB.setRightOffset(PercentageProperty.valueOf(100000));
						pathB.setBottomOffset(PercentageProperty.valueOf(100000));
					} else {
						if (fill.focusposition.equals("1")) {
							pathB.setRightOffset(PercentageProperty.valueOf(0));
							pathB.setTopOffset(PercentageProperty.valueOf(0));
							pathB.setLeftOffset(PercentageProperty
									.valueOf(100000));
							pathB.setBottomOffset(PercentageProperty
									.valueOf(100000));
						} else if (fill.focusposition.equals(",1")) {
							pathB.setBottomOffset(PercentageProperty
									.valueOf(0));
							pathB.setLeftOffset(PercentageProperty
									.valueOf(0));
							pathB.setTopOffset(PercentageProperty
									.valueOf(100000));
							pathB.setRightOffset(PercentageProperty
									.valueOf(100000));
						} else if (fill.focusposition.equals("1,1")) {
							pathB.setRightOffset(PercentageProperty
									.valueOf(0));
							pathB.setBottomOffset(PercentageProperty
									.valueOf(0));
							pathB.setLeftOffset(PercentageProperty
									.valueOf(100000));
							pathB.setTopOffset(PercentageProperty
									.valueOf(100000));
						}
					}
					if (colors.size() != 0) {
						addLinearGradientStops(colors, r, fillO, offsets, pathB);
					} else {
						addSimpleGradientStops(startColor, endColor,pathB);
					}
					pathB.setShadeType(EnumProperty.of(shadeType1));
				}
				BooleanProperty isRotate = BooleanProperty.FALSE;
				if (fill != null && fill.rotate != null
						&& fill.rotate.equals("t")) {
					isRotate = BooleanProperty.TRUE;
				}
				pathB.setIsRotate(isRotate);
				return pathB.buildPathGradientFill();
			} else if (fill != null && fill.type != null
					&& (fill.type.equals("frame") || fill.type.equals("tile"))) {
				// Picture fills carry the fill color as their fifth argument; without fillColor s
				// stays -1, which as an int has all bits set like 0xffffffff.
				int s = -1;
				if (fillColor != null) {
					s = VmlShapeConverter.parseColor(fillColor);
				}
				FillProperty.BlipFill bf = null;
				if (fill.type.equals("frame")) {
					int id = -1;
					try {
						// A failed lookup gives index -1, and the picture fill is still built with
						// it.
						id = context.lookupIndex(fill.id2);
					} catch (OOXMLException e) {
						id = -1;
					}
					if (fill.opacity == null) {
						bf = new FillProperty.BlipFill(IntProperty.of(id),
								new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(
								0, 0, 0, 0), null, ColorPropertyExt
								.fromArgb(s));
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity);
						bf = new FillProperty.BlipFill(IntProperty.of(id),
								new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(
								0, 0, 0, 0), PercentageProperty
								.valueOf(alpha), ColorPropertyExt.fromArgb(s));
					}
				} else if (fill.type.equals("tile")) {
					int id = -1;
					try {
						id = context.lookupIndex(fill.id2);
					} catch (OOXMLException e) {
						id = -1;
					}
					TileProperty tp = null;
					EnumProperty align= EnumProperty.of(RectangleAlignment.TopLeft);
					// Same tile settings as the stroke's tile fill in convertLine.
					tp = new TileProperty(align,
							EnumProperty.of(TileFlipEnum.None),
							PercentageProperty.valueOf(100000), PercentageProperty.valueOf(100000),
							WidthProperty.create(3, 0), WidthProperty.create(3, 0));
					if (fill.opacity == null) {
						bf = new FillProperty.BlipFill(IntProperty.of(id),
								new PercentageBoundProperty(0, 0, 0, 0), tp, null,
								ColorPropertyExt.fromArgb(s));
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity);
						bf = new FillProperty.BlipFill(IntProperty.of(id),
								new PercentageBoundProperty(0, 0, 0, 0), tp, PercentageProperty
										.valueOf(alpha), ColorPropertyExt
										.fromArgb(s));
					}
				}

				BooleanProperty isRotate = BooleanProperty.FALSE;
				if (fill != null && fill.rotate != null
						&& fill.rotate.equals("t")) {
					isRotate = BooleanProperty.TRUE;
				}
				// bf is set here because entering this branch requires the type to be frame or
				// tile, and each of those assigns it.
				bf.setIsRotate(isRotate);
				return bf;
			} else if (fill != null && fill.type != null
					&& fill.type.equals("pattern")) {
				// Pattern fills need a resolved index: with -1 this method returns null instead of
				// a fill. Foreground comes from fillColor and background from color2, each
				// defaulting to white.
				FillProperty.PatternFill bf = null;
				int id = -1;
				try {
					id = context.lookupIndex(fill.id2);
				} catch (OOXMLException e) {
					id = -1;
				}
				if (id != -1) {
					ColorPropertyExt bgColor;
					ColorPropertyExt fgColor;
					if (fillColor == null) {
						fgColor = ColorPropertyExt.WHITE;
					} else {
						fgColor = ColorPropertyExt.fromArgb(VmlShapeConverter
								.parseColor(fillColor));
					}
					if (fill.color2 == null) {
						bgColor = ColorPropertyExt.WHITE;

					} else {
						bgColor = ColorPropertyExt.fromArgb(VmlShapeConverter
								.parseColor(fill.color2));
					}
					if (fill.opacity == null) {
						bf = new FillProperty.PatternFill(IntProperty.of(id),
								bgColor, fgColor);
					} else {
						int alpha = VmlShapeConverter
								.parseOpacity(fill.opacity);
						bf = new FillProperty.PatternFill(IntProperty.of(id),
								bgColor, fgColor,
								PercentageProperty.valueOf(alpha));
					}
					// Rotation is recorded only on a fill that was built; the null return skips
					// it.
					BooleanProperty isRotate = BooleanProperty.FALSE;
					if (fill != null && fill.rotate != null
							&& fill.rotate.equals("t")) {
						isRotate = BooleanProperty.TRUE;
					}
					bf.setIsRotate(isRotate);
				}
				return bf;

			}
			// A non-solid type other than the four handled above ends here as solid white, keeping
			// the fill element's opacity.
			if (fill != null && fill.opacity != null) {
				int alpha = VmlShapeConverter.parseOpacity(fill.opacity);
				return new FillProperty.SolidFill(ColorPropertyExt.fromArgb(0xffffffff),
						PercentageProperty.valueOf(alpha));
			} else {

				return new FillProperty.SolidFill(ColorPropertyExt.fromArgb(0xffffffff));
			}
		}
		else {
			// A solid or absent v:fill type uses fillColor; without it s stays -1, all bits set as
			// for white. Opacity still comes from the fill element when there is one.
			int s = -1;
			if (fillColor != null) {
				s = VmlShapeConverter.parseColor(fillColor);
			}
			if (fill != null && fill.opacity != null) {
				int alpha = VmlShapeConverter.parseOpacity(fill.opacity);
				return new FillProperty.SolidFill(ColorPropertyExt.fromArgb(s),
						PercentageProperty.valueOf(alpha));
			} else {
				return new FillProperty.SolidFill(ColorPropertyExt.fromArgb(s));
			}
		}
	}

	/**
	 * Adds one stop color per preset color in list order, with an alpha blended linearly from
	 * fillO at position 0 to r at position 100000, then adds the positions in the same order.
	 * Colors and offsets are filled by one loop over the colors list, so they have the same length
	 * and stay paired by index.
	 */
	private static void addLinearGradientStops(List<Integer> colors, double r, double fillO, List<Float> offsets, FillProperty.PathGradientFill.PathGradientFillBuilder pathB)
	{
		for (int i = 0; i < colors.size(); i++) {
			// For r 40000, fillO 100000 and a stop at 25000: 100000 − 60000 × 25000 / 100000 =
			// 85000.
			int alpha = (int) Math.round(fillO
					- (fillO - r) * offsets.get(i)
					/ 100000);
			pathB.addStopColor(ColorPropertyExt.fromRgb(colors.get(i), ImmutableList.of(new AlphaFilter(alpha))));
		}
		for (int i = 0; i < offsets.size(); i++) {
			pathB.addStopPosition(offsets.get(i));
		}
	}


	/**
	 * Converts a VML gradient position to a 100000 scale: a decimal fraction is multiplied by
	 * 100000, so "0.25" becomes 25000, and an "f"-suffixed 16.16 value is first divided by 65536,
	 * so "32768f" becomes 50000. A leading "." gets a "0" prefix before parsing.
	 */
	private static float parseGradientPosition(String position)
	{
		if(position.startsWith("."))
		{
			position = "0"+position;
		}
		if(position.contains("f"))
		{
			float offset = 0;
			offset = Float.parseFloat(position.replace("f", ""));
			offset = offset/65536;
			return offset*100*1000;
		}
		else
		{
			return Float.parseFloat(position)*100*1000;
		}
	}
	/**
	 * A null angle counts as 0, and intValue drops any fraction before toLegacyAngle, so 45.7 is
	 * passed as 45.
	 */
	private static int toAlphaValue(BigDecimal decimal)
	{
		return toLegacyAngle(decimal==null?0:decimal.intValue());
	}
	/**
	 * Turns a VML opacity into a value where 1 is 100000: "f"-suffixed numbers are 16.16 fixed
	 * point, and anything else, with or without a decimal point, is read as a decimal. Values
	 * above 1 are capped, so "0.5" and "32768f" both give 50000 and "2" gives 100000. The product
	 * with 100000 is truncated, not rounded.
	 */
	public static int parseOpacity(String positionStr)
	{
		double opacity = 1;
		if(positionStr.contains("f"))
		{
			
			opacity = Double.parseDouble(positionStr.replace("f", "").trim());
			opacity = opacity/65536;
		}
		else if(positionStr.contains("."))
		{
			opacity = Double.parseDouble(positionStr.trim());
		}
		else
		{
			opacity = Double.parseDouble(positionStr.trim());
		}
		if(opacity>1)
		{
			opacity = 1;
		}
		return (int) (opacity*100*1000);
	}
	/**
	 * Parses a VML color into an ARGB int with alpha forced to 255. Accepted forms are "#rrggbb",
	 * the short "#rgb", a preset color name, and either form followed by a bracketed suffix that
	 * is ignored. "none" returns 0 directly, skipping the alpha step.
	 */
	public static int parseColor(String color)
	{
		ArgbColor acolor;
		int result = 0;
		if(color.contains("[")&&color.contains("]"))
		{
			// With a bracketed suffix only the first token, ended by a space or the bracket, is parsed.
			if(color.contains("#"))
			{
				// Splitting on a space or "[" keeps the token before the suffix, so "#ff0000 [7]"
				// parses as "#ff0000" through the recursive call.
				result = parseColor(color.split("[ \\[]")[0]);
			}
			else
			{
				// A named color with a bracketed suffix is split on spaces only, so the name must
				// be separated from the bracket by a space.
				result = PresetColorEnum.getColorValue(color.split(" ")[0]);
			}
		}
		else 
		{
			if (color.equals("none")) {
				return 0;
			} else if (color.contains("#")) {
				// A three-digit form doubles each digit: "#f80" becomes ff8800.
				if (color.substring(1).length() == 3) {
					// expand #rgb to rrggbb
					String rr = color.substring(1, 2);
					String gg = color.substring(2, 3);
					String bb = color.substring(3, 4);
					result = Integer.parseInt(rr + rr + gg + gg + bb + bb, 16);
				} else {
					// Any other length after "#" is parsed whole as hex.
					result = Integer.parseInt(color.substring(1), 16);
				}
			} else {
				result = PresetColorEnum.getColorValue(color);
			}

		}
		// Rebuilding from red, green and blue with alpha 255 makes every parsed color fully
		// opaque; transparency is carried separately by AlphaFilter or opacity arguments in the
		// convert methods.
		acolor =new ArgbColor(result,false);
		acolor = new ArgbColor(acolor.getRed(), acolor.getGreen(), acolor.getBlue(), 255);
		return acolor.getArgb();
	}

	/**
	 * Converts a stroke weight to EMU.
	 */
	private static long parseEmuLength(String length)
	{

		// Points are multiplied by 12700 (127 × 100), so "1.5pt" gives 19050. Any other value goes
		// to Long.parseLong, so a bare integer is taken as already in EMU and "1px" throws
		// NumberFormatException.
		if(length.endsWith("pt"))
		{
			double pt = Double.parseDouble(length.replace("pt", ""));
			return (long)(pt*127*100);
		}
		else
		{
			return Long.parseLong(length);
		}
	
	}
	/**
	 * Converts a VML length to twips.
	 */
	public static  long parseMeasure(String measure)
	{
		// Every unit is converted through points at 20 per point, so "10pt" is 200. Centimetres
		// count as 360000/12700 points each, so "1cm" is 566; millimetres use the same product and
		// then divide by 10, so "10mm" is also 566. Inches are 72 points ("1in" is 1440) and picas
		// 12 ("1pc" is 240). Anything else, including a bare number, goes to Long.parseLong, so
		// "10px" or "1.5" throws.
		if(measure.endsWith("pt"))
		{
			double pt = Double.parseDouble(measure.replace("pt", ""));
			return (long)(pt*20);
		}
		else if(measure.endsWith("cm"))
		{
			double pt = Double.parseDouble(measure.replace("cm", ""));
			return (long)(pt*360000/12700.0*20);
		}
		else if(measure.endsWith("mm"))
		{
			double pt = Double.parseDouble(measure.replace("mm", ""));
			long s = (long) (pt*360000/12700.0*20);
			return s/10;
		}
		else if(measure.endsWith("in"))
		{
			double pt = Double.parseDouble(measure.replace("in", ""));
			return (long)(pt*72*20);
		}
		else if(measure.endsWith("pc"))
		{
			double pt = Double.parseDouble(measure.replace("pc", ""));
			return (long)(pt*12*20);
		}
		else 
		{
			return Long.parseLong(measure);
		}
	}
	/**
	 * Rotation is either whole degrees or an "fd"-suffixed 16.16 value, which is divided by 65536
	 * and rounded: "2949120fd" is 45. The result passes through normalizeAngle. A plain decimal
	 * such as "45.5" throws, since only Integer.parseInt reads the non-"fd" form.
	 */
	private static double parseDegrees(String rotation)
	{
		double degrees = 0;
		if(rotation.contains("fd"))
		{
			double rotationD = Double.parseDouble(rotation.replace("fd", ""));
			degrees =Math.round(rotationD/65536);
		}
		else
		{

			degrees = Integer.parseInt(rotation);
		}
		return normalizeAngle(degrees);
	}
	/**
	 * Returns the fraction for an "fd"-suffixed value, so "32768fd" is 0.5, and otherwise parses
	 * the string as a plain double.
	 */
	public static double parseFixedFloat(String fixed)
	{
		if(fixed.contains("fd"))
		{
			double f = Double.parseDouble(fixed.replace("fd", ""));
			return f/65536;
		}
		else
		{
			return Double.parseDouble(fixed);
		}
	}
	/**
	 * Brings three notations onto one 1/65536 scale before encodeCoordinate: an "f" suffix or a
	 * bare integer is taken as already scaled, a percentage is divided by 100 and scaled ("10%"
	 * gives 6553.6), and a decimal fraction is scaled directly ("0.1" gives 6553.6).
	 */
	private static double parseFixedValue(String fixed)
	{
		double result = 0;
		if(fixed.endsWith("f"))
		{
			result = Double.parseDouble(fixed.replace("f", ""));
		}
		else if(fixed.endsWith("%"))
		{
			double d = Double.parseDouble(fixed.replace("%", ""));
			result =  d/100*65536;
		}
		else if(fixed.contains("."))
		{
			double d = Double.parseDouble(fixed);
			result =  d*65536;
		}
		else
		{
			result = Double.parseDouble(fixed);
		}
		return encodeCoordinate(result);
	}
	/**
	 * Strips a trailing "%" and parses an integer, so "-50%" gives -50 and "50" gives 50. Null
	 * gives 0, and a fractional percentage such as "12.5%" throws NumberFormatException.
	 */
	public static int parsePercentInt(String slp)
	{
		if(slp!=null)
		{
			if(slp.endsWith("%"))
			{
				return   Integer.parseInt(slp.replace("%", ""));
			}
			else
			{
				return Integer.parseInt(slp);
			}
		}
		else
		{
			return 0;
		}
	}
}
