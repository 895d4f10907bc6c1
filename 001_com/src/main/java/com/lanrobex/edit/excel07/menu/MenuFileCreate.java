/*
 * Lets the user name a new workbook and pick its folder, then creates the file and returns its
 * full path. The save button joins the folder text and the name and forces a .xlsx ending. If a
 * file already exists there, it asks for confirmation first. It then creates the file, builds the
 * document model for it, and hands the path back with result code 10003. Tapping the folder text
 * opens a folder chooser, and the chosen folder replaces that text.
 */
package com.lanrobex.edit.excel07.menu;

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

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.util.ExcelOpenSave;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;

import java.io.File;

public class MenuFileCreate extends Activity{
	
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;
	/**
	 * This is static, so the confirm dialog's listener, which runs later, reads the path computed
	 * when save was tapped.
	 */
	private static String newFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// The title feature must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.excel_menu_file_create);
        
        filename = (EditText)findViewById(R.id.file_create_filename);
        filepath = (TextView)findViewById(R.id.file_create_filepath);
        fileoption = (TextView)findViewById(R.id.file_create_fileoption);
        save = (Button)findViewById(R.id.file_create_save);
        cancel = (Button)findViewById(R.id.file_create_cancel);
        save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The path is plain concatenation, so the folder text must end with a separator;
				// folder "dir/" and name "book" give "dir/book.xlsx", and a name that already ends
				// in .xlsx is kept as it is.
				newFile = filepath.getText().toString() + filename.getText().toString();
				if (!newFile.endsWith(".xlsx")) {
					newFile += ".xlsx";
				}
				File file = new File(newFile);
				if (file.exists()) {
					new AlertDialog.Builder(MenuFileCreate.this)
						.setTitle(R.string.file_exist_continue)
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Declining only closes the prompt; the form stays open so the
								// user can change the name.
								dialog.dismiss();

							}
						})
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The file is written first, then the document model is built for
								// the same path; the caller finds that path under EXCELFILENAME.
								ExcelOpenSave.CreateDocx(MenuFileCreate.this, newFile);
								Dom.createDocument(newFile);
								Intent intent = new Intent();
								intent.putExtra("EXCELFILENAME", newFile);
								setResult(10003, intent);
								finish();
								dialog.dismiss();
							}
						}).show();
				} else {
					ExcelOpenSave.CreateDocx(MenuFileCreate.this, newFile);
					Dom.createDocument(newFile);
					Intent intent = new Intent();
					intent.putExtra("EXCELFILENAME", newFile);
					setResult(10003, intent);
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
        
        filepath.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileCreate.this, SaveFolderChooser.class);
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
		  // A slash is appended because the save step joins folder and name without adding one.
		  filepath.setText(folder + "/");
	 }
	
}
