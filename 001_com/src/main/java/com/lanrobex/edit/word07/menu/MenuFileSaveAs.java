/*
 * Saves the open document under a new .docx path built from a folder and a name, asking before an
 * existing file is replaced. Both save branches call DocxOpenSave.modifyDocumentAndSave with the
 * built path, show a toast with the file name part, and close the screen. Only a successful save
 * stores the path in the public static word07_save_as_file and sets result 103, so the path can
 * still be read after this activity finishes. The change-path button opens SaveFolderChooser, and
 * the folder it returns becomes the path prefix.
 */
package com.lanrobex.edit.word07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.edit.word07.util.DocxOpenSave;

import java.io.File;

public class MenuFileSaveAs extends Activity {
	private EditText filename;
	private TextView filepath;
	private TextView fileoption; 
	private Button save;
	private Button cancel;
	private Button changepath;
	/**
	 * Holds the path from the last save click so the overwrite dialog's callback can use it.
	 */
	private static String newFile;
	public static String word07_save_as_file;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_menu_file_saveas);			
		
		filename = (EditText)findViewById(R.id.file_saveas_filename);
		filepath = (TextView)findViewById(R.id.file_saveas_filepath);
		fileoption = (TextView)findViewById(R.id.file_saveas_fileoption);
		save = (Button)findViewById(R.id.file_saveas_save);
		cancel = (Button)findViewById(R.id.file_saveas_cancel);
		changepath = (Button)findViewById(R.id.file_saveas_changepath);
		
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: folder "/sdcard/" and name "notes" give "/sdcard/notes.docx"; the toast
				// then shows "notes.docx", cut out by skipping as many characters as the folder
				// text has.
				newFile = filepath.getText().toString() + filename.getText().toString();
				if (!newFile.endsWith(".docx"))
					newFile = newFile + ".docx";
				File f = new File(newFile);
				if (f.exists()) {
					new AlertDialog.Builder(MenuFileSaveAs.this).setTitle(R.string.file_exist_continue)
					.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {					
							// Declining keeps this screen open so another name can be tried.
							dialog.dismiss();
						}
	    			})
	    			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {							
						@Override
						public void onClick(DialogInterface dialog,int which) {
							try {
								// Once confirmed, the existing path goes to the same save call
								// used for a new file.
								DocxOpenSave.modifyDocumentAndSave(newFile);
								Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + "'" +
										newFile.substring(filepath.getText().toString().length()) +
										"'" + getString(R.string.success), Toast.LENGTH_SHORT).show();
								word07_save_as_file = newFile;
								setResult(103);
							} catch (Exception e) {
								Toast.makeText(MenuFileSaveAs.this,getString(R.string.save_as) + "'" +
								newFile.substring(filepath.getText().toString().length()) + "'" +
								getString(R.string.fail), Toast.LENGTH_SHORT).show();
								Log.e("save", "error!");
							}
							// The screen closes whether or not the save worked.
							MenuFileSaveAs.this.finish();
						}
	    			}).show();
				} else {
					try {
						DocxOpenSave.modifyDocumentAndSave(newFile);
						Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + "'" +
								newFile.substring(filepath.getText().toString().length()) +
								"'" + getString(R.string.success), Toast.LENGTH_SHORT).show();
						// A successful save records the path and reports 103, as the overwrite
						// branch does. Failures set no result.
						word07_save_as_file = newFile;
						setResult(103);
					} catch (Exception e) {
						Toast.makeText(MenuFileSaveAs.this, getString(R.string.save_as) + "'" +
								newFile.substring(filepath.getText().toString().length()) +
								"'" + getString(R.string.fail), Toast.LENGTH_SHORT).show();
						Log.e("save", "error!");
					}
					MenuFileSaveAs.this.finish();
				}					
			}
		});
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MenuFileSaveAs.this.finish();
			}
		});
		
		// The folder and name fields start from resource defaults; the folder text is joined
		// directly to the name, so the default must already end with a separator.
		filepath.setText(R.string.root_path);
		filename.setText(R.string.word07_file_create_filename);
		fileoption.setText(R.string.word07_format);
		
		changepath.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileSaveAs.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				// 100 is the only request code started here, so any result carrying data is taken
				// as the chosen folder.
				MenuFileSaveAs.this.startActivityForResult(intent,100);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chooser closed without data leaves the folder unchanged.
		if (data == null) {
			return;
		}
		String folder = data.getStringExtra("Folder");
		// The trailing slash lets the save click join folder and name by concatenation.
		filepath.setText(folder+"/");
	}
	
}
