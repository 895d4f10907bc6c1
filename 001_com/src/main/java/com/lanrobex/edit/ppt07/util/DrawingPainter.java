/*
 * Parses a comma-separated shape path made of letter commands and numbers, builds an Android Path
 * from it, and paints each finished shape onto the given canvas with the given paint.
 * executeDrawing splits the string into operator groups, scales and pads their numbers, and hands
 * each group to executeOperation. executeOperation stores the group in fields and dispatches to
 * one execute_* method. Those methods share the pen position, the subpath start and the running
 * maximum extents. The e command draws and then resets the path, and maxWidth/maxHeight only mean
 * something after executeDrawing has run.
 */
package com.lanrobex.edit.ppt07.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class DrawingPainter {

	private final String pathString;

	/**
	 * Path for the command being run, set by executeOperation before each execute_* call; one Path
	 * object is reused for a whole executeDrawing run.
	 */
	private Path path;

	private final Canvas canvas;

	private final Paint paint;

	/**
	 * Largest coordinate seen so far, truncated to int. It starts at 0, so negative coordinates
	 * never lower it, and nothing resets it between shapes.
	 */
	private int maxWidth = 0;

	private int maxHeight = 0;

	/**
	 * Start of the current subpath, set only by moveTo; the x command draws back to it.
	 */
	private float startX;

	private float startY;

	/**
	 * Pen position after the last command, used by the relative commands, by qxqy and by the
	 * closed-shape test in execute_e.
	 */
	private float currentX;

	private float currentY;

	/**
	 * Operator, operand list and operand count of the current command, copied here by
	 * executeOperation so the execute_* methods take no parameters.
	 */
	private String operator;

	private ArrayList<Float> operand;

	private int numberOfOperand;

	/**
	 * Set by the nf and ns commands and cleared after the next e, so each flag affects one shape
	 * only.
	 */
	private boolean nf = false;

	private boolean ns = false;

	/**
	 * Fraction of each leg's length at which qxqy places its control points.
	 */
	private final float magic = 0.551784f;

	int eCount = 0;

	public DrawingPainter(String pathString, Canvas canvas, Paint paint) {
		Log.e("the original String  : ", pathString);
		// The path text is normalized before it is stored; the canvas and paint are used only when
		// an e command draws.
		pathString = StringUtil.nomalize(pathString);
		Log.e("nomalized String : ", pathString);
		this.pathString = pathString;
		this.canvas = canvas;
		this.paint = paint;
	}

	public int getMaxWidth() {
		return this.maxWidth;
	}

	public int getMaxHeight() {
		return this.maxHeight;
	}

	public void executeDrawing() {
		// Index i is always an operator, and every following token that is not a key of
		// StringUtil.parameters is its operand, so the string must begin with an operator.
		// Example: tokens m,10,20,l,30 give m with [10,20] and l with [30]; if l's arity is 2,
		// padding turns that into [30,0].
		Path path = new Path();
		String[] strings = pathString.split(",");
		ArrayList<Float> operand = new ArrayList<Float>();
		for (int i = 0; i < strings.length; i++) {
			String operator = strings[i];
			int numberOfOperand = StringUtil.parameters.get(operator);
			int j = 1;
			while (i + j < strings.length
					&& !StringUtil.parameters.containsKey(strings[i + j])) {
				// An empty token, as left by two commas in a row, counts as 0.
				if (strings[i + j].equals("")) {
					operand.add(0.0f);
				} else {
					// Coordinates are divided by the rendering zoom, so with a zoom of 2 the token
					// 300 becomes 150.
					float scale = (float) com.lanrobex.edit.ppt07.rendering.ui.Constants.pixZoom;
					float scalton = Float.parseFloat(strings[i + j]) / scale;
					operand.add(scalton);
				}
				j++;
			}
			int tempJ = j;
			// Moves i to the last operand so that the loop's i++ lands on the next operator; at
			// the end of the array it moves past the end so the loop stops. Example: for m,10,20,l
			// at i=0, j reaches 3, i becomes 2 and then 3.
			i += i + j < strings.length ? j - 1 : j;
			// pad the operand list up to a multiple of the operator's arity
			if (numberOfOperand != 0) {
				// tempJ-1 is the number of operands collected; with arity 6 and 4 operands, two
				// zeros are added to make 6. An arity of 0 skips padding and so avoids a division
				// by zero.
				while ((tempJ - 1) % numberOfOperand != 0) {
					operand.add(0.0f);
					tempJ++;
				}
			}
			System.out.println("operator : " + operator);
			for (Iterator<Float> iterator = operand.iterator(); iterator
					.hasNext();) {
				Float f = iterator.next();
				System.out.print(f + " ");
			}

			// The same list is passed on and then cleared, so the execute_* methods must not keep
			// it past the call.
			executeOperation(operator, operand, path);
			operand.clear();
		}
	}

	private void executeOperation(String operator, ArrayList<Float> operand,
			Path path) {
		Log.e("star", operator + "{" + operand + "}");
		// A command runs only when its operand count is a whole number of that command's groups;
		// any other count, or an unknown operator, is ignored, and qb is recognized but draws
		// nothing.
		operator = operator.toLowerCase();
		int numberOfOperand = operand.size();

		this.operator = operator;
		this.operand = operand;
		this.path = path;
		this.numberOfOperand = numberOfOperand;

		if (operator.equals("m") && numberOfOperand % 2 == 0) {
			execute_m();
		} else if (operator.equals("l") && numberOfOperand % 2 == 0) {
			execute_l();
		} else if (operator.equals("c") && numberOfOperand % 6 == 0) {
			execute_c();
		} else if (operator.equals("x")) {
			// x closes the subpath by drawing back to the last moveTo point, and that point
			// becomes the pen position.
			path.lineTo(startX, startY);
			currentX = startX;
			currentY = startY;
		} else if (operator.equals("e")) {
			execute_e();
		} else if (operator.equals("t") && numberOfOperand % 2 == 0) {
			execute_t();
		} else if (operator.equals("r") && numberOfOperand % 2 == 0) {
			execute_r();
		} else if (operator.equals("v") && numberOfOperand % 6 == 0) {
			execute_v();
		} else if (operator.equals("nf")) {
			nf = true;
		} else if (operator.equals("ns")) {
			ns = true;
		} else if (operator.equals("ae") && numberOfOperand % 6 == 0) {
			execute_ae();
		} else if (operator.equals("al") && numberOfOperand % 6 == 0) {
			execute_al();
		} else if (operator.equals("at") && numberOfOperand % 8 == 0) {
			execute_at();
		} else if (operator.equals("ar") && numberOfOperand % 8 == 0) {
			execute_ar();
		} else if (operator.equals("wa") && numberOfOperand % 8 == 0) {
			execute_wa();
		} else if (operator.equals("wr") && numberOfOperand % 8 == 0) {
			execute_wr();
		} else if (operator.equals("qx") || operator.equals("qy")) {
			execute_qxqy();
		} else if (operator.equals("qb") && numberOfOperand % 2 == 0) {
			for (int i = 0; i < numberOfOperand; i += 2) {
				// TODO : execute_qb;
			}
		}
	}

	private void execute_qxqy() {
		// Each pair is the end point of a quarter ellipse. qx starts with a segment that leaves
		// the pen horizontally, qy with one that leaves it vertically, and every following pair
		// switches direction.
		boolean isX = operator.equals("qx");

		for (int i = 0; i < numberOfOperand; i += 2) {
			float x = operand.get(i);
			float y = operand.get(i + 1);
			if (maxWidth < x) {
				maxWidth = (int) x;
			}
			if (maxHeight < y) {
				maxHeight = (int) y;
			}

			if ((i / 2) % 2 == 0) {
				qxqy(x, y, path, isX);
			} else {
				qxqy(x, y, path, !isX);
			}
		}

	}

	private void execute_wr() {
		// Clockwise arcs, each group being a bounding box, a start point and an end point. The
		// first start point becomes the subpath start, and each arc opens a new contour instead of
		// joining the previous point. With zero operands, the only other count allowed here, no
		// move is made.
		if (numberOfOperand > 2) {
			float tempX = operand.get(4);
			float tempY = operand.get(5);
			moveTo(tempX, tempY, path);
		}
		for (int i = 0; i < numberOfOperand; i += 8) {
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

	private void execute_wa() {
		// Like wr, but draws a straight line to each start point and continues the current
		// contour.
		for (int i = 0; i < numberOfOperand; i += 8) {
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

	private void execute_ar() {
		// Counterclockwise counterpart of wr.
		if (numberOfOperand > 2) {
			float tempX = operand.get(4);
			float tempY = operand.get(5);
			moveTo(tempX, tempY, path);
		}
		for (int i = 0; i < numberOfOperand; i += 8) {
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

	private void execute_at() {
		// Counterclockwise counterpart of wa; neither wa nor at changes the subpath start, so a
		// later x closes to the last moveTo point.
		for (int i = 0; i < numberOfOperand; i += 8) {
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

	private void execute_al() {
		// Each group is a centre, a width and height, and two angles in degrees passed straight to
		// Path.arcTo. The arc always sweeps forward from the smaller angle and opens a new
		// contour; for example, start 90 and end 0 give arcTo from 0 sweeping 90.
		for (int i = 0; i < numberOfOperand; i += 6) {
			float centerX = operand.get(i);
			float centerY = operand.get(i + 1);
			float width = operand.get(i + 2);
			float height = operand.get(i + 3);
			float startAngle = operand.get(i + 4);
			float endAngle = operand.get(i + 5);

			RectF r = new RectF(centerX - (width / 2.0f), centerY
					- (height / 2.0f), centerX + (width / 2.0f), centerY
					+ (height / 2.0f));
			if (maxWidth < centerX + width) {
				maxWidth = (int) (centerX + width);
			}
			if (maxHeight < centerY + height) {
				maxHeight = (int) (centerY + height);
			}

			if (endAngle > startAngle) {
				path.arcTo(r, startAngle, endAngle - startAngle, true);
			} else {
				path.arcTo(r, endAngle, startAngle - endAngle, true);
			}
			Log.e("r : ", r.toString());
			Log.e("startAngle : ", startAngle + "");
			Log.e("sweepDegree : ", (endAngle - startAngle) + "");
		}

	}

	private void execute_ae() {
		// Adds each arc as a separate contour with a sweep of end minus start, which is negative
		// when the end angle is smaller; the pen position and the subpath start stay unchanged.
		for (int i = 0; i < numberOfOperand; i += 6) {
			float centerX = operand.get(i);
			float centerY = operand.get(i + 1);
			float width = operand.get(i + 2);
			float height = operand.get(i + 3);
			float startAngle = operand.get(i + 4);
			float endAngle = operand.get(i + 5);

			RectF r = new RectF(centerX - (width / 2.0f), centerY
					- (height / 2.0f), centerX + (width / 2.0f), centerY
					+ (height / 2.0f));
			if (maxWidth < centerX + width) {
				maxWidth = (int) (centerX + width);
			}
			if (maxHeight < centerY + height) {
				maxHeight = (int) (centerY + height);
			}

			path.addArc(r, startAngle, endAngle - startAngle);

			float rect2 = (float) Math.pow(width, 2);
			float rect3 = (float) Math.pow(height, 2);
			float x = (float) Math
					.sqrt(rect2 * rect3 / (rect3 + rect2 * Math.tan(startAngle)));
			float y = (float) (x * Math.tan(startAngle));
		}

	}

	private void execute_v() {
		// Relative cubic: all three points are offsets from the pen, which then moves by the last
		// offset; only that new pen position counts toward the extents.
		for (int i = 0; i < numberOfOperand; i += 6) {
			float dx1 = operand.get(i);
			float dy1 = operand.get(i + 1);
			float dx2 = operand.get(i + 2);
			float dy2 = operand.get(i + 3);
			float dx3 = operand.get(i + 4);
			float dy3 = operand.get(i + 5);
			path.rCubicTo(dx1, dy1, dx2, dy2, dx3, dy3);
			currentX += dx3;
			currentY += dy3;
			if (maxWidth < currentX) {
				maxWidth = (int) currentX;
			}
			if (maxHeight < currentY) {
				maxHeight = (int) currentY;
			}
		}

	}

	private void execute_t() {
		// Relative move: each offset shifts the pen, and moveTo makes the new position the subpath
		// start.
		float x, y;
		for (int i = 0; i < numberOfOperand; i += 2) {
			x = operand.get(i);
			y = operand.get(i + 1);
			currentX += x;
			currentY += y;
			moveTo(currentX, currentY, path);
		}

	}

	private void execute_r() {
		// Relative line: each offset is drawn with rLineTo from the pen, and the pen moves by it.
		float x, y;
		for (int i = 0; i < numberOfOperand; i += 2) {
			x = operand.get(i);
			y = operand.get(i + 1);
			path.rLineTo(x, y);
			currentX += x;
			currentY += y;
			if (maxWidth < currentX) {
				maxWidth = (int) currentX;
			}
			if (maxHeight < currentY) {
				maxHeight = (int) currentY;
			}
		}
	}

	private void execute_e() {
		// The fill copies the caller's paint, so changing its colour here leaves the caller's
		// paint as it was; the frame is a separate black stroke.
		Paint pFill = new Paint(paint);
		Paint pFrame = new Paint();// 画框架
		pFrame.setStyle(Paint.Style.STROKE);
		pFrame.setColor(Color.BLACK);

		if (nf) {
			Log.e("star", "curX " + currentX + " stX " + startX + " curY "
					+ currentY + " stY " + startY);
			// With nf, the shape is filled only when the pen is back within 0.000001 of the
			// subpath start on both axes; the frame is drawn either way.
			double e = 0.000001;
			float cX = Math.abs(currentX - startX);
			float cY = Math.abs(currentY - startY);
			boolean closed = cX < e && cY < e;

			if (closed) {
				Log.e("star", "closed!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				int color = pFill.getColor();
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				// Darkens each channel to four fifths, so 200,100,50 becomes 160,80,40; Color.rgb
				// also makes the fill fully opaque.
				pFill.setColor(Color.rgb(r * 4 / 5, g * 4 / 5, b * 4 / 5));
				canvas.drawPath(path, pFill);
			}

			canvas.drawPath(path, pFrame);
		} else if (ns) {
			// ns fills without a frame; with neither flag set, both the fill and the frame are
			// drawn.
			canvas.drawPath(path, pFill);
		} else {
			canvas.drawPath(path, pFill);
			canvas.drawPath(path, pFrame);
		}
		nf = false;
		ns = false;

		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		Log.e("star", "bounds " + bounds);
		// The bounds above are only logged. Resetting empties the path so the next shape starts
		// fresh, while the pen position and extents carry over.
		path.reset();
	}

	private void execute_c() {
		// Absolute cubic; only the end point counts toward the extents and becomes the pen
		// position.
		for (int i = 0; i < numberOfOperand; i += 6) {
			float x1 = operand.get(i);
			float y1 = operand.get(i + 1);
			float x2 = operand.get(i + 2);
			float y2 = operand.get(i + 3);
			float x3 = operand.get(i + 4);
			float y3 = operand.get(i + 5);
			path.cubicTo(x1, y1, x2, y2, x3, y3);
			if (maxWidth < x3) {
				maxWidth = (int) x3;
			}
			if (maxHeight < y3) {
				maxHeight = (int) y3;
			}

			currentX = x3;
			currentY = y3;
		}

	}

	private void execute_l() {
		// Absolute lines; unlike moveTo they leave the subpath start unchanged.
		float x, y;
		for (int i = 0; i < numberOfOperand; i += 2) {
			x = operand.get(i);
			y = operand.get(i + 1);
			path.lineTo(x, y);
			if (maxWidth < x) {
				maxWidth = (int) x;
			}
			if (maxHeight < y) {
				maxHeight = (int) y;
			}
			currentX = x;
			currentY = y;
		}
	}

	private void execute_m() {
		float x, y;
		// Each pair opens a new subpath, so with several pairs only the last one remains the start
		// that x returns to.
		for (int i = 0; i < numberOfOperand; i += 2) {
			x = operand.get(i);
			y = operand.get(i + 1);
			moveTo(x, y, path);
			currentX = x;
			currentY = y;
		}
	}

	// approximates a quarter ellipse with a cubic Bezier curve
	private void qxqy(float x, float y, Path path, boolean isX) {
		// The curve runs from the old pen position to (x,y). With isX it leaves horizontally and
		// arrives vertically, otherwise the reverse, and each control point sits magic times its
		// leg's length from an end. Example: from (0,0) to (100,50) with isX gives x1 55.18, y1 0,
		// x2 100, y2 22.41.
		float x0 = currentX;
		float y0 = currentY;
		currentX = x;
		currentY = y;
		float x3 = x;
		float y3 = y;
		float distance = Math.abs(x0 - x);
		float distanceY = Math.abs(y0 - y);
		float x1, x2, y1, y2;
		if (isX) {
			x1 = x0 + magic * distance * Math.signum(x3 - x0);
			x2 = x3;
			y1 = y0;
			y2 = y3 + magic * distanceY * Math.signum(y0 - y3);
		} else {
			x1 = x0;
			x2 = x3 + magic * distance * Math.signum(x0 - x3);
			y1 = y0 + magic * distanceY * Math.signum(y3 - y0);
			y2 = y3;
		}
		Log.e("star", String.format("x0 %f, y0 %f, x1 %f, y1, %f, x2 %f, y2 %f, x3 %f, y3 %f",x0,y0,x1,y1,x2,y2,x3,y3));
		path.cubicTo(x1, y1, x2, y2, x3, y3);
	}

	private void arcto(float left, float top, float right, float bottom,
			float startX, float startY, float endX, float endY, Path path,
			boolean clockwise, boolean forceMoveTo) {
		// Turns a start and end point on an ellipse's bounding box into Path.arcTo angles. Each
		// point's angle comes from its offset to the box centre with y flipped, in 0 to 360
		// counterclockwise. The sweep is then measured in the requested direction, and both are
		// mapped to Android's y-down angles. Example: box 0,0,100,100 with start (100,50) and end
		// (50,0) gives 0 and 90 degrees; counterclockwise, that becomes arcTo from 360 sweeping
		// -90, ending at the top.
		RectF r = new RectF(left, top, right, bottom);
		float centerX = (left + right) / 2.0f;
		float centerY = (top + bottom) / 2.0f;
		// The pen takes the given end point, not a point worked out from the arc.
		currentX = endX;
		currentY = endY;
		
		float newStartX = startX - centerX;
		float newStartY = startY - centerY;
		float newEndX = endX - centerX;
		float newEndY = endY - centerY;
		float startAngle, endAngle, sweepDegree;
		// atan only covers the right half, so the left half uses PI minus the mirrored angle.
		// Points straight above or below the centre get 90 or 270 degrees, and a point on the
		// centre itself gets 90.
		if (newStartX > 0) {
			startAngle = (float) Math.atan(-newStartY / newStartX);
			if (startAngle < 0) {
				startAngle += (float) Math.PI * 2.0f;
			}
		} else if (newStartX == 0) {
			if (newStartY > 0) {
				startAngle = (float) Math.PI * 3.0f / 2.0f;
			} else {
				startAngle = (float) Math.PI / 2.0f;
			}
		} else {
			startAngle = (float) Math.PI
					- (float) Math.atan(-newStartY / -newStartX);
		}
		if (newEndX > 0) {
			endAngle = (float) Math.atan(-newEndY / newEndX);
			if (endAngle < 0) {
				endAngle += (float) Math.PI * 2.0f;
			}
			if (endAngle == 0) {
				endAngle = (float) Math.PI * 2.0f;
			}
		} else if (newEndX == 0) {
			if (newEndY > 0) {
				endAngle = (float) Math.PI * 3.0f / 2.0f;
			} else {
				endAngle = (float) Math.PI / 2.0f;
			}
		} else {
			endAngle = (float) Math.PI
					- (float) Math.atan(-newEndY / -newEndX);
		}
		startAngle *= 180.0f / (float) Math.PI;
		endAngle *= 180.0f / (float) Math.PI;
		// Example: from 0 to 90 degrees, clockwise gives 270 and counterclockwise 90; from 90 to
		// 0, clockwise gives 90 and counterclockwise 270.
		if (endAngle > startAngle) {
			if (clockwise) sweepDegree = 360.0f - (endAngle - startAngle);
			else sweepDegree = endAngle - startAngle;
		} else {
			if (clockwise) sweepDegree = startAngle - endAngle;
			else sweepDegree = 360.0f - (startAngle - endAngle);
		}
		// Only the start angle needs mapping; the direction is carried by the sweep's sign,
		// positive for clockwise on screen.
		startAngle = getTrancformedAxis(startAngle);
		sweepDegree = clockwise ? sweepDegree : -sweepDegree;
		Log.e("star", "startangle " + startAngle
				+ ",sweepdegree " + sweepDegree);
		
		// forceMoveTo true opens a new contour at the arc's start; false joins the arc to the
		// current point with a line.
		path.arcTo(r, startAngle, sweepDegree, forceMoveTo);

		Log.e("r : ", r.toString());
		Log.e("startAngle : ", startAngle + "");
		Log.e("sweepDegree : ", sweepDegree + "");
	}
	
	private float getTrancformedAxis(float angle) {
		// Mirrors an angle across the x axis, turning a y-up counterclockwise angle into Android's
		// y-down one; 90 becomes 270.
		return 360 - angle;
	}

	private void moveTo(float x, float y, Path path) {
		// Besides moving, this records the point as the subpath start used by x and counts it
		// toward the extents.
		path.moveTo(x, y);
		if (maxWidth < x) {
			maxWidth = (int) x;
		}
		if (maxHeight < y) {
			maxHeight = (int) y;
		}
		startX = x;
		startY = y;
		Log.e("StartX : ", startX + "");
		Log.e("startY : ", startY + "");
	}
}
