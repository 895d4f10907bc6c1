/*
 * Dialog that renames one file inside its current folder. The edit box starts with the old name,
 * and OK builds the new path from the parent directory plus the typed text. If the target exists
 * or File.renameTo fails, a notice is shown and the dialog stays open for another try; on success
 * the host's list is refreshed and the dialog closes. The context must be a BaseActivity, because
 * the success path casts it to call updateListView.
 */
package com.lanrobex.edit.mainui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.lanrobex.edit.R;

import java.io.File;

public class RenameFileDialog extends Dialog {
	private EditText fileName = null;
	private File oldFile = null;
	private File newFile = null;

	public RenameFileDialog(final Context context, File rename_file, BaseAdapter adapter) {
		super(context);
		this.setTitle("Rename File");
		this.setContentView(R.layout.public_file_rename);
		
		final String parent = rename_file.getParent();
		oldFile = rename_file;
		
		Button btnOK = (Button) findViewById(R.id.file_rename_ok);
		Button btnCancel = (Button) findViewById(R.id.file_rename_cancel);
		fileName = ((EditText) this.findViewById(R.id.file_rename_edit));
		fileName.setText(rename_file.getName());
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: parent "/sdcard/docs" and typed "b.doc" give "/sdcard/docs/b.doc". An
				// empty entry yields the parent folder itself, which exists, so the file_existed
				// notice appears.
				newFile = new File(parent + File.separator + fileName.getText().toString());

				// A new notice is built on each click. Its single button dismisses only the
				// notice, not the rename dialog.
				AlertDialog notice = new AlertDialog.Builder(context)
						.setTitle(R.string.rename_warning)
						.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).setCancelable(true).create();
				if (!newFile.exists()) {
					if (!oldFile.renameTo(newFile)) {
						notice.setMessage(context.getString(R.string.rename_failed));
						notice.show();
					} else {
						((BaseActivity) context).updateListView();
						RenameFileDialog.this.dismiss();
					}
				} else {
					notice.setMessage(context.getString(R.string.file_existed));
					notice.show();
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RenameFileDialog.this.dismiss();
			}
		});
	}
}
