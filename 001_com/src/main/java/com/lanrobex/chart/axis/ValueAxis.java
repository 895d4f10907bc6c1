/*
 * Draws a numeric axis between min_value and max_value as a line with evenly spaced ticks, each
 * labelled with its value to two decimals. AXIS_UP (the default) draws a vertical axis on the
 * rectangle's right edge, with labels to its left. AXIS_RIGHT draws a horizontal axis on the top
 * edge, with labels below. Other directions draw nothing.
 */
package com.lanrobex.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.chart.util.CalcurateUtil;

/**
 * 坐标轴的值单元标示
 * 如：
 * 0.0,0.2,0.4,0.6,0.8,1.0
 * 不是一定要从0.0开始，可以从0.1或其他开始
 */
public class ValueAxis extends Axis {
    /**
     * Number of equal steps; ticks sit at i = 0..5, from min to max.
     */
    private static final int segments = 5;


    private double min_value = 0;

    private double max_value = 0;

    private int bottomMargin = 0;   //轴起点一端保留的边距

    /**
     * Tick marks extend this many pixels left of a vertical axis or above a horizontal one.
     */
    private int short_length = 5;


    public ValueAxis(String label, int axisDirection){
        super(label);
        this.axisDirection = axisDirection;
    }

    public double getMin_value() {
        return min_value;
    }

    public double getMax_value() {
        return max_value;
    }

    public void setBottomMargin(int bottomMargin){
        this.bottomMargin = bottomMargin;
    }
    public void setMin_value(double value){
        this.min_value = value;

    }

    public void setMax_value(double value){
        this.max_value = value;
    }

    public ValueAxis(String label){
        this(label,AXIS_UP);
    }

    @Override
    public void draw(Canvas canvas,Rect rect){
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        if(axisDirection == AXIS_UP){
            //绘制主轴
            canvas.drawLine(rect.right,rect.bottom - bottomMargin,rect.right,rect.top,paint);
            //绘制6个刻度
            float segment_length = (float) ((rect.height() - bottomMargin)/((double) segments));
            for(int i=0;i<= segments;i++){
                float startX = rect.right - short_length ;
                float endX = rect.right ;
                float startY = rect.bottom - ( i * segment_length + bottomMargin);
                float endY = startY;
                //显示文字
                String tempValue = String.format("%1$1.2f", min_value + ((max_value-min_value)*i)/((double)segments));
                int textWidth = CalcurateUtil.getTextWidth(tempValue,paint);
                canvas.drawLine(startX, startY, endX, endY, paint);
                // Subtracting the measured text width right-aligns each label to the start of its
                // tick.
                canvas.drawText(tempValue,startX-textWidth,startY,paint);
            }
            return ;
        }
        if(axisDirection == AXIS_RIGHT){
            int textHeight = (int)paint.getTextSize();
            canvas.drawLine(rect.left + bottomMargin,rect.top,rect.right,rect.top,paint);
            float segment_length = (float) ((rect.width() - bottomMargin)/((double) segments));
            for(int i=0;i<= segments;i++){
                float startX = i * segment_length + bottomMargin + rect.left ;
                float endX = startX ;
                float startY = rect.top - short_length;
                float endY = rect.top ;
                String tempValue = String.format("%1$1.2f", min_value + ((max_value-min_value)*i)/((double)segments));
                canvas.drawLine(startX, startY, endX, endY, paint);
                // The label baseline is one text size below the axis line, starting at the tick.
                canvas.drawText(tempValue,endX,endY + textHeight,paint);
            }
        }
    }



}
