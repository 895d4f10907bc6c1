/*
 * Shows the workbook's sheets in a list dialog and, when a different sheet is picked, asks whether
 * to save before switching to it. onCreate builds itemList by decoding each sheet name from the
 * workbook's BOUNDSHEET records through getSheetName and resolveUnicodeStrings, then opens the
 * list. Picking the sheet that is already active just closes the activity. Any other pick opens a
 * second dialog, and both of its buttons finish the activity and post the chosen index to a
 * Handler, which zeroes ExcelView.lastActiveX and lastActiveY and asks the shared ExcelView to
 * change sheet. The OK button first saves to the current path, or opens the save-as screen when
 * the workbook is not editable.
 */
package com.lanrobex.edit.excel03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.ui.Constants;
import com.lanrobex.edit.excel03.ui.ExcelView;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.transform.WorkbookTransform;
import com.lanrobex.xls.record.atom.BOUNDSHEET;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 选择Sheet
 */
public class MenuSelectSheet extends Activity {
	/**
	 * Sheet names in sheet index order, so row i of the list dialog arrives as which and is
	 * compared with WorkBookXLS.getSheetIndex().
	 */
	private String[] itemList;

	/**
	 * Used by the first dialog's cancel button; closes the activity without touching the workbook
	 * or the active sheet.
	 */
	private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			MenuSelectSheet.this.finish();
			dialog.dismiss();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		// An IOException while decoding names is only logged, and the dialog is still shown with
		// whatever itemList holds at that point.
		try {
			initList();
		} catch (IOException e) {
			e.printStackTrace();
		}
		showAlertDialog(this.getTaskId());
	}

	/**
	 * 显示alert
	 */
	private void showAlertDialog(int id)
	{
		new AlertDialog.Builder(MenuSelectSheet.this)
		.setTitle(R.string.excel_select_sheet)
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			public void onCancel(DialogInterface dialog) {
				MenuSelectSheet.this.finish();
				dialog.dismiss();
			}
		})
		.setNegativeButton(R.string.cancel, cancelButton)
		.setItems(itemList, new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				final int currentSelect = which;
				
				// Picking the sheet that is already shown needs no save prompt and no reload.
				int currentSheetId = WorkBookXLS.getInstance().getSheetIndex();
				if (currentSheetId == currentSelect)
				{
					dialog.dismiss();
					MenuSelectSheet.this.finish();
					return;
				}
				
				// Created here on the UI thread, so handleMessage runs on the main looper after
				// the current click callback returns; the chosen index travels in the message
				// Bundle under the key "selectItem".
				final Handler handler = new Handler()
				{
					public void handleMessage(android.os.Message msg) 
					{
						int selectItem = msg.getData().getInt("selectItem");
						
						// Both stored positions are zeroed before updateSheetChange, so these
						// static fields hold no position from the previous sheet when the new one
						// loads.
						ExcelView.lastActiveX = 0;
						ExcelView.lastActiveY = 0;
						((ExcelView)ExcelView03.oliveView).updateSheetChange(selectItem);
					};
				};
				
				new AlertDialog.Builder(MenuSelectSheet.this)
				.setTitle(R.string.excel_save_current_sheet)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					// Cancel here means switch without saving: the chosen index is still posted to
					// the handler.
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.dismiss();
						MenuSelectSheet.this.finish();
						
						Message message = handler.obtainMessage();
						Bundle bun = new Bundle();
						bun.putInt("selectItem", currentSelect);
						message.setData(bun);
						handler.sendMessage(message);
					}
				})
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						// Editable workbooks are written back to their own path; otherwise
						// MenuFileSaveAs is started with request code EXCEL_VIEW_REQUSET.
						if (WorkBookXLS.getInstance().isEditable())
						{
						    try {
							    WorkBookXLS.getInstance().save(WorkBookXLS.getInstance().getPath());
							    Toast.makeText(MenuSelectSheet.this, R.string.save_success, Toast.LENGTH_SHORT).show();
						    } catch (Exception e) {
							    e.printStackTrace();
							    Toast.makeText(MenuSelectSheet.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
						    }
						}
						else
						{
							Toast.makeText(MenuSelectSheet.this, R.string.excel03_can_only_save_as, Toast.LENGTH_LONG).show();
							Intent intent = new Intent(MenuSelectSheet.this, MenuFileSaveAs.class);
							MenuSelectSheet.this.startActivityForResult(intent, Constants.EXCEL_VIEW_REQUSET);
						}
						
						// Both branches finish this activity and post the switch right away,
						// without waiting for a result from the save-as screen.
						MenuSelectSheet.this.finish();
						dialog.dismiss();
						
						Message message = handler.obtainMessage();
						Bundle bun = new Bundle();
						bun.putInt("selectItem", currentSelect);
						message.setData(bun);
						handler.sendMessage(message);
					}
				})
				.show();
				// Closes the sheet list once the save prompt is shown; finishing the activity is
				// left to the prompt's buttons.
				dialog.dismiss();
			}
		})
		.show();
	}

	/**
	 * 初始化列表
	 */
	private void initList() throws IOException
	{
		// One entry per sheet transform; each such index must also exist in getBoundSheets(),
		// because the entry at the same index supplies the name.
		itemList = new String[WorkbookTransform.getInstance().getSheetTransforms().size()];
		for(int i=0;i<WorkbookTransform.getInstance().getSheetTransforms().size();i++)
		{
			itemList[i] = getSheetName(i);
		}
	}
	
	/**
	 * 得到SheetID对应的sheet的名字
	 */
	private String getSheetName(int sheetCount) throws IOException
	{
		String sheetName = new String();
		// Builds a buffer two bytes longer than getStr(): byte 0 is the cch count, byte 1 is zero,
		// and the bytes of getStr() follow. resolveUnicodeStrings reads a two-byte count and then
		// a one-byte option flag, so the first byte of getStr() serves as that flag.
		byte tmpSheetName[] = new byte[WorkBookXLS.getInstance().getGlobalBook().getBoundSheets().get(sheetCount).getStr().length + 2];
		tmpSheetName[0] = WorkBookXLS.getInstance().getGlobalBook().getBoundSheets().get(sheetCount).getCch();
		tmpSheetName[1] = 0;
		for (int sheetNameCharacterCount = 2;sheetNameCharacterCount < tmpSheetName.length; sheetNameCharacterCount ++)
		{
			tmpSheetName[sheetNameCharacterCount] = WorkBookXLS.getInstance().getGlobalBook().getBoundSheets().get(sheetCount).getStr()[sheetNameCharacterCount - 2];
		}
		
		// Only one string is decoded, so element 0 is the whole sheet name.
		sheetName = this.resolveUnicodeStrings(tmpSheetName, 1).get(0);
		
		return sheetName;
	}
	
	/**
	 * 解析unicode字符串
	 */
	private ArrayList<String> resolveUnicodeStrings(byte[] strings, int stringCount) throws IOException
	{
		ArrayList<String> resolvedStrings = new ArrayList<String>();
	
		int characterCount;
		byte option;
		String tmpString = new String();
		RecordInputStream ris = new RecordInputStream(strings);
		
		for ( int stringCountCheck = 0; stringCountCheck < stringCount; stringCountCheck ++ ) 
		{
			// Each string record is a 16-bit character count, an option byte, a 4-byte extension
			// length when bit 0x04 is set, and then the characters. The extension bytes after the
			// characters are skipped so that the next record starts at its count.
			characterCount = ris.readShort();
			option = ris.readByte();
			
			// Bit 0x01 set means two bytes per character decoded as UTF-16LE, so a count of 3
			// reads 6 bytes. When it is clear, each character is one byte decoded as ISO-8859-1,
			// so a count of 3 reads 3 bytes.
			if ((option & 0x01) == 0x01)
			{
				if ((option & 0x04) == 0x04)
				{
					int cchExtRst = ris.readInt();
					tmpString = new String(ris.readBytes(characterCount * 2), "UTF-16LE");
					ris.readBytes(cchExtRst);
				}
				else
				{
					tmpString = new String(ris.readBytes(characterCount * 2), "UTF-16LE");
				}
				
				resolvedStrings.add(tmpString);
			}
			else
			{
				if ((option & 0x04) == 0x04)
				{
					int cchExtRst = ris.readInt();
					tmpString = new String(ris.readBytes(characterCount), "ISO-8859-1");
					
					resolvedStrings.add(tmpString);
					
					ris.readBytes(cchExtRst);
				}
				else
				{
					tmpString = new String(ris.readBytes(characterCount), "ISO-8859-1");		
					resolvedStrings.add(tmpString);
				}
			}
		}		
		
		return resolvedStrings;
	}

}
