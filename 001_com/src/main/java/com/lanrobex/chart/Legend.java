/*
 * Draws a chart's legend from a map of each series label to its color, painting each entry as a
 * filled square followed by the label. draw sorts the labels into natural String order, because
 * the HashMap keeps no stable order. It lays them out in a column when the area is taller than
 * wide, otherwise in a row. Each item's width comes from getSingleItemLength, and drawSingleItem
 * paints it.
 */
package com.lanrobex.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 图打
 * 图打用来标示图中包含了代表哪些系列
 * 图打可以位于图表的上方、下方、左方、右方
 */
public class Legend {
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_BOTTOM = 3;
    public static final int CATEGORY_SPACE = 7;
    public static final int BOX_LENGTH = 5;
    public static final int INNER_SPACE = 5;
    /**
     * Keyed by label, so appending the same label twice keeps only the last color.
     */
    private Map<String,Integer> items = new HashMap<String,Integer>();
    public Legend(){

    }

    /**
     * Stores the given map itself, so later appendItem calls also change the caller's map.
     */
    public Legend(Map<String,Integer> items){
        this.items = items;
    }
    public void appendItem(Integer color,String value){
        items.put(value,color);
    }

    public Map<String, Integer> getItems() {
        return items;
    }

    public void draw(Canvas canvas,Rect rect){
    	canvas.save();
    	canvas.clipRect(rect);
    	Set<String> keys = items.keySet();
        Iterator<String> keysIterator = getSortedKeys(keys);//获取排序后的关键字
        Paint paint = getPaint(0xFF000000);
        int textHeight = (int) paint.getTextSize();
        int startX = rect.left;//默认每一个项目从左到右
        // Row height is the larger of the text size and BOX_LENGTH. startY is the baseline of the
        // current row, so the first baseline sits one row below the top.
        int startY = rect.top + (textHeight>BOX_LENGTH?textHeight:BOX_LENGTH);//默认第一个项目在图打区域的最上方
        while(keysIterator.hasNext()){
        	String tempLabel = keysIterator.next();
        	Integer tempColor = items.get(tempLabel);
        	paint = getPaint(tempColor);
        	boolean vertical = rect.width() < rect.height() ? true:false;//如果图例的宽度小于高度，说明是垂直放置
        	Rect singleRect = new Rect();
        	int singleItemLength = getSingleItemLength(paint,tempLabel);//单独图例项的宽度
        	singleRect.left = startX;
        	singleRect.right = singleRect.left + singleItemLength;
        	singleRect.top = startY - (textHeight>BOX_LENGTH?textHeight:BOX_LENGTH);
        	singleRect.bottom = startY;
        	drawSingleItem(canvas,singleRect,paint,tempLabel);
        	// In a column, startY moves down one row. In a row, startX moves right by the item's
        	// width, with no gap between items.
        	if(vertical){//纵向放置下
        		startY += textHeight>BOX_LENGTH?textHeight:BOX_LENGTH;//纵向下移
        		continue;
        	}
        	//横向放置下
    		startX += singleItemLength;//横向右移
        }
        canvas.restore();
    }
    /**
     * 获取单独图例项的宽度
     */
    private int getSingleItemLength(Paint paint,String label){
    	// Width is the box plus the gap plus the summed glyph widths; a label whose glyphs measure
    	// 30 px gives 5 + 5 + 30 = 40.
    	int result = BOX_LENGTH + INNER_SPACE;
    	float[] widths = new float[label.length()];
    	paint.getTextWidths(label, widths);
    	float tempTotal = 0;
    	for(int i=0;i<widths.length;i++){
    		tempTotal += widths[i];
    	}
    	result +=(int)tempTotal;
    	return result;
    }

    private void drawSingleItem(Canvas canvas,Rect rect,Paint paint,String label){
        Rect boxRect = new Rect();
        boxRect.left = rect.left;
        boxRect.right = boxRect.left + BOX_LENGTH;
        // Centers the box vertically in the row. The label's baseline is the row's bottom,
        // starting right of the box plus INNER_SPACE.
        boxRect.top = rect.top + (rect.height() - BOX_LENGTH)/2 ;
        boxRect.bottom = boxRect.top + BOX_LENGTH;
        // The style is forced to FILL for the box and then restored, so the text is drawn with the
        // paint's own style.
        Paint.Style style = paint.getStyle() ;
        paint.setStyle(Paint.Style.FILL) ;
        canvas.drawRect(boxRect,paint);
        paint.setStyle(style);
        int startX = rect.left + BOX_LENGTH + INNER_SPACE;
        int startY = rect.bottom;
        canvas.drawText(label,startX,startY,paint);
    }

    private Paint getPaint(int color){
        Paint result = new Paint() ;
        result.setColor(color);
        return result;
    }

    private Iterator<String> getSortedKeys(Set<String> keys) {
        LinkedList<String> sortKeys = new LinkedList<String>();
        sortKeys.addAll(keys);
        Collections.sort(sortKeys);
        return sortKeys.iterator();
    }

}
