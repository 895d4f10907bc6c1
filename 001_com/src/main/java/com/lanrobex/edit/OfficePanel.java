/*
 * Main menu activity: on creation it starts the analytics tracker, queues an update check, copies
 * sample documents to external storage, copies the screen size into the static width and height
 * fields of the word, ppt, excel and pdf viewers, and restores the saved orientation. A seven-row
 * list from OfficeListAdapter opens one activity per row, the create button opens NewDocDialog
 * when storage is mounted, and the settings button opens update, feedback, orientation and about
 * entries. Orientation lives in GlobalParameters.screenOrientation and is persisted as a single
 * character in a file under the app data directory.
 */
package com.lanrobex.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrobex.edit.dropbox.DropboxFile;
import com.lanrobex.edit.gdocs.GDocsFile;
import com.lanrobex.edit.mainui.NewDocDialog;
import com.lanrobex.edit.mainui.OfficeLocalFile;
import com.lanrobex.edit.mainui.OfficeRecentFile;
import com.lanrobex.edit.mainui.OfficeStarFile;
import com.lanrobex.edit.pdf.ui.Parameters;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;
import com.lanrobex.edit.search.SearchFile;
import com.lanrobex.edit.update.OfficeChecker;
import com.lanrobex.edit.update.UpdateUtil;
import com.lanrobex.edit.util.ConfigUtil;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.util.TempFileManager;
import com.lanrobex.edit.word.rendering.AbstractWordView;
import com.lanrobex.edit.word.rendering.WordConstants;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class OfficePanel extends Activity {
	public static final int SPLASH_DISPLAY_LENGHT = 1000; // 延迟一秒
	/* 用于示例文档 */
	private static String PATH = "sdcard//OliveTestFile";

	private ListView office_list;
	private ImageButton ibtn_create;
	private ImageButton ibtn_setting;
	
	private GoogleAnalyticsTracker tracker=null;
	
	/**
	 * File name appended to the fixed app data directory by both saveScreenOrientarion and
	 * loadScreenOrientation, so the two always touch the same file.
	 */
	String pathString = "/screenOrientaion.ini";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_office_panel);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// Any exception from getting or starting the tracker, SQLiteException included, leaves
		// tracker null, which skips the open event below and the stop in onDestroy.
		try {
			tracker = GoogleAnalyticsTracker.getInstance();
			tracker.start(getString(R.string.unique_ip_property), 1, this);
		} catch (android.database.sqlite.SQLiteException sqliteEx) {
			tracker = null;
		} catch (Exception  exception) {
			tracker = null;
		}
		if (tracker != null) {
			tracker.trackEvent("OfficeEdit",
					"open",
					"one user opens officeviewer", 
					1);
		}		
		// A zero delay still runs the update check after onCreate returns, on the main thread;
		// OfficeChecker opens only when UpdateUtil.isUpdate() is true.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (UpdateUtil.isUpdate()) {
					Intent mainIntent = new Intent(OfficePanel.this,
							OfficeChecker.class);
					OfficePanel.this.startActivity(mainIntent);
				}				
			}
		}, 0);
		initExampleDoc();
		initViewWH();
		// The orientation applied near the top of onCreate is whatever GlobalParameters already
		// held; once the saved value is loaded it is applied again, since it may differ.
		loadScreenOrientation();
		setRequestedOrientation(GlobalParameters.screenOrientation);
		/**
		 * 初始化
		 */
		office_list = (ListView) findViewById(R.id.office_panel_list);
		ibtn_create = (ImageButton) findViewById(R.id.ibtn_create);
		ibtn_setting = (ImageButton) findViewById(R.id.ibtn_setting);
		
		// Each row position below starts the activity for the same index in OfficeListAdapter's
		// arrays.
		ListAdapter adapter = new OfficeListAdapter(OfficePanel.this);
		office_list.setAdapter(adapter);
		office_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				switch (position) {
				case 0:
					Intent recentFilesIntent = new Intent(OfficePanel.this,
							OfficeRecentFile.class);
					startActivity(recentFilesIntent);
					break;

				case 1:
					Intent starredFilesIntent = new Intent(OfficePanel.this, OfficeStarFile.class);
					startActivity(starredFilesIntent);
					break;

				case 2:
					Intent localFilesIntent = new Intent(OfficePanel.this, OfficeLocalFile.class);
					startActivity(localFilesIntent);
					break;
					
				case 3:
					
					Intent gDocsIntent = new Intent(OfficePanel.this, GDocsFile.class);
					startActivity(gDocsIntent);
					break;
				case 4:					
					Intent dropboxIntent = new Intent(OfficePanel.this, DropboxFile.class);
					startActivity(dropboxIntent);					
					break;
				case 5:					
					Intent searchIntent = new Intent(OfficePanel.this, SearchFile.class);
					startActivity(searchIntent);					
					break;
				case 6:					
					Intent updateIntent = new Intent(OfficePanel.this, OfficeChecker.class);
					startActivity(updateIntent);					
					break;
				}
			}
		});

		/**
		 * 创建文档按钮事件
		 */
		ibtn_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// New documents are offered only while external storage reports MEDIA_MOUNTED;
				// otherwise the short insert_sd toast is shown.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					new NewDocDialog(OfficePanel.this).show();
				} else {
					Toast.makeText(OfficePanel.this,
							R.string.insert_sd, Toast.LENGTH_SHORT).show();
				}
			}
		});

		/**
		 * 配置按钮事件
		 */
		ibtn_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View headerView = LayoutInflater.from(OfficePanel.this).inflate(
						R.layout.public_office_dialog_create_doc_header, null);
				TextView txt = (TextView) headerView
						.findViewById(R.id.public_office_dialog_header_txt);
				txt.setText(getString(R.string.setting));

				// The which index follows the entries of array_setting: 0 update check, 1
				// feedback, 2 screen orientation, 3 about.
				new AlertDialog.Builder(OfficePanel.this).setCustomTitle(headerView)
						.setItems(R.array.array_setting, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						case 0:
							Intent updateIntent = new Intent(OfficePanel.this, OfficeChecker.class);
							startActivity(updateIntent);
							break;
						case 1:
							// This starts the OfficeFeedback in the feedback package, a different
							// class from com.lanrobex.edit.OfficeFeedback.
							Intent feedbackIntent = new Intent(OfficePanel.this,
									com.lanrobex.edit.feedback.OfficeFeedback.class);
							startActivity(feedbackIntent);
							break;
						case 2:
							View headerView = LayoutInflater.from(OfficePanel.this).inflate(
									R.layout.public_office_dialog_create_doc_header, null);
							TextView txt = (TextView) headerView
									.findViewById(R.id.public_office_dialog_header_txt);
							txt.setText(R.string.screen_orientation);
							// The stored orientation doubles as the checked index:
							// SCREEN_ORIENTATION_LANDSCAPE is 0 and SCREEN_ORIENTATION_PORTRAIT is
							// 1, matching items 0 and 1. A choice is applied to this activity and
							// saved at once; the listener does not dismiss the dialog.
							new AlertDialog.Builder(OfficePanel.this).setSingleChoiceItems(R.array.array_screen_orientation,
									GlobalParameters.screenOrientation, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {								
									switch(which){
									case 0:
										GlobalParameters.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
										setRequestedOrientation(GlobalParameters.screenOrientation);
										saveScreenOrientarion(GlobalParameters.screenOrientation);
										break;
									case 1:
										GlobalParameters.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
										setRequestedOrientation(GlobalParameters.screenOrientation);
										saveScreenOrientarion(GlobalParameters.screenOrientation);
										break;
									}
								}
							}).setCustomTitle(headerView).show();
							break;
						case 3:							
							LayoutInflater inflater = LayoutInflater.from(OfficePanel.this);
							View view = inflater.inflate(R.layout.about_us_dialog, null);
							// The OK listener is empty; the positive button closes the dialog on
							// its own.
							new AlertDialog.Builder(OfficePanel.this).setTitle("BriroLio \u00ae")
							.setView(view).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
								
							}).show();
							break;
						}						
					}
				}).show();
			}
		});
	}
	
	/**
	 * Creates the file if absent, then FileWriter truncates it and write(int) stores one character
	 * whose code is the orientation, e.g. portrait, 1, becomes the single char U+0001. The value
	 * written comes from GlobalParameters.screenOrientation. IOExceptions are only logged.
	 */
	private void saveScreenOrientarion(int orientation) {
		File orientationFile = new File("/data/data/com.lanrobex.edit" + pathString);
		try {
			if (!orientationFile.exists()) {
				orientationFile.createNewFile();
			}
			FileWriter fw = new FileWriter(orientationFile);
			fw.write(GlobalParameters.screenOrientation);
			fw.close();	
		} catch (IOException e) {
			Log.e("", "", e);
		}
	}
	
	/**
	 * Reads back the first character's code as the orientation, so a file holding U+0001 restores
	 * portrait. With no file the current value stays; an empty file makes read() return -1, which
	 * is stored as is.
	 */
	private void loadScreenOrientation(){
		File orientationFile = new File("/data/data/com.lanrobex.edit" + pathString);
		
		try {			
			if(orientationFile.exists()){
				FileReader fr = new FileReader(orientationFile);							
				GlobalParameters.screenOrientation = fr.read();
				fr.close();
			}
			
			
		} catch (IOException e) {
			Log.e("", "", e);
		}		
	}

	/*
	 * 初始化示例文档
	 */
	private void initExampleDoc() {
		try {
			File dir = new File(PATH);
			if (!dir.exists()) {
				dir.mkdir();
			} else {
				deleteExpiredExample(PATH + "//example_word.docx");
				deleteExpiredExample(PATH + "//example_excel.xlsx");
				deleteExpiredExample(PATH + "//example_ppt.ppt");
				deleteExpiredExample(PATH + "//example_pdf.pdf");
			}

			File testFile = new File(PATH + "//example.xlsx");
			if (!testFile.exists()) {
				putExampleFile(R.raw.example_word, "example.docx");
				putExampleFile(R.raw.example_excel, "example.xlsx");
				putExampleFile(R.raw.example_ppt, "example.ppt");
				putExampleFile(R.raw.example_pdf, "example.pdf");
				putExampleFile(R.raw.example_chm, "example.chm");
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies a raw resource into PATH in 1024-byte chunks through a RandomAccessFile opened
	 * read-write at offset 0, then calls ConfigUtil.insertRecord on the new file. Any exception
	 * skips insertRecord and is logged; the finally block closes both streams again whether or not
	 * the copy succeeded.
	 */
	private void putExampleFile(int resId, String dstFilename) {
		File dstFile;
		InputStream is = null;
		RandomAccessFile raf = null;
		try {
			dstFile = new File(PATH + "//" + dstFilename);
			is = getResources().openRawResource(resId);
			raf = new RandomAccessFile(dstFile, "rw");
			long alreadyWrite = 0;
			byte[] bt = new byte[1024];
			int len = 0;
			raf.seek(alreadyWrite);
			// read returns -1 at the end of the resource, which ends the loop.
			while ((len = is.read(bt)) > 0) {
				raf.write(bt, 0, len);
				alreadyWrite += len;
			}
			raf.close();
			is.close();
			ConfigUtil.insertRecord(dstFile);
			Log.e("record", "insert " + dstFile.getName());
		} catch (Exception e) {
			Log.e("", "", e);
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (IOException e) {
				Log.e("", "", e);
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Log.e("", "", e);
			}
		}
	}

	/**
	 * 删除过期的示例文档，只在桌面初始化时调用
	 */
	private void deleteExpiredExample(String filename) {
		// A missing file is a no-op, and the result of delete is not checked.
		try {
			File file = new File(filename);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			Log.e("", "", e);
		}
	}

	/**
	 * 记录屏幕宽高，用于适配不同分辨率的机器
	 */
	 private void initViewWH() {
	 // Width and height are raw pixels for the display's orientation at the moment of this call,
	 // copied into every viewer's static fields.
	 DisplayMetrics dm = new DisplayMetrics();
	 getWindowManager().getDefaultDisplay().getMetrics(dm);
	 Log.e("view width:",""+dm.widthPixels);
	 WordConstants.VIEW_WIDTH=dm.widthPixels;
	 WordConstants.VIEW_HEIGHT=dm.heightPixels;
	 WordConstants.VIEW_WIDTH=dm.widthPixels;
	 WordConstants.VIEW_HEIGHT=dm.heightPixels;
	 
	 Constants.VIEW_WIDTH=dm.widthPixels;
	 Constants.VIEW_HEIGHT=dm.heightPixels;
	 com.lanrobex.edit.ppt07.rendering.ui.Constants.VIEW_WIDTH=dm.widthPixels;
	 com.lanrobex.edit.ppt07.rendering.ui.Constants.VIEW_HEIGHT=dm.heightPixels;
	 
	 com.lanrobex.edit.excel03.ui.Constants.VIEW_WIDTH=dm.widthPixels;
	 com.lanrobex.edit.excel03.ui.Constants.VIEW_HEIGHT=dm.heightPixels;
	 com.lanrobex.edit.excel07.ui.Constants.VIEW_WIDTH=dm.widthPixels;
	 com.lanrobex.edit.excel07.ui.Constants.VIEW_HEIGHT=dm.heightPixels;
	 
	 Parameters.screenWidth = dm.widthPixels;
	 Parameters.screenHeight = dm.heightPixels;
	 }


	@Override
	protected void onResume() {
        // Each time the panel returns to the foreground, both presentation zoom factors go back to
        // 1.0 and the word zoom index to 3, so the next document opened starts from those values.
        super.onResume();     
		Constants.ZOOM_FLAG = 1.0;
		com.lanrobex.edit.ppt07.rendering.ui.Constants.ZOOM_FLAG = 1.0;
		AbstractWordView.setZoomIndex(3);

	}
	
	
	@Override
	protected void onDestroy() {
		/* 清理临时文件 */
		TempFileManager.clearAppTempFiles();
		super.onDestroy();
		if (tracker!=null) {
			tracker.stop();
		}
		tracker=null;
	}
	
}
