/*
 * Draws a category axis as a line plus one slanted label per category, spaced evenly along the
 * axis by getCategoryWidth. The direction set at construction picks the horizontal layout
 * (AXIS_RIGHT, the default) or the vertical one (AXIS_UP); other directions draw nothing.
 * leftMargin leaves a gap at the start of the axis.
 */
package com.lanrobex.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * 类别坐标轴
 * 类别坐标轴表示类别、分类
 * 数据显示在它们之间
 */
public class CategoryAxis extends Axis {
    private ArrayList<String> categorys = new ArrayList<String>();

    private static final int DEFAULT_MARGIN = 15;

    private int categoryMargin = DEFAULT_MARGIN;

    private int leftMargin = 0;

    /**
     * Labels run along a path this many pixels across and this many down, which gives the
     * 45-degree slant.
     */
    private int textLength = 50;

    public CategoryAxis(String label,int axisDirection){
        super(label);
        this.axisDirection = axisDirection;

    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getCategoryMargin() {
        return categoryMargin;
    }

    public void setCategoryMargin(int categoryMargin) {
        this.categoryMargin = categoryMargin;
    }


    public CategoryAxis(String label){
        this(label,AXIS_RIGHT);
    }

    public void setCategorys(ArrayList<String> categorys) {
        this.categorys = categorys;
    }

    @Override
    public void draw(Canvas canvas,Rect rect){
        Paint paint = new Paint() ;
        paint.setColor(0xFF000000);
        if(axisDirection == AXIS_RIGHT){
            // Horizontal axis along the rectangle's top edge, starting leftMargin pixels in from
            // the left.
            canvas.drawLine(rect.left + leftMargin,rect.top,rect.right,rect.top,paint);
            //绘制文字
            //文字为倾斜排列45度
            float startY = rect.top + (int)(rect.height()*0.2);
            float endY = startY+textLength;
            int widthOfCategory = getCategoryWidth(rect,false);
            for(int i=0;i<categorys.size();i++){
                Path path = new Path();
                String temp = categorys.get(i);
                // Each label starts at its category's left boundary, 20% of the area's height
                // below the axis line.
                float startX = rect.left + widthOfCategory*i + leftMargin;
                float endX = startX + textLength;
                path.moveTo(startX,startY);
                path.lineTo(endX,endY);
                path.close();
                canvas.drawTextOnPath(temp,path,0,0,paint);
            }
            return ;
        }
        if(axisDirection == AXIS_UP){
            // Vertical axis along the right edge, from leftMargin above the bottom up to the top.
            // Labels start 20% of the width left of the line and rise up and to the left.
            canvas.drawLine(rect.right,rect.bottom - leftMargin,rect.right,rect.top,paint);
            float startX = rect.right - (int)(rect.width()*0.2);
            float endX = startX-textLength;
            int widthOfCategory = getCategoryWidth(rect,true);
            for(int i=0;i<categorys.size();i++){
                Path path = new Path();
                String temp = categorys.get(i);
                float startY = rect.bottom - (widthOfCategory*i + leftMargin) ;
                float endY = startY - textLength;
                path.moveTo(startX,startY);
                path.lineTo(endX,endY);
                path.close();
                canvas.drawTextOnPath(temp,path,0,0,paint);
            }
            return ;
        }
    }

    public int getCategoryWidth(Rect rect,boolean isVertical){
        int result = 0 ;
        // Space per category is the axis length minus leftMargin, split evenly; width 500,
        // leftMargin 20 and 4 categories give 120. The division is done in double, so an empty
        // list raises no ArithmeticException.
        if(isVertical){
            //高度为纵轴宽度=(rect.height - leftMargin)/categorys.num
            result = (int)((rect.height() - leftMargin)/((double) categorys.size()));
        }else{
        result = (int)((rect.width() - leftMargin)/((double)categorys.size())) ;
        }
        return result;
    }
}
