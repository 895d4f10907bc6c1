/*
 * Handles the long-press menu shown when no text is selected in WordView03.oliveView, offering
 * keyboard, select and paste. The dialog opens in onCreate, and every choice, the cancel button
 * and the back key finish the activity. Paste goes through a new CommandManager and follows the
 * same steps as the selected-state menu, deleting an active selection before inserting.
 */
package com.lanrobex.edit.word03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word03.command.CommandManager;

/**
 * 编辑框未选中状态下长按所弹出的菜单响应
 *
 */
public class MenuLClickUnselect extends Activity {
	
    /**
     * These are positions in word_menu_long_click_unselect_array and differ from the
     * selected-state menu, where paste is 4.
     */
    public static final int MENU_EDIT_INPUT = 0;	//调出软键盘
    public static final int MENU_EDIT_SELECT = 1;	//选中
    public static final int MENU_EDIT_PASTE = 2;	//粘贴
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        //全局性的屏幕设定
        setRequestedOrientation(GlobalParameters.screenOrientation);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        showAlertDialog(getTaskId());
	}	
	
    /**
     * finish() removes the host activity, which shows nothing but the dialog.
     */
    private DialogInterface.OnClickListener cancelButton = new DialogInterface.OnClickListener(){
      public void onClick(DialogInterface dialog, int which){
    	  finish();
    	  dialog.dismiss();
      }

	};
    
    /**
     * 下拉菜单显示
     * 1、设置标题与内容
     * 2、点击响应事件
     * @param id
     */
    private void showAlertDialog(final int id){
    	new AlertDialog.Builder(MenuLClickUnselect.this)
            .setTitle(R.string.word_menu_edit)
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
    			public void onCancel(DialogInterface dialog) {
    				finish();
    				dialog.dismiss();
    			}            	
            })
            .setNegativeButton(R.string.cancel, cancelButton)
            .setItems(R.array.word_menu_long_click_unselect_array, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				switch(which){
    					case MENU_EDIT_INPUT:
    	                    //弹出软键盘
    						InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
    		                // The keyboard is attached to the shared view, and setCaretFocus is
    		                // then called on WordView03.
    		                imm.showSoftInput(WordView03.oliveView, 0);
    		                WordView03.setCaretFocus();
    		                finish();
    						break;
    					case MENU_EDIT_SELECT:
    	                    // Only switches the view into selection mode; no text is chosen here.
    	                    WordView03.oliveView.setSelecting(true);
    	                    finish();
    						break;
    					case MENU_EDIT_PASTE:
    	                    final ClipboardManager cmPaste = (ClipboardManager)getSystemService(
    	                            Activity.CLIPBOARD_SERVICE);
    	                    // Paste needs clipboard text and a caret; otherwise the menu closes
    	                    // with no change.
    	                    if(cmPaste.hasText() && WordView03.oliveView.getCaret() != null){
    	                        final WordSelection selection = WordView03.oliveView.getSelection();
    	                        final CommandManager cmm= new CommandManager(WordView03.oliveView);
    	                        
    	                        // A selection with both carets set is deleted before inserting, as
    	                        // in the selected-state menu.
    	                        if(selection.isSelecting()){
    	                            if(selection.getStartCaret()!=null && selection.getEndCaret()!=null){
    	                                cmm.delete(selection);
    	                            }
    	                        }
    	                        // Carriage returns are removed before insertion, so "x\r\ny"
    	                        // becomes "x\ny".
    	                        String text = cmPaste.getText().toString().replaceAll("\r","");	

    	                        cmm.insert(WordView03.oliveView.getCaret(), text);	
    	                    }
    					    finish();
    						break;
    					default:
    						finish();
    						break;
    				}   							
    			}    		
            })
            .show();
    }
}
