/*
 * Queries the system's running tasks and brings a task to the front by id. isTaskRunning fetches
 * the task list through getRunningTasks2 and scans it with hasTaskId, while bringTaskToFront
 * reaches ActivityManagerNative through reflection.
 */
package com.lanrobex.util;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

public class TaskUtils {
	
	public static List<ActivityManager.RunningTaskInfo> getRunningTasks2(Context context) {
		List<ActivityManager.RunningTaskInfo> runningTasks = null;
		try {
			ActivityManager am = 
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for every task the system will report; a SecurityException
			// leaves the result null.
			runningTasks = am.getRunningTasks((Integer.MAX_VALUE));
		} catch (SecurityException e) {
		}
		return runningTasks;
	}

	public static boolean isTaskRunning(Context context, int taskId) throws Exception {
		List<ActivityManager.RunningTaskInfo> runningTasks = getRunningTasks2(context);
		return hasTaskId(runningTasks,taskId);
	}

	public static boolean hasTaskId(List<ActivityManager.RunningTaskInfo> runningTasks, int taskId) throws Exception {
		// A null list, as returned when the lookup is denied, makes this loop throw
		// NullPointerException.
		for(ActivityManager.RunningTaskInfo ti : runningTasks) {
			if(ti.id == taskId) {
				return true;
			}
		}
		return false;
	}

	//using reflection to invoke moveTaskToFront
	public static void bringTaskToFront(int taskId) {
		try {
			Class<?> amnClazz = Class.forName("android.app.ActivityManagerNative");
			Method getDefaultMtd = amnClazz.getMethod("getDefault");
			Method moveTaskToFrontMtd = amnClazz.getMethod("moveTaskToFront", int.class);
			// An exception at any step, such as a missing class or method, is swallowed, so the
			// caller gets no sign the task did not move.
			moveTaskToFrontMtd.invoke(getDefaultMtd.invoke(null), taskId);
		} catch(Exception e) {
		}
	}
}
