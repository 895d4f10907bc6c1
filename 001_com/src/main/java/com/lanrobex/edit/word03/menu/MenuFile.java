/*
 * Hosts the file menu as a list dialog and reports the choice to the starting activity through
 * result codes: 100 for create, 2 for close, 101 for save as and 3 after a successful save. Save
 * is the only action done here: it writes the shared DomInput03 document to DomInput03.filePath.
 * Every choice and every cancel finishes the activity.
 */
package com.lanrobex.edit.word03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word03.util.DomInput03;

public class MenuFile extends Activity
{
	/**
	 * These are dialog item positions in word_menu_file_array, not the result codes set below.
	 */
	public static final int MENU_FILE_CREATE = 0;
	public static final int MENU_FILE_CLOSE = 1;
	public static final int MENU_FILE_SAVE = 2;
	public static final int MENU_FILE_SAVEAS = 3;
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener()
	{

		public void onClick(DialogInterface dialog, int which)
		{
			MenuFile.this.finish();
			dialog.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		showAlertDialog(getTaskId());
	}

	private void showAlertDialog(int id)
	{
		new AlertDialog.Builder(MenuFile.this)
				.setTitle(R.string.word_menu_file)
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{

					// Back or an outside touch also finishes the activity.
					public void onCancel(DialogInterface dialog)
					{
						MenuFile.this.finish();
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.cancel, cancelButton)
				.setItems(R.array.word_menu_file_array,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,
									int which)
							{

								switch (which)
								{
								// Create, close and save as do no work here; they only report
								// their result codes.
								case MENU_FILE_CREATE:
									MenuFile.this.setResult(100);
									MenuFile.this.finish();
									break;
								case MENU_FILE_CLOSE:
									MenuFile.this.setResult(2);
									MenuFile.this.finish();
									break;
								case MENU_FILE_SAVE:
									// On failure a toast is shown and no result is set, so the
									// caller receives RESULT_CANCELED.
									try
									{
										DomInput03.wordDocument
												.write(DomInput03.filePath);
										MenuFile.this.setResult(3);
										Toast.makeText(MenuFile.this,
												R.string.save_success,
												Toast.LENGTH_SHORT).show();
									} catch (Exception e)
									{
										Toast.makeText(MenuFile.this,
												R.string.save_fail,
												Toast.LENGTH_SHORT).show();
										Log.e("save", "error!");
									}
									MenuFile.this.finish();
									break;
								case MENU_FILE_SAVEAS:
									MenuFile.this.setResult(101);
									MenuFile.this.finish();
									break;
								default:
									MenuFile.this.finish();
									break;
								}

							}
						}).show();
	}
}
