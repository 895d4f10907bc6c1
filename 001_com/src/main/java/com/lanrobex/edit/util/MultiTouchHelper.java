/*
 * Reads multi-pointer touch data from a MotionEvent through reflection and adds two small geometry
 * helpers, one for distance and one for midpoints. A static initializer parses the SDK level and
 * looks up four MotionEvent methods once. Each accessor then checks the same level and invokes the
 * cached Method; on any exception it logs the error and returns its default value. Below level 7
 * the pointer count is 1, the pointer id is 0, and coordinates come from the single-pointer getX()
 * and getY().
 */
package com.lanrobex.edit.util;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MultiTouchHelper
{
	private static final int SDK_VERSION ;
	private static Method getPointerCountMethod          = null;
	private static Method getPointerIdMethod           = null; 
	private static Method getXMethod           = null; 
	private static Method getYMethod           = null; 
	public static int ACTION_POINTER_DOWN     = 5;
	public static int ACTION_POINTER_UP       = 262;


	// Multi-pointer methods of MotionEvent are resolved by reflection, only on SDK level 7 and above
	static{
		// Build.VERSION.SDK is a string, so it is parsed once here and the final field stays fixed
		// for the process.
		SDK_VERSION = Integer.valueOf(Build.VERSION.SDK).intValue();
		Class mevent = null;

		if(SDK_VERSION >= 7){
			mevent = MotionEvent.class;
			try {
				getPointerCountMethod = mevent.getDeclaredMethod("getPointerCount");
				getPointerIdMethod = mevent.getDeclaredMethod("getPointerId" , int.class);
				getXMethod = mevent.getDeclaredMethod("getX" , int.class);
				getYMethod = mevent.getDeclaredMethod("getY" , int.class);
			} catch (Exception e) {
				// Lookups run in order, so a failure leaves that method field and every later one
				// null; the accessors then catch the resulting exception from invoke and return
				// their defaults.
				Log.e("","",e);
			} 
		}
	}

	public static int getPointerCount(MotionEvent event)
	{
		int count = 1;
		if(SDK_VERSION >= 7)
		{
			try {
				// The reflected call returns a boxed Integer; if it throws, count keeps the
				// single-pointer value 1.
				count = (Integer) getPointerCountMethod.invoke(event);
			} catch (Exception e) {
				Log.e("","",e);
			} 
		}
		return count;
	}
	
	
	public static int getPointerID( int index , MotionEvent event )
	{
		int pointerId = 0;
		if(SDK_VERSION >= 7)
		{
			try {
				// On failure, or below level 7, the result stays 0.
				pointerId = ((Integer) getPointerIdMethod.invoke(event, index ));
			} catch (Exception e) {
				Log.e("","",e);
			} 
		}
		return pointerId;
	}
	
	public static float getX( int pointerID , MotionEvent event )
	{
		float x = 0;
		if(SDK_VERSION >= 7)
		{
			try {		
				// On failure x stays 0; below level 7 the pointerID argument is ignored.
				x = ((Float) getXMethod.invoke(event, pointerID )).floatValue();
			} catch (Exception e) {
				Log.e("","",e);
			} 
		}
		else
		{
			x = event.getX(); 
		}
		return x;
	}
	
	public static float getY( int pointerID , MotionEvent event )
	{
		float y = 0;
		if(SDK_VERSION >= 7)
		{
			try {		
				y = ((Float) getYMethod.invoke(event, pointerID )).floatValue();
			} catch (Exception e) {
				Log.e("","",e);
			} 
		}
		else
		{
			y = event.getY();
		}
		return y;
	}
	
	public static double computeDistance( float x_1, float y_1 , float x_2 , float y_2 )
	{
		double x_sprt = Math.pow((x_2-x_1) ,2);
		double y_sprt = Math.pow((y_2-y_1) ,2);
		// Raising to 0.5 gives the square root; for (0,0) and (3,4): 9 + 16 = 25, and the result
		// is 5.0.
		return Math.pow((x_sprt+y_sprt), 0.5f);
	}
	public static float getMidpoint( float x0 , float x1 )
	{
		// For example, 2 and 6 give 4.
		return (x0+x1)/2;
	}
}
