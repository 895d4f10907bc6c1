/*
 * Supplies a fixed two-path geometry on its own 10 by 10 grid, with no adjust values, so
 * computeGuides has nothing to derive and getTextRect gives no text area.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class ButtonBlank extends ShapeGeometry3 {

	@Override
	public IntRect getTextRect() {
		return null;
	}

	@Override
	public List getPaths() {
		List paths = new ArrayList();
		PathData normalBorder = new PathData();
		normalBorder.setExtrusionOk(false);
		normalBorder.setFill(FillMode.None);
		normalBorder.setWidth(10.0);
		normalBorder.setHeight(10.0);
		// The first path is unfilled and cannot be extruded; its two separate strokes are the
		// square's diagonals, forming an X.
		normalBorder.addCommand(new MoveToCommand(0.0, 0.0));
		normalBorder.addCommand(new LineToPoint(10.0, 10.0));
		normalBorder.addCommand(new MoveToCommand(0.0, 10.0));
		normalBorder.addCommand(new LineToPoint(10.0, 0.0));		
		paths.add(normalBorder);

		// The second path is the closed square, filled but with stroke turned off, so only its
		// interior is painted beneath the X.
		PathData outlineBorder = new PathData();
		outlineBorder.setWidth(10.0);
		outlineBorder.setHeight(10.0);
		outlineBorder.setStroke(false);
		outlineBorder.addCommand(new MoveToCommand(0.0, 0.0));
		outlineBorder.addCommand(new LineToPoint(0.0, 10.0));
		outlineBorder.addCommand(new LineToPoint(10.0, 10.0));
		outlineBorder.addCommand(new LineToPoint(10.0, 0.0));
		outlineBorder.addCommand(new CloseCommand());
		paths.add(outlineBorder);
		return paths;
	}

	@Override
	public void computeGuides() {
	}

}
