/*
 * Shows an editable outline of an open .pptx presentation in a scroll view and returns to
 * PptView07 on Back or a menu choice. onCreate builds the scroll view and outline view on a worker
 * thread, then sends a message to a Handler created on the main thread, which wraps them in
 * layouts and sets the content view. The outline view sits in a public static field. Dialog edits
 * set its isEdited flag, which is copied into PptView07.oliveView's dirty state on the way out.
 * Menu items toggle the soft keyboard, go back to the viewer, or open dialogs that change indent
 * or copy, insert and delete slides.
 */
package com.lanrobex.edit.ppt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.lanrobex.edit.ppt07.command.CommandManager;
import com.lanrobex.edit.ppt07.dom.Dom;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCaret;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineView;
import com.lanrobex.edit.ppt07.rendering.document.Presentation;
import com.lanrobex.edit.ppt07.rendering.ui.Constants;

import java.io.InputStream;

public class OutlineActivity extends Activity {

	/**
	 * Ids passed to showDialog and matched in onCreateDialog.
	 */
	public static final int DIALOG_FORMAT = 0;
	public static final int DIALOG_EDIT = 1;
	/**
	 * Ids for the options menu; the value 1 is not used.
	 */
	private static final int MENU_INPUT = 0;
	private static final int MENU_FORMAT = 2;
	private static final int MENU_TO_PPTVIEW = 3;
	private static final int MENU_EDIT = 4;

	private RelativeLayout rlLayout;
	/**
	 * Set by the worker thread in onCreate and nulled on Back; the switch-to-viewer menu path
	 * leaves it set.
	 */
	public static PPTOutlineView pptOutlineView; 
	/**
	 * Created on the worker thread, then read by the handler and by setCaretFocus.
	 */
	private ScrollView fsv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// A Handler built with no looper argument binds to the thread that creates it, here the
		// main thread, so handleMessage runs where setContentView may be called.
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				LinearLayout ll;
				ViewGroup.LayoutParams layoutParams;
				
				ll = new LinearLayout(OutlineActivity.this);
				layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				ll.setLayoutParams(layoutParams);
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.addView(fsv);
				rlLayout = new RelativeLayout(OutlineActivity.this);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
				 
		        //将此控件水平居中   
		        param.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE); 
		        //将此控件靠近底部   
		        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE); 
				// The outer RelativeLayout gets the vertical LinearLayout that holds the scroll
				// view.
				rlLayout.addView(ll);
				setContentView(rlLayout);
			}
		};
		// Builds the view tree and lays out the outline off the main thread, then signals the
		// handler that the views are ready.
		Thread thr = new Thread(new Runnable() {  
			 
            public void run() {  
                fsv = new ScrollView(OutlineActivity.this);
				fsv.setHorizontalScrollBarEnabled(true);
				fsv.setHorizontalFadingEdgeEnabled(true);
				fsv.setVerticalScrollBarEnabled(true);
				fsv.setVerticalFadingEdgeEnabled(true);
				pptOutlineView = new PPTOutlineView(OutlineActivity.this);				
				fsv.addView(pptOutlineView);
				// Without a viewer instance, isEdited keeps its default and the outline is not
				// refreshed here.
				if (PptView07.oliveView != null) {
					pptOutlineView.isEdited = PptView07.oliveView.isDirty();
					pptOutlineView.updatePage(true);
				}
                // The message carries no data; its arrival alone triggers the layout step.
                Message message = handler.obtainMessage();              
                handler.sendMessage(message);  
            }  
        });  
        thr.start();   
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_INPUT, Menu.NONE, R.string.ppt_menu_open_input);
		menu.add(Menu.NONE, MENU_FORMAT, Menu.NONE, R.string.ppt_menu_format);
		menu.add(Menu.NONE, MENU_TO_PPTVIEW, Menu.NONE, R.string.ppt_menu_to_ppt_view);
		menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.ppt_menu_edit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case MENU_INPUT:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Toggles the keyboard, so choosing this item while the keyboard is up hides it; the
			// caret is then scrolled into view.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			setCaretFocus();
			break;
		// Like Back, this path passes the edited flag to the viewer; it does not clear the static
		// view.
		case MENU_TO_PPTVIEW:
			if (PptView07.oliveView != null) {
				PptView07.oliveView.setDirty(pptOutlineView.isEdited);
			}
			Intent intent = new Intent(this, PptView07.class);
			// The viewer reopens the same file, named by Dom under the PPTFILENAME extra.
			intent.putExtra("PPTFILENAME", Dom.getFileName());
			startActivity(intent);
			finish();			
			break;
		case MENU_FORMAT:	
			showDialog(DIALOG_FORMAT);
			break;
		case MENU_EDIT:	
			showDialog(DIALOG_EDIT);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		AlertDialog.Builder builder;
		switch (id) {
		case DIALOG_FORMAT:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.ppt_menu_fotmat_title);
			// Item 0 raises and item 1 lowers the indent at the caret; any other index does
			// nothing.
			builder.setItems(R.array.ppt07_outline_edit, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					PPTOutlineCaret caret = null;
					String indentParams = null;
					switch (which) {
					case 0:
						caret = pptOutlineView.getCaret();
						indentParams = caret.getLocationParams();
						CommandManager.increaseIndent(indentParams);
						// The page is laid out again before the caret is refreshed, so the caret
						// takes its position from the new layout.
						pptOutlineView.updatePage(true);
						caret.refreshCaret();
						break;
					case 1:
						caret = pptOutlineView.getCaret();
						indentParams = caret.getLocationParams();
						CommandManager.decreaseIndent(indentParams);
						pptOutlineView.updatePage(true);
						caret.refreshCaret();
						break;
					}
				}
			});
			dialog = builder.create();
			break;
		case DIALOG_EDIT:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.ppt_menu_edit);
			// Items 0, 1 and 2 copy, insert and delete a slide. The caret is marked dirty and the
			// outline flagged as edited only when the Presentation call returns true.
			builder.setItems(R.array.ppt07_outline_menu_edit, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							if(Presentation.copySlide())
							{
								PPTOutlineCaret caret = pptOutlineView.getCaret();
								caret.setDirty();
								pptOutlineView.isEdited = true;
							}
							break;
						case 1:
							// A blank slide comes from two raw resources: the slide part and its
							// relationships part.
							InputStream is1 = getResources().openRawResource(R.raw.blankppt07slide);
							InputStream is2 = getResources().openRawResource(R.raw.blankppt07sliderels);
							if (Presentation.insertSlide(is1,is2))
							{
								PPTOutlineCaret caret = pptOutlineView.getCaret();
								caret.setDirty();
								pptOutlineView.isEdited = true;
							}
							break;
						case 2:
							if(Presentation.deleteSlide())
							{
								PPTOutlineCaret caret = pptOutlineView.getCaret();
								caret.setDirty();
								pptOutlineView.isEdited = true;
							}
							break;
					}
					// Runs for every item, including failed operations.
					pptOutlineView.updatePage(true);
				}
			});
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Copies the edit flag to the viewer and resets it. It then clears the static view and
		// opens the viewer for the same file.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (PptView07.oliveView != null) {
				PptView07.oliveView.setDirty(pptOutlineView.isEdited);
			}
			pptOutlineView.isEdited = false;
			Intent intent = new Intent(this, PptView07.class);
			intent.putExtra("PPTFILENAME", Dom.getFileName());
			pptOutlineView = null;
			startActivity(intent);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Scrolls so the caret line is visible. Example: VIEW_WIDTH 720 gives 720/7 = 102, times 0.7 =
	 * 71. VIEW_HEIGHT 1280 gives a half height of 640. With scrollY 0 and caret height 2000, 2000
	 * > 0 + 640 + 71, so the view scrolls to 2000 - 640 + 71 = 1431.
	 */
	public void setCaretFocus() {
		if (pptOutlineView.getCaret() != null) {
			int caretHeight = pptOutlineView.getCaret().getCaretHeight();
			// A caret height of 0 leaves the scroll position unchanged.
			if (caretHeight != 0) {
				int fullScreenHeight = Constants.VIEW_HEIGHT;
				// Integer division by 7 happens before the multiply by 0.7.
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
