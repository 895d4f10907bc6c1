/*
 * Lets the user pick bold, italic, underline, a font size and a color for the text selected in
 * WordView03.oliveView, then applies all of them in one formatting command. onCreate loads the
 * layout, fills both spinners from array resources and wires the two buttons. The save button
 * reads the widgets into a five-slot style array and passes it, with the current selection, to a
 * new CommandManager. Both buttons end the activity. The selection is read from the shared static
 * view when save is pressed, not when the screen opens.
 */
package com.lanrobex.edit.word03.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.WordView03;
import com.lanrobex.edit.word.rendering.WordConstants;
import com.lanrobex.edit.word.rendering.WordSelection;
import com.lanrobex.edit.word03.command.CommandManager;

/**
 * 详细的文字编排. 可以对文字进行颜色, 大小等的设置
 *
 */
public class MenuFontEditor extends Activity {
	
	public static final String RED = "FF0000";		//颜色值
	public static final String GREEN = "00FF00";
	public static final String BULE = "333399";
	public static final String BULE_GREEN = "0000FF";
	public static final String YELLOW = "FFFF00";
	public static final String PURPLE = "800080";
	public static final String ORANGE = "FF6600";
	
	private CheckBox edit_bold;		//设置是否加粗
	private CheckBox edit_italic;	//设置是否倾斜
	private CheckBox edit_underline;		//设置是否加下划线
	private Button saveButton;		//保存设置
	private Button cancelButton;		//取消设置
	
	private Spinner spinner_font_size;		//设置字体大小
	private Spinner spinner_font_color;		//设置字体颜色
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        //全局性的屏幕设定
        setRequestedOrientation(GlobalParameters.screenOrientation);
        // Must run before setContentView below, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.word_font_editor);
        edit_bold = (CheckBox) findViewById(R.id.CheckBox_bold);
        edit_italic = (CheckBox) findViewById(R.id.CheckBox_italic);
        edit_underline = (CheckBox) findViewById(R.id.CheckBox_underline);
        spinner_font_size = (Spinner)findViewById(R.id.Spinner_font_size);
        spinner_font_color = (Spinner)findViewById(R.id.Spinner_font_color);
        
        saveButton = (Button) findViewById(R.id.font_edit_save);
        cancelButton = (Button) findViewById(R.id.font_edit_cancel);
        
		// Both spinners show their resource strings as plain items; save later reads the chosen
		// position, not the text.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.word03_font_size, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_size.setAdapter(adapter);
		
		adapter = ArrayAdapter.createFromResource(
				this, R.array.word03_font_color, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font_color.setAdapter(adapter);
              
		/**
         * 保存设置
         */
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //获取选中文字
                WordSelection selection = WordView03.oliveView.getSelection();
                // Each slot starts at -1, and the style array carries -1 for any option the user
                // left unchecked or unselected; a checked box writes 1, and an unchecked box never
                // writes 0.
                int isBold = -1;
                int isItalic = -1;
                int isUnderLined = -1;
                int fontSize = -1;
                int color = -1;
                
                if(edit_bold.isChecked()){
                	isBold = 1;
                }
                if(edit_italic.isChecked()){
                  	isItalic = 1;
                } 
                if(edit_underline.isChecked()){
                	isUnderLined = 1;
                }
                // Position 0 counts as no choice; position p maps to SIZE[p-1], so position 3
                // gives SIZE[2]. The size resource therefore needs one leading entry followed by
                // entries in the same order as SIZE, or the index runs past the array.
                if(spinner_font_size.getSelectedItemPosition() != 0){
                	fontSize = WordConstants.SIZE[spinner_font_size.getSelectedItemPosition()-1];
                }
                // Uses the same one-slot offset as the size spinner, applied to COLOR and the
                // color resource array.
                if(spinner_font_color.getSelectedItemPosition() != 0){
                	color	= WordConstants.COLOR[spinner_font_color.getSelectedItemPosition()-1];
                }
                
                // Slot order is bold, italic, underline, size, color, the same layout the format
                // menu builds.
                int[] newStyle = {isBold,isItalic,isUnderLined,fontSize,color};
               
                //修改文字格式
                CommandManager cmm = new CommandManager(WordView03.oliveView);
                // The style is applied to whatever selection the view held at the moment save was
                // pressed.
                cmm.format(selection, newStyle);
                finish();
            }
        });
        
        /**
         * 取消设置
         */
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            // Closes the screen without touching the document.
            public void onClick(View v) {
                finish();
            }
        });
	}    
}
