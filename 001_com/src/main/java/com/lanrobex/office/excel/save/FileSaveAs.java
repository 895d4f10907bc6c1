/*
 * Activity that asks for a folder and file name for a save-as and hands the answer back through
 * static fields instead of the result intent. The launching intent must carry an "extension"
 * extra; ".xls" or ".xlsx" picks a default file name and sets resultExtension. The change-path
 * button opens a folder chooser with request code 100, and the "Folder" extra it returns replaces
 * the shown path. Save joins the shown path and the name into resultPath, sets result code 1 and
 * finishes.
 */
package com.lanrobex.office.excel.save;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.office.excel.ExcelResources;

public class FileSaveAs extends Activity
{
	/**
	 * The caller reads this after the activity finishes; being static, it keeps its last value
	 * across instances.
	 */
	public static String resultPath = null;
	public static String resultExtension = null;
	private EditText filenameInput = null;
	private TextView filePathView = null;
	private Button saveButton = null;
	private Button cancelButton = null;
	private Button changePathButton = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ExcelResources.LayoutIds.excel_file_saveas);

		filenameInput = (EditText) findViewById(ExcelResources.ViewIds.file_saveas_filename);
		filePathView = (TextView) findViewById(ExcelResources.ViewIds.file_saveas_filepath);
		saveButton = (Button) findViewById(ExcelResources.ViewIds.file_saveas_save);
		cancelButton = (Button) findViewById(ExcelResources.ViewIds.file_saveas_cancel);
		changePathButton = (Button) findViewById(ExcelResources.ViewIds.file_saveas_changepath);

		saveButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// No separator is added here; a folder from the chooser already ends in "/"
					// because onActivityResult appends it.
					resultPath = filePathView.getText().toString() + filenameInput.getText().toString();
					FileSaveAs.this.setResult(1);
					FileSaveAs.this.finish();
				}
			});
		cancelButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// No result is set, so the caller gets the default canceled code and
					// resultPath keeps its earlier value.
					FileSaveAs.this.finish();
				}
			});

		filePathView.setText(ExcelResources.StringIds.root_path);

		// An extension other than the two below leaves the name field empty and resultExtension at
		// its earlier value.
		if (getIntent().getExtras().getString("extension").equals(".xls"))
		{
			filenameInput.setText(ExcelResources.StringIds.excel03_file_create_filename);
			resultExtension = ".xls";
		}
		else if (getIntent().getExtras().getString("extension").equals(".xlsx"))
		{
			filenameInput.setText(ExcelResources.StringIds.excel07_file_create_filename);
			resultExtension = ".xlsx";
		}

		changePathButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					Intent i = new Intent(FileSaveAs.this,SaveFolderChooser.class);
					// The currently shown path is sent under the same "Folder" key that the
					// chooser's result is read from.
					i.putExtra("Folder", filePathView.getText());
					startActivityForResult(i, 100);
				}
			});
	}

	@Override
	protected void onActivityResult(int requestCode, int rsultCode, Intent data)
	{
		super.onActivityResult(requestCode, rsultCode, data);
		// the folder chooser may be left without delivering a result
		if (data == null)
			return;
		String folder = data.getStringExtra("Folder");
		// The trailing slash lets the save handler append the file name directly.
		filePathView.setText(folder + "/");
	}
}
