/*
 * Holds the working state of one chart axis: point, label and tick arrays, grid lines, paints and
 * matrices. All of it is package-visible and filled in by other code. Only the axis reference is
 * final, and each of the four tick-mark settings starts as Cross.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Paint;

/**
 * 此类用于一堆数组的封装。
 */
public class AxisState
{
    double[] pointsX;
    double[] pointsY;
    double[] labelsX;
    double[] labelsY;
    double[] tickPositions;
    double[] ticks;
    int tickCount;
    double[][] gridLines;
    Paint gridPaint;
    Paint axisPaint;
    Paint labelPaint;
    Paint tickPaint;
    double[] widths;
    int labelCount;
    double[] offsets;
    double[][] matrixA;
    double[][] matrixB;
    double[][] matrixC;
    final ChartAxis axis;
    TickMark majorTickMark;
    TickMark minorTickMark;
    TickMark valueTickMark;
    TickMark categoryTickMark;

    public AxisState(ChartAxis axis)
    {
        this.axis = axis;
        majorTickMark = TickMark.Cross;
        minorTickMark = TickMark.Cross;
        valueTickMark = TickMark.Cross;
        categoryTickMark = TickMark.Cross;
    }
}
