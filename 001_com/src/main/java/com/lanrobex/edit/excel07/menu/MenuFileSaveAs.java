/*
 * Saves the open workbook under a new name in a chosen folder and reports the outcome. The save
 * button builds the target path from the folder text and the name, with a forced .xlsx ending. If
 * the file exists, it asks for confirmation, then writes the current document there. A toast shows
 * the file name. On success the new path is kept in a shared static field and result code 10009 is
 * returned. The change-path button opens a folder chooser, and the chosen folder replaces the
 * folder text.
 */
package com.lanrobex.edit.excel07.menu;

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
import com.lanrobex.edit.excel07.util.ExcelOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;

import java.io.File;

public class MenuFileSaveAs extends Activity{
	
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;
	private Button changepath;
	/**
	 * This is static, so the confirm dialog's listener, which runs after the tap that computed it,
	 * still reads the target path.
	 */
	private static String newFile;
	/**
	 * This is public and static so other classes can read the last path saved here; it is written
	 * only after a save that threw no exception.
	 */
	public static String file_path_and_file_name_07;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.excel_menu_file_saveas);
        
        filename = (EditText)findViewById(R.id.file_saveas_filename);
        filepath = (TextView)findViewById(R.id.file_saveas_filepath);
        fileoption = (TextView)findViewById(R.id.file_saveas_fileoption);
        save = (Button)findViewById(R.id.file_saveas_save);
        cancel = (Button)findViewById(R.id.file_saveas_cancel);
        changepath = (Button)findViewById(R.id.file_saveas_changepath);
        
        save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Folder "dir/" and name "book" give "dir/book.xlsx"; the folder text must end in
				// a separator because nothing is inserted between the parts.
				newFile = filepath.getText().toString() + filename.getText().toString();
				if (!newFile.endsWith(".xlsx")) {
					newFile += ".xlsx";
				}
				File file = new File(newFile);
				if (file.exists()) {
					new AlertDialog.Builder(MenuFileSaveAs.this)
						.setTitle(R.string.file_exist_continue)
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Declining only closes the prompt and leaves the form open for
								// another name.
								dialog.dismiss();

							}
						})
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//当前docx直接另存为
								try {
									ExcelOpenSave.modifyDocumentAndSave(newFile);
									// Cutting the path at the length of the folder text leaves
									// just the file name, so "dir/book.xlsx" is shown as
									// "book.xlsx".
									Toast.makeText(MenuFileSaveAs.this, "另存为'"+newFile.substring(filepath.getText().toString().length())+"'成功！",Toast.LENGTH_SHORT).show();
									file_path_and_file_name_07 = newFile;
									setResult(10009);
									
								} catch (Exception e) {
									// Any exception from the save lands here; only the failure
									// toast and the log entry follow, and no 10009 result is set.
									Toast.makeText(MenuFileSaveAs.this, "另存为'"+newFile.substring(filepath.getText().toString().length())+"'失败！",Toast.LENGTH_SHORT).show();
									Log.e("save", "error!");
								}					
								// The activity closes whether the save worked or not; the
								// result is set only when the save succeeds.
								finish();						
							}
						}).show();
				} else {
					//当前docx直接另存为
					try {
						// This is the same save as in the confirmed branch, used when no file
						// exists at the target.
						ExcelOpenSave.modifyDocumentAndSave(newFile);	
						Toast.makeText(MenuFileSaveAs.this, "另存为'"+newFile.substring(filepath.getText().toString().length())+"'成功！",Toast.LENGTH_SHORT).show();
						file_path_and_file_name_07 = newFile;		
						setResult(10009);
					} catch (Exception e) {
						Toast.makeText(MenuFileSaveAs.this, "另存为'"+newFile.substring(filepath.getText().toString().length())+"'失败！",Toast.LENGTH_SHORT).show();
						Log.e("save", "error!");
					}	
					finish();
				}
			}
		});
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        filepath.setText(R.string.root_path);
        filename.setText(R.string.excel07_file_create_filename);
        fileoption.setText(R.string.excel07_format);
        
        
        changepath.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileSaveAs.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				startActivityForResult(intent, 100);
			}
		});
		
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data); 
		  // the folder chooser may be left without a result
		  if (data == null) {
			  return;
		  }
		  String folder = data.getStringExtra("Folder");
		  // A slash is appended because the save step joins folder and name directly.
		  filepath.setText(folder + "/");
	 }
	 
	
}
