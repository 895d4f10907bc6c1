/*
 * Turns throwables into user-facing messages and shows them either as a dialog posted to the UI
 * thread or as a separate error screen that replaces the current activity. getErrorMessage first
 * unwraps OOXMLException wrappers, then walks the cause chain and maps the first known type to a
 * string resource. It returns null for cancellations, which means no message should be shown.
 * reportError and reportErrorWithListener feed that message into postErrorDialog, and
 * finishWithThrowable feeds it into startErrorActivity. When there is no message, or when posting
 * or showing the dialog fails, the dismiss listener is called with a null dialog, so callers
 * waiting on dismissal still go on.
 */
package com.lanrobex.office.exceptions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrobex.office.OOXML.OOXMLCanceledException;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.common.ui.ErrorActivity;
import com.lanrobex.office.compound.exception.OliveException;
import com.lanrobex.office.exceptions.excel.SelectionNotCompatibleForPaste;
import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.resources.ResourceIds;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ErrorDialogs {
	/**
	 * Ends the activity once the dialog goes away; exitWithUnknownError uses it. It ignores its
	 * dialog argument, so it also works when called with null on the failure paths.
	 */
	private static class FinishOnDismissListener implements OnDismissListener {

		Activity activity;
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			activity.finish();
		}
		
		public FinishOnDismissListener(Activity activity) {
			this.activity = activity;
		}
	}
	
	/**
	 * The dialog is set only after the builder has created it, because the builder needs this
	 * listener before the dialog exists. Clearing the field after the first dismiss makes later
	 * clicks do nothing.
	 */
	private static class DismissClickListener implements OnClickListener {
		public Dialog dialog;
		
		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
		}
		
	}
	
	/**
	 * Carries the activity, message and listener onto the UI thread through runOnUiThread.
	 */
	private static class ErrorDialogTask implements Runnable {
		Activity activity;
		String message;
        OnDismissListener listener;

		
		private static void showMessageDialog(final Activity activity,
                                              final String message,
                                              final OnDismissListener listener) {
			// A null message means no dialog, and the listener is told at once with a null dialog.
			// Listeners must therefore not rely on their argument.
			if (message == null) {
				if (listener != null) {
					listener.onDismiss(null);
				}
			} else {
				Builder builder = new AlertDialog.Builder(activity);
                // The message is shown inside the custom title view rather than as the dialog
                // body.
                View v = activity.getLayoutInflater().inflate(ResourceIds.LayoutIds.public_office_dialog_notice_msg, null);
                TextView txt = (TextView) v.findViewById(ResourceIds.ViewIds.public_office_dialog_notice_msg_txt);
                txt.setText(message);
                builder.setCustomTitle(v);

				DismissClickListener neutralButton = new DismissClickListener();

				builder.setNeutralButton(ResourceIds.StringIds.close, neutralButton);
                builder.setCancelable(true);
				AlertDialog alert = builder.create();
                // This link closes the loop: the button was registered before the dialog existed.
                neutralButton.dialog = alert;
				if (listener != null) {
					// Because the dialog is cancelable, this fires for the close button and also
					// for back or outside cancel.
					alert.setOnDismissListener(listener);
				}
				alert.show();
			}
		}

		@Override
		public void run() {
			try {
				showMessageDialog(activity, message, listener);
			} catch (Throwable e) {
				if (listener != null) {
					listener.onDismiss(null);
				}
			}
		}
		
		public ErrorDialogTask(Activity activity,
							   String message,
                               OnDismissListener listener) {
			super();
			this.activity = activity;
			this.message = message;
			this.listener = listener;
		}
	}

	public static void postErrorDialog(Activity activity, String message, OnDismissListener listener) {
		try {
			activity.runOnUiThread(new ErrorDialogTask(activity, message, listener));
		} catch (Throwable e) {
			if (listener != null) {
				listener.onDismiss(null);
			}
		}
	}

	public static String getErrorMessage(Context context, Throwable e) {
		String result;
		// Resolve all indirections
		while (e instanceof OOXMLException && ((OOXMLException) e).getException() != null && e instanceof OOXMLException) {
			e = ((OOXMLException) e).getException();
		}

		// Walk the cause chain until a known error type is found
		while (true) {
			// Checks use instanceof, so subclasses match too. FileNotFoundException is tested
			// before IOException, which it extends, so it gets its own message. Both cancellation
			// types return null, which means no dialog and no error screen.
			if (e instanceof OOXMLCanceledException) {
				return null; // no dialog
			} else if (e instanceof ImportCanceledException) {
				return null; // no dialog
			} else if (e instanceof OutOfMemoryError) {
				return context.getString(ResourceIds.StringIds.not_enough_memory);
			} else if (e instanceof FileCorruptedException) {
				return context.getString(ResourceIds.StringIds.file_corrupted);
			} else if (e instanceof PasswordInvalidException) {
				return context.getString(ResourceIds.StringIds.invalid_password);
			} else if (e instanceof UnsupportedCryptographyException) {
				return context.getString(ResourceIds.StringIds.unsupported_cryptography);
			} else if (e instanceof UnsupportedFileFormatException || e instanceof OliveException
					|| e instanceof FileCorruptedException || e instanceof BadWordFormatException  || e instanceof OOXMLException) {
				return context.getString(ResourceIds.StringIds.unsupported_file_format);
			} else if (e instanceof FileNotFoundException) {
				// The exception's message is inserted into the file_not_found format string.
				return String.format(context.getString(ResourceIds.StringIds.file_not_found), e.getMessage());
			} else if (e instanceof IOException) {
				return context.getString(ResourceIds.StringIds.io_exception);
			}
			else if (e instanceof SelectionNotCompatibleForPaste)
			{
				result = context.getString(ResourceIds.StringIds.not_compatible_range_for_paste);
				return result ;
			}

			// An unmatched type moves on to its cause. For example, a RuntimeException caused by
			// OutOfMemoryError yields not_enough_memory. A chain that ends without a known type
			// yields unknown_error. An OOXMLException found here is not unwrapped again but
			// matches the unsupported-format branch.
			Throwable cause = e.getCause();
			if (cause == null) {
				return context.getString(ResourceIds.StringIds.unknown_error);
			}
			e = cause;
		}
	}

	/**
	 * Shows the dialog without a listener, so the activity stays open, and then prints the stack
	 * trace.
	 */
	public static void reportError(Activity activity, Throwable e) {
		reportErrorWithListener(activity, e, null);
		e.printStackTrace();
	}

	public static void reportErrorWithListener(Activity activity, Throwable e, OnDismissListener listener) {
		try {
			// The message is resolved on the calling thread. A cancellation gives null, so the
			// listener fires right away with no dialog.
			postErrorDialog(activity, getErrorMessage(activity, e), listener);
		} catch (Throwable u) {
			if (listener != null) {
				listener.onDismiss(null);
			}
		}
	}

	/**
	 * A null message, meaning a cancellation, just finishes the activity. Otherwise the message
	 * goes to ErrorActivity as an intent extra, and the current activity is finished after
	 * starting it.
	 */
	public static void startErrorActivity(Activity activity, String message) {
		System.gc();
		System.gc();
		System.gc();

		if (message == null) {
			activity.finish();
		} else {
			Intent intent = new Intent(activity, ErrorActivity.class);
			intent.putExtra("com.lanrobex.office.error", message);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	public static void finishWithThrowable(Activity activity, Throwable e) {
		startErrorActivity(activity, getErrorMessage(activity, e));
	}

	public static void finishWithMessage(Activity activity, String message) {
		startErrorActivity(activity, message);
	}

	public static void exitWithThrowable(Activity activity, Throwable e) {
		finishWithThrowable(activity, e);
	}

	/**
	 * Always shows the generic unknown_error text, and the activity finishes when that dialog is
	 * dismissed, or at once if it cannot be shown.
	 */
	public static void exitWithUnknownError(Activity activity, String message) {
		String messageText = activity.getResources().getString(
                ResourceIds.StringIds.unknown_error);
		
		postErrorDialog(activity, messageText, new FinishOnDismissListener(activity));
	}
}
