/*
 * Form that creates a new .ppt file from a folder and a file name, then loads it and hands its
 * path back to the caller. Save joins the two texts, creates the file through
 * PptOpenSave.CreatePpt, parses it with the shared PowerPoint instance and stores the rendered
 * presentation in Presentation.presentation. It then returns result code 4 with the path under
 * "PPTFILENAME". Tapping the path opens SaveFolderChooser with request code 100.
 */
package com.lanrobex.edit.ppt03.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt03.rendering.entity.RenderPresentation;
import com.lanrobex.edit.ppt03.util.PptOpenSave;
import com.lanrobex.edit.ppt03.util.Presentation;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.ppt03.convertor.PowerPoint;
import com.lanrobex.ppt03.convertor.RenderPresentationService;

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

		// Title removal must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ppt_menu_file_create);
		filename = (EditText) findViewById(R.id.file_create_filename);
		filepath = (TextView) findViewById(R.id.file_create_filepath);
		fileoption = (TextView) findViewById(R.id.file_create_fileoption);
		save = (Button) findViewById(R.id.file_create_save);
		cancel = (Button)findViewById(R.id.file_create_cancel);
		save.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Path and name are concatenated with no separator, so the folder text must
				// already end in "/", as onActivityResult ensures for chosen folders.
				String newFile = filepath.getText().toString() + filename.getText().toString();
				if(!newFile.endsWith(".ppt")){//如果用户未给文件定义扩展名的话，则自动加上.ppt作为扩展名
					// For example "/sdcard/" + "talk" becomes "/sdcard/talk.ppt", while "talk.ppt"
					// is kept as is; the check is case-sensitive, so "talk.PPT" becomes
					// "talk.PPT.ppt".
					newFile = newFile + ".ppt";
				}
				PptOpenSave.CreatePpt(MenuFileCreate.this, newFile);
				try {
					
					PowerPoint powerPoint = PowerPoint.getInstance();
					powerPoint.extractPPT(newFile);
					RenderPresentationService renderPresentation = new RenderPresentationService();
					RenderPresentation presentation = renderPresentation.getPresentaiton();
					// The parsed presentation is published through a static field, so it replaces
					// whatever presentation that field held before.
					Presentation.presentation = presentation;
					
				} catch (Exception e) {
					// a failed load keeps the form open and returns nothing
					return;
				}
			
				Intent intent = new Intent();
				intent.putExtra("PPTFILENAME", newFile);
				setResult(4, intent);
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
		filepath.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuFileCreate.this, SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				MenuFileCreate.this.startActivityForResult(intent, 100);				
			}
		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A folder-chooser result that carries data is treated as a folder choice. The added "/"
		// lets the save handler append the file name directly.
		if (requestCode != 100 || data == null) {
			return;
		}
		String folder = data.getStringExtra("Folder");
		filepath.setText(folder + "/");
	}

}
