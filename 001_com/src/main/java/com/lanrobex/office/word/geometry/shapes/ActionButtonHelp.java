/*
 * Builds a help action button: a frame rectangle around a question-mark icon made of arcs, a stem
 * and a separate dot. update() derives every radius and coordinate from the current width and
 * height, and buildPaths() only reads those fields, so update() must run first after each resize.
 * Four paths are returned: the unstroked frame plus icon, the icon with Darken fill, the unfilled
 * icon outline, and the frame outline. The first three paths repeat the same icon command
 * sequence, so any change to the glyph must be copied into each of them.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHelp extends Geometry {

	private double	circleCenterX, circleCenterY;
	private double	circleRadius;
	private double	arcOffset, arcRadius;
	private double	stemLeft, stemRight;
	private double	stemTopY, stemBottomY;
	private double	dotY;
	private double	dotRadius, dotSmallRadius;

	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);

			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new CloseCommand());
			// The glyph starts at (circleCenterX, circleCenterY), which lies arcOffset right of
			// the icon box's left edge and circleRadius below its top, not at the box centre.
			path.addCommand(new MoveTo(circleCenterX, circleCenterY));
			path.addCommand(new ArcToCommand(circleRadius, circleRadius,
					10800000, 10800000));
			path.addCommand(new ArcToCommand(arcRadius, arcOffset, 0, 5400000));
			path.addCommand(new ArcToCommand(dotRadius, dotSmallRadius,
					16200000, -5400000));
			// The stem's bottom edge runs from stemRight to stemLeft at stemBottomY and is size/7
			// wide (12 in the 112 example). Its left side then rises to stemTopY before the arcs
			// resume.
			path.addCommand(new LineTo(stemRight, stemBottomY));
			path.addCommand(new LineTo(stemLeft, stemBottomY));
			path.addCommand(new LineTo(stemLeft, stemTopY));
			path.addCommand(new ArcToCommand(arcRadius, arcOffset, 10800000,
					5400000));
			path.addCommand(new ArcToCommand(dotRadius, dotSmallRadius,
					5400000, -5400000));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, -10800000));
			path.addCommand(new CloseCommand());
			// The dot is a separate subpath that starts at the horizontal centre, size/28 below
			// the stem's bottom (3 in the 112 example). It uses dotSmallRadius for both radii.
			path.addCommand(new MoveTo(width / 2, dotY));
			path.addCommand(new ArcToCommand(dotSmallRadius, dotSmallRadius,
					16200000, 21600000));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);

			path.addCommand(new MoveTo(circleCenterX, circleCenterY));
			path.addCommand(new ArcToCommand(circleRadius, circleRadius,
					10800000, 10800000));
			path.addCommand(new ArcToCommand(arcRadius, arcOffset, 0, 5400000));
			path.addCommand(new ArcToCommand(dotRadius, dotSmallRadius,
					16200000, -5400000));
			path.addCommand(new LineTo(stemRight, stemBottomY));
			path.addCommand(new LineTo(stemLeft, stemBottomY));
			path.addCommand(new LineTo(stemLeft, stemTopY));
			path.addCommand(new ArcToCommand(arcRadius, arcOffset, 10800000,
					5400000));
			path.addCommand(new ArcToCommand(dotRadius, dotSmallRadius,
					5400000, -5400000));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, -10800000));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(width / 2, dotY));
			path.addCommand(new ArcToCommand(dotSmallRadius, dotSmallRadius,
					16200000, 21600000));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);

			path.addCommand(new MoveTo(circleCenterX, circleCenterY));
			path.addCommand(new ArcToCommand(circleRadius, circleRadius,
					10800000, 10800000));
			path.addCommand(new ArcToCommand(arcRadius, arcOffset, 0, 5400000));
			path.addCommand(new ArcToCommand(dotRadius, dotSmallRadius,
					16200000, -5400000));
			path.addCommand(new LineTo(stemRight, stemBottomY));
			path.addCommand(new LineTo(stemLeft, stemBottomY));
			path.addCommand(new LineTo(stemLeft, stemTopY));
			path.addCommand(new ArcToCommand(arcRadius, arcOffset, 10800000,
					5400000));
			path.addCommand(new ArcToCommand(dotRadius, dotSmallRadius,
					5400000, -5400000));
			path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, -10800000));
			path.addCommand(new CloseCommand());
			path.addCommand(new MoveTo(width / 2, dotY));
			path.addCommand(new ArcToCommand(dotSmallRadius, dotSmallRadius,
					16200000, 21600000));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);

			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {
		// Every measure is a fraction of size, which is 3/4 of the shorter side, and is taken from
		// the icon box's top-left corner. top and left stay local because no path uses them
		// directly. For example, width and height 112 give top 14, left 14, size 84, arcRadius 12,
		// arcOffset 18, circleRadius 24, circleCenterY 38, stemTopY 65, stemBottomY 77, dotY 80,
		// circleCenterX 32, stemLeft 50, stemRight 62, dotRadius 6 and dotSmallRadius 9.
		double d = Math.min(width, height) * 3 / 8;
		double top = 0 + height / 2 - d;
		double left = 0 + width / 2 - d;
		double size = Math.min(width, height) * 3 / 4;
		arcRadius = size * 1 / 7;
		arcOffset = size * 3 / 14;
		circleRadius = size * 2 / 7;
		circleCenterY = 0 + top + circleRadius;
		stemTopY = 0 + top + size * 17 / 28;
		stemBottomY = 0 + top + size * 21 / 28;
		dotY = 0 + top + size * 11 / 14;
		circleCenterX = 0 + left + arcOffset;
		stemLeft = 0 + left + size * 3 / 7;
		stemRight = 0 + left + size * 4 / 7;
		dotRadius = size * 1 / 14;
		dotSmallRadius = size * 3 / 28;
	}

}
