/*
 * Wraps a ColorPickerView in an alert dialog with OK and Cancel buttons and no visible title. Each
 * time the dialog starts, the picker is set to the stored color. OK reads the picker's color back,
 * stores it and passes it to the listener, while Cancel changes nothing.
 */
package com.lanrobex.customUi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lanrobex.office.resources.ResourceIds.LayoutIds;
import com.lanrobex.office.resources.ResourceIds.StringIds;
import com.lanrobex.office.resources.ResourceIds.ViewIds;

class ColorPickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

	private int selectedColor;
	private ColorChangeListener listener;

	public static interface ColorChangeListener {
		void onColorChanged(int color);
	}


	public ColorPickerDialog(Context context, int selectedColor, ColorChangeListener listener) {
		super(context);
		this.selectedColor = selectedColor;
		this.listener=listener;
	}

	
	/**
	 * Registers the dialog as its own dismiss listener; onDismiss is empty.
	 */
	public static ColorPickerDialog createDialog(Context context, int selectedColor,ColorChangeListener listener){
		ColorPickerDialog dlg=new ColorPickerDialog(context, selectedColor, listener);
		dlg.setOnDismissListener(dlg);
		return dlg;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.AlertDialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		View view = LayoutInflater.from(context).inflate(
				LayoutIds.color_picker_dialog, null);

		// The view and buttons are set before super.onCreate, which builds the alert layout from
		// them.
		setView(view);
		setButton(DialogInterface.BUTTON_POSITIVE,
				context.getString(StringIds.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getString(StringIds.cancel), this);
		super.onCreate(savedInstanceState);
	
		// hide the dialog's title area
		ViewParent dialogLayout = view.getParent();
		// Climbs from the inflated view to the nearest LinearLayout ancestor and hides that
		// layout's first child. If there is no such ancestor, nothing changes.
		while (dialogLayout != null && !(dialogLayout instanceof LinearLayout)) {
			dialogLayout = dialogLayout.getParent();
		}
		if (dialogLayout != null) {
			LinearLayout dl = (LinearLayout) dialogLayout;
			View title = dl.getChildAt(0);
			if (title != null) {
				title.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Also updates selectedColor, so reopening this same instance starts from the last committed
	 * color. The listener may be null.
	 */
	private void commitColor() {
	    this.selectedColor = getColorPicker().getColor();
	    if(listener!=null){
	    	listener.onColorChanged(selectedColor);
	    }
	}

	protected ColorPickerView getColorPicker() {
		return (ColorPickerView) findViewById(ViewIds.colorpicker_view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only OK commits; Cancel matches no case and has no effect here.
		switch (which) {
		case BUTTON_POSITIVE:
			commitColor();
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnDismissListener#onDismiss(android.content
	 * .DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onStart()
	 */
	@Override
	protected void onStart() {
		// Runs on every show, after onCreate, so the picker view exists when findViewById looks it
		// up.
		getColorPicker().setColor(selectedColor);
	}
	

}
