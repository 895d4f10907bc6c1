/*
 * Draws a square, focusable button as a filled circle in the current color, or in a fixed shade
 * with a diagonal cross when no color is flagged. A larger radial-gradient circle is drawn over
 * it, and its colors switch while the button is pressed. The size comes from the font spacing of a
 * default text paint, and the gradient shaders are rebuilt from the drawing rectangle whenever the
 * size changes. Touch handling keeps the pressed flag in step with whether the finger is inside
 * the bounds, and calls the overridable onTap hook when a press is released inside.
 */
package com.lanrobex.customUi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorButtonView extends View {

    /**
     * Reused rectangle that layout, touch and drawing code refill from getDrawingRect instead of
     * allocating one per call.
     */
    protected Rect bounds;
    protected Paint paint;
    protected Paint gradientPaint;
    protected Paint pressedPaint;
    protected TextPaint textPaint;
    protected int color;
    /**
     * Four color stops for the unpressed gradient. They are spread evenly from center to rim
     * because no positions array is passed, so the inner part of the circle starts transparent.
     */
    protected final int[] normalColors=new int[]{
    		Color.TRANSPARENT,
    		Color.TRANSPARENT,
    		-2763307,
    		-7237231,    		
    };
    /**
     * Stops used in place of normalColors while the button is pressed.
     */
    protected final int[] pressedColors=new int[]{
    		Color.TRANSPARENT,
    		Color.TRANSPARENT,    		
    		-335478,
    		268430416   		
    };
    protected boolean pressed;
    protected boolean hasColor;
    protected boolean selectable;
    
    
    
	public ColorButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
        bounds = new Rect();
        paint = new Paint(0);
        paint.setShader(null);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint();
        color = Color.WHITE;
        pressed=false;
        hasColor=false;
        selectable=false;
        setFocusable(true);
        setBackgroundColor(Color.TRANSPARENT);
        // The view has no size yet, so the radius is 0 and no shader is set until onSizeChanged
        // calls this again.
        updateGradients();
	}

    /**
     * Rebuilds both gradient shaders centered in the view, with a radius of two fifths of the
     * width. For a width of 100 the radius is 40, the same as innerRadius in onDraw, so each
     * gradient exactly fills the overlay circle.
     */
    private void updateGradients() {
        getDrawingRect(bounds);
        int x=(bounds.left+bounds.right)/2;
        int y=(bounds.top+bounds.bottom)/2;        
        int radius=bounds.width()*2/5;
        // Skipped when the width is 0, which leaves the previous shaders in place; RadialGradient
        // rejects a radius that is not positive.
        if(radius>0){
	        RadialGradient shader=new RadialGradient(x,y,radius,normalColors,null,Shader.TileMode.CLAMP);        
	        gradientPaint.setShader(shader);
	        gradientPaint.setStyle(Paint.Style.FILL);
	        shader= new RadialGradient(x, y, radius, pressedColors, null, Shader.TileMode.CLAMP);        
	        pressedPaint.setShader(shader);
	        pressedPaint.setStyle(Paint.Style.FILL);
        }
    }
	
	
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateGradients();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The width and height specs are ignored, and the view is always measured as a square of
        // this size.
        int size = getNeededHeight();
        setMeasuredDimension(size, size);
    }
    
    private int getNeededHeight(){
        textPaint.setTypeface(Typeface.DEFAULT);
        float bottom = textPaint.getFontSpacing();
        // The cast binds before the multiplication, so a spacing of 18.75 gives 18 * 3 = 54
        // pixels.
        return (int) bottom * 3;
    }
	

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Losing focus clears the pressed look so the button is not left highlighted.
		if (!gainFocus) {
			pressed = false;
			invalidate();
		}

	}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        
        int what = event.getAction();
        int y = (int) event.getY();
        int x = (int) event.getX();

        // Bounds are in the view's own coordinates, including the scroll offset, which is the same
        // space as the event's x and y.
        getDrawingRect(bounds);
        
        switch (what) {
        	case MotionEvent.ACTION_DOWN:
	            // check if it's outside
	            if (!bounds.contains(x, y)) {
	                // Returning false for a down outside the bounds means the view does not
	                // receive the rest of this gesture.
	                handled = false;
	            }else{
	            	pressed=true;
	            	invalidate();
	            }
	            break;
        	case MotionEvent.ACTION_UP:
	        	// A tap counts only when the finger is released inside and pressed is still set.
	        	// Dragging out and back in before release still taps, because MOVE sets pressed
	        	// again.
	        	if(bounds.contains(x, y)){
	                if(pressed){
	                	onTap();
	                }
	            }
	        	// Any release clears the press, whether inside or outside.
	        	pressed=false;
	        	invalidate();	            
	            break;
        	case MotionEvent.ACTION_MOVE:
        		
	        	if(!bounds.contains(x, y)){
	                if(pressed){
	                	pressed=false;
	                	invalidate();
	                }
	            }else{
	                if(bounds.contains(x, y) && !pressed){
	                	pressed=true;
	                	invalidate();
	                }
	            }
        		break;		            
        	// Cancel and all other actions are reported as unhandled and leave the pressed flag as
        	// it is.
        	default:
        		handled = false;
        		break;
        }
        return handled;
    }
    
    /**
     * Empty hook for subclasses, called from ACTION_UP.
     */
    protected void onTap(){
    	
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        int shade=0xffF2F2F2;

        paint.setStyle(Paint.Style.FILL);

        
        if(hasColor){
        	paint.setColor(this.color);
        }else{
        	paint.setColor(shade);
        }

        
        int x=(bounds.left+bounds.right)/2;
        int y=(bounds.top+bounds.bottom)/2;
        // For a width of 100 the color disc has radius 28 and the gradient circle radius 40, so
        // the gradient extends past the disc as a ring.
        int outerRadius=bounds.width()*7/25;
        int innerRadius=bounds.width()*2/5;     

        canvas.drawCircle(x, y, outerRadius, paint);

        // no color set: draw a cross
        if(!hasColor){
            // The cross arms reach four fifths of the disc radius, 22 for a width of 100, so the
            // lines stay inside the disc.
            int r=outerRadius*4/5;
        	paint.setStyle(Paint.Style.STROKE);
        	paint.setColor(0xffD7D7D6);
        	canvas.drawLine(x-r,y-r,x+r,y+r, paint);       	
        	canvas.drawLine(x-r,y+r,x+r,y-r,paint);  

        }
        
        // This local paint shadows the field. The gradient circle is drawn last, over the color
        // disc and the cross.
        Paint paint=gradientPaint;
        
        if(pressed){
        	paint=pressedPaint;
        }
               
        canvas.drawCircle(x, y, innerRadius, paint);     
        
    }

	public boolean isSelectable() {
		return this.selectable;
	}
	
	
	public int getColor(){
		return this.color;
	}
	
	/**
	 * Only the color is stored; the disc shows it only when hasColor is set.
	 */
	public void setColor(int color){
		this.color=color;
		invalidate();
	}
 

}
