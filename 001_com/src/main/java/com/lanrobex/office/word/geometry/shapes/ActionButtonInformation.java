/*
 * Builds an information icon centred in the width-by-height box: a disc holding a dot above an
 * I-shaped bar. update caches the disc radius and every icon coordinate in fields, and buildPaths
 * only reads them, so update must run first after any size change. buildPaths returns five paths,
 * in order: an unstroked base fill of the box and disc, a Darken layer, a Lighten layer for the
 * dot and bar, an unfilled outline, and an unfilled frame.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonInformation extends Geometry {
	private double iconTopY;

	private double iconDotRadius;

	private double iconRowY1;

	private double iconRowY2;

	private double iconRowY3;

	private double iconBottomY;

	private double iconRightX;

	private double iconDotRightX;

	private double iconDotLeftX;

	private double iconLeftX;

	private double topY;

	private double cornerRadius;

	/**
	 * With width 200 and height 100: cornerRadius = 37.5, topY = 12.5, t3 = 62.5 (the icon
	 * square's left edge) and t9 = 75. This gives iconRowY1 = 35.9375, iconRowY3 = 73.4375,
	 * iconBottomY = 78.125, iconLeftX = 85.9375, iconRightX = 114.0625 and iconDotRadius =
	 * 7.03125.
	 */
	@Override
	public void update() {
		double t3;
		double t9;
		double t10;

		// The icon fills a centred square whose side is 3/4 of the shorter edge.
		cornerRadius = Math.min(width, height) * 3 / 8;
		topY = height / 2 + 0 - cornerRadius;
		t3 = width / 2 + 0 - cornerRadius;
		t9 = Math.min(width, height) * 3 / 4;
		t10 = 5 * t9 / 16;

		// iconTopY is where the dot arc starts. iconTopY plus twice iconDotRadius is 7/32 of t9
		// below topY (28.90625 in the example), which stays above iconRowY1 at 10/32 (35.9375).
		// That gap keeps the dot apart from the bar.
		iconTopY = 1 * t9 / 32 + topY - 0;
		iconRowY1 = topY + t10 - 0;
		iconRowY2 = topY + 3 * t9 / 8 - 0;
		iconRowY3 = topY + 13 * t9 / 16 - 0;
		iconBottomY = topY + 7 * t9 / 8 - 0;
		iconLeftX = t3 + t10 - 0;
		// The stem spans iconDotLeftX to iconDotRightX, which is 6/32 of t9 and equals the dot's
		// diameter. Its midpoint, t3 + t9/2, is exactly width/2, the dot's x. Both hold at any
		// size as long as the 13/32 and 19/32 fractions stay symmetric.
		iconDotLeftX = t3 + 13 * t9 / 32 - 0;
		iconDotRightX = t3 + 19 * t9 / 32 - 0;
		iconRightX = t3 + 11 * t9 / 16 - 0;
		iconDotRadius = 3 * t9 / 32;
	}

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
		
		// cornerRadius serves as the disc radius here, and the arc starts at the point that far
		// above the centre.
		path.addCommand(new MoveTo(width/2, topY));
		path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000, 21600000));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Darken);
		path.setStroke(false);
		
		// Repeats the disc, then adds the dot and bar. The dot arc is not closed, and the MoveTo
		// after it starts the bar as a separate subpath.
		path.addCommand(new MoveTo(width/2, topY));
		path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000, 21600000));
		path.addCommand(new CloseCommand());
		
		path.addCommand(new MoveTo(width/2, iconTopY));		
		path.addCommand(new ArcToCommand(iconDotRadius, iconDotRadius, 16200000, 21600000));		
		path.addCommand(new MoveTo(iconLeftX, iconRowY1));
		path.addCommand(new LineTo(iconLeftX, iconRowY2));
		path.addCommand(new LineTo(iconDotLeftX, iconRowY2));
		path.addCommand(new LineTo(iconDotLeftX, iconRowY3));
		path.addCommand(new LineTo(iconLeftX, iconRowY3));
		path.addCommand(new LineTo(iconLeftX, iconBottomY));
		path.addCommand(new LineTo(iconRightX, iconBottomY));
		path.addCommand(new LineTo(iconRightX, iconRowY3));
		path.addCommand(new LineTo(iconDotRightX, iconRowY3));
		path.addCommand(new LineTo(iconDotRightX, iconRowY1));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		// Traces the bar in the opposite direction from the Darken layer, starting along its top
		// edge.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Lighten);
		path.setStroke(false);
		path.addCommand(new MoveTo(width/2, iconTopY));		
		path.addCommand(new ArcToCommand(iconDotRadius, iconDotRadius, 16200000, 21600000));		
		path.addCommand(new MoveTo(iconLeftX, iconRowY1));
		path.addCommand(new LineTo(iconDotRightX, iconRowY1));
		path.addCommand(new LineTo(iconDotRightX, iconRowY3));
		path.addCommand(new LineTo(iconRightX, iconRowY3));
		path.addCommand(new LineTo(iconRightX, iconBottomY));
		path.addCommand(new LineTo(iconLeftX, iconBottomY));
		path.addCommand(new LineTo(iconLeftX, iconRowY3));
		path.addCommand(new LineTo(iconDotLeftX, iconRowY3));
		path.addCommand(new LineTo(iconDotLeftX, iconRowY2));
		path.addCommand(new LineTo(iconLeftX, iconRowY2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		
		// Uses the Lighten layer's vertex order for the dot and bar, so any change to the bar must
		// be copied into all three icon paths.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.None);
		path.addCommand(new MoveTo(width/2, topY));
		path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000, 21600000));		
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(width/2, iconTopY));		
		path.addCommand(new ArcToCommand(iconDotRadius, iconDotRadius, 16200000, 21600000));		
		path.addCommand(new MoveTo(iconLeftX, iconRowY1));
		path.addCommand(new LineTo(iconDotRightX, iconRowY1));
		path.addCommand(new LineTo(iconDotRightX, iconRowY3));
		path.addCommand(new LineTo(iconRightX, iconRowY3));
		path.addCommand(new LineTo(iconRightX, iconBottomY));
		path.addCommand(new LineTo(iconLeftX, iconBottomY));
		path.addCommand(new LineTo(iconLeftX, iconRowY3));
		path.addCommand(new LineTo(iconDotLeftX, iconRowY3));
		path.addCommand(new LineTo(iconDotLeftX, iconRowY2));
		path.addCommand(new LineTo(iconLeftX, iconRowY2));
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
