package com.lanrobex.office.word.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.lanrobex.office.word.AppResources;

public class UiUtils {

	/**
	 * Stays 1 until init, so dp returns its input unchanged before that.
	 */
	private static float density = 1;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static float getDensity() {
		return density;
	}

	/** Return round() of given value in dp multiplied with density. */
	public static int dp(int size) {
		// Adding 0.5 rounds to nearest for positive values, e.g. 3dp at density 1.5 is 4.5 and
		// becomes 5.
		return (int) (size * density + 0.5f);
	}

	/**
	 * Show a toast message for a short time.
	 */
	public static void showShortToast(Context context, int id) {
		showToast(context, null, id, true);
	}

	/**
	 * Show a toast message for a longer time.
	 */
	public static void showLongToast(Context context, int id) {
		showToast(context, null, id, false);
	}

	/**
	 * Show the message for a short time.
	 */
	public static void showShortMessage(Context context, String message) {
		showToast(context, message, 0, true);
	}

	public static void showToast(Context context, String message, int messageId, boolean isShort) {
		int toastDuration = isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;

		// A non-empty message text takes precedence over messageId.
		if (!StringUtils.isEmpty(message)) {
			Toast.makeText(context, message, toastDuration).show();
		} else {
			Toast.makeText(context, messageId, toastDuration).show();
		}
	}

	/** Show a confirmation dialog with a message given resource id. */
	public static void showConfirmDialog(Context context, int messageId, OnClickListener ok) {
        new AlertDialog.Builder(context)
                .setTitle(AppResources.string.confirm_dialog_title)
                .setMessage(messageId)
                .setPositiveButton(AppResources.string.confirm_dialog_ok, ok)
                .setNegativeButton(AppResources.string.confirm_dialog_cancel, new OnClickListener() {
					// Android dismisses the dialog on any button click, so these handlers need no
					// body.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// dismiss
					}
				}).show();
    }

	/** Show a simple message dialog, given title and message text. */
	public static void showMessageDialog(Context contxt, String title, String message) {
		new AlertDialog.Builder(contxt)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(AppResources.string.message_dialog_ok, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// close
					}
				}).show();
	}

}
