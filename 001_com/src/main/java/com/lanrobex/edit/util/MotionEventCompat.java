/*
 * Gives multi-touch pointer access on every SDK level by calling the MotionEvent pointer methods
 * through reflection at SDK 7 and above. Below that level it falls back to single-pointer answers.
 * The static block looks the methods up once and stores them in shared static fields that every
 * accessor uses. It also adds plain geometry helpers for distance and midpoint.
 */
package com.lanrobex.edit.util;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventCompat {
	private static Method getPointerCountMethod = null;
	private static Method getPointerIdMethod = null;
	private static Method getXMethod = null;
	private static Method getYMethod = null;
	private static Method findPointerIndexMethod = null;
	public static int maxPointers = 5;
	public static int flagValue = 262;

	/**
	 * Build.VERSION.SDK is a string, so it is parsed once here and reused by every method.
	 */
	static private final int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
	static {
		// If any lookup fails, the exception is logged and later fields stay null. Invoking a null
		// Method then throws inside the accessors' try blocks and they return their defaults.
		if (sdkVersion >= 7) {
			try {
				getPointerCountMethod = MotionEvent.class.getDeclaredMethod("getPointerCount");
				getPointerIdMethod = MotionEvent.class.getDeclaredMethod("getPointerId", Integer.TYPE);
				getXMethod = MotionEvent.class.getDeclaredMethod("getX", Integer.TYPE);
				getYMethod = MotionEvent.class.getDeclaredMethod("getY", Integer.TYPE);
				findPointerIndexMethod = MotionEvent.class.getDeclaredMethod("findPointerIndex", Integer.TYPE);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		}
	}

	public static int getPointerCount(MotionEvent ev) {
		// Below SDK 7, or when the reflective call fails, the count defaults to 1.
		int result = 1;
		if (sdkVersion >= 7) {
			try {
				result = (Integer) getPointerCountMethod.invoke(ev);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		}
		return result;
	}

	public static int getPointerId(int index, MotionEvent ev) {
		if (sdkVersion >= 7) {
			try {
				return (Integer) getPointerIdMethod.invoke(ev, index);
			}catch (Exception e) {
				Log.e("", "", e);
			}
		}
		// A failed call or an older SDK reports pointer id 0.
		return 0;
	}

	/**
	 * The index of the pointer with this id, or -1 when the event has no such pointer; below 7
	 * only the primary pointer, index 0, exists.
	 */
	public static int findPointerIndex(int pointerId, MotionEvent ev) {
		if (sdkVersion >= 7) {
			try {
				return (Integer) findPointerIndexMethod.invoke(ev, pointerId);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		}
		return pointerId == 0 ? 0 : -1;
	}

	public static float getX(int index, MotionEvent ev) {
		// At SDK 7 and above a failed call leaves 0. Below it the index is ignored and the
		// single-pointer coordinate is returned.
		float result = 0.0F;
		if (sdkVersion >= 7) {
			try {
				result = (Float) getXMethod.invoke(ev, index);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		} else {
			result = ev.getX();
		}
		return result;
	}

	public static float getY(int index, MotionEvent ev) {
		float result = 0F;
		if (sdkVersion >= 7) {
			try {
				result = (Float) getYMethod.invoke(ev, index);
			} catch (Exception e) {
				Log.e("", "", e);
			}
		} else {
			result = ev.getY();
		}
		return result;
	}

	/**
	 * Euclidean distance from (f1, f2) to (f3, f4), e.g. (0, 0) and (3, 4) give sqrt(9 + 16) = 5.
	 */
	public static double distance(float f1, float f2, float f3, float f4) {
		return Math.pow(Math.pow(f3 - f1, 2) + Math.pow(f4 - f2, 2), .5);
	}

	public static float midpoint(float f1, float f2) {
		return (f1 + f2) / 2F;
	}
}
