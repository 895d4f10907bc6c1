/*
 * Draws a pie chart from a one-dimensional keyed dataset. Each item becomes a wedge whose angle is
 * its share of the total, labeled along its arc and recorded as a legend entry. draw clips to the
 * plot area and either draws the pie or a no-data message. drawPie sizes the pie with
 * getPieDrawArea, then walks the items in order, accumulating the fraction already used to place
 * each next wedge.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.chart.Legend;
import com.lanrobex.chart.PaintMap;
import com.lanrobex.chart.general.DatasetUtilities;
import com.lanrobex.chart.general.PieDataset;
import com.lanrobex.chart.util.CalcurateUtil;
import com.lanrobex.chart.util.PaintGenerator;

import java.util.ArrayList;

public class PiePlot extends Plot {

	public static final double DEFAULT_INTERIOR_GAP = 0.08D;
	public static final double DEFAULT_START_ANGLE = 90D;
	public static final double MAX_INTERIOR_GAP = 0.40D;
	public static final Paint DEFAULT_LABEL_PAINT;
	public static final Paint DEFAULT_LABEL_BACKGROUND_PAINT;
	public static final Paint DEFAULT_LABEL_OUTLINE_PAINT;

	static {
		DEFAULT_LABEL_PAINT = new Paint();
		DEFAULT_LABEL_PAINT.setColor(Color.BLACK);
		DEFAULT_LABEL_BACKGROUND_PAINT = new Paint();
		DEFAULT_LABEL_BACKGROUND_PAINT.setColor(Color.rgb(255, 255, 192));
		DEFAULT_LABEL_OUTLINE_PAINT = new Paint();
		DEFAULT_LABEL_OUTLINE_PAINT.setColor(Color.BLACK);
	}

	private PieDataset dataset;
	private PaintMap sectionPaintMap;
	/**
	 * Fraction of each plot side left empty on both sides of the pie.
	 */
	private double interiorGap = 0.08;
	/**
	 * When true, the pie is a centered circle rather than an ellipse filling the area.
	 */
	private boolean circular = true;
	private double startAngle = DEFAULT_START_ANGLE;
	private Rotation direction = Rotation.ROTATION_CLOCKWISE;

	public PiePlot(PieDataset dataset) {
		this.dataset = dataset;
		interiorGap = 0.08D;
		circular = true;
		startAngle = 90D;
		direction = Rotation.ROTATION_CLOCKWISE;
		sectionPaintMap = new PaintMap();
	}

	public void drawBackground(Canvas canvas, Rect area) {
		fillBackground(canvas, area);
		drawBackgroundImage(canvas, area);
	}

	@Override
	public void draw(Canvas canvas, Rect area, PlotRenderingInfo info) {
		if (info != null) {
			info.setPlotArea(area);
			info.setDataArea(area);
		}

		drawOutline(canvas, area);
		// The save and restore pair keeps the clip from affecting later drawing on the same
		// canvas.
		canvas.save();
		canvas.clipRect(area);
		if (!DatasetUtilities.isEmptyOrNull(dataset)) {
			drawPie(canvas, area, info);
		} else {
			drawNoDataMessage(canvas, area);
		}

		canvas.restore();
	}

	protected void drawPie(Canvas canvas, Rect plotArea, PlotRenderingInfo info) {

		Rect targetArea = getPieDrawArea(plotArea);
		// Calculate CENTER Axis.
		int aw2 = (targetArea.left + targetArea.right) / 2;
		int ah2 = (targetArea.top + targetArea.bottom) / 2;

		// Generate paints
		ArrayList<Paint> paints = PaintGenerator.createDefaultPaintArray();

		// BEGIN TO DRAW BLOCK.
		double total = dataset.getTotalVale();
		double accumulatedPercent = 0.0D;
		for (int i = 0; i < dataset.getItemCount(); i++) {
			// DRAW BLOCK
			Path path = new Path();
			double currentValue = dataset.getValue(i).doubleValue();
			// Android arc angles run clockwise from 3 o'clock, so 90 starts at 6 o'clock; values 1
			// and 3 give wedges from 90 sweeping 90 and from 180 sweeping 270.
			double startAngle = this.startAngle + (360D * accumulatedPercent);
			// With a total of zero, this division yields NaN or infinity.
			double sweepAngle = (currentValue / total) * 360D;
			accumulatedPercent += currentValue / total;

			Point startPoint = CalcurateUtil.getOverPoint(targetArea, startAngle);
			CalcurateUtil.getOverPoint(targetArea, startAngle + sweepAngle);
			// Starts at the center, lines to the point getOverPoint gives for the start angle,
			// adds the arc and returns to the center.
			path.moveTo(aw2, ah2);
			path.lineTo(startPoint.x, startPoint.y);
			path.addArc(new RectF(targetArea), (float) startAngle, (float) sweepAngle);
			path.lineTo(aw2, ah2);
			path.close();
			Paint paint = paints.get(i % paints.size());
			int color = paint.getColor();
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(path, paint);

			// DRAW TEXT
			Path textPath = new Path();
			textPath.addArc(new RectF(targetArea), (float) startAngle, (float) sweepAngle);
			paint.getTypeface();
			String text = (String) dataset.getKey(i);
			legendItems.put(text, color);

			// The label follows the wedge's arc and uses the wedge's own paint.
			drawPieCategoryLabel(canvas, textPath, text, paint);
		}
	}

	/**
	 * 计算饼图的绘制区域,如果是圆饼图,则取宽度与高度中较小者作为直径并居中。
	 */
	public Rect getPieDrawArea(Rect plotArea) {

		double labelReserve = 0.0D;
		// Worked case for a 500 by 300 area at the origin with gap 0.08: gaps 80 and 48, box at
		// (40, 24) sized 420 by 252.
		double gapHorizontal = plotArea.width() * (interiorGap + labelReserve) * 2D;
		double gapVertical = plotArea.height() * interiorGap * 2D;
		double drawX = (double) plotArea.left + (gapHorizontal / 2D);
		double drawY = (double) plotArea.top + (gapVertical / 2D);
		double drawWidth = (double) plotArea.width() - gapHorizontal;
		double drawHeight = (double) plotArea.height() - gapVertical;

		if (circular) {
			double min = Math.min(drawWidth, drawHeight) / 2D;
			// Recentres a square on the box's middle: radius 126 gives left 250 - 126 = 124 and
			// top 150 - 126 = 24, so the result is (124, 24, 376, 276).
			drawX = (((drawX + drawX) + drawWidth) / 2D) - min;
			drawY = (((drawY + drawY) + drawHeight) / 2D) - min;
			drawWidth = 2D * min;
			drawHeight = 2D * min;
		}

		return new Rect((int) drawX, (int) drawY, (int) (drawX + drawWidth),
				(int) (drawY + drawHeight));
	}

	/**
	 * Draws the description for one pie section.
	 */
	private void drawPieCategoryLabel(Canvas canvas, Path path, String text, Paint paint) {

		canvas.drawTextOnPath(text, path, 0, 0, paint);
	}

	@Override
	public Legend getLegend() {

		return new Legend(legendItems);
	}
}
