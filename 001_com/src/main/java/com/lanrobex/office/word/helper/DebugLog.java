/*
 * Provides debug-only logging and a heap-pressure check. Both log methods return at once unless
 * the static debugEnabled flag is true, and they write at error level under one fixed tag.
 * isMemoryLow reads runtime heap figures through readMemoryStats and needs no other state.
 */
package com.lanrobex.office.word.helper;

import android.util.Log;

import com.lanrobex.office.word.util.DUtils;

import java.util.HashMap;
import java.util.Map;

public class DebugLog {
	private static final String APP_TAG = "OfficeOffice";
	public static boolean debugEnabled = false;
	
	private static final Map<String, DUtils.ExecutionCost> executionCosts = new HashMap<String, DUtils.ExecutionCost>();
	
	/**
	 * Returns true when used heap exceeds 80% of the VM maximum. For example, with a 256 MB limit
	 * and 210 MB used, 210 > 204.8, so it reports low memory.
	 */
	public static boolean isMemoryLow() {
		float[] memoryStatus = readMemoryStats();		
		float vmUsed = memoryStatus[0];
		float vmMax = memoryStatus[2];
		
		float percentUsed = vmMax * 0.8f;
		return vmUsed > percentUsed; // must not exceed 80% of Vm for System Heap
	}
	
	/**
	 * Returns {used, current heap size, max} in megabytes, where used is the allocated heap minus
	 * its free part.
	 */
	private static float[] readMemoryStats() {
		Runtime rt = Runtime.getRuntime();
		float vmHeap = rt.totalMemory() / 1024.0f / 1024.0f;
		float vmUsed = vmHeap - rt.freeMemory() / 1024.0f / 1024.0f;
		float vmMax = rt.maxMemory() / 1024.0f / 1024.0f;
		
		return new float[] { vmUsed, vmHeap, vmMax };	// unit in Mb	
	}

	/**
	 * caller may be a Class or any instance. Its simple name prefixes methodName, so Foo and
	 * "load" give "Foo.load()  text". Anonymous classes have an empty simple name, so the full
	 * name is used for them.
	 */
	public static void logFormatted(Object caller, String methodName, String formatStr,
			Object... params) {
		if (!debugEnabled) {
			return;
		}
		if (caller != null) {
			Class<?> cls = null;
			if (caller instanceof Class<?>) {
				cls = (Class<?>) caller;
			} else {
				cls = caller.getClass();
			}
			String className = cls.getSimpleName();
			if (className.length() == 0) {
				className = cls.getName();
			}
			methodName = className + "." + methodName;
		}
		
		// Without params the text is logged as is, so a '%' in it is not read as a format
		// specifier.
		if (params == null || params.length == 0) {
			Log.e(APP_TAG, methodName + "()  " + formatStr);
		} else {
			Log.e(APP_TAG, methodName + "()  " + String.format(formatStr, params));
		}
	}

	public static void logValue(Object val) {
		if (!debugEnabled) {
			return;
		}
		
		Log.e(APP_TAG, val == null ? "null" : ("" + val));		
	}
}
