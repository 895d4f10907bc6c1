/*
 * Base for chart views. createRenderContext builds a new ChartRenderContext on each call from the
 * text metrics, the series' format info, the color provider and the shape info's paint provider.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.view.ScaleProvider;
import com.lanrobex.office.powerpoint.view.ShapeViewBase;

public abstract class ChartViewBase extends ShapeViewBase {

	public ChartViewBase(TextMetrics2 textMetrics, AbstractSeries series,
            ShapeInfo2 shapeInfo, ScaleProvider scaleProvider) {
        super(textMetrics, series, shapeInfo, scaleProvider);
    }

    protected ShapeContext createRenderContext() {
        return new ChartRenderContext(getTextMetrics(), getSeries().getFormatInfo(), getColorProvider(), getShapeInfo().getPaintProvider());
    }

}
