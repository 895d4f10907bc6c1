/*
 * Save-as form that writes the open presentation to a new .ppt path built from a folder and a file
 * name. Save marks PptView03.oliveView dirty and calls PptOpenSave.modifyDocumentAndSave with the
 * joined path. On success it records that path in a static field and returns result code 10009; on
 * failure it only shows a toast. The change-path button opens SaveFolderChooser, and the folder it
 * returns is written into the path field.
 */
package com.lanrobex.edit.ppt03.menu;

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
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.ppt03.util.PptOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;

public class MenuFileSaveAs extends Activity {
	
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button changepath;
	private Button save;
	private Button cancel;
	/**
	 * Holds the path of the last successful save-as. It stays null until one succeeds and is
	 * public, so other classes can read it after this activity finishes.
	 */
	public static String ppt03_file_path_and_file_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(GlobalParameters.screenOrientation);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ppt_menu_file_saveas);
		filename = (EditText) findViewById(R.id.file_saveas_filename);
		filepath = (TextView) findViewById(R.id.file_saveas_filepath);
		fileoption = (TextView) findViewById(R.id.file_saveas_fileoption);
		save = (Button) findViewById(R.id.file_saveas_save);
		cancel = (Button)findViewById(R.id.file_saveas_cancel);
		changepath = (Button) findViewById(R.id.file_saveas_changepath);
		save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// ".ppt" is appended unconditionally: name "talk" in folder "/sdcard/" gives
				// "/sdcard/talk.ppt", while a name typed as "talk.ppt" gives "talk.ppt.ppt".
				String newFile = filepath.getText().toString() + filename.getText().toString() + ".ppt";
				try {
					// The dirty flag is set before the save call, so the view is marked modified
					// even when the save throws.
					PptView03.oliveView.setDirty(true);
					PptOpenSave.modifyDocumentAndSave(newFile);
					Toast.makeText(MenuFileSaveAs.this, 
							MenuFileSaveAs.this.getString(R.string.save_as) + "'" +
							filename.getText().toString() + ".ppt" + "'" +
							MenuFileSaveAs.this.getString(R.string.success), Toast.LENGTH_SHORT).show();
					ppt03_file_path_and_file_name = newFile;
					setResult(10009);
				} catch (Exception e) {
					Toast.makeText(MenuFileSaveAs.this, 
							MenuFileSaveAs.this.getString(R.string.save_as) + "'" +
							filename.getText().toString() + ".ppt" + "'" +
							MenuFileSaveAs.this.getString(R.string.fail), Toast.LENGTH_SHORT).show();
					Log.e("save", "error!");
				}
				finish();
			}		
		});
		cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}		
		});
		filepath.setText(R.string.root_path);
		filename.setText(R.string.ppt03_file_create_filename);
		fileoption.setText(R.string.ppt03_format);
		changepath.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileSaveAs.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				MenuFileSaveAs.this.startActivityForResult(intent, 100);				
			}
		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		String folder = data.getStringExtra("Folder");
		// Every returned result that carries data is treated as a folder choice. The trailing "/"
		// lets the save handler join path and name directly.
		filepath.setText(folder + "/");
	}

}
