/*
 * An activity with no title bar, held to the orientation in GlobalParameters, that shows only a
 * list dialog of format choices. Choosing the font entry starts MenuFontEditor. Every choice, and
 * the Cancel button, closes the activity.
 */
package com.lanrobex.edit.ppt07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;

/**
 * <p>
 * This class implements the Format sub-menu.
 */
public class MenuFormat extends Activity
{
	public static final int MENU_FORMAT_BOLD = 0;
	public static final int MENU_FORMAT_ITALIC = 1;
	public static final int MENU_FORMAT_UNDERLINE = 2;
	public static final int MENU_FORMAT_UNDO = 3;
	public static final int MENU_FORMAT_FONT = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		int orientation = GlobalParameters.screenOrientation;
		setRequestedOrientation(orientation);

		// The title bar is dropped here because Android accepts this request only before any
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int taskId = this.getTaskId();

		showAlertDialog(taskId);

	}

	private void showAlertDialog(final int taskId)
	{
		new AlertDialog.Builder(this)
				.setTitle(R.string.ppt_menu_format)
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.ppt_menu_format_array, new DialogInterface.OnClickListener() {
            private Intent intent = null;

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The value of which is the tapped item's position in
						// R.array.ppt_menu_format_array, so the constants 0 to 4 must follow that
						// array's order.
						switch (which)
						{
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
								intent = new Intent(MenuFormat.this, MenuFontEditor.class);
								startActivity(intent);
								finish();
								break;
						}
						// This runs after every branch, including positions past 4, so any tap
						// closes the activity.
						MenuFormat.this.finish();
					}
				})
				.show();
	}

	/**
	 * Cancel closes both the activity and the dialog.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which)
		{
			MenuFormat.this.finish();
			dialog.dismiss();
		}
	};
}
