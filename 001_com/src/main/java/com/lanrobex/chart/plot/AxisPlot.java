/*
 * Lays out a chart with a category axis along the bottom and a value axis on the left, and hands
 * the remaining data area to a subclass. Each draw first runs init. init splits the area into
 * data, category and value rectangles and pushes the adjusted dataset range and key list to the
 * axes. The axes are drawn next and drawDataset last, so subclasses can read dataArea and the axis
 * range. Subclasses that override init call it first and then adjust these fields.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.chart.axis.AxisSpace;
import com.lanrobex.chart.axis.CategoryAxis;
import com.lanrobex.chart.axis.RectangleEdge;
import com.lanrobex.chart.axis.ValueAxis;
import com.lanrobex.chart.general.CategoryDataset;
import com.lanrobex.chart.util.CalcurateUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisPlot extends Plot {

	protected CategoryDataset dataset;
	protected Rect dataArea = new Rect();
	protected Rect categoryArea = new Rect();
	protected Rect valueArea = new Rect();
	protected AxisSpace fixedRangeAxisSpace = new AxisSpace(10, 10, 10, 10);
	protected AxisSpace fixedDomainAxisSpace = new AxisSpace(10, 10, 10, 10);
	protected CategoryAxis domainAxis;
	protected ValueAxis rangeAxis;

	protected ArrayList<Object> renderers = new ArrayList<Object>();
	protected double minValue = 0.0;
	protected double maxValue = 0.0;
	protected PlotOrientation orientation = PlotOrientation.VERTICAL;

	public AxisPlot(CategoryDataset dataset, CategoryAxis domainAxis, ValueAxis rangeAxis) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeAxis = rangeAxis;
	}

	/**基本的初始化方法都在这里*/
	protected void init(Canvas canvas, Rect area, PlotRenderingInfo state) {
		
		//判断空间是否太小,如果太小,就不要进行
		boolean b1 = area.width() <= 10;
		boolean b2 = area.height() <= 10;
		System.out.println("area.width()----> " + area.width());
		System.out.println("area.height()-----> " + area.height());
		// If either side is 10 px or less, nothing here runs. The areas keep their earlier values,
		// or stay empty on the first draw.
		if (!b1 && !b2) {
			PlotRenderingInfo state1 = new PlotRenderingInfo();
			state1.setPlotArea(area);
			AxisSpace space = CalcurateUtil.calculateAxisSpace(canvas, area, fixedRangeAxisSpace, fixedDomainAxisSpace, orientation);
			dataArea = space.shrink(area, null);	//数据区域
			categoryArea = space.reserved(area, RectangleEdge.BOTTOM);	//标领区域
			valueArea = space.reserved(area, RectangleEdge.LEFT);	//数值区域
			state1.setDataArea(dataArea);
	
			// The range starts from the dataset's raw min and max before adjustMinMax widens it.
			minValue = dataset.getMin();
			maxValue = dataset.getMax();
			adjustMinMax();
	
			if (rangeAxis != null) {
				rangeAxis.setMax_value(maxValue);
				rangeAxis.setMin_value(minValue);
				rangeAxis.setBottomMargin(categoryArea.height());
			}
			List<String> categorys = dataset.getColumnKeys();
			// Copies the column keys into a new list before handing them to the category axis.
			ArrayList<String> categoryArrays = new ArrayList<String>();
			if (domainAxis != null) {
				categoryArrays.addAll(categorys);
				domainAxis.setCategorys(categoryArrays);
				domainAxis.setLeftMargin(valueArea.width());
			}
		}
	}

	/**
	 * 调整标尺的上下界,使标识符的边界得到适当的显示。这里的margin指的是标尺的起始值
	 */
	private void adjustMinMax() {

		// Keeps the unadjusted minimum, because minValue is overwritten before adjustMaxValue is
		// called with both original bounds.
		double tempMinValue = minValue;
		minValue = CalcurateUtil.adjustMinValue(minValue, maxValue);
		maxValue = CalcurateUtil.adjustMaxValue(tempMinValue, maxValue);
	}

	@Override
	public void draw(Canvas canvas, Rect area, PlotRenderingInfo state) {
		// Layout must come first, because the axis and dataset drawing below read the rectangles
		// and range it sets.
		init(canvas, area, state);
		
		drawCategoryAxis(canvas);
		drawValueAxis(canvas);
		drawDataset(canvas);
	}

	private void drawCategoryAxis(Canvas canvas) {

		// drawHorizontalAxis
		domainAxis.draw(canvas, categoryArea);
	}

	private void drawValueAxis(Canvas canvas) {

		// drawVerticalAxis and it must be init first
		rangeAxis.draw(canvas, valueArea);
	}

	protected abstract void drawDataset(Canvas canvas);

	public void setFixedDomainAxisSpace(AxisSpace space) {

		// Takes effect on the next init, where it feeds the axis space calculation.
		fixedDomainAxisSpace = space;
	}
}
