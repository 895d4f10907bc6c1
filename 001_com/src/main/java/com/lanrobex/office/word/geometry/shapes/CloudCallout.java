package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveTo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Cloud Callout shape consists of the cloud outline, three bubbles of
 * fixed relative size placed along the line from the tail point to the edge
 * of the ellipse, and the unfilled style arcs of the cloud. The adjustments
 * give the offset of the tail point from the center of the shape.
 */
public class CloudCallout extends Geometry {
	private double pointX;
	private double pointY;

	private double smallCircleX;
	private double mediumCircleX;
	private double largeCircleX;

	private double arcStartY;
	private double arcEndY;

	private double circleRadiusSmall;
	private double circleRadiusMedium;
	private double circleRadiusLarge;

	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	private double insetLeftX;
	private double insetBottomY;
	private double insetRightX;
	private double insetTopY;

	private double angle;

	private double adj1 = -20_833;

	private double adj2 = 62_500;

	public CloudCallout(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Constructs a new cloud callout shape with default values.
	 */
	public CloudCallout() {
	}

	public CloudCallout(Map<String, Double> m) {
		this();
		final Double adj1 = m.get("adj1");
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		final Double adj2 = m.get("adj2");
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	@Override
	public List<CommonPath> buildPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		/**
		 * path[0] contains the outline of the cloud.
		 */
		{
			final CommonPath path = new CommonPath();
			// The outline and the style arcs use their own 43200 by 43200 path space. The bubbles
			// use the shape's w and h directly.
			path.setWidth(43200.0);
			path.setHeight(43200.0);
			path.addCommand(new MoveTo(3900, 14370));
			// Each arc takes two radii, then a start angle and a sweep in 60000ths of a degree,
			// the unit in which 21600000 is a full turn.
			path.addCommand(new ArcToCommand(6753, 9190, -11429249, 7426832));
			path.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
			path.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
			path.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
			path.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
			path.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
			path.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
			path.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
			path.addCommand(new ArcToCommand(7720, 10543, 3974558, 4542661));
			path.addCommand(new ArcToCommand(4360, 5918, -16496525, 8804134));
			path.addCommand(new ArcToCommand(4345, 5945, -14809710, 9151131));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		/**
		 * path[1] contains the smallest bubble associated with the callout.
		 */
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(smallCircleX, pointY));
			// The pen starts at the circle's rightmost point, one radius right of the centre, so a
			// sweep of 21600000 from angle 0 traces the whole circle around that centre.
			path.addCommand(new ArcToCommand(circleRadiusSmall,
					circleRadiusSmall, 0, 21600000));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		/**
		 * path[2] contains the second-largest bubble associated with the
		 * callout.
		 */
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(mediumCircleX, arcStartY));
			path.addCommand(new ArcToCommand(circleRadiusMedium,
					circleRadiusMedium, 0, 21600000));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		/**
		 * path[3] contains the largest bubble associated with the callout.
		 */
		{
			final CommonPath path = new CommonPath();
			path.addCommand(new MoveTo(largeCircleX, arcEndY));
			path.addCommand(new ArcToCommand(circleRadiusLarge,
					circleRadiusLarge, 0, 21600000));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		/**
		 * path[4] draws the unfilled "style lines" of the shape, bubbling them
		 * around the outside of the cloud just like a puffy cloud.
		 */
		{
			final CommonPath path = new CommonPath();
			// Each MoveTo starts a separate open arc. With no fill and no close, these arcs appear
			// only as strokes.
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.setWidth(43200.0);
			path.setHeight(43200.0);
			path.addCommand(new MoveTo(4693, 26177));
			path.addCommand(new ArcToCommand(4345, 5945, 5204520, 1585770));
			path.addCommand(new MoveTo(6928, 34899));
			path.addCommand(new ArcToCommand(4360, 5918, 4416628, 686848));
			path.addCommand(new MoveTo(16478, 39090));
			path.addCommand(new ArcToCommand(6752, 9215, 8257449, 844866));
			path.addCommand(new MoveTo(28827, 34751));
			path.addCommand(new ArcToCommand(6752, 9215, 387196, 959901));
			path.addCommand(new MoveTo(34129, 22954));
			path.addCommand(new ArcToCommand(5785, 7867, -4217541, 4255042));
			path.addCommand(new MoveTo(41798, 15354));
			path.addCommand(new ArcToCommand(5333, 7273, 1819082, 1665090));
			path.addCommand(new MoveTo(38324, 5426));
			path.addCommand(new ArcToCommand(4857, 6595, -824660, 891534));
			path.addCommand(new MoveTo(29078, 3952));
			path.addCommand(new ArcToCommand(4857, 6595, -8950887, 1091722));
			path.addCommand(new MoveTo(22141, 4720));
			path.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
			path.addCommand(new MoveTo(14000, 5192));
			path.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
			path.addCommand(new MoveTo(4127, 15789));
			path.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		// Adjustments are offsets of the tail from the centre in 1/100000 of width and height, and
		// they are not clamped. With w = h = 100 the defaults put the tail at (29.167, 112.5),
		// below the shape.
		final double dx = w * (adj1) / 100000;
		final double dy = h * (adj2) / 100000;

		pointX = w / 2 + dx - 0;
		pointY = h / 2 + dy - 0;

		// These lines find where the ray from the centre towards the tail meets the ellipse of
		// radii w/2 and h/2. Swapping h and w before the second atan2 turns the ray's angle into
		// the ellipse's parametric angle. With w = 200, h = 100 and the tail straight right, (x3,
		// y3) is (200, 50).
		final double x1 = h / 2 * Math.cos(Math.atan2(dy, dx));
		final double y1 = w / 2 * Math.sin(Math.atan2(dy, dx));
		final double y2 = h / 2 * Math.sin(Math.atan2(y1, x1));
		final double x2 = w / 2 * Math.cos(Math.atan2(y1, x1));
		final double x3 = w / 2 + x2 - 0;
		final double y3 = h / 2 + y2 - 0;
		final double dx1 = x3 + 0 - pointX;
		final double dy1 = y3 + 0 - pointY;

		// distance from the tail point to the edge of the ellipse
		final double dist = Math.sqrt(dx1 * dx1 + dy1 * dy1 + 0);
		// spacing of the bubbles along that line
		final double gap = (0 + dist - Math.min(w, h) * 6600 / 21600) * 1 / 3;

		// Radii are 1800, 1200 and 600 of 21600 of the shorter side. With min(w, h) = 216 they are
		// 18, 12 and 6.
		circleRadiusLarge = Math.min(w, h) * 1800 / 21600;
		final double mediumDist = circleRadiusLarge + gap - 0;
		// Centres lie on the line from the tail towards the ellipse, at mediumDist and largeDist
		// from the tail. dx1/dist and dy1/dist form the unit direction.
		final double mediumCenterX = mediumDist * dx1 / dist + pointX - 0;
		arcStartY = mediumDist * dy1 / dist + pointY - 0;
		final double largeDist = gap * 2 / 1 + Math.min(w, h) * 4800 / 21600 - 0;
		final double largeCenterX = dx1 * largeDist / dist + pointX - 0;
		arcEndY = dy1 * largeDist / dist + pointY - 0;

		circleRadiusMedium = Math.min(w, h) * 1200 / 21600;
		circleRadiusSmall = Math.min(w, h) * 600 / 21600;

		// The small bubble is centred on the tail point itself. These X values add the radius
		// because each bubble path starts at its rightmost point, while arcStartY and arcEndY are
		// the centres' Y values and take no offset.
		smallCircleX = pointX + circleRadiusSmall - 0;
		mediumCircleX = circleRadiusMedium + mediumCenterX - 0;
		largeCircleX = circleRadiusLarge + largeCenterX - 0;

		textLeft = w * 2977 / 21600;
		textTop = h * 3262 / 21600;
		textRight = w * 17087 / 21600;
		textBottom = h * 17337 / 21600;

		insetLeftX = w * 67 / 21600;
		insetBottomY = h * 21577 / 21600;
		insetRightX = w * 21582 / 21600;
		insetTopY = h * 1235 / 21600;

		// Direction of the tail in 60000ths of a degree. A tail straight below the centre gives 90
		// × 60000 = 5400000.
		angle = Math.toDegrees(Math.atan2(dy, dx)) * 60_000;
	}
}
