/*
 * Draws a PieCategoryDataset as concentric rings: one ring per column, with each item of that
 * column's PieDataset filling an arc sized by its share of the column total. draw clips to the
 * given area and shrinks it to a centered square. calcurateR then sets the shared radius fields
 * originalR and SpaceR, and drawSingleRing reads them for each column, so calcurateR must run
 * first. Each drawn item stores its key and color in legendItems, which getLegend wraps in a
 * Legend.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.lanrobex.chart.Legend;
import com.lanrobex.chart.general.PieCategoryDataset;
import com.lanrobex.chart.general.PieDataset;
import com.lanrobex.chart.util.PaintGenerator;

import java.util.ArrayList;

/**
 * the class of RingPlot.
 */
public class RingPlot extends Plot {

	/** the initial interior gap proportional of the plots size */
	public static final double DEFAULT_INTERIOR_GAP = 0.08;

	/** the maximum interior gap proportional of the plots size */
	public static final double MAX_INTERIOR_GAP = 0.4;

	/** the initial start angle */
	public static final double DEFAULT_START_ANGLE = 90.0;

	/** The dataset for the plot. */
	private PieCategoryDataset dataset;

	/** The amount of the interior gap. */
	private double interiorGap = DEFAULT_INTERIOR_GAP;

	/** The start angle. */
	private double startAngle = DEFAULT_START_ANGLE;

	/** The width of each ring. */
	private double SpaceR;

	/** the value of the original r. */
	private double originalR;

	/** the value of the space between the different ring. */
	private double SpaceBetweenR = 3;

	/**
	 * Creates a new {@link RingPlot}.
	 * 
	 * @param dataset
	 *            the dataset ({@link PieCategoryDataset}.
	 */
	public RingPlot(PieCategoryDataset dataset) {
		this.dataset = dataset;
		interiorGap = DEFAULT_INTERIOR_GAP;
		startAngle = DEFAULT_START_ANGLE;
	}

	@Override
	public void draw(Canvas canvas, Rect area, PlotRenderingInfo info) {
		if (info != null) {
			info.setPlotArea(area);
			info.setDataArea(area);
		}

		drawOutline(canvas, area);
		// The save/restore pair around the ring loop removes the clip to area once every ring has
		// been drawn.
		canvas.save();
		canvas.clipRect(area);
		// Rings are laid out in a square so they stay circular whatever the aspect ratio of area.
		Rect _area = getDrawArea(area);

		// calculate the value of R;
		calcurateR(_area);
		int columnNumber = this.dataset.getColumnCount();
		for (int i = 0; i < columnNumber; i++) {
			drawSingleRing(canvas, _area, i);

		}
		canvas.restore();
	}

	/**
	 * Removes interiorGap of the width and height from each side, then centers the largest square
	 * in what is left. Example with interiorGap 0.08 and area (0,0,500,300): the gaps are 80 and
	 * 48, giving left 40, top 24, width 420 and height 252. The half side is 126, so the result is
	 * (124,24,376,276).
	 */
	private Rect getDrawArea(Rect plotArea) {
		double labelReserve = 0.0;
		double gapHorizontal = (plotArea.width() * (this.interiorGap + labelReserve) * 2D);
		double gapVertical = plotArea.height() * interiorGap * 2D;

		double left = plotArea.left + gapHorizontal / 2;
		double top = plotArea.top + gapVertical / 2;
		double width = plotArea.width() - gapHorizontal;
		double height = plotArea.height() - gapVertical;

		double min = Math.min(width, height) / 2;
		// (left + left + width) / 2 is the horizontal center; subtracting the half side gives the
		// square's left edge.
		left = (left + left + width) / 2 - min;
		top = (top + top + height) / 2 - min;

		width = 2 * min;
		height = 2 * min;

		return new Rect((int) left, (int) top, (int) (left + width), (int) (top + height));
	}

	private void drawSingleRing(Canvas canvas, Rect area, int columnIndex) {

		// Integer center of the square, shared by every item of this ring.
		int centerX = (area.left + area.right) / 2;
		int centerY = (area.bottom + area.top) / 2;

		ArrayList<Paint> defaultPaintsArray = PaintGenerator.createDefaultPaintArray();
		PieDataset singleDataset = this.dataset.getPieDataset(columnIndex);

		// Ring columnIndex starts outside all earlier rings plus a gap of SpaceBetweenR each. With
		// originalR 63, SpaceR 21 and index 1, the inner radius is 63 + 21 + 3 = 87 and the outer
		// is 108.
		double beforeR = originalR + SpaceR * columnIndex + SpaceBetweenR * columnIndex;
		double afterR = beforeR + SpaceR;
		// A zero total makes every value / totalValue below NaN or infinite, so the sweeps carry
		// no usable size.
		double totalValue = singleDataset.getTotalVale();
		double percentage = 0;
		int itemNumber = singleDataset.getItemCount();
		for (int itemNumberIndex = 0; itemNumberIndex < itemNumber; itemNumberIndex++) {

			Path p = new Path();
			Paint usedPaint = defaultPaintsArray.get(itemNumberIndex % defaultPaintsArray.size());
			usedPaint.setStyle(Paint.Style.FILL);
			double value = singleDataset.getValue(itemNumberIndex).doubleValue();
			// Each item starts where the previous one ended. For values 1 and 3 (total 4), item 0
			// starts at 90 and sweeps 90; percentage becomes 0.25, so item 1 starts at 180 and
			// sweeps 270.
			double startAngle = this.startAngle + 360 * percentage;
			double angal =  (value / totalValue) * 360;
			percentage += (value / totalValue);

			// calculate the rect parameter needed .
			Point innerBeforePoint = new Point();
			// 2 * angle * PI / 360 converts degrees to radians.
			innerBeforePoint.x = (int) (beforeR * Math.cos(2 * startAngle * Math.PI / 360));
			innerBeforePoint.y = (int) (beforeR * Math.sin(2 * startAngle * Math.PI / 360));

			Point innerAfterPoint = new Point();
			innerAfterPoint.x = (int) (beforeR * Math.cos(2 * (startAngle + angal) * Math.PI / 360));
			innerAfterPoint.y = (int) (beforeR * Math.sin(2 * (startAngle + angal) * Math.PI / 360));

			Point outerBeforePoint = new Point();
			outerBeforePoint.x = (int) (afterR * Math.cos(2 * startAngle * Math.PI / 360));
			outerBeforePoint.y = (int) (afterR * Math.sin(2 * startAngle * Math.PI / 360));

			Point outerAfterPoint = new Point();
			outerAfterPoint.x = (int) (afterR * Math.cos(2 * (startAngle + angal) * Math.PI / 360));
			outerAfterPoint.y = (int) (afterR * Math.sin(2 * (startAngle + angal) * Math.PI / 360));

			Rect innerRect = new Rect((int) (centerX - beforeR), (int) (centerY - beforeR),
					(int) (centerX + beforeR), (int) (centerY + beforeR));
			Rect outerRect = new Rect((int) (centerX - afterR), (int) (centerY - afterR),
					(int) (centerX + afterR), (int) (centerY + afterR));

			// draw
			canvas.save();
			// The first clip keeps the wedge from the center out to the outer arc.
			Path p2 = new Path();
			p2.moveTo((float) centerX, (float) centerY);
			p2.lineTo(outerBeforePoint.x, outerBeforePoint.y);
			// Android arc angles are in degrees from the positive x axis, running clockwise on
			// screen, so the default start angle of 90 begins at the bottom of the ring.
			p2.addArc(new RectF(outerRect), (float) startAngle, (float) angal);
			p2.lineTo((float) centerX, (float) centerY);
			canvas.clipPath(p2);

			Path p3 = new Path();
			p3.moveTo((float) centerX, (float) centerY);
			p3.lineTo(innerBeforePoint.x, innerBeforePoint.y);
			p3.addArc(new RectF(innerRect), (float) startAngle, (float) angal);
			p3.lineTo((float) centerX, (float) centerY);
			// Subtracting the inner wedge leaves only the band between the two radii, which
			// drawColor then fills.
			canvas.clipPath(p3, Region.Op.DIFFERENCE);
			// draw item
			int color = usedPaint.getColor();
			String legendText = (String) singleDataset.getKey(itemNumberIndex);
			// legendItems is keyed by item key, so a key that repeats across rings keeps the color
			// of the last ring drawn.
			legendItems.put(legendText, color);
			canvas.drawColor(color);

			// Restoring drops both path clips, so the next item clips again starting from the
			// square area.
			canvas.restore();
		}

	}

	/**
	 * The innermost ring starts at half of the square's radius, and the remaining half is split
	 * evenly in width among the columns. For width 252 and 3 columns, r is 126, originalR 63 and
	 * SpaceR 21.
	 */
	private void calcurateR(Rect area) {
		int number = this.dataset.getColumnCount();
		int r = area.width() / 2;

		originalR = r / 2.0;
		SpaceR = originalR / (number);
	}

	@Override
	public Legend getLegend() {
		return new Legend(legendItems);
	}

}
