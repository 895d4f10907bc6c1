/*
 * Lets the user browse local storage from /sdcard, pick one file and upload it to the remote
 * folder held in OliveboxFile.currentdir through OliveboxService.doUploadFile. The field pathname
 * is the shared state: openFolder sets it to the folder being listed, a tap on a file sets it to
 * that file, goParentPath reads it to climb up, and the ok button sends it. Both listing builders
 * put readable folders first and then readable files, each group in listFiles order.
 */
package com.lanrobex.edit.olivebox;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OliveBoxseDialog extends AlertDialog
{

	/**
	 * Starts at /sdcard, which goParentPath also treats as the top, so the user can't climb above
	 * it.
	 */
	protected String pathname = "/sdcard";
	ListView ls;
	Button cancel, ok, goparent;
	TextView path;
	private Context ct;
	private OliveboxService service;

	public OliveBoxseDialog(Context context)
	{
		super(context);
		ct = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oliveboxdialog);
		setTitle(R.string.olivebox_uploaddialog_title);
		setIcon(android.R.drawable.arrow_down_float);
		service = new OliveboxService();
		path = (TextView) findViewById(R.id.currentpath);
		ls = (ListView) findViewById(R.id.locallist);
		ok = (Button) findViewById(R.id.ok);
		cancel = (Button) findViewById(R.id.cancel);
		goparent = (Button) findViewById(R.id.goparent);
		// The first listing comes from getFileList, which leaves the path label and pathname as
		// they are; later listings go through openFolder.
		ls.setAdapter(new OlBoxDialogAdapter(ct, getFileList(pathname)));
		goparent.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				goParentPath();
			}
		});

		ok.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Log.e("path", pathname);
				Log.e("dir", OliveboxFile.currentdir);
				// The upload runs on a thread of its own, once, and the dialog stays until it ends;
				// its result is shown on the UI thread.
				v.setEnabled(false);
				cancel.setEnabled(false);
				setCancelable(false);
				final Handler handler = new Handler();
				new Thread()
				{
					@Override
					public void run()
					{
						final String result = service.doUploadFile(pathname,
								OliveboxFile.currentdir);
						handler.post(new Runnable()
						{
							public void run()
							{
								Log.e("result", result);
								if (result.equals("ok"))
									Toast.makeText(ct, R.string.success, Toast.LENGTH_SHORT)
											.show();
								else
									Toast.makeText(ct, R.string.fail, Toast.LENGTH_SHORT)
											.show();
								dismiss();
							}
						});
					}
				}.start();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				dismiss();
			}
		});

		ls.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				// The cast needs every list item to be a File, as both listing builders supply.
				File file = (File) parent.getItemAtPosition(position);
				if (file.isDirectory())
				{
					openFolder(file);
				}
				else
				{
					pathname = file.getAbsolutePath();
					path.setText(pathname);
				}
			}
		});
	}

	/**
	 * Builds the listing for a path: readable folders go in at index edge, so they stay in front
	 * in their own order, and readable files are appended. For example, [a.txt, d1, b.txt, d2]
	 * gives [d1, d2, a.txt, b.txt]. A path that isn't a folder gives an empty list. Any exception,
	 * such as a null listFiles result, shows the insert_sd toast and returns what was gathered so
	 * far.
	 */
	private List<File> getFileList(String path)
	{
		List<File> filelist = new ArrayList<File>();
		try
		{
			File root = new File(path);
			if (root.isDirectory())
			{
				int edge = 0;
				File[] files = root.listFiles();
				for (File file : files)
				{
					if (file.canRead())
					{
						if (file.isDirectory())
						{
							filelist.add(edge++, file);
						}
						else
						{
							filelist.add(file);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Toast.makeText(ct, R.string.insert_sd, Toast.LENGTH_SHORT).show();
		}
		return filelist;
	}

	private void openFolder(File folderFile)
	{
		// listFiles may return null for an unreadable folder; the check below then leaves the list
		// empty and shows no message.
		File[] files = folderFile.listFiles();
		List<File> fileList = new ArrayList<File>();
		if (files != null)
		{
			int edge = 0;
			for (File file : files)
			{
				if (file.canRead())
				{
					if (file.isDirectory())
					{
						fileList.add(edge++, file);
					}
					else
					{
						fileList.add(file);
					}
				}
			}
		}
		// pathname and the label change only after the new list is built, so they always match the
		// adapter shown.
		pathname = folderFile.getAbsolutePath();
		OlBoxDialogAdapter adapter = new OlBoxDialogAdapter(
				ct, fileList);
		ls.setAdapter(adapter);
		path.setText(pathname);
	}

	/**
	 * Drops the last "/" part of pathname and opens the result. For example, "/sdcard/music" opens
	 * "/sdcard", and a chosen file "/sdcard/a.txt" opens its folder. Nothing happens when already
	 * at "/sdcard".
	 */
	private void goParentPath()
	{
		if (!pathname.equals("/sdcard"))
		{
			String parentPath = pathname.substring(0,
					pathname.lastIndexOf("/"));
			File parentFile = new File(parentPath);
			openFolder(parentFile);
		}
	}

}
