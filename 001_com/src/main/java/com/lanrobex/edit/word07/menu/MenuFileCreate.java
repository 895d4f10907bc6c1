/*
 * Lets the user name a new .docx file and pick its folder, creates the file, and hands its path
 * back to the launching activity with result 4 and the extra "WORDFILENAME". The full path is the
 * folder text plus the name text joined directly, so the folder text must end with a separator;
 * onActivityResult keeps that rule for folders returned by SaveFolderChooser. An existing file
 * needs confirmation before it is replaced.
 */
package com.lanrobex.edit.word07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.edit.word07.util.DocxOpenSave;
import com.lanrobex.edit.word07.util.Dom;

import java.io.File;

public class MenuFileCreate extends Activity {
	private EditText filename;
	private TextView filepath;
	private TextView fileoption; 
	private Button save;
	private Button cancel;
	/**
	 * Holds the path built by the save click; the overwrite dialog's OK callback reads it later.
	 */
	private static String newFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_menu_file_create);			
		
		filename = (EditText)findViewById(R.id.file_create_filename);
		filepath = (TextView)findViewById(R.id.file_create_filepath);
		fileoption = (TextView)findViewById(R.id.file_create_fileoption);
		save = (Button)findViewById(R.id.file_create_save);
		cancel = (Button)findViewById(R.id.file_create_cancel);
		
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: folder "/sdcard/docs/" and name "report" give
				// "/sdcard/docs/report.docx"; a name already ending in ".docx" gets no second
				// extension.
				newFile = filepath.getText().toString() + filename.getText().toString();
				if (!newFile.endsWith(".docx"))
					newFile = newFile + ".docx";
				File f = new File(newFile);
				if (f.exists()) {
					new AlertDialog.Builder(MenuFileCreate.this).setTitle(R.string.file_exist_continue)
					.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {					
							// Declining only closes the dialog, so the user can enter another
							// name.
							dialog.dismiss();
						}
	    			})
	    			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {							
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// The file is written first, then its path is passed to
							// Dom.createDocument, and only after both is the result set and the
							// screen closed.
							DocxOpenSave.CreateDocx(MenuFileCreate.this,newFile);
				    		Dom.createDocument(newFile);
							Intent intent = new Intent();
							intent.putExtra("WORDFILENAME", newFile);
							MenuFileCreate.this.setResult(4, intent);
							MenuFileCreate.this.finish();
						}
	    			}).show();
				} else {
				DocxOpenSave.CreateDocx(MenuFileCreate.this,newFile);
				Dom.createDocument(newFile);
				Intent intent = new Intent();
				intent.putExtra("WORDFILENAME", newFile);
				MenuFileCreate.this.setResult(4, intent);
				MenuFileCreate.this.finish();
				}
			}
		});
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MenuFileCreate.this.finish();
			}
		});
		
		filepath.setText(R.string.root_path);
		filename.setText(R.string.word07_file_create_filename);
		fileoption.setText(R.string.word07_format);
		
		filepath.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileCreate.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				// The current folder text is passed to the chooser under "Folder".
				MenuFileCreate.this.startActivityForResult(intent,100);
			}
		});	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chooser closed without returning data leaves the path as it was.
		if (data == null) {
			return;
		}
		String folder = data.getStringExtra("Folder");
		// The slash is appended because the save click joins folder and name by plain
		// concatenation.
		filepath.setText(folder+"/");
		Toast.makeText(this, ""+folder, Toast.LENGTH_LONG).show();
	}


	
}
