/*
 * Wraps display-density conversion, toasts and simple alert dialogs. dpToPx reads a density cached
 * by initDensity, so until that runs it returns the input rounded at density 1.0. dimenToPixels
 * instead reads the metrics on each call. The message methods funnel into showToast, and the
 * dialogs take titles and button labels from ResourceProvider.
 */
package com.lanrobex.office.word.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.lanrobex.office.word.resource.ResourceProvider;

public class UiUtils {
	
	/**
	 * Stays 1.0 until initDensity stores the display density.
	 */
	private static float density = 1.0f;
	
	public static void initDensity(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
	}
	
	/**
	 * Rounds to nearest by adding 0.5 before truncation: at density 1.5, 3 dp gives 4.5 + 0.5,
	 * which is 5 pixels.
	 */
	@Deprecated
	public static int dpToPx(int dimenInDp) {
		return (int) (dimenInDp * density + 0.5f);
	}
	
	/**
	 * The int is multiplied by the current density as a dp amount, with no rounding, so 10 at
	 * density 2 gives 20.0.
	 */
	public static float dimenToPixels(Context context, int dimenRes) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float dimenInPixel = metrics.density * dimenRes;
		return dimenInPixel;
	}

	public static void showShortMessage(Context context, int resId) {
		showToast(context, null, resId, true);
	}
	
	public static void showLongMessage(Context context, int resId) {
		showToast(context, null, resId, false);
	}
	
	public static void showShortText(Context context, String text) {
		showToast(context, text, 0, true);
	}
	
	/**
	 * Null or empty text selects the resource id instead; otherwise the text itself is shown.
	 */
	public static void showToast(Context context, String text, int resId,
			boolean shortToast) {
		int duration = shortToast ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
		if (StringUtils.isEmpty(text)) {
			Toast.makeText(context, resId, duration).show();
		} else {
			Toast.makeText(context, text, duration).show();
		}
	}
	
	/**
	 * The negative button's listener does nothing, so clicking it just closes the dialog, while
	 * the positive button hands control to okBtnListener.
	 */
	public static void showConfirmDialog(Context context, int msgResId, DialogInterface.OnClickListener okBtnListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(ResourceProvider.getString(context,
				3)).setMessage(msgResId)
		.setPositiveButton(ResourceProvider.getString(context, 1), okBtnListener)
				.setNegativeButton(ResourceProvider.getString(context, 4), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// cancel button clicked.
					}
				}).show();
	}
	
	public static void showInfoDialog(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(msg)
		.setPositiveButton(ResourceProvider.getString(context, 5), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// do nothing
			}
		}).show();
	}
}
