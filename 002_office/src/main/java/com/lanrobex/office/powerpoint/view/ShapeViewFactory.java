/*
 * Picks the view class for a shape by testing its runtime type in a fixed order and returning the
 * first match. A shape that matches none of the tests raises IllegalStateException. Order matters
 * where a shape implements more than one tested type. Text, media, picture, basic, group, styled
 * and container shapes are tested before the chart kinds. A ShapeInfo2 that is none of the chart
 * types gets the generic view.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.AbstractSeries;
import com.lanrobex.office.powerpoint.BarChartGroup;
import com.lanrobex.office.powerpoint.BarChartOptions;
import com.lanrobex.office.powerpoint.BasicShape;
import com.lanrobex.office.powerpoint.ChartAxis;
import com.lanrobex.office.powerpoint.ChartLegend;
import com.lanrobex.office.powerpoint.ChartPlotArea;
import com.lanrobex.office.powerpoint.ChartReflectionRenderer;
import com.lanrobex.office.powerpoint.GroupShape2;
import com.lanrobex.office.powerpoint.MediaShape;
import com.lanrobex.office.powerpoint.PictureShape;
import com.lanrobex.office.powerpoint.PieChart;
import com.lanrobex.office.powerpoint.ShapeInfo2;
import com.lanrobex.office.powerpoint.Shape2;
import com.lanrobex.office.powerpoint.StyledShape;
import com.lanrobex.office.powerpoint.ContainerShape;
import com.lanrobex.office.powerpoint.TextShape;
import com.lanrobex.office.powerpoint.TextMetrics2;
import com.lanrobex.office.powerpoint.BarChartView;
import com.lanrobex.office.powerpoint.ChartAxisView;
import com.lanrobex.office.powerpoint.ChartLegendView;
import com.lanrobex.office.powerpoint.ChartPlotAreaView;
import com.lanrobex.office.powerpoint.PieChartView;

public final class ShapeViewFactory {
	public static ShapeView create(TextMetrics2 presentation, AbstractSeries info, Shape2 source, ScaleProvider ss) {
		ShapeView result;
		if (TextShape.class.isInstance(source)) {
			TextShape shape = (TextShape) source;
			// A text shape whose run metrics hold at least one span gets TextRenderer. A null
			// metrics object, a null span list or an empty list gets TextShapeView.
			if ((shape.getRunMetrics() != null)
					&& (shape.getRunMetrics().getSpans() != null)
					&& shape.getRunMetrics().getSpans().size() > 0)
				result = new TextRenderer(presentation, info, (TextShape) source, ss);
			else
				result = new TextShapeView(presentation, info, (TextShape) source, ss);
		} else if (MediaShape.class.isInstance(source)) {
			result = new InkDrawView(presentation, info, (MediaShape) source, ss);
		} else if (PictureShape.class.isInstance(source)) {
			result = new LineStyleRenderer(presentation, info, (PictureShape) source, ss);
		} else if (BasicShape.class.isInstance(source)) {
			// Unlike the other branches, this view is built without a scale provider.
			result = new DefaultFlipRenderer(presentation, info, (GroupShape2) source);
		} else if (GroupShape2.class.isInstance(source)) {
				// A group view calls back into this factory for each of its children, passing
				// itself as their scale provider.
				result = new GroupShapeView(presentation, info, (GroupShape2) source, ss);
		} else if (StyledShape.class.isInstance(source)) {
			result = new PlainShapeView(presentation, info, (StyledShape) source, ss);
		} else if (ContainerShape.class.isInstance(source)) {
			result = new ComplexShapeView(presentation, info, (ContainerShape) source, ss);
		} else if (ShapeInfo2.class.isInstance(source)
				&& BarChartGroup.class.isInstance(source)) {
			result = new BarChartView(presentation, info, (BarChartGroup) source, ss);

		} else if (ShapeInfo2.class.isInstance(source)
				&& BarChartOptions.class.isInstance(source)) {
			result = new ChartReflectionRenderer(presentation, info, (BarChartOptions) source, ss);

		} else if (ShapeInfo2.class.isInstance(source)
				&& ChartAxis.class.isInstance(source)) {
			result = new ChartAxisView(presentation, info, (ChartAxis) source, ss);

		} else if (ShapeInfo2.class.isInstance(source)
				&& ChartLegend.class.isInstance(source)) {
			result = new ChartLegendView(presentation, info, (ChartLegend) source, ss);

		} else if (ShapeInfo2.class.isInstance(source)
				&& ChartPlotArea.class.isInstance(source)) {
			result = new ChartPlotAreaView(presentation, info, (ChartPlotArea) source, ss);

		}else if (ShapeInfo2.class.isInstance(source)
				&& PieChart.class.isInstance(source)) {
			result = new PieChartView(presentation, info, (PieChart) source, ss);

		} else if (ShapeInfo2.class.isInstance(source)) {
			// Any remaining ShapeInfo2 falls back here.
			result = new GenericShapeView(presentation, info, (ShapeInfo2) source, ss);
		} else {
			throw new IllegalStateException("Uncompatible shape.");
		}
		return result;
	}
}
