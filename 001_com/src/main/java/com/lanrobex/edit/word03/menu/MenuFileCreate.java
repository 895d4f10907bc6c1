/*
 * Lets the user name a new .doc file and choose its folder, then creates it with
 * DomInput03.CreateDoc and reports the new path to the caller. The folder text view starts at
 * root_path and is replaced by the folder that SaveFolderChooser returns, with "/" appended. The
 * full path is the folder text followed by the file name. A failed create shows a toast and leaves
 * the screen open.
 */
package com.lanrobex.edit.word03.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class MenuFileCreate extends Activity
{
	private EditText filename;
	private TextView filepath;
	private TextView fileoption;
	private Button save;
	private Button cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 设置屏幕朝向
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// 将标题栏去除
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_menu_file_create);
		// 得到其相应的控件
		filename = (EditText) findViewById(R.id.file_create_filename);
		filepath = (TextView) findViewById(R.id.file_create_filepath);
		fileoption = (TextView) findViewById(R.id.file_create_fileoption);
		save = (Button) findViewById(R.id.file_create_save);
		cancel = (Button) findViewById(R.id.file_create_cancel);

		save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The folder text is used directly as a prefix, so it has to end with a separator;
				// onActivityResult adds "/" for chosen folders.
				String path = filepath.getText().toString()
						+ filename.getText().toString();
				String newFile = path;
				// The .doc suffix is added unless already present: "report" becomes "report.doc",
				// and "report.doc" stays as is.
				if (!newFile.endsWith(".doc"))
				{
					newFile += ".doc";
				}
				if (DomInput03.CreateDoc(MenuFileCreate.this, newFile))
				{
					// 创建文件成功
					Toast.makeText(MenuFileCreate.this,
							R.string.create_success, Toast.LENGTH_SHORT).show();
				} else
				{
					// 创建文件失败
					Toast.makeText(MenuFileCreate.this,
							R.string.create_fail, Toast.LENGTH_SHORT).show();
					// Returning here keeps the activity open, so the user can change the name or
					// folder and try again.
					return;
				}
				// The document is pre-extracted and result 4 with the path is returned only
				// when CreateDoc succeeded.
				DomInput03.preExtractDocument(newFile);
				Intent intent = new Intent();
				intent.putExtra("WORDFILENAME", newFile);
				MenuFileCreate.this.setResult(4, intent);
				MenuFileCreate.this.finish();
			}
		});

		// 点取消按钮
		cancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				MenuFileCreate.this.finish();
			}
		});
		filepath.setText(R.string.root_path);
		filename.setText(R.string.word03_file_create_filename);
		fileoption.setText(R.string.word03_format);
		// 点取路径
		filepath.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The current folder text is sent under "Folder", the same key that
				// onActivityResult reads back.
				Intent intent = new Intent(MenuFileCreate.this,
						SaveFolderChooser.class);
				intent.putExtra("Folder", filepath.getText());
				MenuFileCreate.this.startActivityForResult(intent, 100);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Neither the request code nor the result code is checked, so any returned intent replaces
		// the folder.
		super.onActivityResult(requestCode, resultCode, data);
		// 未选择文件夹时没有返回数据
		if (data == null)
		{
			return;
		}
		String folder = data.getStringExtra("Folder");
		// The trailing slash lets the save handler join folder and name by plain concatenation.
		filepath.setText(folder + "/");
	}
}
