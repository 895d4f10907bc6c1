/*
 * Builds an icon from one closed 19-vertex polygon inside a square centred in the width-by-height
 * box. update derives the square's left and right edges and 17 further coordinates from width and
 * height, and stores them in fields. buildPaths only reads those fields, so update must run first
 * after any size change. buildPaths returns four paths: an unstroked base fill of the box and
 * polygon, a Darken copy of the polygon, an unfilled outline of it, and an unfilled frame.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonMovie extends Geometry {
	private double filmY5;

	private double filmY4;

	private double filmX8;

	private double filmY3;

	private double filmX7;

	private double filmX6;

	private double filmY2;

	private double filmY1;

	private double filmX5;

	private double filmX4;

	private double filmY9;

	private double filmX3;

	private double filmX2;

	private double filmY8;

	private double filmX1;

	private double filmY6;

	private double rightX;

	private double leftX;

	private double filmY7;

	/**
	 * t2 is half the icon side and t6 is the square's top. t22 to t29 are offsets from the left
	 * edge and t31 to t39 are offsets from the top. With width 200 and height 100: t2 = 37.5, t6 =
	 * 12.5, leftX = 62.5, rightX = 137.5 and t21 = 75.
	 */
	@Override
	public void update() {
		double t2;
		double t5;
		double t6;

		double t21;
		double t22;
		double t23;
		double t24;
		double t25;
		double t26;
		double t27;
		double t28;
		double t29;

		double t31;
		double t32;
		double t33;
		double t34;
		double t35;
		double t36;
		double t37;
		double t38;
		double t39;
		double t40;

		// The icon fills a centred square whose side is 3/4 of the shorter edge.
		t2 = Math.min(width, height) * 3 / 8;
		t6 = height / 2 + 0 - t2;
		t5 = height / 2 + t2 - 0;
		leftX = width / 2 + 0 - t2;
		rightX = t2 + width / 2 - 0;

		// Outline points are given in 1/21600 units of the icon side.
		t21 = Math.min(width, height) * 3 / 4;
		// Each offset scales a fixed numerator by t21 / 21600, the same factor on both axes, so
		// the icon keeps its proportions in a wide or tall box. For example, t22 = 1455 * 75 /
		// 21600 ≈ 5.05, which puts filmX1 at ≈ 67.55.
		t22 = 1455 * t21 / 21600.0;
		t23 = 1905 * t21 / 21600.0;
		t24 = 2325 * t21 / 21600.0;
		t25 = 16155 * t21 / 21600.0;
		t26 = 17010 * t21 / 21600.0;
		t27 = 19335 * t21 / 21600.0;
		t28 = 19725 * t21 / 21600.0;
		t29 = 20595 * t21 / 21600.0;

		// In the example, t31 ≈ 18.33 puts filmY1 at ≈ 30.83, and t39 ≈ 54.14 puts filmY9 at ≈
		// 66.64.
		t31 = 5280 * t21 / 21600.0;
		t32 = 5730 * t21 / 21600.0;
		t33 = 6630 * t21 / 21600.0;
		t34 = 7492 * t21 / 21600.0;
		t35 = 9067 * t21 / 21600.0;
		t36 = 9555 * t21 / 21600.0;
		t37 = 13342 * t21 / 21600.0;
		t38 = 14580 * t21 / 21600.0;
		t39 = t21 * 15592 / 21600.0;

		// The numerators rise steadily, so filmX1 < … < filmX8 < rightX and filmY1 < … < filmY9.
		// This makes filmY9 the polygon's lowest point and filmY1 the highest.
		filmX1 = t22 + leftX - 0;
		filmX2 = leftX + t23 - 0;
		filmX3 = leftX + t24 - 0;
		filmX4 = leftX + t25 - 0;
		filmX5 = leftX + t26 - 0;
		filmX6 = leftX + t27 - 0;
		filmX7 = leftX + t28 - 0;
		filmX8 = leftX + t29 - 0;

		filmY1 = t6 + t31 - 0;
		filmY2 = t6 + t32 - 0;
		filmY3 = t6 + t33 - 0;
		filmY4 = t6 + t34 - 0;
		filmY5 = t6 + t35 - 0;
		filmY6 = t6 + t36 - 0;
		filmY7 = t6 + t37 - 0;
		filmY8 = t6 + t38 - 0;
		filmY9 = t39 + t6 - 0;

		t40 = filmX1 + t6 - 0;
	}

	/**
	 * The fill, Darken and outline paths must list identical vertices, so a change to one point
	 * has to be made in all three.
	 */
	@Override
	public List<CommonPath> buildPaths() {
		List<CommonPath> paths = new ArrayList<>();
		CommonPath path;
		
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());		
		// The polygon starts at the square's left edge and reaches its lowest edge at filmY9
		// between filmX3 and filmX5. It touches the right edge between filmY3 and filmY8 and
		// returns along its upper edges to (leftX, filmY1).
		path.addCommand(new MoveTo(leftX, filmY1));
		path.addCommand(new LineTo(leftX, filmY6));
		path.addCommand(new LineTo(filmX1, filmY6));
		path.addCommand(new LineTo(filmX2, filmY5));
		path.addCommand(new LineTo(filmX3, filmY5));
		path.addCommand(new LineTo(filmX3, filmY9));
		path.addCommand(new LineTo(filmX5, filmY9));
		path.addCommand(new LineTo(filmX5, filmY7));
		path.addCommand(new LineTo(filmX6, filmY7));
		path.addCommand(new LineTo(filmX8, filmY8));
		path.addCommand(new LineTo(rightX, filmY8));
		path.addCommand(new LineTo(rightX, filmY3));
		path.addCommand(new LineTo(filmX8, filmY3));
		path.addCommand(new LineTo(filmX7, filmY4));
		path.addCommand(new LineTo(filmX5, filmY4));
		path.addCommand(new LineTo(filmX5, filmY3));
		path.addCommand(new LineTo(filmX4, filmY2));
		path.addCommand(new LineTo(filmX2, filmY2));
		path.addCommand(new LineTo(filmX1, filmY1));		
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		
		// Repeats the base polygon vertex for vertex.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Darken);
		path.setStroke(false);
		path.addCommand(new MoveTo(leftX, filmY1));
		path.addCommand(new LineTo(leftX, filmY6));
		path.addCommand(new LineTo(filmX1, filmY6));
		path.addCommand(new LineTo(filmX2, filmY5));
		path.addCommand(new LineTo(filmX3, filmY5));
		path.addCommand(new LineTo(filmX3, filmY9));
		path.addCommand(new LineTo(filmX5, filmY9));
		path.addCommand(new LineTo(filmX5, filmY7));
		path.addCommand(new LineTo(filmX6, filmY7));
		path.addCommand(new LineTo(filmX8, filmY8));
		path.addCommand(new LineTo(rightX, filmY8));
		path.addCommand(new LineTo(rightX, filmY3));
		path.addCommand(new LineTo(filmX8, filmY3));
		path.addCommand(new LineTo(filmX7, filmY4));
		
		path.addCommand(new LineTo(filmX5, filmY4));
		path.addCommand(new LineTo(filmX5, filmY3));
		path.addCommand(new LineTo(filmX4, filmY2));
		path.addCommand(new LineTo(filmX2, filmY2));
		path.addCommand(new LineTo(filmX1, filmY1));		
		
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		// Visits the same 19 vertices in reverse order from the same start point.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.None);
		path.addCommand(new MoveTo(leftX, filmY1));
		path.addCommand(new LineTo(filmX1, filmY1));
		path.addCommand(new LineTo(filmX2, filmY2));
		path.addCommand(new LineTo(filmX4, filmY2));
		path.addCommand(new LineTo(filmX5, filmY3));
		path.addCommand(new LineTo(filmX5, filmY4));
		path.addCommand(new LineTo(filmX7, filmY4));
		path.addCommand(new LineTo(filmX8, filmY3));
		path.addCommand(new LineTo(rightX, filmY3));
		path.addCommand(new LineTo(rightX, filmY8));
		path.addCommand(new LineTo(filmX8, filmY8));
		path.addCommand(new LineTo(filmX6, filmY7));
		path.addCommand(new LineTo(filmX5, filmY7));
		path.addCommand(new LineTo(filmX5, filmY9));
		path.addCommand(new LineTo(filmX3, filmY9));
		path.addCommand(new LineTo(filmX3, filmY5));
		path.addCommand(new LineTo(filmX2, filmY5));
		path.addCommand(new LineTo(filmX1, filmY6));
		path.addCommand(new LineTo(leftX, filmY6));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		path = new CommonPath();
		path.setFill(Fill.None);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}
}
