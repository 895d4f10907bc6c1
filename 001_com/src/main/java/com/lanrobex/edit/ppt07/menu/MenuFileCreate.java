/*
 * Lets the user name a new presentation and pick its folder, then creates the .pptx file, hands
 * the same path to Dom and returns the path to the caller. The path text starts as the root_path
 * string and can be replaced by a folder picked in SaveFolderChooser, which is started for a
 * result and answered in onActivityResult. Save finishes with result code 4 and the full path in
 * the PPTFILENAME extra; Cancel finishes with no result.
 */
package com.lanrobex.edit.ppt07.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.util.PptOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;

public class MenuFileCreate extends Activity {
	
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ppt_menu_file_create);
		
		filename = (EditText)findViewById(R.id.file_create_filename);
		filepath = (TextView)findViewById(R.id.file_create_filepath);
		fileoption = (TextView)findViewById(R.id.file_create_fileoption);
		save = (Button)findViewById(R.id.file_create_save);
		cancel = (Button)findViewById(R.id.file_create_cancel);
		//保存按钮事件
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No separator is added between path and name; onActivityResult appends a slash to
				// any chosen folder so the join stays valid.
				String newFile = filepath.getText().toString() + filename.getText().toString();
				// The suffix check is case-sensitive: "deck" becomes "deck.pptx", and "deck.PPTX"
				// becomes "deck.PPTX.pptx".
				if(!newFile.endsWith(".pptx"))
					newFile += ".pptx";
				// CreatePpt runs before Dom.createDocument, and both receive the same path.
				PptOpenSave.CreatePpt(MenuFileCreate.this, newFile);
				Dom.createDocument(newFile);
				Intent intent = new Intent();
				intent.putExtra("PPTFILENAME", newFile);
				setResult(4, intent);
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
		// Tapping the path text itself opens the folder chooser with request code 100, passing the
		// current path in the Folder extra.
		filepath.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileCreate.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				startActivityForResult(intent, 100);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Neither requestCode nor resultCode is checked, so any returned Intent with data sets the
		// path.
		super.onActivityResult(requestCode, resultCode, data);
		// folder chooser was closed without a result
		if (data == null)
			return;
		String folder = data.getStringExtra("Folder");
		filepath.setText(folder + "/");
	}
}
