/*
 * Parses a normalized, comma-separated vector path string and replays it onto an Android Path,
 * drawing on the given Canvas. executeDrawing splits the string into operator tokens (keys of
 * StringUtil.parameters) and numeric operands. It scales each operand by pixZoom, pads each group
 * with zeros and hands each operator to executeOperation, which dispatches to an execute_ helper
 * through shared fields. One Path gathers segments across operators until "e" draws and resets it,
 * while currentX/currentY, startX/startY and the fill and stroke flags carry state between
 * operators. maxWidth and maxHeight record the largest coordinates reached and are meant to be
 * read after executeDrawing.
 */
package com.lanrobex.edit.ppt03.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;

public class DrawingPainter {
	/**
	 * Largest x and y seen, truncated to int; starting at 0, negative coordinates never lower
	 * them, and they are not reset between executeDrawing calls.
	 */
	private int maxWidth = 0;
	private int maxHeight = 0;
	private final String pathString;
	private final Canvas canvas;
	private final Paint paint;
	private Path path;
	int eCount = 0;

	/**
	 * Keeps the StringUtil-normalized form of pathString, which is what executeDrawing splits; the
	 * canvas and base paint are only used when an "e" operator draws.
	 */
	public DrawingPainter(String pathString, Canvas canvas, Paint paint) {
		Log.e("the original String  : ", pathString);
		String nomalizedString = StringUtil.nomalize(pathString);
		Log.e("nomalized String : ", nomalizedString);
		this.pathString = nomalizedString;
		this.canvas = canvas;
		this.paint = paint;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public void executeDrawing() {
		// One Path is reused for the whole string; executeOperation stores it in the path field
		// and execute_e resets it after each shape.
		Path path = new Path();

		String[] splits = pathString.split(",");
		ArrayList<Float> operand = new ArrayList<Float>();

		for (int i = 0; i < splits.length; ++i) {
			String operator = splits[i];
			// The token at i must be an operator key of StringUtil.parameters; its mapped value is
			// the operand group size used for padding below, and 0 means no padding.
			int operandNumber = StringUtil.parameters.get(operator);
			// Collect operands until the next operator
			int j;
			for (j = 1; i + j < splits.length; ++j) {
				if (StringUtil.parameters.containsKey(splits[i + j])) {
					break;
				}
				// Make up empty parameters
				if (splits[i + j].equals("")) {
					operand.add(0f);
				} else {
					// Each operand is divided by pixZoom, e.g. token 200 with a pixZoom of 2 gives
					// 100.0.
					operand.add(Float.parseFloat(splits[i + j])
							/ (float) com.lanrobex.edit.ppt03.rendering.ui.Constants.pixZoom);
				}
			}
			// j ends one past the number of operands read. Example: tokens m,10,20,l,30,40 at i=0
			// stop at j=3 on "l", so operandSize is 3 for two operands, and i += 2 plus the loop's
			// ++i lands on index 3.
			int operandSize = j;
			// When the operands run to the end of the array, the extra increment moves i past the
			// last index so the outer loop ends.
			if (i + j >= splits.length) {
				++j; // Including the last terminator
			}
			i += j - 1; // Move i to correct position. Subtract 1 for 'for'
						// operation'
			// Fill parameters
			if (operandNumber != 0) {
				// Appends zeros until the real operand count (operandSize - 1) is a multiple of
				// the group size; with a group size of 6, four operands get two zeros, while zero
				// operands get none.
				while (((operandSize - 1) % operandNumber) != 0) {
					operand.add(0f);
					operandSize++;
				}
			}

			System.out.println("operator : " + operator);

			for (Float f : operand) {
				System.out.print(String.valueOf(f) + " ");
			}
			// executeOperation keeps a reference to this list, so it must finish before the clear
			// below empties the list for the next operator.
			executeOperation(operator, operand, path);
			operand.clear();
		}
	}

	private boolean noFill = false;
	private boolean noStroke = false;
	private float currentX;
	private float currentY;

	/**
	 * Lowercases the operator, stores operator, operands and path in the fields the execute_
	 * helpers read, then dispatches; a command whose operand count is not a multiple of its group
	 * size, or one not listed, draws nothing.
	 */
	private void executeOperation(String operator, ArrayList<Float> operand,
			Path path) {
		Log.e("star", operator + "{" + operand + "}");
		String op = operator.toLowerCase();
		operator = op;
		int oSize = operand.size();

		this.operator = operator;
		this.operand = operand;
		this.path = path;
		operandSize = oSize;

		if (operator.equals("m") && oSize % 2 == 0) {
			execute_m();
		} else if (operator.equals("l") && oSize % 2 == 0) {
			execute_l();
		} else if (operator.equals("c") && oSize % 6 == 0) {
			execute_c();
		} else if (operator.equals("x")) {
			path.lineTo(startX, startY);
			currentX = startX;
			currentY = startY;
		} else if (operator.equals("e")) {
			execute_e();
		} else if (operator.equals("t") && oSize % 2 == 0) {
			execute_t();
		} else if (operator.equals("r") && oSize % 2 == 0) {
			execute_r();
		} else if (operator.equals("v") && oSize % 6 == 0) {
			execute_v();
		} else if (operator.equals("nf")) {
			noFill = true;
		} else if (operator.equals("ns")) {
			noStroke = true;
		} else if (operator.equals("ae") && oSize % 6 == 0) {
			execute_ae();
		} else if (operator.equals("al") && oSize % 6 == 0) {
			execute_al();
		} else if (operator.equals("at") && oSize % 8 == 0) {
			execute_at();
		} else if (operator.equals("ar") && oSize % 8 == 0) {
			execute_ar();
		} else if (operator.equals("wa") && oSize % 8 == 0) {
			execute_wa();
		} else if (operator.equals("wr") && oSize % 8 == 0) {
			execute_wr();
		} else if (operator.equals("qx") || operator.equals("qy")) {
			execute_qxqy();
		} else if (operator.equals("qb") && oSize % 2 == 0) {
			for (int i = 0; i < oSize; i += 2) {

			}
		}
	}

	/**
	 * Per-operator state set by executeOperation; operandSize here is the real operand count,
	 * unlike the local of the same name in executeDrawing.
	 */
	private int operandSize;
	private ArrayList<Float> operand;
	private String operator;
	
	
	/**
	 * Each operand pair is an end point joined to the current point by a quarter-ellipse curve; qx
	 * starts with a curve leaving horizontally and qy with one leaving vertically, and later pairs
	 * alternate between the two.
	 */
	private void execute_qxqy() {
		boolean bCompareCurr = operator.equals("qx");

		for (int i = 0; i < operandSize; i += 2) {
			float nx = operand.get(i);
			float ny = operand.get(i + 1);
			if (maxWidth < nx) {
				maxWidth = (int) nx;
			}
			if (maxHeight < ny) {
				maxHeight = (int) ny;
			}
			if ((i / 2) % 2 == 0) {
				qxqy(nx, ny, path, bCompareCurr);
			} else {
				qxqy(nx, ny, path, !bCompareCurr);
			}
		}
	}

	/**
	 * Fraction of each axis distance used to place the cubic control points in qxqy.
	 */
	private static final float magic = 0.551784f;

	/**
	 * Groups of eight: box left, top, right, bottom, then arc start x, y and end x, y. The path
	 * first moves to the first group's start point, which also sets startX/startY, and arcto then
	 * runs with clockwise and forceMoveTo both true.
	 */
	private void execute_wr() {
		if (operandSize > 2) {
			float tempEntX = operand.get(4);
			float tempEntY = operand.get(5);
			moveTo(tempEntX, tempEntY, path);
		}
		for (int i = 0; i < operandSize; i += 8) {
			float left = operand.get(i);
			float top = operand.get(i + 1);
			float right = operand.get(i + 2);
			float bottom = operand.get(i + 3);
			float startX = operand.get(i + 4);
			float startY = operand.get(i + 5);
			float endX = operand.get(i + 6);
			float endY = operand.get(i + 7);
			if (maxWidth < right) {
				maxWidth = (int) right;
			}
			if (maxHeight < bottom) {
				maxHeight = (int) bottom;
			}
			arcto(left, top, right, bottom, startX, startY, endX, endY, path,
					true, true);
		}
	}

	/**
	 * Draws a line from the current point to each arc start so the arc joins the open subpath, and
	 * passes clockwise true with forceMoveTo false.
	 */
	private void execute_wa() {
		for (int i = 0; i < operandSize; i += 8) {
			float left = operand.get(i);
			float top = operand.get(i + 1);
			float right = operand.get(i + 2);
			float bottom = operand.get(i + 3);
			float startX = operand.get(i + 4);
			float startY = operand.get(i + 5);
			float endX = operand.get(i + 6);
			float endY = operand.get(i + 7);
			if (maxWidth < right) {
				maxWidth = (int) right;
			}
			if (maxHeight < bottom) {
				maxHeight = (int) bottom;
			}
			path.lineTo(startX, startY);
			arcto(left, top, right, bottom, startX, startY, endX, endY, path,
					true, false);
		}
	}

	/**
	 * Same as execute_wr but with clockwise false.
	 */
	private void execute_ar() {
		if (operandSize > 2) {
			float tempEntX = operand.get(4);
			float tempEntY = operand.get(5);
			moveTo(tempEntX, tempEntY, path);
		}
		for (int i = 0; i < operandSize; i += 8) {
			float left = operand.get(i);
			float top = operand.get(i + 1);
			float right = operand.get(i + 2);
			float bottom = operand.get(i + 3);
			float startX = operand.get(i + 4);
			float startY = operand.get(i + 5);
			float endX = operand.get(i + 6);
			float endY = operand.get(i + 7);
			if (maxWidth < right) {
				maxWidth = (int) right;
			}
			if (maxHeight < bottom) {
				maxHeight = (int) bottom;
			}
			arcto(left, top, right, bottom, startX, startY, endX, endY, path,
					false, true);
		}
	}

	/**
	 * Same as execute_wa but with clockwise false.
	 */
	private void execute_at() {
		for (int i = 0; i < operandSize; i += 8) {
			float left = operand.get(i);
			float top = operand.get(i + 1);
			float right = operand.get(i + 2);
			float bottom = operand.get(i + 3);
			float startX = operand.get(i + 4);
			float startY = operand.get(i + 5);
			float endX = operand.get(i + 6);
			float endY = operand.get(i + 7);
			if (maxWidth < right) {
				maxWidth = (int) right;
			}
			if (maxHeight < bottom) {
				maxHeight = (int) bottom;
			}
			path.lineTo(startX, startY);
			arcto(left, top, right, bottom, startX, startY, endX, endY, path,
					false, false);
		}
	}

	/**
	 * Point of the most recent moveTo; "x" draws back to it and execute_e compares the current
	 * point with it to decide whether the shape is closed.
	 */
	private float startX, startY;

	/**
	 * Groups of six: centre x, y, then the full width and height of the oval, then two angles in
	 * degrees. The smaller angle is the start and the difference the sweep, so the sweep is never
	 * negative; e.g. 90 and 30 give arcTo(r, 30, 60, true).
	 */
	private void execute_al() {
		for (int i = 0; i < operandSize; i += 6) {
			float cx = operand.get(i);
			float cy = operand.get(i + 1);
			float radiusX = operand.get(i + 2);
			float radiusY = operand.get(i + 3);
			float startAngle = operand.get(i + 4);
			float sweepDegree = operand.get(i + 5);

			RectF r = new RectF(cx - radiusX / 2, cy - radiusY / 2, cx
					+ radiusX / 2, cy + radiusY / 2);
			if (maxWidth < cx + radiusX) {
				maxWidth = (int) (cx + radiusX);
			}
			if (maxHeight < cy + radiusY) {
				maxHeight = (int) (cy + radiusY);
			}

			if (sweepDegree > startAngle) {
				path.arcTo(r, startAngle, sweepDegree - startAngle, true);
			} else {
				path.arcTo(r, sweepDegree, startAngle - sweepDegree, true);
			}
			Log.e("r : ", r.toString());
			Log.e("startAngle : ", startAngle + "");
			Log.e("sweepDegree : ", sweepDegree - startAngle + "");
		}
	}

	/**
	 * Same grouping as execute_al, but addArc starts a separate contour and the sweep is the
	 * second angle minus the first, which can be negative.
	 */
	private void execute_ae() {
		for (int i = 0; i < operandSize; i += 6) {
			float cx = operand.get(i);
			float cy = operand.get(i + 1);
			float radiusX = operand.get(i + 2);
			float radiusY = operand.get(i + 3);
			float startAngle = operand.get(i + 4);
			float sweepDegree = operand.get(i + 5);

			RectF r = new RectF(cx - radiusX / 2, cy - radiusY / 2, cx
					+ radiusX / 2, cy + radiusY / 2);

			if (maxWidth < cx + radiusX) {
				maxWidth = (int) (cx + radiusX);
			}
			if (maxHeight < cy + radiusY) {
				maxHeight = (int) (cy + radiusY);
			}

			path.addArc(r, startAngle, sweepDegree - startAngle);

			float aa = (float) Math.pow(radiusX, 2);
			float bb = (float) Math.pow(radiusY, 2);
			float EntryX = (float) Math.sqrt(aa * bb
					/ (bb + aa * Math.tan(startAngle)));
			float EntryY = (float) (EntryX * Math.tan(startAngle));
		}
	}

	/**
	 * Relative cubic: control and end points are offsets from the current point, so the current
	 * point moves by the end offset and that position feeds maxWidth/maxHeight.
	 */
	private void execute_v() {
		for (int i = 0; i < operandSize; i += 6) {
			float w1 = operand.get(i);
			float h1 = operand.get(i + 1);
			float w2 = operand.get(i + 2);
			float h2 = operand.get(i + 3);
			float ex = operand.get(i + 4);
			float ey = operand.get(i + 5);
			path.rCubicTo(w1, h1, w2, h2, ex, ey);

			currentX += ex;
			currentY += ey;
			if (maxWidth < currentX) {
				maxWidth = (int) (currentX);
			}
			if (maxHeight < currentY) {
				maxHeight = (int) (currentY);
			}
		}
	}

	/**
	 * Relative move: each pair shifts the current point and starts a new subpath there, which also
	 * becomes the start point for "x".
	 */
	private void execute_t() {
		for (int i = 0; i < operandSize; i += 2) {
			float ex = operand.get(i);
			float ey = operand.get(i + 1);
			currentX += ex;
			currentY += ey;
			moveTo(currentX, currentY, path);
		}
	}

	/**
	 * Relative line: each pair is an offset from the current point, e.g. current (10,10) with
	 * operands 5,-3 draws to (15,7).
	 */
	private void execute_r() {
		for (int i = 0; i < operandSize; i += 2) {
			float endX = operand.get(i);
			float endY = operand.get(i + 1);
			path.rLineTo(endX, endY);
			currentX += endX;
			currentY += endY;
			if (maxWidth < currentX) {
				maxWidth = (int) (currentX);
			}
			if (maxHeight < currentY) {
				maxHeight = (int) (currentY);
			}
		}
	}

	/**
	 * Draws the gathered path, then empties it, so each "e" ends one shape. The fill paint is a
	 * copy, so changing its colour leaves the constructor's paint as it was; the stroke paint is a
	 * plain black stroke.
	 */
	private void execute_e() {
		Paint actualFillPaint = new Paint(paint);
		Paint strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);
		if (noFill) {
			boolean closed = false;

			Log.e("star", "curX " + currentX + " stX " + startX + " curY "
					+ currentY + " stY " + startY);
			// The shape counts as closed when the current point is within 0.000001 of the last
			// moveTo point on both axes.
			if (Math.abs(currentX - startX) < 0.000001
					&& Math.abs(currentY - startY) < 0.000001) {
				closed = true;
			}
			if (closed) {
				Log.e("star",
						"closed!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				// Each RGB channel is scaled to four fifths and Color.rgb makes the colour opaque,
				// e.g. (200, 100, 50) becomes (160, 80, 40).
				int argb = actualFillPaint.getColor();
				int r = Color.red(argb) * 4 / 5;
				int g = Color.green(argb) * 4 / 5;
				int b = Color.blue(argb) * 4 / 5;
				actualFillPaint.setColor(Color.rgb(r, g, b));
				canvas.drawPath(path, actualFillPaint);
			}
			canvas.drawPath(path, strokePaint);
		} else if (noStroke) {
			canvas.drawPath(path, actualFillPaint);
		} else {
			canvas.drawPath(path, actualFillPaint);
			canvas.drawPath(path, strokePaint);
		}
		// The flags apply to one shape only, and resetting the path after the bounds are logged
		// makes the next shape start empty.
		noFill = false;
		noStroke = false;
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		Log.e("star", "bounds " + bounds);
		path.reset();
	}

	/**
	 * Absolute cubic: each group of six is two control points and an end point; only the end point
	 * feeds maxWidth/maxHeight and becomes the current point.
	 */
	private void execute_c() {
		for (int i = 0; i < operandSize; i += 6) {
			float w1 = operand.get(i);
			float h1 = operand.get(i + 1);
			float w2 = operand.get(i + 2);
			float h2 = operand.get(i + 3);
			float ex = operand.get(i + 4);
			float ey = operand.get(i + 5);
			path.cubicTo(w1, h1, w2, h2, ex, ey);
			if (maxWidth < ex) {
				maxWidth = (int) ex;
			}
			if (maxHeight < ey) {
				maxHeight = (int) ey;
			}
			currentX = ex;
			currentY = ey;
		}
	}

	/**
	 * Absolute lines to each pair in turn, leaving the last pair as the current point.
	 */
	private void execute_l() {
		for (int i = 0; i < operandSize; i += 2) {
			float lx = operand.get(i);
			float ly = operand.get(i + 1);
			path.lineTo(lx, ly);
			if (maxWidth < lx) {
				maxWidth = (int) lx;
			}
			if (maxHeight < ly) {
				maxHeight = (int) ly;
			}
			currentX = lx;
			currentY = ly;
		}
	}

	/**
	 * Each pair starts a new subpath; with several pairs the last is both the current point and
	 * the start point.
	 */
	private void execute_m() {
		for (int i = 0; i < operandSize; i += 2) {
			float moveX = operand.get(i);
			float moveY = operand.get(i + 1);
			moveTo(moveX, moveY, path);
			currentX = moveX;
			currentY = moveY;
		}
	}

	// Approximates a quarter ellipse from the current point with a cubic Bezier curve.
	private void qxqy(float x3, float y3, Path path, boolean bCompareCurr) {
		float x0, y0, x1, y1, x2, y2;
		x0 = currentX;
		y0 = currentY;
		// The end point becomes current here, since x0/y0 already hold the old one.
		currentX = x3;
		currentY = y3;
		// Horizontal offsets use the horizontal distance, vertical offsets the vertical distance.
		float radius = Math.abs(x0 - x3);
		float radiusY = Math.abs(y0 - y3);
		// With bCompareCurr the first control point stays level with the start and the second lies
		// in line with the end, so the curve leaves horizontally and arrives vertically; otherwise
		// the reverse. Example: (0,0) to (10,10) gives controls (5.51784, 0) and (10, 4.48216).
		if (bCompareCurr) {
			y1 = y0;
			x2 = x3;
			x1 = x0 + Math.signum(x3 - x0) * radius * magic;
			y2 = y3 + Math.signum(y0 - y3) * radiusY * magic;
		} else {
			x1 = x0;
			y2 = y3;
			y1 = y0 + Math.signum(y3 - y0) * radiusY * magic;
			x2 = x3 + Math.signum(x0 - x3) * radius * magic;
		}
		Log.e("star",
				String.format(
						"x0 %f, y0 %f, x1 %f, y1, %f, x2 %f, y2 %f, x3 %f, y3 %f",
						x0, y0, x1, y1, x2, y2, x3, y3));
		path.cubicTo(x1, y1, x2, y2, x3, y3);
		return;
	}

	/**
	 * Draws the arc of the oval inscribed in the box from the angle of the start point to the
	 * angle of the end point, both measured from the box centre, and makes the end point current.
	 * Angles are found counterclockwise in degrees, the sweep size is picked by direction, then
	 * both are turned into Android's clockwise angles.
	 */
	private void arcto(float left, float top, float right, float bottom,
			float dStartX, float dStartY, float dEndX, float dEndY, Path path,
			boolean clockwise, boolean forceMoveTo) {
		float sweepDegree;
		float startAngle;

		RectF r = new RectF(left, top, right, bottom);

		float cx = (left + right) / 2;
		float cy = (top + bottom) / 2;
		currentX = dEndX;
		currentY = dEndY;

		float dXOffsetStart = dStartX - cx;
		float dXOffsetEnd = dEndX - cx;
		float dYOffsetStart = dStartY - cy;
		float dYOffsetEnd = dEndY - cy;

		// Angle in radians with y negated because screen y grows downward; a point straight below
		// the centre gives 3π/2, straight above gives π/2, and points left of the centre use π
		// minus the arctangent.
		if (dXOffsetStart > 0) {
			startAngle = (float) Math.atan(-dYOffsetStart / dXOffsetStart);
			if (startAngle < 0) {
				startAngle += (float) (2 * Math.PI);
			}
		} else if (dXOffsetStart == 0) {
			if (dYOffsetStart > 0) {
				startAngle = (float) (3 * Math.PI / 2);
			} else {
				startAngle = (float) (Math.PI / 2);
			}
		} else {
			startAngle = (float) Math.PI - (float) Math.atan(-dYOffsetStart
					/ -dXOffsetStart);
		}

		if (dXOffsetEnd > 0) {
			sweepDegree = (float) Math.atan(-dYOffsetEnd / dXOffsetEnd);
			if (sweepDegree < 0) {
				sweepDegree += (float) (2 * Math.PI);
			}
			if (sweepDegree == 0) {
				sweepDegree = 2 * (float) Math.PI; // Should make a different
													// meanning from equal.
			}
		} else if (dXOffsetEnd == 0) {
			if (dYOffsetEnd > 0) {
				sweepDegree = (float) (3 * Math.PI / 2);
			} else {
				sweepDegree = (float) (Math.PI / 2);
			}
		} else {
			sweepDegree = (float) Math.PI - (float) Math.atan(-dYOffsetEnd
					/ -dXOffsetEnd);
		}

		startAngle *= (float) (180 / Math.PI);
		sweepDegree *= (float) (180 / Math.PI);

		// Sweep size in the chosen direction. Example: box (0,0,100,100), start (100,50) at 0
		// degrees and end (50,0) at 90 give 270 clockwise and 90 counterclockwise.
		if (sweepDegree > startAngle) {
			if (clockwise) {
				sweepDegree = 360 - (sweepDegree - startAngle);
			} else {
				sweepDegree = sweepDegree - startAngle;
			}
		} else {
			if (clockwise) {
				sweepDegree = startAngle - sweepDegree;
			} else {
				sweepDegree = 360 - (startAngle - sweepDegree);
			}
		}

		// Android measures angles clockwise from the positive x axis, so the example's start
		// becomes 360 and a counterclockwise arc gets sweep -90; both directions end at (50,0).
		startAngle = getTrancformedAxis(startAngle);
		if (!clockwise) {
			sweepDegree = -sweepDegree;
		}
		Log.e("star", "startangle " + startAngle + ",sweepdegree "
				+ sweepDegree);
		path.arcTo(r, startAngle, sweepDegree, forceMoveTo);

		Log.e("r : ", r.toString());
		Log.e("startAngle : ", startAngle + "");
		Log.e("sweepDegree : ", sweepDegree + "");
	}

	/**
	 * Turns a counterclockwise angle in degrees into the clockwise one Path uses, e.g. 90 becomes
	 * 270.
	 */
	private float getTrancformedAxis(float axis) {
		return 360 - axis;
	}

	/**
	 * Moves from m, t, wr and ar go through here, so the point counts toward maxWidth/maxHeight
	 * and becomes the start point that "x" and execute_e use.
	 */
	private void moveTo(float moveX, float moveY, Path path) {
		path.moveTo(moveX, moveY);

		if (maxWidth < moveX) {
			maxWidth = (int) moveX;
		}
		if (maxHeight < moveY) {
			maxHeight = (int) moveY;
		}
		startX = moveX;
		startY = moveY;
		Log.e("StartX : ", startX + "");
		Log.e("startY : ", startY + "");
	}
}
