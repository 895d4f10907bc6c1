/*
 * Base plot for two value axes over a ScatterDataset. draw calls init to split the area into a
 * data area plus bands for the x axis (bottom) and y axis (left), and to push the dataset's
 * adjusted x and y ranges into the axes. It then draws both axes and hands off to the subclass's
 * drawDataset, which reads dataArea, xAxis and yAxis. minValue and maxValue act as scratch fields,
 * reused first for x and then for y.
 */
package com.lanrobex.chart.plot;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.chart.axis.AxisSpace;
import com.lanrobex.chart.axis.RectangleEdge;
import com.lanrobex.chart.axis.ValueAxis;
import com.lanrobex.chart.general.ScatterDataset;
import com.lanrobex.chart.util.CalcurateUtil;

import java.util.ArrayList;

/**
 * ValueAxisPlot Class.
 */
public abstract class  ValueAxisPlot extends Plot {

    /** The space to reserve around the data area. */
    protected AxisSpace fixedRangeAxisSpace = new AxisSpace(10d, 10d, 10d ,10d);

    /**
     * Passed together with fixedRangeAxisSpace to CalcurateUtil.calculateAxisSpace on each init.
     */
    protected AxisSpace fixedDomainAxisSpace = new AxisSpace(10d, 10d, 10d ,10d);

    protected ArrayList<Object> renderers = new ArrayList<Object>();

    /**
     * Holds the x range and then the y range during init; outside init it holds the last y range.
     */
    protected double minValue = 0;

    protected double maxValue = 0;

    /** The orientation of the plot (vertical or horizontal). */
    protected PlotOrientation orientation = PlotOrientation.VERTICAL;

    protected ScatterDataset dataset;
    protected ValueAxis xAxis;
    protected ValueAxis yAxis;

    /** The area reserved for the x axis. */
    protected Rect xArea;

    /** The area reserved for the y axis. */
    protected Rect yArea;

    /**
     * Set by init and read by subclasses to map data values to pixels.
     */
    protected Rect dataArea;

    public ValueAxisPlot(ScatterDataset dataset , ValueAxis xAxis,ValueAxis yAxis){
        this.dataset = dataset;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    @Override
    public void draw(Canvas canvas, Rect area, PlotRenderingInfo state) {
        init(canvas , area ,state);
        // These fields stay null until init has seen an area larger than 10 by 10. After that, a
        // later undersized area leaves the previous areas in place.
        if (dataArea == null || xArea == null || yArea == null) {
            return;
        }
        drawXAxis(canvas);
        drawYAxis(canvas);
        // Runs last, after init has set dataArea and the axis ranges that the subclass uses.
        drawDataset(canvas);
    }

    private void drawXAxis(Canvas canvas){
        xAxis.draw(canvas, xArea);
    }

    private void drawYAxis(Canvas canvas){
        yAxis.draw(canvas, yArea);
    }


    protected void init(Canvas canvas, Rect area, PlotRenderingInfo state){
        // Sizes equal to the minimums also count as empty; a 10 pixel wide area is skipped.
        boolean isEmpty = area.width() <= MINIMUM_WIDTH_TO_DRAW ;
        isEmpty = isEmpty || area.height() <= MINIMUM_HEIGHT_TO_DRAW ;

        System.out.println("area.width()----> " + area.width());
        System.out.println("area.height()-----> " + area.height());

        if (!isEmpty) {
            PlotRenderingInfo info = new PlotRenderingInfo();
            info.setPlotArea(area);

            AxisSpace space = CalcurateUtil.calculateAxisSpace(canvas, area, fixedRangeAxisSpace, fixedDomainAxisSpace, orientation);

            //adjust plot area ,dataArea ,xarea,yarea

            dataArea = space.shrink(area, null);


            // The x axis gets the reserved band along the bottom edge, and the y axis the band
            // along the left edge.
            xArea = space.reserved(area , RectangleEdge.BOTTOM);
            yArea = space.reserved(area , RectangleEdge.LEFT);


            info.setDataArea(dataArea);


            this.minValue = dataset.getXMinValue();
            this.maxValue = dataset.getXMaxValue();
            // Adjusts the range of minValue and maxValue before it is copied into the axis.
            adjustMinMax();

            if(xAxis != null){
                xAxis.setMin_value(minValue);
                xAxis.setMax_value(maxValue);
                // Each axis is offset by the other axis's band: the x axis by the y band's width,
                // the y axis by the x band's height.
                xAxis.setBottomMargin(yArea.width());
            }

            this.minValue = dataset.getYMinValue();
            this.maxValue = dataset.getYMaxValue();
            adjustMinMax();


            if(yAxis != null){
                yAxis.setMin_value(minValue);
                yAxis.setMax_value(maxValue);
                yAxis.setBottomMargin(xArea.height());
            }

        }
    }

    private void adjustMinMax(){
        // The original minimum is kept because minValue is overwritten before adjustMaxValue needs
        // it.
        double tempMinValue = minValue;
        minValue = CalcurateUtil.adjustMinValue(minValue, maxValue);
        maxValue = CalcurateUtil.adjustMaxValue(tempMinValue, maxValue);
    }

    /**
     * Sets the domain axis space.
     *
     * @param space
     *            the space.
     */
    public void setFixedDomainAxisSpace(AxisSpace space) {
        // The new space is used on the next init, meaning the next draw.
        this.fixedDomainAxisSpace = space;
    }

    /**
     * Called by draw after both axes are drawn. Implementations can use dataArea and the axis min
     * and max set by init.
     */
    protected abstract void drawDataset(Canvas canvas);


}
