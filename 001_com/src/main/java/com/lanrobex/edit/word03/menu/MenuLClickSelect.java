/*
 * Handles the long-press menu shown while text is selected in WordView03.oliveView, offering
 * keyboard, unselect, cut, copy and paste. The dialog opens in onCreate, and every choice, the
 * cancel button and the back key finish the activity. Cut and copy turn the selection's start and
 * end carets into character positions with getCpByCaret, read the text between them from
 * DomInput03 and put it on the system clipboard. Cut and paste change the document only through a
 * new CommandManager. Copy and unselect end selection mode on the view and repaint it.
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
import com.lanrobex.edit.word03.util.DomInput03;

/**
 * 编辑框选中状态下长按所弹出的菜单响应
 *
 */
public class MenuLClickSelect extends Activity {
	
    /**
     * These values are item positions in word_menu_long_click_select_array; any other position
     * falls to the default branch, which only closes the menu.
     */
    public static final int MENU_EDIT_INPUT = 0;	//调出软键盘
    public static final int MENU_EDIT_UNSELECT = 1;	//取消选中
    public static final int MENU_EDIT_CUT = 2;		//剪切
    public static final int MENU_EDIT_COPY = 3;		//复制
    public static final int MENU_EDIT_PASTE = 4;	//粘贴
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        //全局性的屏幕设定
        setRequestedOrientation(GlobalParameters.screenOrientation);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        showAlertDialog(getTaskId());
	}
	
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
    	new AlertDialog.Builder(MenuLClickSelect.this)
            .setTitle(R.string.word_menu_edit)
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
    			public void onCancel(DialogInterface dialog) {
    				finish();
    				dialog.dismiss();
    			}
            })
            .setNegativeButton(R.string.cancel, cancelButton)
            .setItems(R.array.word_menu_long_click_select_array, new DialogInterface.OnClickListener() {
            	// Shared by the cut and copy branches; the paste branch declares its own local
            	// variable of the same name.
            	WordSelection selection;
    			public void onClick(DialogInterface dialog, int which) {
    				
    				switch(which){
    				case MENU_EDIT_INPUT:
    					//弹出软键盘
    					InputMethodManager imm = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
    	                // showSoftInput is given the shared view itself, and setCaretFocus is then
    	                // called on WordView03.
    	                imm.showSoftInput(WordView03.oliveView, 0);
    	                WordView03.setCaretFocus();
    	                finish();
						break;
					case MENU_EDIT_UNSELECT:
						//取消选中
						WordView03.oliveView.cancelSelecting();
		                WordView03.oliveView.getSelection().clearSelection();
		                WordView03.oliveView.postInvalidate();
		                finish();
						break;
					case MENU_EDIT_CUT:
						//剪切
		                selection = WordView03.oliveView.getSelection();
		                if(selection.isSelecting()){
		                    // Both carets are needed to compute the text range; if either is null
		                    // nothing is cut, but the menu still closes.
		                    if(selection.getStartCaret()!=null && selection.getEndCaret()!=null){
		                        final ClipboardManager cmCut = (ClipboardManager)getSystemService(
		                                Activity.CLIPBOARD_SERVICE);
		                        final int startCp = WordView03.oliveView.getCpByCaret(selection.getStartCaret());
		                        
		                        final int endCp = WordView03.oliveView.getCpByCaret(selection.getEndCaret());
		                        
		                        // The text is read before the delete, because afterwards the range
		                        // no longer holds it.
		                        final String cutText = DomInput03.getText(startCp, endCp);
		                        
		                        cmCut.setText(cutText);
		                        final CommandManager cmm = new CommandManager(WordView03.oliveView);
		                        // The deletion goes through CommandManager, the same object the
		                        // paste branch uses for delete and insert.
		                        cmm.delete(selection);
		                    }
		                }
						finish();
						break;
					case MENU_EDIT_COPY:
						//复制
				        selection = WordView03.oliveView.getSelection();
				        if(selection.isSelecting()){
				            if(selection.getStartCaret()!=null && selection.getEndCaret()!=null){
				                final ClipboardManager cmCopy = (ClipboardManager)getSystemService(
				                        Activity.CLIPBOARD_SERVICE);
				                final int startCp = WordView03.oliveView.getCpByCaret(
				                        selection.getStartCaret());
				                final int endCp = WordView03.oliveView.getCpByCaret(selection.getEndCaret());
				                final String copyText = DomInput03.getText(startCp, endCp);
				                cmCopy.setText(copyText);
				            }
				        }
					    // Unlike cut, copy ends selection mode even when nothing was copied.
					    WordView03.oliveView.cancelSelecting();
					    WordView03.oliveView.getSelection().clearSelection();
					    WordView03.oliveView.postInvalidate();
						finish();
						break;
					case MENU_EDIT_PASTE:
						//粘贴
		                final ClipboardManager cmPaste = (ClipboardManager)getSystemService(
		                        Activity.CLIPBOARD_SERVICE);
		                // Without clipboard text or a caret, nothing is pasted and the menu just
		                // closes.
		                if(cmPaste.hasText() && WordView03.oliveView.getCaret() != null){
		                    final WordSelection selection = WordView03.oliveView.getSelection();
		                    final CommandManager cmm = new CommandManager(WordView03.oliveView);
		                    
		                    // An active selection is replaced: it is deleted first, and the caret
		                    // is read again only when inserting, after the delete.
		                    if(selection.isSelecting()){
		                        if(selection.getStartCaret()!=null && selection.getEndCaret()!=null){
		                            //先删除选中的内容
		                            cmm.delete(selection);
		                        }
		                    }
		                    // Carriage returns are stripped, so clipboard text "a\r\nb" is
		                    // inserted as "a\nb".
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
