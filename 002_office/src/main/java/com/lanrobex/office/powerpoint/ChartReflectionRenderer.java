/*
 * Renders a 3D bar chart view by drawing an offscreen OpenGL image into a Canvas. The constructor
 * and relayout lay out the series, then the legend box (labelBounds), then the plot box (bounds).
 * This order matters because layoutBounds positions the plot against labelBounds. The bitmap size
 * follows bounds, a GLPixelCapture driven by ChartGlRenderer produces its pixels, and draw copies
 * them flipped vertically before drawing labels and text. If GL capture is unsupported or fails,
 * glRenderer stays null, no pixels are made, and draw paints only what super.draw paints.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.view.ScaleProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ChartReflectionRenderer extends ChartViewBase {

    private BarChartOptions options;
    private Paint paint;
    /**
     * Int colors that draw passes to Canvas.drawBitmap with a row stride of bitmapWidth; null
     * until a capture succeeds.
     */
    private int[] bitmapPixels;
    /**
     * Size of the last capture, which updateBitmap compares against the current bounds to decide
     * when to capture again.
     */
    private int bitmapWidth, bitmapHeight;
    /**
     * Null when GL capture is unsupported or when its setup threw.
     */
    private GLPixelCapture glRenderer;

    public ChartReflectionRenderer(TextMetrics2 textMetrics, AbstractSeries series, ShapeInfo2 options, ScaleProvider scaleProvider) {
        super(textMetrics, series, options, scaleProvider);
        this.options = (BarChartOptions) getShapeInfo();
        paint = new Paint();
        ShapeContext context = createRenderContext();

        // Order matters: layoutBounds reads labelBounds, which layoutLabels sets.
        layoutSeries();
        layoutLabels();
        layoutBounds();

        // Taken from bounds, so these lines must follow layoutBounds.
        bitmapWidth = getBitmapWidth();
        bitmapHeight = getBitmapHeight();
        
        // On a GLRenderException the error is only logged and glRenderer stays null, so the view
        // is still constructed.
        if (GLPixelCapture.isSupported()) {
	        try {
	        	this.glRenderer = new GLPixelCapture(bitmapWidth, bitmapHeight);
	            this.glRenderer.setRenderer(new ChartGlRenderer(this.options, context));
			} catch (GLRenderException e) {
				AppLog.error(e);
			}
        }

        initPaint();
    }

    private void initPaint() {
        paint.reset();
        // Swaps the red and blue channels of the captured GL pixels
        ColorMatrix colorSwap = new ColorMatrix(new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0,
        });
        paint.setColorFilter(new ColorMatrixColorFilter(colorSwap));
    }

    /**
     * Top offset of the plot area, 6% of the view width; a width of 500 gives 30.
     */
    public float measureReflectionOffset(BarChartOptions options) {
        return getWidth() * 0.06f;
    }

    /**
     * Returns the widest major-tick label of the value scale plus 15 units of padding. The scale
     * comes from the series on the chart's axes, computed over the whole series collection, and
     * the text is measured in that series' label style. Whole values print without decimals, so
     * 2.0 becomes "2". Other values are cut toward zero to three places, so 1.23456 becomes
     * "1.234" and 1.5 becomes "1.500".
     */
    public float measureMaxLabelWidth(BarChartOptions options) {
        ChartSeries entryAxis = options.findEntryOnAxes();
        AxisScale entries = (AxisScale) entryAxis.computeScale(options.getSeriesCollection());
        applyStyle(options.findEntryOnAxes().getLabelStyle());

        List<Double> ticks = entries.getMajorTicks();
        // Float.MIN_VALUE is the smallest positive float, so with no ticks the result is about 15.
        float longest = Float.MIN_VALUE;

        for (int index = 0; index < ticks.size(); index++) {
            double value = ticks.get(index);
            // Values outside the int range saturate in this cast, fail the equality test and take
            // the BigDecimal path.
            int truncated = (int) value;
            float width;
            if (value == truncated) {
                width = getTextMetrics().getTextState().measureStringWidth(String.valueOf(truncated));
            } else {
                BigDecimal bd = BigDecimal.valueOf(value);
                width = getTextMetrics().getTextState().measureStringWidth(
                        bd.setScale(3, RoundingMode.DOWN).toString());
            }
            if (longest < width) {
                longest = width;
            }
        }

        return longest + 15f;
    }

    /**
     * Computes labelBounds, the legend box. With no shape info or no legend it leaves labelBounds
     * untouched, and an explicit legend position hands the work to the superclass. Otherwise it
     * measures the series names and places the box according to the legend alignment.
     */
    @Override
    public void layoutLabels() {
        if(getShapeInfo() == null || getShapeInfo().getLegend() == null) return;

        if(getShapeInfo().getLegend().getPosition() != null) {
            super.layoutLabels();
            return;
        }

        if(getShapeInfo().getSeriesCollection() == null || getShapeInfo().getSeriesCollection().getSeriesNames() == null) {
            return;
        }

        String[] seriesNames = getShapeInfo().getSeriesCollection().getSeriesNames();
        // summaryTextWidth sums the widths of all names, estTextWidth is the widest name, and
        // estTextHeight is the largest font spacing seen.
        float summaryTextWidth = 0, estTextWidth = 0, currTextHeight = 0, estTextHeight = 0;
        for (int index = 0; index < seriesNames.length; index++) {
            // A per-index legend style is applied before measuring, so each name is measured in
            // its own style. Without one, the text state stays as the previous entry left it.
            if(getShapeInfo().getLegend() != null && getShapeInfo().getLegend().getValueForIndex(index) != null) {
                applyStyle(getShapeInfo().getLegend().getValueForIndex(index));
            }
            summaryTextWidth += getTextMetrics().getTextState().measureStringWidth(seriesNames[index]);
            if(estTextHeight < getTextMetrics().getTextState().getFontSpacing()) {
                estTextHeight = getTextMetrics().getTextState().getFontSpacing();
            }
            if(estTextWidth < getTextMetrics().getTextState().measureStringWidth(seriesNames[index])) {
                estTextWidth = getTextMetrics().getTextState().measureStringWidth(seriesNames[index]);
            }
        }
        // Half the tallest font spacing is the unit added per entry in the sizes below.
        currTextHeight = estTextHeight * 0.5f;
        // Horizontal positions here are taken from getHeight() and vertical ones from getWidth().
        // Alignments not listed leave labelBounds unchanged.
        switch (getShapeInfo().getLegend().getAlignment()) {
            // Bottom gives a box centered horizontally that ends 3.5% short of the far edge.
            // Example with getWidth 400, getHeight 600, three names totalling 200 wide and
            // currTextHeight 10: the span is 200 + 91.2 + 36 + 30 = 357.2, left is (600 - 357.2) /
            // 2 = 121.4, right is 478.6, bottom is 386 and top is 352.
            case Bottom:
                float baseRB = getWidth() - (getWidth() * 0.035f);
                float baseLB = baseRB - (currTextHeight) - (2 * (getWidth() * 0.03f));
                float baseRL = summaryTextWidth + ((getHeight() * 0.038f * (seriesNames.length + 1)) + (getHeight() * 0.02f * (seriesNames.length)));
                float baseLL = baseRL + (currTextHeight * seriesNames.length);
                float baseCB = (getHeight() - baseLL) / 2;
                float baseCL = baseCB + baseLL;
                labelBounds = new RectF(baseCB, baseLB, baseCL, baseRB);
                break;
            // Left gives a column that starts 2% in, is as wide as the widest name plus spacing,
            // and is centered vertically.
            case Left:
                float baseLL1 = getHeight() * 0.02f;
                float baseRL1= baseLL1 + (getHeight() * 0.02f) + (currTextHeight) + (getHeight() * 0.02f) + estTextWidth;
                float baseLB1 = getWidth() * 0.08f * seriesNames.length;
                float baseRB1 = baseLB1 + (currTextHeight * seriesNames.length);
                float baseCL1 = (getWidth() - baseRB1) / 2;
                float baseCB1 = baseCL1 + baseRB1;
                labelBounds = new RectF(baseLL1, baseCL1, baseRL1, baseCB1);
                break;
            // TopRight gives the same column width ending 2% from the right edge, starting 3.5%
            // from the top and extending downward with the entry count.
            case TopRight:
                float baseRL2 = getHeight() - (getHeight() * 0.02f);
                float baseLL2 = baseRL2 - (getHeight() * 0.02f) - (currTextHeight) - (getHeight() * 0.02f) - estTextWidth;
                float baseLB2 = (getWidth() * 0.035f);
                float baseRB2 = (getWidth() * 0.08f * seriesNames.length);
                float baseCL2 = (currTextHeight * seriesNames.length) + baseRB2 + baseLB2;
                labelBounds = new RectF(baseLL2, baseLB2, baseRL2, baseCL2);
                break;
            // Right is laid out like Left but against the right edge.
            case Right:
                float baseRL3 = getHeight() - (getHeight() * 0.02f);
                float baseLL3 = baseRL3 - (getHeight() * 0.02f) - (currTextHeight) - (getHeight() * 0.02f) - estTextWidth;
                float baseLB3 = getWidth() * 0.08f * seriesNames.length;
                float baseRB3 = baseLB3 + (currTextHeight * seriesNames.length);
                float baseCL3 = (getWidth() - baseRB3) / 2;
                float baseCB3 = baseCL3 + baseRB3;
                labelBounds = new RectF(baseLL3, baseCL3, baseRL3, baseCB3);
                break;
            // Top gives a horizontal strip like Bottom that starts 3.5% from the top.
            case Top:
                float baseLL4 = getWidth() * 0.035f;
                float baseRL4 = baseLL4 + (currTextHeight) + (2 * getWidth() * 0.03f);
                float baseLB4 = summaryTextWidth + ((getHeight() * 0.038f * (seriesNames.length + 1)) + (getHeight() * 0.02f * (seriesNames.length)));
                float baseRB4 = baseLB4 + (currTextHeight * seriesNames.length);
                float baseCL4 = (getHeight() - baseRB4) / 2;
                float baseCB4 = baseCL4 + baseRB4;
                labelBounds = new RectF(baseCL4, baseLL4, baseCB4, baseRL4);
                break;
        }
    }

    /**
     * Computes bounds, the plot rectangle that also sizes the GL bitmap. A plot area on the shape
     * hands the work to the superclass. Otherwise the edges come from the legend alignment and
     * from the ALTERNATE scaling values below. It reads labelBounds, so layoutLabels must run
     * first.
     */
    @Override
    public void layoutBounds() {
        if(getShapeInfo().getPlotArea() != null) {
            super.layoutBounds();
            return;
        }

        float leftValue = 0, rightValue = 0f, topValue = 0, bottomValue = 0;

        float height = getHeight();
        float width = getWidth();

        EnumValue2 vnBoxMode = (EnumValue2) ScalingPropertySet.ALTERNATE.findValue(0xBB9);
        EnumValue2 vnBoxPos = (EnumValue2) ScalingPropertySet.ALTERNATE.findValue(0xBBA);
        EnumValue2 vnBoxAlign = (EnumValue2) ScalingPropertySet.ALTERNATE.findValue(0xBBB);
        EnumValue2 modeW = (EnumValue2) ScalingPropertySet.ALTERNATE.findValue(0xBBC);
        EnumValue2 modeH = (EnumValue2) ScalingPropertySet.ALTERNATE.findValue(0xBBD);
        DoubleValue factorX = (DoubleValue) ScalingPropertySet.ALTERNATE.findValue(0xBC0);
        DoubleValue factorY = (DoubleValue) ScalingPropertySet.ALTERNATE.findValue(0xBC1);
        BarChartOptions chartOptions = (BarChartOptions) getShapeInfo();

        if (getShapeInfo().getLegend() != null) {
            switch (getShapeInfo().getLegend().getAlignment()) {
                // Bottom: the plot starts after the widest tick label, spans to the full
                // getHeight(), begins 5% of getWidth() from the top and is 70% of it tall.
                case Bottom:
                    leftValue = measureMaxLabelWidth(chartOptions);
                    rightValue = height;
                    topValue = width * 0.05f;
                    bottomValue = topValue + (width * 0.7f);
                    break;
                case Left:
                    // Left: the plot starts past the legend's right edge, plus 1.5% and the tick
                    // label width.
                    leftValue = labelBounds.right + (getHeight() * 0.015f) + measureMaxLabelWidth(chartOptions);
                    switch ((GradientScaleMode) modeW.getValue()) {
                        case Edge:
                            rightValue = (float) (factorX.getValue() * height);
                            break;
                        case Factor:
                            rightValue = (float) (leftValue + factorX.getValue() * height);
                            break;
                    }
                    topValue = measureReflectionOffset(chartOptions);
                    switch ((GradientScaleMode) modeH.getValue()) {
                        case Edge:
                            bottomValue = (float) (factorY.getValue() * width);
                            break;
                        case Factor:
                            bottomValue = (float) (topValue + factorY.getValue() * width);
                            break;
                    }
                    break;
                case Right:
                    leftValue = measureMaxLabelWidth(chartOptions);
                    // Right: the plot ends 2.3% before the legend's left edge.
                    rightValue = labelBounds.left - (getHeight() * 0.023f);
                    topValue = measureReflectionOffset(chartOptions);
                    switch ((GradientScaleMode) modeH.getValue()) {
                        case Edge:
                            bottomValue = (float) (factorY.getValue() * width);
                            break;
                        case Factor:
                            bottomValue = (float) (topValue + factorY.getValue() * width);
                            break;
                    }
                    break;
                case TopRight:
                    leftValue = measureMaxLabelWidth(chartOptions);
                    rightValue = labelBounds.left - (height * 0.023f);
                    // TopRight: the plot begins 5% below the legend box and is 52.2% of getWidth()
                    // tall.
                    topValue = labelBounds.bottom + (width * 0.05f);
                    bottomValue = topValue + (0.522f * width);
                    break;
                case Top:
                    leftValue = measureMaxLabelWidth(chartOptions);
                    rightValue = height;
                    // Top: the plot begins 5% below the legend box and is 70% of getWidth() tall.
                    topValue = labelBounds.bottom + (width * 0.05f);
                    bottomValue = topValue + (width * 0.7f);
                    break;
            }

        } else {
            // No legend: the tick label width and the reflection offset set the near edges, and
            // the scaling modes set the far ones.
            leftValue = measureMaxLabelWidth(chartOptions);
            topValue = measureReflectionOffset(chartOptions);

            // Edge places the right edge at factorX times getHeight(), while Factor offsets it
            // from leftValue. Example: leftValue 50, factorX 0.8 and height 600 give 480 for Edge
            // and 530 for Factor.
            switch ((GradientScaleMode) modeW.getValue()) {
                case Edge:
                    rightValue = (float) (factorX.getValue() * height);
                    break;
                case Factor:
                    rightValue = (float) (leftValue + factorX.getValue() * height);
                    break;
            }

            // The same Edge/Factor choice sets the bottom edge from factorY times getWidth(),
            // either absolutely or offset from topValue.
            switch ((GradientScaleMode) modeH.getValue()) {
                case Edge:
                    bottomValue = (float) (factorY.getValue() * width);
                    break;
                case Factor:
                    bottomValue = (float) (topValue + factorY.getValue() * width);
                    break;
            }
        }

        bounds = new RectF(leftValue, topValue, rightValue, bottomValue);
    }

    @Override
    public void relayout() {
        // Repeats the constructor's layout sequence after the superclass relayout. The next draw's
        // updateBitmap picks up any size change in bounds.
        super.relayout();
        layoutSeries();
        layoutLabels();
        layoutBounds();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Refreshes the capture first; the bitmap, labels and text are drawn only when pixels
        // exist.
        updateBitmap();
        if (bitmapPixels != null) {
            canvas.save();
            try {
                canvas.translate(bounds.left, bounds.top);
                // Mirrors the image vertically about its mid-height, so the first row of pixels
                // lands at the bottom of the drawn area.
                canvas.scale(1f, -1f, 0, bitmapHeight / 2f);
                // hasAlpha is true, and the paint's filter swaps red and blue while drawing.
                canvas.drawBitmap(bitmapPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight, true, paint);
            } finally {
                canvas.restore();
            }
            drawLabels(canvas);
            drawText(canvas);
        }
    }

    /**
     * Captures again when the truncated bounds size differs from the last capture, or when no
     * pixels exist yet, for example after a failed capture.
     */
    private void updateBitmap() {
        int width = getBitmapWidth();
        int height = getBitmapHeight();

        if (bitmapWidth != width || bitmapHeight != height) {
            bitmapWidth = width;
            bitmapHeight = height;

            createReflectionBitmap();
        } else if (bitmapPixels == null) {
            createReflectionBitmap();
        }
    }

    /**
     * Drops the old pixels and calls System.gc() before capturing, so the old buffer can be
     * reclaimed first. Zero or negative sizes, or a null glRenderer, leave bitmapPixels null, and
     * a GLRenderException is logged and also leaves it null.
     */
    private void createReflectionBitmap() {
        bitmapPixels = null;
        System.gc();
        if (bitmapWidth > 0 && bitmapHeight > 0 && this.glRenderer != null) {
        	try {
				this.glRenderer.setSize(bitmapWidth, bitmapHeight);
				bitmapPixels = this.glRenderer.getPixels();	
			} catch (GLRenderException e) {
				AppLog.error(e);
			}
        }
    }

    /**
     * Truncates the float width, so 320.7 gives 320.
     */
    private int getBitmapWidth() {
        return (int) bounds.width();
    }

    private int getBitmapHeight() {
        return (int) bounds.height();
    }

}
