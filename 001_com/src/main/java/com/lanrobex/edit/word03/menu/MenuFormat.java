/*
 * Turns a format-menu choice into a style change on the text selected in WordView03.oliveView.
 * onCreate shows a list dialog straight away, and the activity has no layout of its own. Every
 * path through the dialog, including the cancel button and the back key, therefore ends with
 * finish(). The first three items each set one style flag, and the fourth resets all five slots to
 * defaults; these four send the style array through a new CommandManager. The fifth item opens
 * MenuFontEditor instead, but only while a selection is active.
 */
package com.lanrobex.edit.word03.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.WordConstants;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word03.command.CommandManager;

/**
 * 格式菜单的响应
 *
 */
public class MenuFormat extends Activity {
	
    /**
     * These values are the item positions in word_menu_format_array, so they must follow that
     * resource's order.
     */
    private static final int MENU_FORMAT_BOLD = 0;			//加粗
    private static final int MENU_FORMAT_ITALIC = 1;		//斜体
    private static final int MENU_FORMAT_UNDERLINE = 2;		//加下划线
    private static final int MENU_FORMAT_UNDO = 3;			//取消所有设置
    private static final int MENU_FORMAT_FONT = 4;			//详细设置
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //全局性的屏幕设定
        setRequestedOrientation(GlobalParameters.screenOrientation);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        showAlertDialog(getTaskId());
    }
    
    /**
     * Used by the negative button; finish() removes the host activity, which shows nothing but the
     * dialog.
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
    	new AlertDialog.Builder(MenuFormat.this)
    		.setTitle(R.string.word_menu_format)
    		.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					finish();
					dialog.dismiss();
				}
            	
            })
            .setNegativeButton(R.string.cancel, cancelButton)
    		.setItems(R.array.word_menu_format_array, new 
    				DialogInterface.OnClickListener() {
    			// Only the font branch sets this.
    			private Intent intent = null;
				public void onClick(DialogInterface dialog, int which) {
					//将对应的命令放入命令管理器中，并且改变相应的属性
	                //获取选中文字
	                WordSelection selection = WordView03.oliveView.getSelection();
	                int isBold = -1;
	                int isItalic = -1;
	                int isUnderLined = -1;
	                int fontSize = -1;
	                int color = -1;
	                
	                // Each branch fills only its own slots and the rest stay -1; choosing italic,
	                // for example, sends {-1, 1, -1, -1, -1}.
	                switch(which){
	                case MENU_FORMAT_BOLD:
	                	//加粗
	                    isBold = 1;
	                	break;
	                case MENU_FORMAT_ITALIC:
	                	//斜体
	                	isItalic = 1;
	                	break;
	                case MENU_FORMAT_UNDERLINE:
	                	//下划线
	                	isUnderLined = 1;
	                	break;
	                case MENU_FORMAT_UNDO:
	                	//把字体变成默认设置
	                	isBold = 0;
	                    isItalic = 0;
	                    isUnderLined = 0;
	                    fontSize = WordConstants.DEFAULT_FONT_SIZE;
	                    color = 0;
	                    break;
	                case MENU_FORMAT_FONT:
	                	//详细设置
	                	//打开详细设置界面来进行编辑
	                	if(selection.isSelecting()){
		                	intent = new Intent(MenuFormat.this, com.lanrobex.edit.word03.menu.MenuFontEditor.class);
		                	startActivity(intent);
	                	}
                		finish();	                	
	                	return;
	                }
	                
	                int[] newStyle = {isBold,isItalic,isUnderLined,fontSize,color};
	               
	                //修改文字格式
	                CommandManager cmm = new CommandManager(WordView03.oliveView);
	                cmm.format(selection, newStyle);
	                finish();
				}
    		})
    		.show();
    }
}
