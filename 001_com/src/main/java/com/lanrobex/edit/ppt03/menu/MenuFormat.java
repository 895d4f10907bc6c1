/*
 * Shows a list dialog of format actions. Picking the font entry opens MenuFontEditor, while every
 * other entry, the cancel button and a back-press simply close this activity. No result is set on
 * any path.
 */
package com.lanrobex.edit.ppt03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

public class MenuFormat extends Activity {
	
	/**
	 * These are list positions in ppt_menu_format_array, and the item order there must match these
	 * values.
	 */
	public final static int MENU_FORMAT_BOLD = 0;
	public final static int MENU_FORMAT_ITALIC = 1;
	public final static int MENU_FORMAT_UNDERLINE = 2;
	public final static int MENU_FORMAT_UNDO = 3;
	public final static int MENU_FORMAT_FONT = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(GlobalParameters.screenOrientation);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(getTaskId());
	}
	private void showAlertDialog(final int id) {
		new AlertDialog.Builder(this).setTitle(R.string.ppt_menu_format)
		.setNegativeButton(R.string.cancel, cancelButton)
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		})
		.setItems(R.array.ppt_menu_format_array, new DialogInterface.OnClickListener() {
			// Kept on the listener instance and assigned only for the font entry.
			private Intent intent = null;
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
					case MENU_FORMAT_BOLD:
					finish();
					break;
					case MENU_FORMAT_ITALIC:
					finish();
					break;
					case MENU_FORMAT_UNDERLINE:
					finish();
					break;
					case MENU_FORMAT_UNDO:
					finish();
					break;
					case MENU_FORMAT_FONT:
						// MenuFontEditor is started without a result request, so this menu learns
						// nothing of the user's choices there.
						intent = new Intent(MenuFormat.this, MenuFontEditor.class);
						startActivity(intent);
						finish();
					break;
					default: break;
				}
				// Every click reaches this call, including indexes outside the cases, so any item
				// closes the menu.
				finish();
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
