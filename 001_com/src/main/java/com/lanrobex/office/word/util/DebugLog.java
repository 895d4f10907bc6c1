/*
 * Debug helpers for heap checks, error-level log lines, named timers, hex dumps, and writing text,
 * bytes or bitmaps to files under external storage. The timer methods share one static map keyed
 * by name and are synchronized on the class, so startTimer and stopTimer are meant to be called in
 * pairs with the same text. Memory figures come from the Java runtime and are reported in
 * megabytes.
 */
package com.lanrobex.office.word.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class DebugLog {

	/**
	 * Holds one pending start per name; starting the same name again replaces its earlier start.
	 */
	private static final Map<String, TimeSpan> timers = new HashMap<String, TimeSpan>();

	public static boolean isLowMemory() {
		float[] arr = memoryUsage();
		// True when used heap passes 80% of the max heap: 70M used with an 80M max compares 70 >
		// 64 and returns true.
		return arr[0] > arr[2] * 0.8f;
	}

	public static void logMemoryUsage() {
		float[] arr = memoryUsage();
		logCallFormat(DebugLog.class, "dm", "used: %.1fM/%.1fM, max: %.1fM", arr[0], arr[1], arr[2]);
	}

	private static float[] memoryUsage() {
		Runtime runtime = Runtime.getRuntime();
		float total = runtime.totalMemory() / 1024f / 1024f;
		float free = runtime.freeMemory() / 1024f / 1024f;
		float max = runtime.maxMemory() / 1024f / 1024f;
		// The order is used, total, max, which isLowMemory and logMemoryUsage read by index.
		return new float[] { total - free, total, max };
	}

	public static void logCall(Object object, String method) {
		logCallFormat(object, method, "");
	}

	/**
	 * Log.e, Type.methodName() followed by the formatted message.
	 */
	public static void logCallFormat(Object object, String methodName, String format, Object... args) {
		if (null != object) {
			// type
			Class<?> objectType = (object instanceof Class<?>) ? (Class<?>) object : object.getClass();
			String typeName = objectType.getSimpleName(); // anonymous classes have
			// an empty simple name
			if (typeName.length() == 0) {
				typeName = object.getClass().getName();
			}
			// method
			methodName = typeName + "." + methodName;
		}
		// With a null object only methodName is printed, without a type prefix.
		Log.e("kestrel", methodName + "()  " + String.format(format, args));
	}

	public static void logValue(Object value) {
		Log.e("kestrel", value + "");
	}

	public static void logError(Object message, Throwable error) {
		Log.e("kestrel", String.valueOf(message), error);
	}

	/**
	 * Log.e with the formatted message.
	 */
	public static void logFormat(String tag, String format, Object... args) {
		Log.e(tag, String.format(format, args));
	}

	public static synchronized void startTimer(String text) {
		TimeSpan time = new TimeSpan();
		time.startTime = System.currentTimeMillis();
		timers.put(text, time);
	}

	/**
	 * given start, return elapsed milliseconds since start.
	 */
	public static synchronized int stopTimer(String text) {
		TimeSpan time = timers.remove(text);
		if (null == time) {
			// Thrown both when the name was never started and when it was already stopped, because
			// stopping removes the entry.
			throw new NullPointerException("not begun yet");
		}
		time.endTime = System.currentTimeMillis();
		return time.elapsedMillis();
	}

	private static class TimeSpan {
		long startTime, endTime;

		int elapsedMillis() {
			return (int) (endTime - startTime);
		}
	}

	public static void writeTextFile(String text, String fileName) throws IOException {
		PrintStream ps = new PrintStream(FileUtils.externalFile(fileName));
		ps.print(text);
		ps.close();
	}

	public static void writeBytes(byte[] bytes, String fileName) throws IOException {
		FileOutputStream outs = new FileOutputStream(FileUtils.externalFile(fileName));
		try {
			outs.write(bytes);
		} finally {
			outs.close();
		}
	}

	public static void writeBitmap(Bitmap bitmap, String filename) throws IOException {
		File file = FileUtils.externalFile(filename);
		FileOutputStream outs = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outs);
		} finally {
			outs.close();
		}
	}

	public static String hexDump(byte[] data) {
		StringBuilder sb = new StringBuilder();
		int count = 0;
		for (byte b : data) {
			sb.append(String.format("%02X ", b));
			count++;
			// A line break follows every 16th byte; each byte prints as two uppercase hex digits
			// and a space, so -1 shows as "FF ".
			if (count % 16 == 0) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}

}
