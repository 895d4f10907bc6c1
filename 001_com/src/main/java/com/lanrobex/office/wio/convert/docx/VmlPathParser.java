package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.freeform.ConstantExpression;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry.Builder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class handles the parsing of VML paths and their conversion to
 * freeform geometry.
 */
public class VmlPathParser {
	/**
	 * applyCommand sets command, values and pointCount before any add* helper runs, and the
	 * helpers read only these fields.
	 */
	private String command;
	private int pointCount;
	private ArrayList<Double> values;

	// Possible parameters used on the path.
	private double penX;
	private double penY;
	/**
	 * Every move (addPoint) sets the start point. "x" returns the pen here, and endPath checks
	 * whether the pen is back at it.
	 */
	private double startX;
	private double startY;
	private double width;
	private double height;
	private boolean noFill = false;
	private boolean noStroke = false;
	private double maxX = 0;
	private double maxY = 0;
	/**
	 * This is true at first and again after "e". While it is true, applyCommand opens a new path
	 * with default fill, stroke and size before applying the command.
	 */
	boolean needsMoveTo = true;

	// Dictionary containing the expected number of values for
	// each command.
	public final HashMap<String, Integer> commandArity = new HashMap<String, Integer>();

	/**
	 * Creates the object and initialies the dictionaries
	 */
	public VmlPathParser() {

		// The command letters are used by the code in reference to
		// the commands laid out in the VML specifications. They
		// are being stored in terms of the command and the number
		// of values it expects.

		commandArity.put("m", 2);
		commandArity.put("l", 2);
		commandArity.put("c", 6);
		commandArity.put("x", 0);
		commandArity.put("e", 0);
		commandArity.put("t", 2);
		commandArity.put("r", 2);
		commandArity.put("v", 6);
		commandArity.put("nf", 0);
		commandArity.put("ns", 0);
		// ae and al take a center, two radii and two angles. at, ar, wa and wr take two bounding
		// corners, an arc start point and an arc end point.
		commandArity.put("ae", 6);
		commandArity.put("al", 6);
		commandArity.put("at", 8);
		commandArity.put("ar", 8);
		commandArity.put("wa", 8);
		commandArity.put("wr", 8);
		commandArity.put("qx", 2);
		commandArity.put("qy", 2);
		commandArity.put("qb", 2);
	}

	/**
	 * Parses endpoints: a move to the first point followed by a line to the
	 * second point.
	 * 
	 * @param moveTo
	 *            : Comma delimited start point
	 * @param onLine
	 *            : Comma delimited end point
	 * @param width
	 *            : Width of the path
	 * @param height
	 *            : Height of the path
	 * @return The FreeformGeometry representation of the line.
	 */
	public FreeformGeometry parseEndpoints(String moveTo, String onLine,
			double width, double height) {

		FreeformGeometry.Builder builder = new Builder();
		builder.newPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);

		if (!(moveTo == null || moveTo.equals(""))
				|| !(onLine == null || onLine.equals(""))) {

			// Move to
			String[] moveToValue = moveTo == null ? new String[0] : moveTo.split(",");
			// A point needs exactly two comma fields. Otherwise this step is skipped and only the
			// other segment is added.
			if (moveToValue.length > 0 && moveToValue.length == 2) {
				String strX = moveToValue[0];
				String strY = moveToValue[1];
				double x = VmlShapeConverter.parseMeasure(strX);
				double y = VmlShapeConverter.parseMeasure(strY);
				builder.addMoveTo(new ConstantExpression(x),
						new ConstantExpression(y));
			}

			// Line to
			String[] onLineValue = onLine == null ? new String[0] : onLine.split(",");
			if (onLineValue.length > 0 && onLineValue.length == 2) {
				String strX = onLineValue[0];
				String strY = onLineValue[1];
				double x = VmlShapeConverter.parseMeasure(strX);
				double y = VmlShapeConverter.parseMeasure(strY);
				builder.addLineTo(new ConstantExpression(x),
						new ConstantExpression(y));
			}
		}

		return builder.build();
	}

	/**
	 * Handles the special condition where three points of a curve are used
	 * instead of all the parts of the curve itself.
	 * 
	 * @param handle1
	 *            : The starting point of the curve
	 * @param endPoint
	 *            : The ending point of the curve, relative to the pen.
	 * @param ctrl1
	 *            : Control point for the first segment of the curve
	 * @param ctrl2
	 *            : Control point for the second segment of the curve
	 * @param width
	 *            : The width within which the numbers are calculated.
	 * @param height
	 *            : The height within which the numbers are calculated.
	 * @return A FreeformGeometry representation of the curve.
	 */
	public FreeformGeometry parseCurvePath(String handle1, String endPoint,
			String ctrl1, String ctrl2, double width, double height) {
		Builder builder = new Builder();
		builder.newPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);

		// Nothing is added when both the start and the end point are missing.
		if (handle1 != null && !handle1.equals("") || endPoint != null
				&& !endPoint.equals("")) {

			// Move to
			String[] moveToValue = handle1 == null ? new String[0] : handle1.split(",");
			// The start point is absolute and does not move the pen.
			if (moveToValue.length > 0 && moveToValue.length == 2) {
				String strX = moveToValue[0];
				String strY = moveToValue[1];
				double x = VmlShapeConverter.parseMeasure(strX);
				double y = VmlShapeConverter.parseMeasure(strY);
				builder.addMoveTo(new ConstantExpression(x),
						new ConstantExpression(y));
			}

			// Curve to
			if (ctrl1 != null && ctrl2 != null && endPoint != null) {
				String[] ctrlValue1 = ctrl1.split(",");
				String[] ctrlValue2 = ctrl2.split(",");
				String[] endPointValue = endPoint.split(",");

				// Only the first two fields of each point are used, so "1,2,3,4" reads as (1,2).
				if (ctrlValue1.length > 0 && ctrlValue1.length % 2 == 0
						&& ctrlValue2.length > 0 && ctrlValue2.length % 2 == 0
						&& endPointValue.length > 0
						&& endPointValue.length % 2 == 0) {
					String cx1 = ctrlValue1[0];
					String cy1 = ctrlValue1[1];
					String cx2 = ctrlValue2[0];
					String cy2 = ctrlValue2[1];
					String ex = endPointValue[0];
					String ey = endPointValue[1];
					double nCx1 = VmlShapeConverter.parseMeasure(cx1);
					double nCy1 = VmlShapeConverter.parseMeasure(cy1);
					double nCx2 = VmlShapeConverter.parseMeasure(cx2);
					double nCy2 = VmlShapeConverter.parseMeasure(cy2);
					double nEx = VmlShapeConverter.parseMeasure(ex);
					double nEy = VmlShapeConverter.parseMeasure(ey);

					builder.addCubicBezTo(new ConstantExpression(
							(penX + nCx1)), new ConstantExpression(penY
							+ nCy1),
							new ConstantExpression((penX + nCx2)),
							new ConstantExpression(penY + nCy2)

							,new ConstantExpression((penX + nEx)),
							new ConstantExpression(penY + nEy));

					penX += nEx;
					penY += nEy;

					if (maxX < penX)
						maxX = penX;

					if (maxY < penY)
						maxY = penY;
				}
			}
		}
		return builder.build();
	}

	/**
	 * Parses a polyline string and creates a FreeformGeometry object for it.
	 * The end result is very similar to that of parseCommand, filling in this
	 * method to have a little more convinient parsing code.
	 * 
	 * @param points
	 *            : Comma delimited sequence of points
	 * @param width
	 *            : Width of the path. Used for relative measurement.
	 * @param height
	 *            : Height of the path. Used for relative measurement.
	 * @return The FreeformGeometry representation of the polyline path.
	 */
	public FreeformGeometry parsePolyline(String points, double width,
			double height) {

		Builder builder = new Builder();
		builder.newPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);

		if (!(points == null || points.equals(""))) {

			// Split the points.
			String[] moveToValue = points.split(",");
			// An odd number of fields draws nothing. With an even count the loop below ends
			// exactly at the array length.
			if (moveToValue.length > 0 && moveToValue.length % 2 == 0) {
				String strX = moveToValue[0];
				String strY = moveToValue[1];
				double x = VmlShapeConverter.parseMeasure(strX);
				double y = VmlShapeConverter.parseMeasure(strY);
				builder.addMoveTo(new ConstantExpression(x),
						new ConstantExpression(y));

				// Loop through and draw lines to the following points.
				for (int i = 2; i != moveToValue.length; i += 2) {
					strX = moveToValue[i];
					strY = moveToValue[i + 1];
					x = VmlShapeConverter.parseMeasure(strX);
					y = VmlShapeConverter.parseMeasure(strY);
					builder.addLineTo(new ConstantExpression(x),
							new ConstantExpression(y));
				}
			}
		}

		return builder.build();
	}

	/**
	 * Creates an arc spanning the given angles within the width and height.
	 * 
	 * @param width
	 *            : Width of the arc's bounding box
	 * @param height
	 *            : Height of the arc's bounding box
	 * @param startAngle
	 *            : Start angle in degrees
	 * @param endAngle
	 *            : End angle in degrees
	 * @return The FreeformGeometry representation of the arc.
	 */
	public FreeformGeometry createArc(double width, double height,
			double startAngle, double endAngle) {

		Builder builder = new Builder();
		builder.newPath();
		builder.setFill(Fill.Norm);
		builder.setStroke(true);
		builder.setPathWidth(width);
		builder.setPathHeight(height);

		// Start and end both 0 yield an empty path.
		if (startAngle == 0 && endAngle == 0)
			return builder.build();

		// calculate the span of the arc
		double sweepAngle = endAngle - startAngle;

		// Shift the start angle by 90 degrees.
		double angle = startAngle - 90;

		builder.addRectArcTo(new ConstantExpression(0), new ConstantExpression(
				0), new ConstantExpression(width),
				new ConstantExpression(height), new ConstantExpression(
						angle * 60000), new ConstantExpression(sweepAngle
						* 60000));

		return builder.build();

	}

	/**
	 * Parses the commands contained in a path expression. First it uses the
	 * methods of the class to normalize them. Then it goes through the well
	 * formated commands.
	 * 
	 * @param path
	 *            : The path as written in the VML.
	 * @param width
	 *            : The width of the path. If both width and height are 0, a
	 *            default of 21600 is used.
	 * @param height
	 *            : The height of the path. If both width and height are 0, a
	 *            default of 21600 is used.
	 * @return A Freeform geometry of the same path.
	 */
	public FreeformGeometry parseCommands(String path, double width,
			double height) {

		// Only width and height are reset per call. Pen, start point, extents, needsMoveTo and the
		// nf/ns flags keep what an earlier call on this instance left.
		Builder builder = new FreeformGeometry.Builder();
		// Create default coordsize if ommitted.
		if (width == 0 && height == 0) {
			this.width = 21600;
			this.height = 21600;
		} else {
			this.width = width;
			this.height = height;
		}

		if (path == null || path.equals(""))
			return builder.build();

		String graphS = normalizePath(path);
		// split drops trailing empty strings, so the comma normalizePath puts after a final "x" or
		// "e" adds no token. An inner ",," gives an empty token, which is read as 0.
		String[] singleCommands = graphS.split(",");
		ArrayList<Double> values = new ArrayList<Double>();

		for (int k = 0; k < singleCommands.length; k++) {

			// Go through strings, collect and check numbers until
			// either the next command or the end of the string is reached.
			String cmd = singleCommands[k];
			// The token at k must be a command key. get returns null for anything else, and
			// unboxing that null into int throws NullPointerException.
			int nExpectedVals = commandArity.get(cmd);
			int m = 1;

			while (k + m < singleCommands.length
					&& !commandArity.containsKey(singleCommands[k + m])) {
				// An empty field stands for an omitted value, so it becomes 0 and keeps its
				// position.
				if (singleCommands[k + m].equals("")) {
					values.add((double) 0);
				} else {

					// In the case of errors we simply skip the value.
					try {
						// Values are cut down to digits and minus signs first. A value that still
						// fails, such as "1-2", is dropped without a placeholder.
						values.add(Double.parseDouble(stripNonNumeric(singleCommands[k
								+ m])));
					} catch (Exception e) {
					}
				}
				m++;
			}

			// Set k to the index of the last value of this command
			if (k + m < singleCommands.length)
				k += m - 1;
			else // if we are at the last command we be careful about decrement.
				k += m;

			// if not enough values are specified, add zeros until enough for
			// the command.
			if (nExpectedVals != 0)
				while ((m - 1) % nExpectedVals != 0) {
					values.add(0.0);
					m++;
				}

			applyCommand(cmd, values, builder);
			values.clear();
		}

		return builder.build();
	}

	/**
	 * This keeps only digits and '-'. For example "-12x" becomes "-12", and a field with neither,
	 * such as "abc", becomes "0".
	 */
	private String stripNonNumeric(String str) {

		StringBuffer newStr = new StringBuffer();

		for (int i = 0; i != str.length(); i++) {
			if ('-' == str.charAt(i) || ('0' <= str.charAt(i) && str.charAt(i) <= '9'))
				newStr.append(str.charAt(i));
		}

		if (newStr.length() == 0)
			return "0";

		return newStr.toString();
	}

	/**
	 * Applies a normalized command and sequence of parameters to the freeform
	 * geometry.
	 * 
	 * @param cmd
	 *            : The command
	 * @param values
	 *            : The command's values
	 * @param ffg
	 *            : Freeform geometry to add to
	 */
	private void applyCommand(String cmd, ArrayList<Double> values,
			Builder ffg) {

		this.command = cmd;
		this.values = values;
		pointCount = values.size();

		// The new path is opened before the command is checked, so a command rejected below can
		// still open a path.
		if (needsMoveTo) {
			ffg.newPath();
			ffg.setFill(Fill.Norm);
			ffg.setStroke(true);
			ffg.setPathWidth(width);
			ffg.setPathHeight(height);
		}

		// A command whose value count does not fit is ignored. For example "m" with 4 values adds
		// nothing. "qb" needs at least two points.
		if (cmd.equals("m") && pointCount == 2) {
			addMoveTo(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("l") && pointCount % 2 == 0) {
			addLines(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("c") && pointCount % 6 == 0) {
			addCubicCurves(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("x")) {
			// Closing puts the pen back at the last move point, so relative commands that follow
			// start there.
			ffg.addClose();
			penX = startX;
			penY = startY;
			needsMoveTo = false;
		} else if (cmd.equals("e")) {
			endPath(ffg);
			needsMoveTo = true;
		} else if (cmd.equals("t") && pointCount % 2 == 0) {
			addRelativeMoves(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("r") && pointCount % 2 == 0) {
			this.addRelativeLines(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("v") && pointCount % 6 == 0) {
			addRelativeCubics(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("nf")) {
			noFill = true;
			ffg.setFill(Fill.None);
			needsMoveTo = false;
		} else if (cmd.equals("ns")) {
			noStroke = true;
			ffg.setStroke(false);
			needsMoveTo = false;
		} else if (cmd.equals("ae") && pointCount % 6 == 0) {
			addEllipticArcs(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("al") && pointCount % 6 == 0) {
			addLeftArcs(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("at") && pointCount % 8 == 0) {
			addArcTos(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("ar") && pointCount % 8 == 0) {
			addArcs(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("wa") && pointCount % 8 == 0) {
			addWedgeArcs(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("wr") && pointCount % 8 == 0) {
			addWedgeRectArcs(ffg);
			needsMoveTo = false;
		} else if ((cmd.equals("qx") || cmd.equals("qy"))
				&& pointCount % 2 == 0) {
			addQuarterCurves(ffg);
			needsMoveTo = false;
		} else if (cmd.equals("qb") && pointCount % 2 == 0 && pointCount > 2) {
			addCurveChain(ffg);
			needsMoveTo = false;
		}
	}

	/**
	 * Adds a chain of quadratic Bezier curves.
	 * 
	 * @param ffg
	 */
	private void addCurveChain(Builder ffg) {

		// Each point is the control point and the next one the anchor. Points P0,P1,P2 give the
		// curves (P0,P1) and (P1,P2).
		for (int i = 0; i < pointCount - 2; i += 2) {
			double ctrlX = values.get(i), ctrlY = values.get(i + 1);
			double anchX = values.get(i + 2), anchY = values.get(i + 3);

			ffg.addQuadBezTo(new ConstantExpression(ctrlX),
					new ConstantExpression(ctrlY), new ConstantExpression(anchX),
					new ConstantExpression(anchY));

			// The pen ends on the last anchor, which is the point at pointCount-2.
			if (i == pointCount - 4) {
				penX = anchX;
				penY = anchY;
			}
		}
	}

	/**
	 * Adds quarter ellipse curve segments. qx and qy differ only in the
	 * direction of the first segment; the direction alternates for each
	 * following segment.
	 * 
	 * @param ffg
	 */
	private void addQuarterCurves(Builder ffg) {

		// Let the curve itself know if it's a qx or qy.
		boolean isQx = command.equals("qx");

		for (int i = 0; i < pointCount; i += 2) {

			double endX = values.get(i);
			double endY = values.get(i + 1);

			if (maxX < endX)
				maxX = endX;

			if (maxY < endY)
				maxY = endY;

			// The direction flips for every second end point. For qx with three points, the
			// segments start in x, then y, then x.
			if ((i / 2) % 2 == 0) {
				addQuadrantCurve(endX, endY, ffg, isQx);
			} else {
				addQuadrantCurve(endX, endY, ffg, !isQx);
			}
		}

	}

	/**
	 * Add the arcs of a wr VML command. The path first moves to the start
	 * point of the arc, then the arc is drawn clockwise.
	 * 
	 * @param ffg
	 */
	private void addWedgeRectArcs(Builder ffg) {

		// Only the first arc's start point gets a move, and it becomes the start point for "x".
		// Later arcs follow without one.
		if (pointCount > 2) {
			addPoint(values.get(4), values.get(5), ffg);
		}

		// Go through the points and use them.
		for (int i = 0; i < pointCount; i += 8) {
			double topLeftX = values.get(i);
			double topLeftY = values.get(i + 1);
			double rightBottomX = values.get(i + 2);
			double rightBottomY = values.get(i + 3);
			double arcStartX = values.get(i + 4);
			double arcStartY = values.get(i + 5);
			double arcEndX = values.get(i + 6);
			double arcEndY = values.get(i + 7);

			// Track the extent of the path.
			if (maxX < rightBottomX)
				maxX = rightBottomX;

			if (maxY < rightBottomY)
				maxY = rightBottomY;

			addArcSegment(topLeftX, topLeftY, rightBottomX, rightBottomY,
					arcStartX, arcStartY, arcEndX, arcEndY, ffg, true, true);
		}
	}

	/**
	 * Add the arcs of a wa VML command. A line is drawn to the start point of
	 * each arc, then the arc is drawn clockwise.
	 * 
	 * @param ffg
	 */
	private void addWedgeArcs(Builder ffg) {

		// Go through the points and use them.
		for (int i = 0; i < pointCount; i += 8) {
			double topLeftX = values.get(i);
			double topLeftY = values.get(i + 1);
			double rightBottomX = values.get(i + 2);
			double rightBottomY = values.get(i + 3);
			double arcStartX = values.get(i + 4);
			double arcStartY = values.get(i + 5);
			double arcEndX = values.get(i + 6);
			double arcEndY = values.get(i + 7);

			// Track the extent of the path.
			if (maxX < rightBottomX)
				maxX = rightBottomX;

			if (maxY < rightBottomY)
				maxY = rightBottomY;

			// Unlike wr, each arc is joined to the path by a line to its start point.
			ffg.addLineTo(new ConstantExpression(arcStartX), new ConstantExpression(arcStartY));

			addArcSegment(topLeftX, topLeftY, rightBottomX, rightBottomY,
					arcStartX, arcStartY, arcEndX, arcEndY, ffg, true, false);
		}
	}

	/**
	 * Add the arcs of an AR VML command. The path first moves to the start
	 * point of the arc, then the arc is drawn counter-clockwise.
	 * 
	 * @param ffg
	 */
	private void addArcs(Builder ffg) {

		// Only the first arc's start point gets a move. Later arcs follow without one.
		if (pointCount > 2) {
			addPoint(values.get(4), values.get(5), ffg);
		}

		// Go through the points and use them.
		for (int i = 0; i < pointCount; i += 8) {
			double topLeftX = values.get(i);
			double topLeftY = values.get(i + 1);
			double rightBottomX = values.get(i + 2);
			double rightBottomY = values.get(i + 3);
			double arcStartX = values.get(i + 4);
			double arcStartY = values.get(i + 5);
			double arcEndX = values.get(i + 6);
			double arcEndY = values.get(i + 7);

			// Track the extent of the path.
			if (maxX < rightBottomX)
				maxX = rightBottomX;

			if (maxY < rightBottomY)
				maxY = rightBottomY;

			addArcSegment(topLeftX, topLeftY, rightBottomX, rightBottomY,
					arcStartX, arcStartY, arcEndX, arcEndY, ffg, false, true);
		}
	}

	/**
	 * Add the arcs of an AT VML command. A line is drawn to the start point of
	 * each arc, then the arc is drawn counter-clockwise as a rectangular arc.
	 * 
	 * @param ffg
	 */
	private void addArcTos(Builder ffg) {

		// Go through the points and use them.
		for (int i = 0; i < pointCount; i += 8) {
			double topLeftX = values.get(i);
			double topLeftY = values.get(i + 1);
			double rightBottomX = values.get(i + 2);
			double rightBottomY = values.get(i + 3);
			double arcStartX = values.get(i + 4);
			double arcStartY = values.get(i + 5);
			double arcEndX = values.get(i + 6);
			double arcEndY = values.get(i + 7);

			// Track the extent of the path.
			if (maxX < rightBottomX)
				maxX = rightBottomX;

			if (maxY < rightBottomY)
				maxY = rightBottomY;

			ffg.addLineTo(new ConstantExpression(arcStartX),
					new ConstantExpression(arcStartY));

			addArcSegment(topLeftX, topLeftY, rightBottomX, rightBottomY,
					arcStartX, arcStartY, arcEndX, arcEndY, ffg, false, false);
		}
	}

	/**
	 * Add a set of left arc VML commands. The arcs are represented in the
	 * freeform geometry as rectangular arcs.
	 * 
	 * @param ffg
	 */
	private void addLeftArcs(Builder ffg) {
		double h, k, a1, b1, x, y;
		for (int i = 0; i < pointCount; i += 6) {
			// The x,y is the center of the arc. The a1 and b1 are the start
			// and sweep angle respectively in 64k notation.
			x = values.get(i);
			y = values.get(i + 1);
			a1 = values.get(i + 4);
			b1 = values.get(i + 5);

			// Angles come in units of 1/65536 degree. They are mirrored for the builder's y-down
			// direction and scaled by 60000. For example, a start of 5,898,240 is 90°, becomes
			// 270°, and is passed as 16,200,000.
			a1 = a1 / 65536;
			b1 = b1 / 65536;

			// the startangle is explicitly set.
			a1 = 360 - a1;
			// negative vba angles.
			b1 = -b1;

			// The bounding box is centered on (x,y) with size 2w by 2h, where w and h are the
			// values at i+2 and i+3.
			h = x - values.get(i + 2);

			k = y - values.get(i + 3);

			if (maxX < x + 2 * values.get(i + 2))
				maxX = x + 2 * values.get(i + 2);

			if (maxY < y + 2 * values.get(i + 3))
				maxY = y + 2 * values.get(i + 3);

			ffg.addRectArcTo(new ConstantExpression(h),
					new ConstantExpression(k),
					new ConstantExpression(values.get(i + 2) * 2),
					new ConstantExpression(values.get(i + 3) * 2),
					new ConstantExpression(a1 * 60000), new ConstantExpression(
							b1 * 60000));
		}
	}

	/**
	 * Add an elliptic arc VML command.
	 * 
	 * The x,y is the center of the arc. The a1 and b1 are the start and sweep
	 * angle respectively in 64k notation.
	 * 
	 * @param ffg
	 */
	private void addEllipticArcs(Builder ffg) {
		double h,k,a1,b1,x,y;
		
		for (int i = 0; i < pointCount; i += 6) {
			x = values.get(i);
			y = values.get(i + 1);
			a1 = values.get(i + 4);
			b1 = values.get(i + 5);
			

			// This uses the same conversion as addLeftArcs. A start of 5,898,240 is 90°, becomes
			// 270°, and is passed as 16,200,000.
			a1 = a1 / 65536;
			b1 = b1 / 65536;

			// the startangle is explicitly set.
			a1 = 360 - a1;
			// negative vba angles.
			b1 = -b1;

			h = x - values.get(i + 2);
			
			k = y - values.get(i + 3);
			
			if (maxX < x + 2*values.get(i + 2))
				maxX = x + 2*values.get(i + 2);

			if (maxY < y + 2*values.get(i + 3))
				maxY = y + 2 * values.get(i + 3);
			
			ffg.addRectArcTo(new ConstantExpression(h),
					new ConstantExpression(k),
					new ConstantExpression(values.get(i + 2) * 2),
					new ConstantExpression(values.get(i + 3) * 2),
					new ConstantExpression(a1 * 60000), new ConstantExpression(
							b1 * 60000));
		}
	}

	/**
	 * Add one of the relative curve commands to the geometry.
	 * 
	 * @param ffg
	 */
	private void addRelativeCubics(Builder ffg) {
		for (int i = 0; i < pointCount; i += 6) {
			double controlX1 = values.get(i);
			double controlY1 = values.get(i + 1);
			double controlX2 = values.get(i + 2);
			double controlY2 = values.get(i + 3);
			double anchX = values.get(i + 4);
			double anchY = values.get(i + 5);

			ffg.addCubicBezTo(new ConstantExpression(controlX1
					+ penX), new ConstantExpression(controlY1
					+ penY), new ConstantExpression(penX + controlX2),
					new ConstantExpression(penY + controlY2)
					,new ConstantExpression(penX + anchX),
					new ConstantExpression(penY + anchY));
			// The pen moves to the absolute end point, so the next v or r segment is relative to
			// it.
			penX += anchX;
			penY += anchY;

			if (maxX < penX)
				maxX = penX;

			if (maxY < penY)
				maxY = penY;
		}
	}

	/**
	 * Adds a relative set of lines to the freeform geometry.
	 * 
	 * @param ffg
	 */
	private void addRelativeLines(Builder ffg) {
		for (int i = 0; i < pointCount; i += 2) {
			double anchX = values.get(i);
			double anchY = values.get(i + 1);

			ffg.addLineTo(new ConstantExpression((penX + anchX)),
					new ConstantExpression(penY + anchY));

			penX = penX + anchX;
			penY += anchY;

			if (maxX < penX)
				maxX = penX;

			if (maxY < penY)
				maxY = penY;
		}
	}

	/**
	 * Add relative moves to the geometry.
	 * 
	 * @param ffg
	 */
	private void addRelativeMoves(Builder ffg) {
		for (int i = 0; i < pointCount; i += 2) {
			double anchX = values.get(i);
			double anchY = values.get(i + 1);

			// Each relative move also becomes the start point that "x" returns to.
			penX += anchX;
			penY += anchY;

			addPoint(penX, penY, ffg);
		}
	}

	/**
	 * Ends a path and applies the pending fill and stroke settings. An
	 * unfilled path that ends at its start point gets the DarkenLess fill.
	 * 
	 * @param ffg
	 */
	private void endPath(Builder ffg) {

		// The flags were set by nf or ns earlier in this path and are cleared below, so each "e"
		// consumes them. An unfilled path gets DarkenLess only when the pen is within 0.000001 of
		// its start point in both axes.
		if (noFill) {
			if (Math.abs(penX - startX) < 0.000001
					&& Math.abs(penY - startY) < 0.000001) {
				ffg.setFill(Fill.DarkenLess);
			} else {
				ffg.setFill(Fill.None);
			}
		} else if (noStroke) {
			ffg.setStroke(false);
		} else {
			ffg.setFill(Fill.Norm);
			ffg.setStroke(true);
		}

		noFill = false;
		noStroke = false;
	}

	/**
	 * Adds a typical cubic curve element from the path element.
	 * 
	 * @param ffg
	 *            : Freeform geomtry to add to
	 */
	private void addCubicCurves(Builder ffg) {
		for (int i = 0; i < pointCount; i += 6) {
			double controlX1 = values.get(i);
			double controlY1 = values.get(i + 1);
			double controlX2 = values.get(i + 2);
			double controlY2 = values.get(i + 3);
			double anchX = values.get(i + 4);
			double anchY = values.get(i + 5);

			ffg.addCubicBezTo(new ConstantExpression(controlX1),
					new ConstantExpression(controlY1), new ConstantExpression(controlX2),
					new ConstantExpression(controlY2), new ConstantExpression(anchX),
					new ConstantExpression(anchY));

			if (maxX < anchX)
				maxX = anchX;

			if (maxY < anchY)
				maxY = anchY;

			// The pen takes the absolute anchor, so a later relative command is measured from it.
			penX = anchX;
			penY = anchY;
		}
	}

	/**
	 * Adds a series of connected lines as specified in the path element.
	 * 
	 * @param ffg
	 *            : Freeform geometry to add to
	 */
	private void addLines(Builder ffg) {
		for (int i = 0; i < pointCount; i += 2) {
			double x = values.get(i);
			double y = values.get(i + 1);

			ffg.addLineTo(new ConstantExpression(x), new ConstantExpression(y));

			if (maxX < x)
				maxX = x;

			if (maxY < y)
				maxY = y;

			penX = x;
			penY = y;
		}
	}

	/**
	 * Adds a regular move to command to the path object.
	 */
	private void addMoveTo(Builder ffg) {
		double x = values.get(0);
		double y = values.get(1);

		addPoint(x, y, ffg);
		
		penX = x;
		penY = y;
	}
	
	private void addPoint(double x, double y, Builder ffg) {
		ffg.addMoveTo(new ConstantExpression(x), new ConstantExpression(y));

		if (maxX < x)
			maxX = x;

		if (maxY < y)
			maxY = y;

		startX = x;
		startY = y;
	}

	/**
	 * Create a curve using a quadrant of an ellipse.
	 * 
	 * @param endX
	 *            : End point of the curve
	 * @param endY
	 *            : End point of the curve
	 * @param ffg
	 *            : Freeform geometry to add to
	 * @param isQx
	 *            : Whether the curve starts in x direction
	 */
	private void addQuadrantCurve(double endX, double endY, Builder ffg,
			boolean isQx) {

		// The radii are twice the offsets, so the pen and the end point lie on one quarter of the
		// ellipse. For a pen at (0,0) and an end at (10,5), the ellipse is 20 by 10.
		double radiusX = Math.abs(2 * (endX - penX));
		double radiusY = Math.abs(2 * (endY - penY));

		// QX && /
		if ((isQx) && Math.signum(endX - penX) >= 0
				&& (Math.signum(endY - penY) > 0)) {					
			addArcSegment(endX - radiusX, penY, endX - radiusX + radiusX, penY
					+ radiusY, penX, penY, endX, endY, ffg, true, true);
		}
		// QX && \
		else if ((isQx) && Math.signum(endX - penX) < 0
				&& (Math.signum(endY - penY) >= 0)) {
			addArcSegment(endX, penY, endX + radiusX, penY + radiusY, penX,
					penY, endX, endY, ffg, false, true);
		}
		// QX && /
		else if ((isQx) && Math.signum(endX - penX) < 0
				&& (Math.signum(endY - penY) <= 0)) {
			addArcSegment(endX, penY - radiusY, endX + radiusX, penY
					- radiusY + radiusY, penX, penY, endX, endY, ffg, true, true);
		}
		// QX && \
		else if (isQx) {
			addArcSegment(endX - radiusX, penY - radiusY, endX - radiusX
					+ radiusX, penY - radiusY + radiusY, penX, penY, endX,
					endY, ffg, false, true);
		}
		// QY && \
		else if ((!isQx) && Math.signum(endX - penX) <= 0
				&& (Math.signum(endY - penY) < 0)) {
			addArcSegment(penX - radiusX, endY, penX - radiusX + radiusX, endY
					+ radiusY, penX, penY, endX, endY, ffg, false, true);
		}
		// QY && /
		else if ((!isQx) && Math.signum(endX - penX) > 0
				&& (Math.signum(endY - penY) < 0)) {
			addArcSegment(penX, endY, penX + radiusX, endY + radiusY, penX,
					penY, endX, endY, ffg, true, true);
		}
		// QY && \
		else if ((!isQx) && Math.signum(endX - penX) > 0
				&& Math.signum(endY - penY) > 0) {
			addArcSegment(penX, endY - radiusY, penX + radiusX, endY - radiusY
					+ radiusY, penX, penY, endX, endY, ffg, false, true);
		}
		// QY && /
		else if (!isQx) {
			addArcSegment(penX - radiusX, endY - radiusY, penX - radiusX
					+ radiusX, endY - radiusY + radiusY, penX, penY, endX,
					endY, ffg, true, true);
		}

		// The pen is set here as well as inside addArcSegment, so every branch leaves it on the
		// end point.
		penX = endX;
		penY = endY;
	}

	/**
	 * Adds an arc segment as a rectangular arc.
	 * 
	 * @param x1
	 *            , top left corner of the ellipsis.
	 * @param y1
	 *            , top left corner of the ellipsis.
	 * @param x2
	 *            , bottom right corner of the ellipsis.
	 * @param y2
	 *            , bottom right corner of the ellipsis.
	 * @param sx
	 *            , start point of the arc.
	 * @param sy
	 *            , start point of the arc.
	 * @param ex
	 *            , end point of the arc.
	 * @param ey
	 *            , end point of the arc.
	 * @param clockwise
	 *            , direction of the arc.
	 * @param closed
	 *            , not used.
	 */
	private void addArcSegment(double x1, double y1, double x2, double y2, 
			double sx, double sy, double ex, double ey,
			Builder ffg, boolean clockwise, boolean closed) {

		// The center point of the ellipse.
		double xmid = ((x1 + x2) / 2);
		double ymid = ((y1 + y2) / 2);
		double lambda;
		
		// Always the last end point of the arc.
		penX = ex;
		penY = ey;
		
		// The angles of the start and end points are measured around the
		// center with y positive upwards.
		
		double C1x = sx - xmid;
		double C1y = sy - ymid;
		double C2x = ex - xmid;
		double C2y = ey - ymid;
		double start = 0;
		double end = 0;

		// First the start point angle is calculated.
		if (C1x > 0) {
			// The arctan has limited range of -90 to 90 degrees
			lambda = Math.atan(-C1y / C1x);
			if (lambda < 0)
				lambda += 2 * Math.PI;

			start = lambda;

		} else if (C1x == 0) {
			// A point straight above or below the center gets 90 or 270 degrees. A point exactly
			// at the center counts as 90 degrees.
			if (C1y > 0) {
				start = 3 * Math.PI / 2;
			} else {
				start = Math.PI / 2;
			}
		} else {
			lambda = Math.atan(-C1y / -C1x);
			start = Math.PI - lambda;
		}

		if (C2x > 0) {
			lambda = Math.atan(-C2y / C2x);
			if (lambda < 0)
				lambda += 2 * Math.PI;
			// An end point on the positive x axis counts as 360, not 0. Start (50,0) and end
			// (100,50) around center (50,50) give start 90 and end 360. Drawn clockwise, that is a
			// sweep of 90, and the start is passed as 270.
			if (lambda == 0)
				lambda = 2 * Math.PI;

			end = lambda;
		} else if (C2x == 0) {
			if (C2y > 0) {
				end = 3 * Math.PI / 2;
			} else {
				end = Math.PI / 2;
			}
		} else {
			lambda = Math.atan(-C2y / -C2x);
			end = Math.PI - lambda;
		}
		
		// The angle measures are turned to degrees since all the freeform arc angle measures are.
		start = start * (180 / Math.PI);
		end = end * (180 / Math.PI);
		double sweep = 0;
		
		// The sweep always lies between 0 and 360 in the requested direction, and it is negated
		// below for counter-clockwise arcs.
		if (end > start) {
			if (clockwise) {
				sweep = (360 - (end - start));
			} else {
				sweep = (end - start);
			}
		} else {
			if (clockwise) {
				sweep = (start - end);
			} else {
				sweep = (360 - (start - end));
			}
		}
		
		// The start angle is mirrored for the freeform geometry.
		start = mirrorAngle(start);
		// A negative sweep tells the builder to draw counter-clockwise.
		if (!clockwise)
			sweep = -sweep;
		
		ffg.addRectArcTo(new ConstantExpression(x1),
				new ConstantExpression(y1),
				new ConstantExpression(x2 - x1), 
				new ConstantExpression(y2 - y1),
				new ConstantExpression(start * 60000),
				new ConstantExpression(sweep * 60000)
				);
		
	}
	
	private double mirrorAngle(double angle) {
		return 360 - angle;
	}

	/**
	 * Removes all spaces, converts full-width commas to commas, converts the
	 * string to lower case and separates the commands with commas.
	 * 
	 * @param pathString
	 * @return the normalized path string.
	 */
	public String normalizePath(String pathString) {

		// Full-width commas are turned into commas before splitting. Lower case lets "M" and "m"
		// map to the same command.
		pathString = pathString.replaceAll(" ", "");
		pathString = pathString.replaceAll("，", ",");
		pathString = pathString.toLowerCase();
		StringBuilder normalizeString = new StringBuilder();  
		for (int i = 0; i < pathString.length(); i++) {

			char actualChar = pathString.charAt(i);
			
			// The comma is an optional parameter separator, so commas are
			// added around the commands.
			switch (actualChar) {			
			// Commas are added around every command so that split yields one token per command or
			// value. For example "m0,0l10,10x" becomes "m,0,0,l,10,10,x,".
			case 'a': case 'n': case 'q':case 'w': // Two-letter commands.
				// A letter right after 'h' gets no separators, so it stays joined to that 'h'.
				if (i > 0 && ((pathString.charAt(i-1) >= '0' && pathString.charAt(i-1) <= '9')
					|| (pathString.charAt(i-1) >= 'a' && pathString.charAt(i-1) <= 'z' && pathString.charAt(i-1) != 'h')))
					normalizeString.append(',');
				normalizeString.append(actualChar);
				
				// The second letter is copied and skipped with i++. This keeps the 'e' of "ae" or
				// the 'x' of "qx" from being read as a command of its own.
				if (!(i > 0) || pathString.charAt(i-1) != 'h') {
					normalizeString.append(pathString.charAt(i+1));
					normalizeString.append(',');
					
					// When a comma follows the command directly, a 0 fills the empty first value.
					// For example "qx,5" becomes "qx,0,5".
					if (!(i < pathString.length() - 2 &&
							((pathString.charAt(i+2) >= '0' &&
							  pathString.charAt(i+2) <= '9') ||
							 pathString.charAt(i+2) == '-'))
							 && i < pathString.length() - 2 && pathString.charAt(i+2) == ',')
							normalizeString.append(0);
					
					i++;
				}
				break;
			case 't': case 'm': case 'l': case 'c': case 'r': case 'v': case 'x':case 'e': // Single-letter commands.
				if (i > 0 && ((pathString.charAt(i-1) >= '0' && pathString.charAt(i-1) <= '9')
					|| (pathString.charAt(i-1) >= 'a' && pathString.charAt(i-1) <= 'z' && pathString.charAt(i-1) != 'h')))
					normalizeString.append(',');
				normalizeString.append(actualChar);
				
				if (!(i > 0) || pathString.charAt(i-1) != 'h') {
					normalizeString.append(',');
	
					// When a comma follows the command directly, a 0 fills the empty first value.
					// For example "l,5" becomes "l,0,5".
					if (!((i < pathString.length() - 1) && (
							(pathString.charAt(i+1) >= '0'  
								&& pathString.charAt(i+1) <= '9') 
								|| pathString.charAt(i+1) == '-'))
									&& i < pathString.length() - 1 && pathString.charAt(i+1) == ',')
											normalizeString.append(0);
				}
				break;
			default:
				normalizeString.append(actualChar);
			}

		}
		return normalizeString.toString();
	}
}
