/*
 * Builds a house icon in a square centred in the width-by-height box, as five paths. update works
 * out every icon coordinate from width and height and stores it in fields. buildPaths only reads
 * those fields, so update must run after any size change and before buildPaths. The list holds, in
 * order: an unstroked base fill, a DarkenLess layer, a Darken layer, an unfilled icon outline, and
 * an unfilled frame around the box.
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

public class ActionButtonHome extends Geometry {
	private double windowTopY;

	private double windowBottomY;

	private double windowMidY;

	private double bottomArrowY;

	private double topArrowY;

	private double rightArrowX;

	private double leftArrowX;

	private double chimneyRightX;

	private double chimneyLeftX;

	private double doorRightX;

	private double doorLeftX;

	private double innerRightX;

	private double innerLeftX;

	private double roofBaseY;

	/**
	 * t21 is half the icon side and places the square's edges. t22 is the full side and places the
	 * inner points. With width 200 and height 100: t21 = 37.5, so topArrowY = 12.5, bottomArrowY =
	 * 87.5, leftArrowX = 62.5 and rightArrowX = 137.5; t22 = 75, so roofBaseY = 68.75 and
	 * innerLeftX = 71.875.
	 */
	@Override
	public void update() {
		double t21;
		double t22;

		// The icon fills a centred square whose side is 3/4 of the shorter edge.
		t21 = Math.min(width, height) * 3 / 8;
		topArrowY = height / 2 + 0 - t21;
		bottomArrowY = height / 2 + t21 - 0;
		leftArrowX = width / 2 + 0 - t21;
		rightArrowX = t21 + width / 2 - 0;

		t22 = Math.min(width, height) * 3 / 4;
		windowTopY = 1 * t22 / 16 + topArrowY - 0;
		windowBottomY = topArrowY + 3 * t22 / 16 - 0;
		windowMidY = topArrowY + 5 * t22 / 16 - 0;
		roofBaseY = topArrowY + 3 * t22 / 4 - 0;
		innerLeftX = leftArrowX + 1 * t22 / 8 - 0;
		chimneyLeftX = leftArrowX + 7 * t22 / 16 - 0;
		chimneyRightX = leftArrowX + 9 * t22 / 16 - 0;
		// doorLeftX and doorRightX sit 3/16 and 5/16 of t22 right of width/2. windowBottomY and
		// windowMidY sit the same 3/16 and 5/16 below the apex. The roof edge drops one unit for
		// each unit across, so both points lie exactly on the right slope, at 114.0625, 26.5625
		// and 123.4375, 35.9375 in the example. Change these fractions only in matching pairs.
		doorLeftX = leftArrowX + 11 * t22 / 16 - 0;
		doorRightX = leftArrowX + 13 * t22 / 16 - 0;
		innerRightX = t22 * 7 / 8 + leftArrowX - 0;
	}

	/**
	 * Every path reuses the cached coordinates, and the silhouette vertices appear in three of
	 * them, so moving a vertex means editing each path that lists it.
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
		// The silhouette starts at the apex and goes down the left roof edge, in to the wall at
		// innerLeftX, round the walls and out to the right eave. It then climbs the right slope
		// through the small block whose lower corners sit on that slope, and closes at the apex.
		path.addCommand(new MoveTo(width/2, topArrowY));
		path.addCommand(new LineTo(leftArrowX, height/2));
		
		path.addCommand(new LineTo(innerLeftX, height/2));
		path.addCommand(new LineTo(innerLeftX, bottomArrowY));
		path.addCommand(new LineTo(innerRightX, bottomArrowY));
		path.addCommand(new LineTo(innerRightX, height/2));
		path.addCommand(new LineTo(rightArrowX, height/2));
		path.addCommand(new LineTo(doorRightX, windowMidY));
		path.addCommand(new LineTo(doorRightX, windowTopY));
		path.addCommand(new LineTo(doorLeftX, windowTopY));
		path.addCommand(new LineTo(doorLeftX, windowBottomY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		// The wall subpath climbs round the bottom-centre rectangle between chimneyLeftX and
		// chimneyRightX. That leaves the rectangle out of this layer, so the Darken path can shade
		// it instead.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.DarkenLess);
		path.setStroke(false);
		
		path.addCommand(new MoveTo(doorRightX, windowMidY));
		path.addCommand(new LineTo(doorRightX, windowTopY));
		path.addCommand(new LineTo(doorLeftX, windowTopY));
		path.addCommand(new LineTo(doorLeftX, windowBottomY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(innerLeftX, height/2));
		path.addCommand(new LineTo(innerLeftX, bottomArrowY));
		path.addCommand(new LineTo(chimneyLeftX, bottomArrowY));
		path.addCommand(new LineTo(chimneyLeftX, roofBaseY));
		path.addCommand(new LineTo(chimneyRightX, roofBaseY));
		path.addCommand(new LineTo(chimneyRightX, bottomArrowY));
		path.addCommand(new LineTo(innerRightX, bottomArrowY));
		path.addCommand(new LineTo(innerRightX, height/2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		// Darken covers the roof triangle and the bottom-centre rectangle.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Darken);
		path.setStroke(false);
		path.addCommand(new MoveTo(width/2, topArrowY));
		path.addCommand(new LineTo(leftArrowX, height/2));
		path.addCommand(new LineTo(rightArrowX, height/2));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(chimneyLeftX, roofBaseY));
		path.addCommand(new LineTo(chimneyRightX, roofBaseY));
		path.addCommand(new LineTo(chimneyRightX, bottomArrowY));
		path.addCommand(new LineTo(chimneyLeftX, bottomArrowY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		// Draws the closed silhouette first, then three open strokes: the seam where the block
		// meets the roof, the eave line at height/2, and three sides of the bottom-centre
		// rectangle, whose fourth side lies on the wall base.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.None);
		path.addCommand(new MoveTo(width/2, topArrowY));
		path.addCommand(new LineTo(doorLeftX, windowBottomY));
		path.addCommand(new LineTo(doorLeftX, windowTopY));
		path.addCommand(new LineTo(doorRightX, windowTopY));
		path.addCommand(new LineTo(doorRightX, windowMidY));
		path.addCommand(new LineTo(rightArrowX, height/2));
		path.addCommand(new LineTo(innerRightX, height/2));
		path.addCommand(new LineTo(innerRightX, bottomArrowY));
		path.addCommand(new LineTo(innerLeftX, bottomArrowY));
		path.addCommand(new LineTo(innerLeftX, height/2));
		path.addCommand(new LineTo(leftArrowX, height/2));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(doorLeftX, windowBottomY));
		path.addCommand(new LineTo(doorRightX, windowMidY));
		path.addCommand(new MoveTo(innerRightX, height/2));
		path.addCommand(new LineTo(innerLeftX, height/2));
		path.addCommand(new MoveTo(chimneyLeftX, bottomArrowY));
		path.addCommand(new LineTo(chimneyLeftX, roofBaseY));
		path.addCommand(new LineTo(chimneyRightX, roofBaseY));
		path.addCommand(new LineTo(chimneyRightX, bottomArrowY));
		paths.add(path);
		
		// The frame leaves extrusion at its default, unlike the other paths.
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
