package com.lanrobex.chart.plot;

import android.graphics.Rect;

/**
 * Records the areas used by the last draw. Both are null until set and are stored by reference.
 * RingPlot sets both to the same rect.
 */
public class PlotRenderingInfo {
    /** The plot area. */
    private transient Rect plotArea;

    /**
     * The data area.  This is the area inside the plot insets, if any.
     */
    private transient Rect dataArea;

    /**
     * Returns the plot area.
     *
     * @return The plot area.
     */
    public Rect getPlotArea() {
        return this.plotArea;
    }
    
    /**
     * Sets the plot area.
     *
     * @param area  the area.
     */
    public void setPlotArea(Rect area) {
        this.plotArea = area;
    }
    
    /**
     * Returns the data area. This is the area inside the plot insets, if any.
     *
     * @return The data area.
     */
    public Rect getDataArea() {
        return this.dataArea;
    }
    
    /**
     * Sets the data area.
     *
     * @param area  the area.
     */
    public void setDataArea(Rect area) {
        this.dataArea = area;
    }

}
