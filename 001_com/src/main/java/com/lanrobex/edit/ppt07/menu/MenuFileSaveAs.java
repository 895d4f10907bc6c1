/*
 * Saves the open presentation under a new name chosen by the user, as a file name plus a folder
 * path. The Save button writes the document there, and the full path of a successful save is kept
 * in a public static field. A separate change-path button opens SaveFolderChooser for a result;
 * onActivityResult replaces the path text with the chosen folder plus a slash. Success finishes
 * with result code 102, while failure shows a failure toast and finishes with no result set.
 */
package com.lanrobex.edit.ppt07.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt07.util.PptOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;

/**文件另存为菜单*/
public class MenuFileSaveAs extends Activity {
	
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;
	private Button changepath;
	
	/**
	 * Null until the first successful save in this process; each later success overwrites it with
	 * the full path, including the .pptx suffix.
	 */
	public static String ppt07file_path_and_file_name = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ppt_menu_file_saveas);
		
		filename = (EditText)findViewById(R.id.file_saveas_filename);
		filepath = (TextView)findViewById(R.id.file_saveas_filepath);
		fileoption = (TextView)findViewById(R.id.file_saveas_fileoption);
		save = (Button)findViewById(R.id.file_saveas_save);
		cancel = (Button)findViewById(R.id.file_saveas_cancel);
		changepath = (Button)findViewById(R.id.file_saveas_changepath);
		//保存按钮事件
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Path and name are joined without a separator, and ".pptx" is added only when
				// that exact lowercase suffix is missing.
				String newFile = filepath.getText().toString() + filename.getText().toString();
				if(!newFile.endsWith(".pptx"))
					newFile += ".pptx";
				try {
					PptOpenSave.modifyDocumentAndSave(newFile);
					// The toast shows only the name part by cutting off the path prefix: path
					// "/sdcard/" and name "talk" give newFile "/sdcard/talk.pptx" and the text
					// 'talk.pptx'.
					Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + '\'' + newFile.substring(filepath.getText().toString().length()) + '\'' + getString(R.string.success), Toast.LENGTH_SHORT).show();
					// Set only after the write returns, so a failed save leaves the previous value
					// in place.
					ppt07file_path_and_file_name = newFile;
					setResult(102);
				} catch (Exception e) {
					Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + '\'' + newFile.substring(filepath.getText().toString().length()) + '\'' + getString(R.string.fail), Toast.LENGTH_SHORT).show();
					Log.e("save", "", e);
				}
				finish();
			}
		});
		//取消按钮事件
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		filepath.setText(R.string.root_path);
		filename.setText(R.string.ppt07_file_create_filename);
		fileoption.setText(R.string.ppt07_format);
		changepath.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileSaveAs.this, SaveFolderChooser.class);
				// The current path goes to the chooser in the Folder extra; the request code 100
				// is not checked when the answer comes back.
				intent.putExtra("Folder", filepath.getText());
				startActivityForResult(intent, 100);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// folder chooser was closed without a result
		if (data == null)
			return;
		String folder = data.getStringExtra("Folder");
		filepath.setText(folder + "/");
	}
}
