/*
 * Shows an editable outline of an open .ppt presentation and returns to PptView03 on Back or a
 * menu choice. onCreate builds the scroll view and outline view on a worker thread, seeds the
 * outline's edited flag from PptView03.oliveView and lays out the page. It then messages a
 * main-thread Handler that wraps the views in layouts and sets the content view. When leaving, the
 * edited flag is copied into the viewer's dirty state and the public static outline view is
 * cleared. The menu shows two items: toggling the soft keyboard and returning to the viewer.
 */
package com.lanrobex.edit.ppt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineView;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;
import com.lanrobex.ppt03.convertor.PowerPoint;

public class Ppt03OutlineActivity extends Activity {

	/**
	 * Dialog id used by the MENU_FORMAT case.
	 */
	public static final int DIALOG_FORMAT = 0;
	private static final int MENU_INPUT = 0;
	private static final int MENU_FORMAT = 2;
	private static final int MENU_TO_PPTVIEW = 3;

	private RelativeLayout rlLayout;
	/**
	 * Assigned on the worker thread in onCreate and set to null whenever this activity hands
	 * control back to the viewer.
	 */
	public static PPTOutlineView pptOutlineView; 
	private ScrollView fsv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Created on the main thread, so handleMessage runs there and may call setContentView.
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				LinearLayout ll;
				ViewGroup.LayoutParams layoutParams;
				ll = new LinearLayout(Ppt03OutlineActivity.this);
				layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				ll.setLayoutParams(layoutParams);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.addView(fsv);
				rlLayout = new RelativeLayout(Ppt03OutlineActivity.this);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
				 
		        //将此控件水平居中   
		        param.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE); 
		        //将此控件靠近底部   
		        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE); 
				rlLayout.addView(ll);
				setContentView(rlLayout);
			}
		};
		// Builds the views and lays out the outline off the main thread, then posts an empty
		// message to signal that they are ready.
		Thread thr = new Thread(new Runnable() {  
			 
            public void run() {  
                fsv = new ScrollView(Ppt03OutlineActivity.this);
				fsv.setHorizontalScrollBarEnabled(true);
				fsv.setHorizontalFadingEdgeEnabled(true);
				fsv.setVerticalScrollBarEnabled(true);
				fsv.setVerticalFadingEdgeEnabled(true);
				pptOutlineView = new PPTOutlineView(Ppt03OutlineActivity.this);				
				fsv.addView(pptOutlineView);
				// PptView03.oliveView must be non-null here, since it is read without a check.
				pptOutlineView.isEdited = PptView03.oliveView.isDirty();
				pptOutlineView.updatePage(true);
                Message message = handler.obtainMessage();              
                handler.sendMessage(message);  
            }  
        });  
        thr.start();   
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_INPUT, Menu.NONE, R.string.ppt_menu_open_input);
		// Only the input and back-to-viewer items are added.
		menu.add(Menu.NONE, MENU_TO_PPTVIEW, Menu.NONE, R.string.ppt_menu_to_ppt_view);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case MENU_INPUT:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			setCaretFocus();
			break;
		// Hands the edited flag to the viewer, then clears the static view before reopening the
		// viewer.
		case MENU_TO_PPTVIEW:
			if (pptOutlineView != null) {
				PptView03.oliveView.setDirty(pptOutlineView.isEdited);
				pptOutlineView.isEdited = false;
			}
			Intent intent = new Intent(this, PptView03.class);
			// The viewer reopens the file named by PowerPoint.fileName.
			intent.putExtra("PPTFILENAME", PowerPoint.fileName);
			pptOutlineView = null;
			startActivity(intent);
			finish();			
			break;
		case MENU_FORMAT:	
			showDialog(DIALOG_FORMAT);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id is passed straight to the base class.
		return super.onCreateDialog(id);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Copies the edit flag to the viewer only if the outline view exists. The static view is
		// always cleared before the viewer opens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pptOutlineView != null) {
				PptView03.oliveView.setDirty(pptOutlineView.isEdited);
				pptOutlineView.isEdited = false;
			}
			Intent intent = new Intent(this, PptView03.class);
			intent.putExtra("PPTFILENAME", PowerPoint.fileName);
			pptOutlineView = null;
			startActivity(intent);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Scrolls so the caret line is visible. Example: VIEW_WIDTH 480 gives 480/7 = 68, times 0.7 =
	 * 47. VIEW_HEIGHT 800 gives a half height of 400. With scrollY 0 and caret height 900, 900 > 0
	 * + 400 + 47, so the view scrolls to 900 - 400 + 47 = 547.
	 */
	public void setCaretFocus() {
		if (pptOutlineView != null && pptOutlineView.getCaret() != null) {
			int caretHeight = pptOutlineView.getCaret().getCaretHeight();
			if (caretHeight != 0) {
				int fullScreenHeight = Constants.VIEW_HEIGHT;
				int actionBarHeight = (int) (Constants.VIEW_WIDTH / 7 * 0.7);
				int baseHeight = caretHeight - fullScreenHeight/2 + actionBarHeight;
				
				//分别验证行高在视图中显示程度。
				int currScrollY = fsv.getScrollY();
				// Scrolls only when the caret lies above the top band or below the half-screen
				// band, each widened by the bar height.
				if((caretHeight < currScrollY - actionBarHeight)
						|| (caretHeight > currScrollY + fullScreenHeight/2 + actionBarHeight))
				{
					fsv.scrollTo(0, baseHeight);
				}			
			}
		}
	}
}
