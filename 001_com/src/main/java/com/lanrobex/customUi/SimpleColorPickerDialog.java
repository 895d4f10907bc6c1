/*
 * Shows a SimpleColorPickerViewEx in a titleless alert dialog with OK, Cancel and a more-colors
 * button. OK reports the picker's color to the listener. The more-colors button dismisses this
 * dialog and opens a ColorPickerDialog seeded with the current color and the same listener, so
 * both dialogs report through one callback. The initial selection is color 0 until OK has
 * committed a color.
 */
package com.lanrobex.customUi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanrobex.customUi.ColorPickerDialog.ColorChangeListener;
import com.lanrobex.office.resources.ResourceIds.LayoutIds;
import com.lanrobex.office.resources.ResourceIds.StringIds;
import com.lanrobex.office.resources.ResourceIds.ViewIds;

class SimpleColorPickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener,View.OnClickListener {
	/**
	 * Kept from the constructor and used to build the follow-up ColorPickerDialog.
	 */
	private Context context;
	private ColorChangeListener listener;
	private int selectedColor;
	public SimpleColorPickerDialog(Context context,ColorChangeListener listener) {
		super(context);
		this.context=context;
		// 0 is what onStart selects until OK has committed a color.
		this.selectedColor=0;
		this.listener=listener;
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
				LayoutIds.simple_color_picker_ex_dlg, null);

		setView(view);
		setButton(DialogInterface.BUTTON_POSITIVE,
				context.getString(StringIds.ok), this);
		setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getString(StringIds.cancel), this);
		super.onCreate(savedInstanceState);
	    // Called directly so that the picker selection and the button listener are in place as
	    // soon as the views exist. The framework calls onStart again when the dialog starts,
	    // repeating both steps.
	    onStart();
		// hide the dialog's title area
		ViewParent dialogLayout = view.getParent();
		// Same title-hiding walk as in ColorPickerDialog: the first child of the nearest
		// LinearLayout ancestor is hidden.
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
	 * Stores the color so that a later show of this instance preselects it.
	 */
	private void commitColor() {
		this.selectedColor = getColorPicker().getColor();
		if (listener != null) {
			listener.onColorChanged(selectedColor);
		}
	}
	
	protected Button getMoreColorsButton(){
		return (Button) findViewById(ViewIds.more_colors);
	}

	protected SimpleColorPickerViewEx getColorPicker() {
		return (SimpleColorPickerViewEx) findViewById(ViewIds.simplecolorpickerex_view);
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onStart()
	 */
	@Override
	protected void onStart() {
		getColorPicker().selectColor(selectedColor, true);
		getMoreColorsButton().setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// Compares view ids, so only the more-colors button reacts.
		if(this.getMoreColorsButton().getId()==view.getId()){
			ColorPickerDialog dlg=ColorPickerDialog.createDialog(context, getColorPicker().getColor(), this.listener);
			// This dialog is dismissed before the other is shown, so only one picker is on screen;
			// OK in the new dialog calls the same listener.
			dismiss();
			dlg.show();		
		}
	}

}
