/*
 * Draws a shape's outline geometry on an Android canvas with a fill paint and a stroke paint, and
 * adds open arrow heads at the free ends of stroked open sub-paths. The constructor reads
 * geometry, fill, fill color, line style and stroke color from the shape into holders and builds
 * both paints. setParent links each holder to the matching holder of a parent ShapeGeometryDrawer
 * and rebuilds the paints, and reset rebuilds them for the current size. draw walks each PathData,
 * scales its commands into view units, fills the path, records arrow ends, appends arrow strokes
 * to the same Path and strokes it. The path, arc rectangle and arrow-end lists are fields that
 * each path in each draw call overwrites.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.AbstractValue;
import com.lanrobex.office.powerpoint.ArcToCommand;
import com.lanrobex.office.powerpoint.ArrowType;
import com.lanrobex.office.powerpoint.ChartRecordRegistry;
import com.lanrobex.office.powerpoint.CloseCommand;
import com.lanrobex.office.powerpoint.ColorFilterFactory;
import com.lanrobex.office.powerpoint.ColorValue;
import com.lanrobex.office.powerpoint.CubicBezierPoint;
import com.lanrobex.office.powerpoint.FillMode;
import com.lanrobex.office.powerpoint.FillPainter;
import com.lanrobex.office.powerpoint.IntRect;
import com.lanrobex.office.powerpoint.LinePainter;
import com.lanrobex.office.powerpoint.LineToPoint;
import com.lanrobex.office.powerpoint.MoveToCommand;
import com.lanrobex.office.powerpoint.ParagraphPropertyReader;
import com.lanrobex.office.powerpoint.PathCommand;
import com.lanrobex.office.powerpoint.PathData;
import com.lanrobex.office.powerpoint.PointD;
import com.lanrobex.office.powerpoint.PresetGeometries;
import com.lanrobex.office.powerpoint.PropertiedShape;
import com.lanrobex.office.powerpoint.QuadBezierPoint;
import com.lanrobex.office.powerpoint.ShapeGeometry3;
import com.lanrobex.office.powerpoint.ShapeLayout;
import com.lanrobex.office.powerpoint.StyleColorOverride;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.ThemeColorProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.common.base.Preconditions;

public abstract class ShapeGeometryDrawer extends ShapeView {
	/**
	 * Each ValueNode holds this shape's own value and is linked to the parent view's node by
	 * setParent; the paints are rebuilt from these holders whenever that link changes.
	 */
	private ValueNode fillFormat;
	private ValueNode fillColorFormat;
	private ParagraphPropertyReader lineStyle;
	private ValueNode strokeFormat;
	private ValueNode geometry;

	private Paint fillPaint;
	private Paint strokePaint;
	private Path path;
	private RectF arcBounds;
	/**
	 * Pairs of end point and direction, collected per PathData in draw: tailEnds at sub-path
	 * starts and headEnds at sub-path ends.
	 */
	private List tailEnds;
	private List headEnds;

	public ShapeGeometryDrawer(TextMetrics2 context, AbstractSeries slideInfo, PropertiedShape shape, ScaleProvider provider) {
		super(context, slideInfo, shape, provider);

		// computeTransform runs from the constructor right after super, so a subclass override
		// runs before that subclass's own field initializers.
		computeTransform();
	}

	/**
	 * Order matters: the geometry holder must exist before resetState sizes it, and fillFormat and
	 * fillColorFormat must exist before applyFill reads them; the stroke paint is built last from
	 * lineStyle and strokeFormat.
	 */
	protected void computeTransform() {
		PropertiedShape data = (PropertiedShape) this.getShape();
		AbstractSeries context = this.getSlideInfo();
		// Geometry comes from the ShapeLayout returned by getTextBody; a null layout leaves
		// shapeGeometry null, so the preset below is used.
		ShapeLayout disabledShapeLayout = ((PropertiedShape) this.getShape()).getTextBody();
		ShapeGeometry3 shapeGeometry = null;
		if (disabledShapeLayout != null) {
			shapeGeometry = disabledShapeLayout.getGeometry();
		}

		// fall back to a plain rectangle when the shape has no geometry
		if (shapeGeometry == null) {
			shapeGeometry = PresetGeometries.create("Rect");
		}

		try {
			// The view works on a clone rather than on the object held by the shape or returned by
			// the preset factory, so setSize in resetState acts on this view's own copy; a clone
			// failure is rethrown unchecked.
			shapeGeometry = (ShapeGeometry3) shapeGeometry.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}

		this.geometry = new ValueNode(shapeGeometry);
		this.resetState();
		AbstractValue fillProperties = data.getFillProperties();
		// Direct fill properties win; a fill is resolved through the slide's format info only when
		// the shape has none.
		if (fillProperties == null) {
			fillProperties = data.getFillValue(context.getFormatInfo());
		}

		this.fillFormat = new ValueNode(fillProperties);
		this.fillColorFormat = new ValueNode(data.getFillRecordData());
		this.fillPaint = new Paint();
		this.applyFill(this.fillPaint);
		this.lineStyle = new ParagraphPropertyReader(data.getLineStyle());
		// A line value resolved from format info becomes the parent of the shape's own line style,
		// so properties the shape lacks are looked up there.
		ChartRecordRegistry lineValue = data.getLineValue(context.getFormatInfo());
		if (lineValue != null) {
			this.lineStyle.setParent(new ParagraphPropertyReader(lineValue));
		}

		this.strokeFormat = new ValueNode(data.getLineRecordData());
		this.strokePaint = new Paint();
		this.applyStroke();
	}

	/**
	 * p must be a ShapeGeometryDrawer, or checkArgument throws IllegalArgumentException after
	 * super.setParent has already run. resetState follows the geometry link so the geometry seen
	 * through the link gets this view's size, and applyFill and applyStroke run only after their
	 * holders are linked so the paints use the linked values.
	 */
	@Override
	public void setParent(ShapeView p) {
		super.setParent(p);
		Preconditions.checkArgument(ShapeGeometryDrawer.class.isInstance(p));
		ShapeGeometryDrawer d = (ShapeGeometryDrawer) p;
		this.geometry.setParent(d.geometry);
		this.resetState();
		this.fillFormat.setParent(d.fillFormat);
		this.fillColorFormat.setParent(d.fillColorFormat);
		this.applyFill(this.fillPaint);
		// The parent's line style is attached to getParentOrThis(), so when computeTransform set a
		// format line value, the parent view's style is added above that link instead of replacing
		// it.
		this.lineStyle.getParentOrThis().setParent(d.lineStyle);
		this.strokeFormat.setParent(d.strokeFormat);
		this.applyStroke();
		this.onChanged();
	}

	@Override
	public void reset() {
		super.reset();
		this.resetState();
		this.applyFill(this.fillPaint);
		this.applyStroke();
	}

	/**
	 * Pushes the view size into the geometry and replaces the path, arc rectangle and arrow-end
	 * lists with new objects; draw only resets and clears these, so they must exist before the
	 * first draw.
	 */
	private void resetState() {
		((ShapeGeometry3) this.geometry.getValue()).setSize(this.getWidth(), this.getHeight());
		this.path = new Path();
		this.arcBounds = new RectF();
		this.headEnds = new ArrayList();
		this.tailEnds = new ArrayList();
	}

	/**
	 * Uses the geometry's own bounds when it has them, else the whole view: a 120.7 by 80.2 view
	 * gives (0, 0, 120, 80), because the casts drop the fraction.
	 */
	protected IntRect getBounds() {
		IntRect b = ((ShapeGeometry3) this.geometry.getValue()).getBounds();
		return b == null ? new IntRect(0, 0, (int) this.getWidth(), (int) this.getHeight()) : b;
	}

	/**
	 * paint.reset drops any filter or shader left from an earlier call. When fillColorFormat holds
	 * a color, it overrides the theme provider for this fill only by wrapping the slide provider
	 * in StyleColorOverride; FillPainter then sets the paint from the fill style.
	 */
	protected void applyFill(Paint paint) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		ThemeColorProvider styleProvider = this.getSlideInfo().getProvider();
		ColorValue styleColor = (ColorValue) this.fillColorFormat.getValue();
		if (styleColor != null) {
			styleProvider = new StyleColorOverride(styleProvider, styleColor);
		}

		AbstractValue fillStyle = (AbstractValue) this.fillFormat.getValue();
		FillPainter.INSTANCE.applyFill(paint, fillStyle, styleProvider, this.getWidth(), this.getHeight(), this.getSlideInfo().getContext(), this.getPresentation());
	}

	/**
	 * Same pattern as applyFill: reset to an anti-aliased stroking paint, override the theme color
	 * when strokeFormat holds one, then let a new LinePainter apply the line style and size.
	 */
	private void applyStroke() {
		this.strokePaint.reset();
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		ThemeColorProvider styleProvider = this.getSlideInfo().getProvider();
		ColorValue styleColor = (ColorValue) this.strokeFormat.getValue();
		if (styleColor != null) {
			styleProvider = new StyleColorOverride(styleProvider, styleColor);
		}

		LinePainter painter = new LinePainter();
		painter.applyLine(this.strokePaint, this.lineStyle, styleProvider, this.getWidth(), this.getHeight(), this.getPresentation(), this.getSlideInfo().getContext());
	}

	@Override
	public void draw(Canvas c) {
		// The base view draws first, so the geometry is painted over it.
		super.draw(c);
		ShapeGeometry3 geometry = (ShapeGeometry3) this.geometry.getValue();
		if (geometry != null) {
			List shape = geometry.getPaths();
			double shapeWidth = geometry.getWidth();
			double shapeHeight = geometry.getHeight();
			// Start and last points begin as NaN; because closed starts true, commands before the
			// first move-to are skipped and NaN never reaches the path.
			PointD startPoint = PointD.of(0.0D / 0.0, 0.0D / 0.0);
			PointD lastPoint = PointD.of(0.0D / 0.0, 0.0D / 0.0);
			// tail and head receive a direction from each drawing command; they are copied out
			// with copy2 when a sub-path ends and cleared at each move-to.
			ExtentTracker tail = ExtentTracker.create(false);
			ExtentTracker head = ExtentTracker.create(true);
			Iterator pathIterator = shape.iterator();

			while (true) {
				while (pathIterator.hasNext()) {
					PathData pathGeometry = (PathData) pathIterator.next();
					// Each PathData starts with an empty path and no arrow ends, so fills and
					// arrows never carry over between paths.
					this.path.reset();
					this.tailEnds.clear();
					this.headEnds.clear();
					startPoint.setLocation(0.0D / 0.0, 0.0D / 0.0);
					lastPoint.setLocation(0.0D / 0.0, 0.0D / 0.0);
					tail.clear();
					head.clear();
					Double coordinateWidth = pathGeometry.getWidth();
					Double coordinateHeight = pathGeometry.getHeight();
					// Path coordinates use the PathData's own width and height units; each axis
					// gets its own factor, so a path can be stretched unevenly.
					double scaleX = computeScale(shapeWidth, coordinateWidth);
					double scaleY = computeScale(shapeHeight, coordinateHeight);
					boolean closed = true;
					Iterator commandIterator = pathGeometry.getCommands().iterator();

					while (commandIterator.hasNext()) {
						PathCommand command = (PathCommand) commandIterator.next();
						double y;
						if (command instanceof MoveToCommand) {
							MoveToCommand currentPoint = (MoveToCommand) command;
							double dx = currentPoint.getX() * scaleX;
							y = currentPoint.getY() * scaleY;
							this.path.moveTo((float) dx, (float) y);
							// an open sub-path ends here: remember its ends for the arrow heads
							if (!closed && (lastPoint.x != startPoint.x || lastPoint.y != startPoint.y)) {
								if (head.hasBounds()) {
									this.headEnds.add(Pair.create(lastPoint.copy(), head.copy2()));
								}

								if (tail.hasBounds()) {
									this.tailEnds.add(Pair.create(startPoint.copy(), tail.copy2()));
								}
							}

							// Direction state is cleared only after the previous sub-path's ends
							// are saved; the new point then becomes both start and last point.
							tail.clear();
							head.clear();
							startPoint.setLocation(dx, y);
							lastPoint.setLocation(dx, y);
							closed = false;
						} else if (!closed) {
							double dx1;
							if (command instanceof CloseCommand) {
								this.path.close();
								// A closed sub-path records no arrow ends, since both end checks
								// require closed to be false.
								head.clear();
								closed = true;
							} else if (command instanceof LineToPoint) {
								LineToPoint lineTo = (LineToPoint) command;
								dx1 = lineTo.getX() * scaleX;
								y = lineTo.getY() * scaleY;
								this.path.lineTo((float) dx1, (float) y);
								// tail points from the new point back to the previous one, and
								// head points from the previous point to the new one; a line from
								// (0,0) to (10,0) gives tail (-10,0) and head (10,0).
								tail.setLocation(lastPoint.x - dx1, lastPoint.y - y);
								head.setLocation(dx1 - lastPoint.x, y - lastPoint.y);
								lastPoint.setLocation(dx1, y);
							} else if (command instanceof ArcToCommand) {
								ArcToCommand arc = (ArcToCommand) command;
								double radX = arc.getWidthRadius() * scaleX;
								double radY = arc.getHeightRadius() * scaleY;
								// angles are stored in 60000ths of a degree
								double startAngle = arc.getStartAngle() / '\uea60';
								double sweepAngle = arc.getSweepAngle() / '\uea60';
								double direction = sweepAngle >= 0.0D ? 1.0D : -1.0D;
								double startRadians = Math.toRadians(startAngle);
								double endRadians = Math.toRadians(startAngle + sweepAngle);
								double sinStart = Math.sin(startRadians);
								double cosStart = Math.cos(startRadians);
								double sinEnd = Math.sin(endRadians);
								double cosEnd = Math.cos(endRadians);
								// With uneven scaling, each stored angle is mapped to the angle of
								// the same point after x is stretched by scaleX and y by scaleY;
								// with scaleX 2 and scaleY 1, 45° becomes about 26.6°.
								if (scaleX != scaleY) {
									double adjustedStart = Math.atan2(sinStart * (scaleY / scaleX), cosStart);
									double adjustedEnd = Math.atan2(sinEnd * (scaleY / scaleX), cosEnd);
									sinStart = Math.sin(adjustedStart);
									cosStart = Math.cos(adjustedStart);
									sinEnd = Math.sin(adjustedEnd);
									cosEnd = Math.cos(adjustedEnd);
								}

								// ellipse parameter of the start point, used to find the center
								double startParam = Math.atan2(radX * sinStart, radY * cosStart);
								double cosParam = Math.cos(startParam);
								double sinParam = Math.sin(startParam);
								// The current point lies on the ellipse at startParam, so the
								// center is the last point minus that offset. Example: last point
								// (100,50), both radii 50, start 0° and sweep 90°: startParam is 0
								// and the center is (50,50).
								double xc = lastPoint.x - radX * cosParam;
								double yc = lastPoint.y - radY * sinParam;
								// tail is the tangent at the start, pointing against the direction
								// of travel; in the example it is (0,-50).
								if (direction > 0.0D) {
									tail.setLocation(sinParam * radX, cosParam * -radY);
								} else {
									tail.setLocation(sinParam * -radX, cosParam * radY);
								}

								// Start and raw sweep are recomputed from the sines and cosines
								// weighted by the radii; in the example they come out as 0 and 90.
								double startDegrees = Math.toDegrees(Math.atan2(sinStart * radX, cosStart * radY));
								double sweepDegrees = Math.toDegrees(Math.atan2(radX * sinEnd, radY * cosEnd)) - startDegrees;
								double sweep;
								if (direction > 0.0D) {
									// The sweep is forced to match the sign of the stored sweep
									// and capped just under a full turn. A stored sweep of 0 stays 0;
									// a full turn from 90° gives 0, then 360, then 359.985.
									if (sweepDegrees < 0.0D || (sweepDegrees == 0.0D && sweepAngle != 0.0D)) {
										sweepDegrees += 360.0D;
									}

									sweep = Math.min(sweepDegrees, 359.985D);
								} else {
									if (sweepDegrees >= 0.0D) {
										sweepDegrees -= 360.0D;
									}

									sweep = Math.max(sweepDegrees, -359.985D);
								}

								// arcBounds is the ellipse's bounding box around the center; in
								// the example it is (0,0) to (100,100).
								this.arcBounds.set((float) (xc - radX), (float) (yc - radY), (float) (xc + radX), (float) (yc + radY));
								this.path.arcTo(this.arcBounds, (float) startDegrees, (float) sweep);
								// The end point is recomputed from the end angle. The example
								// gives (50,100), with head (-50,0), meaning the arc is travelling
								// left at its end.
								double endParam = Math.atan2(sinEnd * radX, cosEnd * radY);
								double cosEndParam = Math.cos(endParam);
								double sinEndParam = Math.sin(endParam);
								double dx2 = radX * cosEndParam;
								double dy2 = radY * sinEndParam;
								if (direction > 0.0D) {
									head.setLocation(-radX * sinEndParam, radY * cosEndParam);
								} else {
									head.setLocation(radX * sinEndParam, -radY * cosEndParam);
								}

								lastPoint.setLocation(xc + dx2, yc + dy2);
							} else if (command instanceof QuadBezierPoint) {
								QuadBezierPoint quad = (QuadBezierPoint) command;
								double x1 = quad.getX1() * scaleX;
								double y1 = quad.getY1() * scaleY;
								double x2 = quad.getX2() * scaleX;
								double y2 = quad.getY2() * scaleY;
								this.path.quadTo((float) x1, (float) y1, (float) x2, (float) y2);
								// For curves, the end directions come from the control points:
								// tail runs from the first control point back to the start, and
								// head runs from the last control point to the end point.
								tail.setLocation(lastPoint.x - x1, lastPoint.y - y1);
								head.setLocation(x2 - x1, y2 - y1);
								lastPoint.setLocation(x2, y2);
							} else if (command instanceof CubicBezierPoint) {
								CubicBezierPoint cubic = (CubicBezierPoint) command;
								double x1 = cubic.getX1() * scaleX;
								double y1 = cubic.getY1() * scaleY;
								double x2 = cubic.getX2() * scaleX;
								double y2 = cubic.getY2() * scaleY;
								double x3 = cubic.getX3() * scaleX;
								double y3 = cubic.getY3() * scaleY;
								this.path.cubicTo((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
								tail.setLocation(lastPoint.x - x1, lastPoint.y - y1);
								head.setLocation(x3 - x2, y3 - y2);
								lastPoint.setLocation(x3, y3);
							}
						}
					}

					// The final open sub-path of the PathData is finished here, the same way as at
					// a move-to.
					if (!closed && (lastPoint.x != startPoint.x || lastPoint.y != startPoint.y)) {
						if (head.hasBounds()) {
							this.headEnds.add(Pair.create(lastPoint.copy(), head.copy2()));
						}

						if (tail.hasBounds()) {
							this.tailEnds.add(Pair.create(startPoint.copy(), tail.copy2()));
						}
					}

					// The fill is drawn before any arrow strokes are appended to the path, so
					// arrows add no fill area. The fill mode may tint fillPaint with a filter from
					// ColorFilterFactory only when the paint has no filter of its own, and the
					// earlier filter is put back after drawing in either case.
					if (pathGeometry.getFill() != FillMode.None) {
						ColorFilter previousFilter = this.fillPaint.getColorFilter();
						ColorFilter filter = ColorFilterFactory.INSTANCE.createFilter(pathGeometry.getFill());
						if (previousFilter == null && filter != null) {
							this.fillPaint.setColorFilter(filter);
						}

						c.drawPath(this.path, this.fillPaint);
						this.fillPaint.setColorFilter(previousFilter);
					}

					if (pathGeometry.isStroke() && this.strokePaint != null) {
						ArrowType tailStyle = this.lineStyle.getBulletRelativeSize();
						ArrowType headStyle = this.lineStyle.getBulletAlignment();
						// The base arrow scale is the presentation advance of getBulletFlag, never
						// under 4; width and length multiply it by the line style's length and
						// size fields, so scale 4 with factors 2 and 3 gives width 8 and length
						// 12.
						float scale = Math.max(4.0F, this.getPresentation().getAdvance(this.lineStyle.getBulletFlag()));
						if (tailStyle != ArrowType.NONE) {
							float tailWidth = scale * this.lineStyle.getBulletFontScheme().length;
							float tailLength = scale * this.lineStyle.getBulletCharacter().size;
							Iterator tailIterator = this.tailEnds.iterator();

							while (tailIterator.hasNext()) {
								Pair tailEnd = (Pair) tailIterator.next();
								// Each arrow head is added to this.path as an open two-segment
								// sub-path, so one drawPath strokes the outline and all arrows
								// with the same stroke paint.
								drawArrowHead(this.path, tailEnd, tailWidth, tailLength);
							}
						}

						if (headStyle != ArrowType.NONE) {
							float headWidth = scale * this.lineStyle.getUnderlineColor().length;
							float headLength = scale * this.lineStyle.getUnderlineFill().size;
							Iterator headIterator = this.headEnds.iterator();

							while (headIterator.hasNext()) {
								Pair headEnd = (Pair) headIterator.next();
								drawArrowHead(this.path, headEnd, headWidth, headLength);
							}
						}

						c.drawPath(this.path, this.strokePaint);
					}
				}

				return;
			}
		}
	}

	// path coordinates are scaled to the shape only when the path declares a size of at least 1
	private static double computeScale(double extentSize, Double pathSize) {
		// Example: extent 200 and path size 100 give 2; a null path size or a size of 0.5 gives 1,
		// which keeps the coordinates as they are.
		double scale = 1.0D;
		if (pathSize != null && !(pathSize < 1.0D)) {
			scale = extentSize / pathSize;
		}

		return scale;
	}

	// adds an open arrow head at the given line end, pointing along the stored direction
	private static void drawArrowHead(Path path, Pair lineEnd, float width, float length) {
		// The arrow axis is the stored direction, and the two barbs sit length back along it and
		// width/2 to either side. Example: end (10,0), direction (1,0), width 4, length 6 give
		// barbs at (4,-2) and (4,2), drawn as barb, tip, barb.
		double angle = Math.atan2(((ExtentTracker) lineEnd.second).y, ((ExtentTracker) lineEnd.second).x);
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		double cx0 = ((PointD) lineEnd.first).x + width / 2.0F * sin - length * cos;
		double cy0 = ((PointD) lineEnd.first).y - width / 2.0F * cos - length * sin;
		double cx1 = ((PointD) lineEnd.first).x - width / 2.0F * sin - length * cos;
		double cy1 = ((PointD) lineEnd.first).y + width / 2.0F * cos - length * sin;
		path.moveTo((float) cx0, (float) cy0);
		path.lineTo((float) ((PointD) lineEnd.first).x, (float) ((PointD) lineEnd.first).y);
		path.lineTo((float) cx1, (float) cy1);
	}
}
