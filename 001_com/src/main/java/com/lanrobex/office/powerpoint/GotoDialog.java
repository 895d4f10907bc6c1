package com.lanrobex.office.powerpoint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Slide "go to" dialog built by Builder from the powerpoint_navigate_goto_dialog layout; the
 * entered value is read through getInputServer.
 */
public class GotoDialog extends Dialog
{
	
	public GotoDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public GotoDialog(Context context)
	{
		super(context);
	}

	/**
	 * Returns null until Builder.create has set the dialog's content.
	 */
	public EditText getInputServer()
	{
		return (EditText)this.findViewById(R.id.powerpoint_navigate_goto_input);
	}

	// ----------------------------------------------------------------------------
	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder
	{
		private Context context;
		private String positiveButtonText;
		private String negativeButtonText;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;

		/**
		 * Constructor
		 * 
		 * @param context
		 */
		public Builder(Context context)
		{
			this.context = context;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText, OnClickListener listener)
		{
			// A later call to either setPositiveButton overload replaces both the text and the
			// listener.
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener)
		{
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener)
		{
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener)
		{
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public GotoDialog create()
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog
			final GotoDialog dialog = new GotoDialog(context);
			// Must run before any content is added to the window; Android throws once content
			// exists.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = inflater.inflate(R.layout.powerpoint_navigate_goto_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the confirm button
			Button confirmBtn = (Button) layout.findViewById(R.id.powerpoint_navigate_goto_positive_button);
			// A null text hides the button; text without a listener shows a button that does
			// nothing when tapped.
			if (positiveButtonText != null)
			{
				confirmBtn.setText(positiveButtonText);
				if (positiveButtonClickListener != null)
				{
					confirmBtn.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// The listener gets the dialog and BUTTON_POSITIVE; nothing here
							// dismisses the dialog, so the listener must do it.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else
			{
				// if no confirm button just set the visibility to GONE
				confirmBtn.setVisibility(View.GONE);
			}
			// set the cancel button
			Button cancelBtn = (Button) layout.findViewById(R.id.powerpoint_navigate_goto_negative_button);
			if (negativeButtonText != null)
			{
				cancelBtn.setText(negativeButtonText);
				if (negativeButtonClickListener != null)
				{
					cancelBtn.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// Same contract as the confirm button, with BUTTON_NEGATIVE.
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else
			{
				// if no cancel button just set the visibility to GONE
				cancelBtn.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
