/*
 * Presents a title-less activity whose only content is a list dialog of edit actions for the
 * presentation view. Choosing the first item asks the input method manager to show the soft
 * keyboard for PptView03.oliveView. Every choice, the cancel button and a back-press cancel all
 * finish the activity without setting a result.
 */
package com.lanrobex.edit.ppt03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuEdit extends Activity {
	
	private static final int MENU_EDIT_INPUT = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(GlobalParameters.screenOrientation);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog is built and shown straight from onCreate, so the activity exists only to
		// host it.
		showAlertDialog(getTaskId());
	}
	private void showAlertDialog(final int id) {
		new AlertDialog.Builder(this).setTitle(R.string.ppt_menu_edit)
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.cancel, cancelButton)
		.setItems(R.array.ppt_menu_edit_array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item indexes follow the order of ppt_menu_edit_array, and any index other than
				// zero just closes the menu.
				switch(which){
					case MENU_EDIT_INPUT:
						// show the soft keyboard for the presentation view
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(PptView03.oliveView, 2);
						finish();
					break;
					default:
						finish();
					break;
				}
			}
		}).show();
	}

	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			finish(); 
			dialog.dismiss();
		}
	};
}
