package com.lanrobex.chart.util;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * <p>
 * This class is used by the Renderers to share a common array of Paint
 * objects in frequently used colors.
 * </p>
 */
public class PaintGenerator {
	/**
	 * Shared list of the default Paint objects
	 * */
	public static ArrayList<Paint> paints = new ArrayList<Paint>();

	/**
	 * simple instances of Paint objects
	 */
	public static Paint bluePaint = new Paint();
	public static Paint blackPaint = new Paint();
	public static Paint cyanPaint = new Paint();
	public static Paint dkgrayPaint = new Paint();
	public static Paint grayPaint = new Paint();
	public static Paint greenPaint = new Paint();
	public static Paint ltgrayPaint = new Paint();
	public static Paint magentaPaint = new Paint();
	public static Paint transparentPaint = new Paint();
	public static Paint yellowPaint = new Paint();
	public static Paint whitePaint = new Paint();

	/**
	 * Returns the shared list of default Paint objects.
	 * 
	 * @return the default paints
	 */
	public static ArrayList<Paint> createDefaultPaintArray() {
		// Returns the same list on every call, not a copy, so changes made by one caller are seen
		// by every renderer.
		return paints;
	}

	static {
		// Runs once when the class is initialized, so the colours are set before any paint is
		// handed out.
		bluePaint.setColor(Color.BLUE);
		blackPaint.setColor(Color.BLACK);
		cyanPaint.setColor(Color.CYAN);
		dkgrayPaint.setColor(Color.DKGRAY);
		grayPaint.setColor(Color.GRAY);
		greenPaint.setColor(Color.GREEN);
		ltgrayPaint.setColor(Color.LTGRAY);
		magentaPaint.setColor(Color.MAGENTA);
		transparentPaint.setColor(Color.TRANSPARENT);
		yellowPaint.setColor(Color.YELLOW);
		whitePaint.setColor(Color.WHITE);

		/*
		 * these are common global paint objects created here once and reused
		 * by the renderer classes.
		 */

		paints.add(bluePaint);
		// The add order fixes each paint's index in the list: blue is 0, black is 1, and so on
		// through white at 10.
		paints.add(blackPaint);
		paints.add(cyanPaint);
		paints.add(dkgrayPaint);
		paints.add(grayPaint);
		paints.add(greenPaint);
		paints.add(ltgrayPaint);
		paints.add(magentaPaint);
		paints.add(transparentPaint);
		paints.add(yellowPaint);
		paints.add(whitePaint);
	}

	/**
	 * This will generate a new paint object for the specified rgb color code.
	 * 
	 * @param red
	 * @param green
	 * @param blue
	 * @return a new paint with the given color
	 */
	static public Paint generatePaint(int red, int green, int blue) {
		// A fresh Paint is made on each call, so callers can change it without touching the shared
		// paints.
		Paint p = new Paint();
		// Color.rgb sets alpha to 255, so generatePaint(255, 128, 0) gives 0xFFFF8000.
		int color = Color.rgb(red, green, blue);
		p.setColor(color);
		return p;
	}
}
