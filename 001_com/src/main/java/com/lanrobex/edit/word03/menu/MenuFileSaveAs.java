/*
 * Writes the shared DomInput03 document to a new .doc path built from a chosen folder and a file
 * name. The folder starts at root_path and is replaced through SaveFolderChooser when the
 * change-path button is used. A successful write stores the path in word03_save_as_file and sets
 * result 102. In every case a toast names the file and the activity closes.
 */
package com.lanrobex.edit.word03.menu;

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
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.SaveFolderChooser;
import com.lanrobex.edit.word03.util.DomInput03;

public class MenuFileSaveAs extends Activity
{
	/**
	 * Static so the saved path stays readable after this activity finishes. It is set only after a
	 * write that did not throw.
	 */
	public static String word03_save_as_file;
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;
	private Button changepath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 设置该activity的屏幕朝向
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 显示布局
		setContentView(R.layout.word_menu_file_saveas);

		filename = (EditText) findViewById(R.id.file_saveas_filename);
		filepath = (TextView) findViewById(R.id.file_saveas_filepath);
		fileoption = (TextView) findViewById(R.id.file_saveas_fileoption);
		save = (Button) findViewById(R.id.file_saveas_save);
		cancel = (Button) findViewById(R.id.file_saveas_cancel);
		changepath = (Button) findViewById(R.id.file_saveas_changepath);

		save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String path = filepath.getText().toString()
						+ filename.getText().toString();
				String newFile = path;
				// .doc is appended unless present, so "report" becomes "report.doc".
				if (!newFile.endsWith(".doc"))
				{
					newFile += ".doc";
				}
				try
				{
					// The toasts show the path with the folder prefix cut off: folder "/sdcard/"
					// and name "report" give 'report.doc'.
					DomInput03.wordDocument.write(newFile);
					// 另存为成功
					Toast.makeText(
							MenuFileSaveAs.this,
							getString(R.string.save_as)
									+ "'"
									+ newFile.substring(filepath.getText().toString().length())
									+ "'"
									+ getString(R.string.success),
							Toast.LENGTH_SHORT).show();
					word03_save_as_file = newFile;
					// Result 102 is set only on success; a failed write finishes with no result
					// set.
					MenuFileSaveAs.this.setResult(102);
				} catch (Exception e)
				{
					Toast.makeText(
							MenuFileSaveAs.this,
							getString(R.string.save_as)
									+ "'"
									+ newFile.substring(filepath.getText().toString().length())
									+ "'"
									+ getString(R.string.fail),
							Toast.LENGTH_SHORT).show();
					Log.e("save", "error!");
				}
				MenuFileSaveAs.this.finish();
			}
		});

		// 点取消按钮
		cancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				MenuFileSaveAs.this.finish();
			}
		});
		filepath.setText(R.string.root_path);
		filename.setText(R.string.word03_file_create_filename);
		fileoption.setText(R.string.word03_format);
		// 点取路径按钮
		changepath.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(MenuFileSaveAs.this,
						SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				MenuFileSaveAs.this.startActivityForResult(intent, 100);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any returned intent replaces the folder, with "/" added so the save handler can append
		// the file name directly.
		super.onActivityResult(requestCode, resultCode, data);
		// 未选择文件夹时没有返回数据
		if (data == null)
		{
			return;
		}
		String folder = data.getStringExtra("Folder");
		filepath.setText(folder + "/");
	}
}
