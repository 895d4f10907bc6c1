/*
 * Tests the chart model apart from any view: category and pie datasets with plain and stacked
 * bounds, scatter series extents, axis rounding, and the AxisSpace and angle helpers the plots use
 * for layout. The last test builds five chart kinds from twelve series and draws each one twice,
 * first into a 10 by 10 rectangle and then into the full 400 by 300 canvas.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.chart.axis.AxisSpace;
import com.lanrobex.chart.axis.RectangleEdge;
import com.lanrobex.chart.general.CategoryDataset;
import com.lanrobex.chart.general.DatasetUtilities;
import com.lanrobex.chart.general.PieCategoryDataset;
import com.lanrobex.chart.general.PieDataset;
import com.lanrobex.chart.general.ScatterDataset;
import com.lanrobex.chart.util.CalcurateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The datasets, scales and layout that the old chart plots rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataTest {

	@Test
	public void categoryBoundsAndPieColumns() {
		PieCategoryDataset dataset = new PieCategoryDataset();
		// Rows are added in the order north then south, and columns in the order Q1 then Q2; the
		// index lookups below depend on that order.
		dataset.addValue(4, "north", "Q1");
		dataset.addValue(-3, "south", "Q1");
		dataset.addValue(6, "north", "Q2");
		dataset.addValue(5, "south", "Q2");
		assertEquals(2, dataset.getRowCount());
		assertEquals("Q2", dataset.getColumnKey(1));
		// Plain bounds range over every single value: -3 is the lowest and 6 the highest.
		assertEquals(-3, dataset.getMin(), 0);
		assertEquals(6, dataset.getMax(), 0);
		// stacked: Q1 runs 4 then 1, Q2 runs 6 then 11
		assertEquals(0, dataset.getAccuMin(), 0);
		assertEquals(11, dataset.getAccuMax(), 0);

		// Column 1 is Q2, so its pie holds 6 and 5, which total 11, and its second key is south.
		PieDataset column = dataset.getPieDataset(1);
		assertEquals(11, column.getTotalVale(), 0);
		assertEquals("south", column.getKey(1));
		assertFalse(DatasetUtilities.isEmptyOrNull(column));
		PieDataset zeros = new PieDataset();
		// A pie whose values are all zero counts as empty, just as null does.
		zeros.setValue("a", 0);
		assertTrue(DatasetUtilities.isEmptyOrNull(zeros));
		assertTrue(DatasetUtilities.isEmptyOrNull(null));
		// A CategoryDataset with no values reports 0 as its maximum.
		assertEquals(0, new CategoryDataset().getMax(), 0);
	}

	@Test
	public void scatterSeriesAndAxisScale() {
		ScatterDataset scatter = new ScatterDataset();
		// Row 0 holds the x values and row 1 the y values: x {1, 7, 3} has a maximum of 7, y {-2,
		// 5, 9} has a minimum of -2, and the series has 3 items.
		scatter.addSeries("s", new double[][] { { 1, 7, 3 }, { -2, 5, 9 } });
		assertEquals(3, scatter.getItemCount(0));
		assertEquals(7, scatter.getXMaxValue(), 0);
		assertEquals(-2, scatter.getYMinValue(), 0);

		// With these ranges the bounds widen outward to multiples of 10: 3..87 becomes 0..90, and
		// -12..30 becomes -20..30.
		assertEquals(0, CalcurateUtil.adjustMinValue(3, 87), 0);
		assertEquals(90, CalcurateUtil.adjustMaxValue(3, 87), 0);
		assertEquals(-20, CalcurateUtil.adjustMinValue(-12, 30), 0);
		assertEquals(30, CalcurateUtil.adjustMaxValue(-12, 30), 0);
		// all zero still gives an axis with a span
		assertEquals(1, CalcurateUtil.adjustMaxValue(0, 0), 0);
	}

	@Test
	public void axisRoomAndPieRim() {
		Rect area = new Rect(0, 0, 200, 100);
		// The results show the arguments as top 5, bottom 20, left 30 and right 10; on a 200 by
		// 100 area the plot keeps x 30..190 and y 5..80.
		AxisSpace space = new AxisSpace(5, 20, 30, 10);
		assertEquals(new Rect(30, 5, 190, 80), space.shrink(area, null));
		// Each reserved strip runs along the plot's side: the bottom strip is as wide as the plot,
		// and the left strip is as tall as it.
		assertEquals(new Rect(30, 80, 190, 100), space.reserved(area, RectangleEdge.BOTTOM));
		assertEquals(new Rect(0, 5, 30, 80), space.reserved(area, RectangleEdge.LEFT));

		// From the centre (100, 50), angle 0 reaches the right edge at (200, 50) and angle 90
		// reaches the bottom edge at (100, 100), because screen y grows downward.
		assertEquals(new Point(200, 50), CalcurateUtil.getOverPoint(area, 0));
		assertEquals(new Point(100, 100), CalcurateUtil.getOverPoint(area, 90));
	}

	/** Charts with more series than default colours draw, first in a room too small for a plot. */
	@Test
	public void manySeriesChartsDraw() {
		PieCategoryDataset dataset = new PieCategoryDataset();
		ScatterDataset scatter = new ScatterDataset();
		for (int i = 0; i < 12; i++) {
			// Each series gets a distinct key and value, so all twelve are separate series.
			dataset.addValue(i + 1, "s" + i, "Q1");
			scatter.addSeries("s" + i, new double[][] { { i }, { i + 1 } });
		}
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		for (Chart chart : new Chart[] { ChartFactory.createHorizonCategoryChart("t", "x", "y", dataset, true),
				ChartFactory.createLineChart("t", "x", "y", dataset, true),
				ChartFactory.createScatterChart("t", "x", "y", scatter, true),
				ChartFactory.createAreaChart("t", "x", "y", dataset, true), ChartFactory.createRingChart("t", dataset, true) }) {
			// The 10 by 10 rectangle leaves no room for a plot after titles and axes; it must draw
			// without throwing before the full-size draw.
			chart.draw(canvas, new Rect(0, 0, 10, 10));
			chart.draw(canvas, new Rect(0, 0, 400, 300));
		}
	}
}
