/*
 * Builds the slide viewer's options menu and turns a chosen item id into its action. The file item
 * opens MenuFile for a result, previous and next move the static PptView07.oliveView and redraw
 * it, three items open activity dialogs by their Constants codes, and return asks PptView07 to
 * confirm exit. initMenu and switchUI share the MENU_* ids, so the two must change together.
 */
package com.lanrobex.edit.ppt07.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.ppt07.menu.MenuFile;

public class MenuUtil {

	public static final int MENU_FILE = 0;

	public static final int MENU_PRE = 1;

	public static final int MENU_NEXT = 2;

	public static final int MENU_JUMP_TO_SLIDE = 3;

	public static final int MENU_EDIT = 4;

	public static final int MENU_RETURN = 5;

	public static final int MENU_NOTES = 6;

	/**
	 * 初始化MENU菜单
	 * 
	 * @param menu
	 */
	public static void initMenu(Menu menu) {

		// Every item has order Menu.NONE, so items appear in the order they are added.
		menu.add(Menu.NONE, MENU_FILE, Menu.NONE,
				R.string.ppt_menu_file);

		menu.add(Menu.NONE, MENU_PRE, Menu.NONE,
				R.string.ppt_menu_pre);
		menu.add(Menu.NONE, MENU_NEXT, Menu.NONE,
				R.string.ppt_menu_next);

		menu.add(Menu.NONE, MENU_JUMP_TO_SLIDE,
				Menu.NONE, R.string.ppt_jump_to_slide);

		menu.add(Menu.NONE, MENU_EDIT, Menu.NONE,
				R.string.ppt_menu_edit);

		menu.add(Menu.NONE, MENU_RETURN, Menu.NONE,
				R.string.ppt_menu_return);
		menu.add(Menu.NONE, MENU_NOTES, Menu.NONE,
				R.string.ppt_show_notes);
	}

	/**
	 * 进入具体的UI界面
	 * 
	 * @param id
	 *            参数
	 * @param context
	 *            上下文参数
	 * @param fileName
	 */
	public static void switchUI(int id, Context context, String fileName) {

		// A null context, or an id that matches no case, does nothing.
		if (context != null) {
			switch (id) {
			case MENU_FILE:
				// The context must be an Activity; MenuFile gets the file name under
				// EXTRA_PPTFILENAME, and its result comes back with request code PPT_VIEW_REQUSET.
				Intent intent = new Intent(context, MenuFile.class);
				intent.putExtra(Constants.EXTRA_PPTFILENAME, fileName);
				((Activity) context).startActivityForResult(intent, Constants.PPT_VIEW_REQUSET);
				break;
			case MENU_PRE:
				// invalidate forces the static view to redraw at its new slide.
				PptView07.oliveView.moveToPreviousSlide();
				PptView07.oliveView.invalidate();
				break;
			case MENU_NEXT:
				PptView07.oliveView.moveToNextSlide();
				PptView07.oliveView.invalidate();
				break;
			// The dialog ids must be handled by the activity's own dialog creation.
			case MENU_JUMP_TO_SLIDE:
				((Activity) context).showDialog(Constants.PPT_GO_TO_SLIDE);
				break;
			case MENU_EDIT:
				((Activity) context).showDialog(Constants.PPT_EDIT);
				break;
			case MENU_NOTES:
				((Activity) context).showDialog(Constants.PPT_VIEW_NOTES);
				break;
			// The context must be a PptView07 for this cast to succeed.
			case MENU_RETURN:
				((PptView07) context).alertConfirmExit();
			default:
				break;
			}
		}

	}
}
