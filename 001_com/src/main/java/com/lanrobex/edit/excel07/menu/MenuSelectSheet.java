/*
 * Lists the workbook's sheet names in a dialog and switches the shared ExcelView07.oliveView to
 * the chosen sheet. Picking the sheet already shown just closes the screen. Picking another opens
 * a second dialog that asks about saving the current document: OK saves it first, Cancel skips the
 * save, and both then post the new sheet index to a Handler. The handler resets the static active
 * position and calls updateSheetChange on the thread that created it. The activity finishes itself
 * on every branch, so it never stays on screen after a choice.
 */
package com.lanrobex.edit.excel07.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.excel07.dom.Dom;
import com.lanrobex.edit.excel07.dom.extract.ExtractManager;
import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.excel07.util.ExcelOpenSave;
import com.lanrobex.edit.util.GlobalParameters;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class MenuSelectSheet extends Activity
{
	
	private String[] itemList;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// Must run before showAlertDialog, because setItems reads itemList.
		initList();
		showAlertDialog(this.getTaskId());
	}
	
	/**
	 * 显示所有工作薄的提示框
	 * 
	 * @param taskId
	 *        任务栈
	 */
	private void showAlertDialog(int taskId)
	{
		// Back press or touching outside fires the cancel listener, which finishes the screen like
		// the Cancel button.
		new AlertDialog.Builder(this).setTitle(R.string.excel_select_sheet).setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				finish();
				dialog.dismiss();
			}
			
		}).setNegativeButton(R.string.cancel, cancelButton).setItems(itemList, new DialogInterface.OnClickListener()
		{
			
			public void onClick(DialogInterface dialog, int which)
			{
				// which indexes itemList, which follows the order of ExtractManager.getSheetList,
				// so it can be compared directly with the current sheet index.
				final int currentSelect = which;
				// Picking the sheet already shown just closes the menu.
				if (ExtractManager.getCurrentSheetIndex() == currentSelect)
				{
					dialog.dismiss();
					finish();
					return;
				}
				
				// 提示是否保存本Sheet
				
				// 定义handler用来更新Sheet
				final Handler handler = new Handler()
				{
					// The Handler is created inside a dialog callback on the main thread, so the
					// sheet switch runs there as a later message, after the dialogs have been
					// handled.
					@Override
					public void handleMessage(Message msg)
					{
						int selectItem;
						selectItem = msg.getData().getInt("selectItem");
						// Both static positions go back to 0 so the new sheet does not reuse the
						// previous sheet's values.
						ExcelView.lastActiveX = 0;
						ExcelView.lastActiveY = 0;
						((ExcelView) ExcelView07.oliveView).updateSheetChange(selectItem);
					}
				};
				new AlertDialog.Builder(MenuSelectSheet.this).setTitle(R.string.excel_save_current_sheet).setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener()
						{
							
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Cancel here means switch without saving; the sheet change is
								// still posted.
								dialog.dismiss();
								// finish() comes before the message is sent; the update still runs
								// because it targets the static oliveView, not this activity.
								finish();
								
								Message message = handler.obtainMessage();
								Bundle b = new Bundle();
								b.putInt("selectItem", currentSelect);
								message.setData(b);
								handler.sendMessage(message);
							}
						}).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
						try
						{
							ExcelOpenSave.modifyDocumentAndSave(Dom.getInstance().getFilename());
							// 保存后更新标记的状态
							((ExcelView) ExcelView07.oliveView).setDirty(true);
							Toast.makeText(MenuSelectSheet.this, R.string.save_success, Toast.LENGTH_SHORT).show();
						}
						catch (Exception e)
						{
							e.printStackTrace();
							Log.e("save", "error!");
							Toast.makeText(MenuSelectSheet.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
						}
						// The message is sent after the try/catch, so the sheet switches whether
						// the save succeeded or failed.
						dialog.dismiss();
						Message message = handler.obtainMessage();
						Bundle b = new Bundle();
						b.putInt("selectItem", currentSelect);
						message.setData(b);
						handler.sendMessage(message);
					}
				}).show();
				// The list dialog is dismissed while the save question, built on the activity,
				// stays shown.
				dialog.dismiss();
			}
		}).show();
	}
	
	// 当点击取消按钮时调用此方法
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which)
		{
			finish();
			dialog.dismiss();
		}
	};
	
	/**
	 * 初始化sheet的名字列表
	 */
	private void initList()
	{
		// setItems takes an array, so the list is copied; an empty list gives a dialog with only
		// the title and Cancel.
		ArrayList<String> mList = ExtractManager.getSheetList();
		this.itemList = new String[mList.size()];
		for (int i = 0; i < mList.size(); i++)
		{
			itemList[i] = mList.get(i);
		}
	}
	
}
