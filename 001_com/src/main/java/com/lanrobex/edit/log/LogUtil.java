/*
 * Formats debug values into single Log.d lines under the caller's tag. Each payload is wrapped
 * between a dash-and-tab prefix and a matching suffix so it stands out in logcat. The label fields
 * give tab-padded names for positions, deltas and velocities. The paired methods join the x and y
 * parts with an extra tab, and the _With_Comment variants put the caller's text and a colon before
 * the payload.
 */
package com.lanrobex.edit.log;

import android.util.Log;

public class LogUtil {

	private static String DEBUG = " debug";
	
	private static String XXXXX_BEFORE 	= "-----\t";
	private static String XXXXX_AFTER 	= "\t-----";

	private static String X_POS = "\tx = \t";
	private static String Y_POS = "\ty = \t";
	
	private static String X_DELTA = "\t△x = \t";
	private static String Y_DELTA = "\t△y = \t";
	
	private static String X_VELO = "\tV(x) = \t";
	private static String Y_VELO = "\tV(y) = \t";
	
	public static void log_Content(String CLASS_NAME, String debugContent){
		Log.d(CLASS_NAME, XXXXX_BEFORE + debugContent + XXXXX_AFTER);
	}
	
	/**
	 * The comment is followed by a colon and two tabs, and two more tabs separate the content from
	 * the closing marker, which log_Content does not add.
	 */
	public static void log_Content_With_Comment(String CLASS_NAME, String comment, String debugContent){
		Log.d(CLASS_NAME, XXXXX_BEFORE + comment + ":\t\t" + debugContent + "\t\t" + XXXXX_AFTER);
	}
	
	/**
	 * Example: tag "Drag" with x 3 and y 4 logs "-----\t\tx = \t3\t\ty = \t4\t-----" under "Drag";
	 * the ints are appended in decimal by string concatenation.
	 */
	public static void log_Coordinate(String CLASS_NAME, int x_pos, int y_pos){
		Log.d(CLASS_NAME, XXXXX_BEFORE + X_POS + x_pos + "\t" + Y_POS + y_pos + XXXXX_AFTER);
	}
	
	public static void log_Coordinate_With_Comment(String CLASS_NAME, String comment, int x_pos, int y_pos){
		Log.d(CLASS_NAME, XXXXX_BEFORE + comment + ":\t\t" + X_POS + x_pos + "\t" + Y_POS + y_pos + XXXXX_AFTER);
	}
	
	public static void log_Coordinate_X(String CLASS_NAME, int x_pos){
		Log.d(CLASS_NAME, XXXXX_BEFORE + X_POS + x_pos + XXXXX_AFTER);
	}
	
	public static void log_Coordinate_Y(String CLASS_NAME, int y_pos){
		Log.d(CLASS_NAME, XXXXX_BEFORE + Y_POS + y_pos + XXXXX_AFTER);
	}
	
	public static void log_Coordinate_Delta(String CLASS_NAME, int x_delta, int y_delta){
		Log.d(CLASS_NAME, XXXXX_BEFORE + X_DELTA + x_delta + "\t" + Y_DELTA + y_delta + XXXXX_AFTER);
	}
	
	public static void log_Coordinate_Delta_X(String CLASS_NAME, int x_delta){
		Log.d(CLASS_NAME, XXXXX_BEFORE + X_DELTA + x_delta  + XXXXX_AFTER);
	}
	
	public static void log_Coordinate_Delta_Y(String CLASS_NAME, int y_delta){
		Log.d(CLASS_NAME, XXXXX_BEFORE + Y_DELTA + y_delta  + XXXXX_AFTER);
	}
	
	public static void log_Velocity(String CLASS_NAME, int x_velo, int y_velo){
		Log.d(CLASS_NAME, XXXXX_BEFORE + X_VELO + x_velo + "\t" + Y_VELO + y_velo + XXXXX_AFTER);
	}
	
	public static void log_Velocity_X(String CLASS_NAME, int x_velo){
		Log.d(CLASS_NAME, XXXXX_BEFORE + X_VELO + x_velo + XXXXX_AFTER);
	}
	
	public static void log_Velocity_Y(String CLASS_NAME, int y_velo){
		Log.d(CLASS_NAME, XXXXX_BEFORE + Y_VELO + y_velo + XXXXX_AFTER);
	}

}
