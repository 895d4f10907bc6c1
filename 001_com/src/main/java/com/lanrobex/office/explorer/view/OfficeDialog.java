/*
 * Builds a styled Dialog from an inflated layout that holds an optional title row with an icon, a
 * message or custom content area, and up to two buttons. The builder's setters only store values
 * and return the builder for chaining, reading string and drawable resources from the context at
 * once. create then inflates the layout and shows or hides each part depending on which stored
 * values are non-null.
 */
package com.lanrobex.office.explorer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources;

public class OfficeDialog extends Dialog {

	public static class OfficeDialogBuilder {

		private Context context;

		private String message;
		private String title;
		private Drawable icon;
		private Bitmap iconBitmap;
		private View contentView;
		private String positiveText;
		private String negativeText;
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;

		public OfficeDialogBuilder(Context context) {
			this.context = context;
		}

		public OfficeDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public OfficeDialogBuilder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public OfficeDialogBuilder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public OfficeDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public OfficeDialogBuilder setIcon(int iconId) {
			this.icon = context.getResources().getDrawable(iconId);
			return this;
		}

		public OfficeDialogBuilder setIconBitmap(Bitmap iconBitmap) {
			this.iconBitmap = iconBitmap;
			return this;
		}

		public OfficeDialogBuilder setContentView(View v) {
			contentView = v;
			return this;
		}

		public OfficeDialogBuilder setPositiveButton(int text, OnClickListener listener) {
			this.positiveText = (String) context.getText(text);
			this.positiveListener = listener;
			return this;
		}

		public OfficeDialogBuilder setPositiveButton(String text, OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public OfficeDialogBuilder setNegativeButton(int text, OnClickListener listener) {
			this.negativeText = (String) context.getText(text);
			this.negativeListener = listener;
			return this;
		}

		public OfficeDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Final so the button listeners below can pass this dialog to the caller's
			// DialogInterface.OnClickListener.
			final OfficeDialog dialog = new OfficeDialog(context);
			View layout = inflater.inflate(ExplorerResources.LayoutRes.explorer_office_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(ExplorerResources.IdRes.title)).setText(title);
			((ImageView) layout.findViewById(ExplorerResources.IdRes.icon)).setImageDrawable(icon);
			// When both are given, a bitmap replaces the drawable set just above.
			if (iconBitmap != null) {
				((ImageView) layout.findViewById(ExplorerResources.IdRes.icon)).setImageBitmap(iconBitmap);
			}
			// The title row is hidden only when title and the drawable icon are both null, and
			// iconBitmap is not checked here.
			if ((title == null) && (icon == null)) {
				layout.findViewById(ExplorerResources.IdRes.ll_title).setVisibility(View.GONE);
			}
			if (positiveText != null) {
				((Button) layout.findViewById(ExplorerResources.IdRes.positiveButton)).setText(positiveText);
				// With text but no listener the button is still shown, and no click handler is set
				// on it here.
				if (positiveListener != null) {
					((Button) layout.findViewById(ExplorerResources.IdRes.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The positive click reports BUTTON_POSITIVE and leaves the
									// dialog open, so closing it is up to the listener.
									positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(ExplorerResources.IdRes.positiveButton).setVisibility(View.GONE);
			}
			if (negativeText != null) {
				((Button) layout.findViewById(ExplorerResources.IdRes.negativeButton)).setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(ExplorerResources.IdRes.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The negative button calls the listener first and then
									// dismisses, so the listener still sees the dialog open.
									negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
									dialog.dismiss();
								}
							});
				}
			} else {
				layout.findViewById(ExplorerResources.IdRes.negativeButton).setVisibility(View.GONE);
			}
			// The divider between the buttons appears only when both are shown. With one button or
			// none it is gone.
			if ((negativeText != null) && (positiveText != null)) {
				layout.findViewById(ExplorerResources.IdRes.buttons_split_line).setVisibility(View.VISIBLE);
			} else {
				layout.findViewById(ExplorerResources.IdRes.buttons_split_line).setVisibility(View.GONE);
			}
			// With no button text at all the whole button row is removed, not just the two
			// buttons.
			if ((positiveText == null) && (negativeText == null)) {
				layout.findViewById(ExplorerResources.IdRes.button_layout).setVisibility(View.GONE);
			}
			// A message takes priority. When it is set, contentView is ignored, and contentView
			// replaces the content area's children only when message is null.
			if (message != null) {
				((TextView) layout.findViewById(ExplorerResources.IdRes.message)).setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(ExplorerResources.IdRes.content)).removeAllViews();
				((LinearLayout) layout.findViewById(ExplorerResources.IdRes.content)).addView(contentView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// Called after every part is configured. The dialog is returned without being shown,
			// so the caller calls show.
			dialog.setContentView(layout);
			return dialog;
		}
	}

	public OfficeDialog(Context context){
		super(context, ExplorerResources.StyleRes.ExplorerDialogTheme);
	}
}
