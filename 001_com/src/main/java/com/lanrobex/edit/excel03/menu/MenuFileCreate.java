/*
 * Form for creating a new workbook from a folder text and a file name. Save joins the two, adds
 * ".xls" if needed, and creates the file with ExcelOpenSave.CreateDocx. If that succeeds, it loads
 * the file into the WorkBookXLS singleton. It then always returns the path in the "EXCELFILENAME"
 * extra with result 10003. Tapping the folder text opens SaveFolderChooser, and its reply replaces
 * the folder text.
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

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel03.util.ExcelOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.xls.model.WorkBookXLS;

public class MenuFileCreate extends Activity {

	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 按全局设置的屏幕方向显示
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.excel_menu_file_create);
		filename = (EditText) this.findViewById(R.id.file_create_filename);
		filepath = (TextView) this.findViewById(R.id.file_create_filepath);
		fileoption = (TextView) this.findViewById(R.id.file_create_fileoption);
		save = (Button) this.findViewById(R.id.file_create_save);
		cancel = (Button) this.findViewById(R.id.file_create_cancel);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The folder text is joined with no separator, so it must end in "/";
				// onActivityResult adds one. For example, "/a/" plus "book" gives "/a/book.xls".
				String newFile = filepath.getText().toString() + filename.getText().toString();
				if (!newFile.endsWith(".xls")) {
					newFile = newFile + ".xls";
				}
				// If creation fails, or initialization throws (the error is only printed), the
				// path is still returned with 10003.
				if (ExcelOpenSave.CreateDocx(MenuFileCreate.this, newFile)) {
					try {
						WorkBookXLS.getInstance();
						WorkBookXLS.initialization(newFile);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent();
				intent.putExtra("EXCELFILENAME", newFile);
				setResult(10003, intent);
				finish();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// These defaults are set after the listeners are attached; the handlers only read the
		// fields when a button is clicked.
		filepath.setText(R.string.root_path);
		filename.setText(R.string.excel03_file_create_filename);
		fileoption.setText(R.string.excel03_format);
		filepath.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileCreate.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				// The folder is passed in so the chooser can start there. Request code 100 is sent
				// here but is not checked when the reply comes back.
				startActivityForResult(intent, 100);
			}
		});
	}

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data rewrites the path, whatever its request or result code. The
		// "/" lets the file name be appended.
		if (data == null) {
			return;
		}
		String folder = data.getStringExtra("Folder");
		filepath.setText(folder + "/");
	}
}
