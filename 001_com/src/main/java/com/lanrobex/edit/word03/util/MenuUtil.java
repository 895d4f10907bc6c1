/*
 * Builds the editor's four top menu entries and acts on whichever one is chosen. Choosing File,
 * Edit or Format opens that menu's activity. Choosing Return asks whether to save, and saving
 * writes the document through DomInput03's static document and file path.
 */
package com.lanrobex.edit.word03.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word03.menu.MenuEdit;
import com.lanrobex.edit.word03.menu.MenuFile;
import com.lanrobex.edit.word03.menu.MenuFormat;

public class MenuUtil {
	public static final int MENU_FILE = 0;
	public static final int MENU_EDIT = 1;
	public static final int MENU_FORMAT = 2;
	public static final int MENU_RETURN = 3;

	// 创建主菜单
	public static void initMenu(Menu menu) {
		// The item ids 0 to 3 match the MENU_ constants and the cases in switchUI.
		menu.add(0, 0, 0, R.string.word_menu_file);
		menu.add(0, 1, 0, R.string.word_menu_edit);
		menu.add(0, 2, 0, R.string.word_menu_format);
		menu.add(0, 3, 0, R.string.word_menu_return);
	}

	// 跳转
	public static void switchUI(int id, Context context) {
		// A null context makes the call do nothing.
		if (context != null) {
			switch (id) {
			case 0:// 文件菜单
				Intent menu1 = new Intent(context, MenuFile.class);
				((Activity)context).startActivityForResult(menu1, 1);
				break;
			case 1:// 编辑菜单
				Intent menu2 = new Intent(context, MenuEdit.class);
				((Activity) context).startActivity(menu2);
				break;
			case 2:// 格式菜单
				Intent menu3 = new Intent(context, MenuFormat.class);
				context.startActivity(menu3);
				break;
			// Cancel only closes the dialog. No leaves without saving. Yes writes to the path the
			// document was loaded from, then leaves if the write succeeded.
			case 3:// 询问是否保存后返回
				new AlertDialog.Builder(context)
						.setTitle(R.string.confirm_save)
						.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})
						.setNeutralButton(R.string.no,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(context,
												OfficePanelActivity.class);
										((Activity) context)
												.startActivity(intent);
										((Activity) context).finish();
										dialog.dismiss();
									}
								})
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 保存
								try {
									// This writes to the path stored by
									// DomInput03.preExtractDocument and then redraws the shared
									// view.
									DomInput03.getWordDocument().write(
											DomInput03.filePath);
									WordView03.oliveView.updatePage(true);
									Toast.makeText(context,
											R.string.save_success,
											Toast.LENGTH_SHORT).show();
								} catch (Exception e) {
									// A failed save shows a message and stays in the editor so
									// the edits are kept.
									Toast.makeText(context,
											R.string.save_fail,
											Toast.LENGTH_SHORT).show();
									dialog.dismiss();
									return;
								}

								// 返回
								Intent intent = new Intent(context,
										OfficePanelActivity.class);
								((Activity) context).startActivity(intent);
								((Activity) context).finish();
								dialog.dismiss();
							}
						}).show();
				break;
			// Any id outside 0 to 3 is ignored.
			default:
				break;
			}
		}
	}
}
