/*
 * Form that saves the open workbook under a new name. Save builds the path from the folder text
 * and the name, adding ".xls" if needed. It calls ExcelOpenSave.CreateDocx, then writes the
 * WorkBookXLS singleton to that path. On success it stores the path in a static field, shows a
 * toast and sets result 10009. On failure it shows a failure toast and sets no result. The
 * change-path button opens SaveFolderChooser, and its reply replaces the folder text.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel03.util.ExcelOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.xls.model.WorkBookXLS;

/**
 * 功能：另存为
 */
public class MenuFileSaveAs extends Activity {

	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;
	private Button changepath;

	/**
	 * Written only after a successful save, so the caller can read the new path once it sees
	 * 10009. After a failure it keeps its previous value.
	 */
	public static String file_path_and_file_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 按全局设置的屏幕方向显示
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.excel_menu_file_saveas);
		filename = (EditText) this.findViewById(R.id.file_saveas_filename);
		filepath = (TextView) this.findViewById(R.id.file_saveas_filepath);
		fileoption = (TextView) this.findViewById(R.id.file_saveas_fileoption);
		save = (Button) this.findViewById(R.id.file_saveas_save);
		cancel = (Button) this.findViewById(R.id.file_saveas_cancel);
		changepath = (Button) this.findViewById(R.id.file_saveas_changepath);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// As in the create form, the folder text must end in "/". For example, "/a/" plus
				// "book" gives "/a/book.xls".
				String newFile = filepath.getText().toString() + filename.getText().toString();
				if (!newFile.endsWith(".xls")) {
					newFile = newFile + ".xls";
				}
				// When CreateDocx returns false, nothing is saved, no toast appears and no result
				// is set before finish().
				if (ExcelOpenSave.CreateDocx(MenuFileSaveAs.this, newFile)) {
					try {
						WorkBookXLS.getInstance().save(newFile);
						// The toast shows the path with the folder prefix removed. For example,
						// "/a/book.xls" with folder "/a/" shows "book.xls".
						Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + "'" + newFile.substring(filepath.getText().toString().length()) + "'" + getString(R.string.success), Toast.LENGTH_SHORT)
								.show();
						// The path is stored before the result is set, so it is in place when the
						// caller reacts to 10009.
						file_path_and_file_name = newFile;
						MenuFileSaveAs.this.setResult(10009);
					} catch (Exception e) {
						// On failure the static path is left unchanged and no result is set, so
						// the caller gets the default canceled result.
						Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + "'" + newFile.substring(filepath.getText().toString().length()) + "'" + getString(R.string.fail), Toast.LENGTH_SHORT).show();
					}
				}
				finish();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		filepath.setText(R.string.root_path);
		filename.setText(R.string.excel03_file_create_filename);
		fileoption.setText(R.string.excel03_format);
		changepath.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileSaveAs.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				// Request code 100 must match the check in onActivityResult, or the chosen folder
				// is ignored.
				startActivityForResult(intent, 100);
			}
		});
	}
	/**
	 * A result from the folder chooser that carries data overwrites the path text. The trailing "/"
	 * lets the name be appended in the save handler.
	 */
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replies to other request codes, and replies with no Intent, leave the path text as it
		// is.
		if (requestCode != 100 || data == null) {
			return;
		}
		String folder = data.getStringExtra("Folder");
		filepath.setText(folder + "/");
	}
}
